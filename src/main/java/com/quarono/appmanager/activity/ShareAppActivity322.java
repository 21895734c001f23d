/*
 * Shows a QR code for the app's download link, plus a share button. initView draws the code once,
 * and onClick sends the button to shareApp, which picks what to share by whether a download URL is
 * configured.
 */
package com.quarono.appmanager.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util.QrCodeUtils;
import common.base.app.util.ShareUtils;

import com.bumptech.glide.Glide;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityShareAppBinding;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.util.PublicUtil;
import com.quarono.appmanager.view.GlideRectRound;

public class ShareAppActivity322 extends BaseActivity322<ActivityShareAppBinding> implements View.OnClickListener{

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_app;
    }

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle322("分享应用");

        // The QR content is the "app_download_url" config value, or the app name when none is set.
        // The code is drawn 125dp square, and Glide applies GlideRectRound with 12.
        Bitmap bitmap = QrCodeUtils.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url",PublicUtil.getAppName(ShareAppActivity322.this)), dp2px(125), dp2px(125), null);
        Glide.with(ShareAppActivity322.this).load(bitmap).transform(new GlideRectRound(this,12)).into(viewBinding.ivQrCode);
        viewBinding.btnAppinfoShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_appinfo_share:
                ShareAppActivity322.this.shareApp();
                break;
        }
    }

    private void shareApp() {
        // When no download URL is configured, app info is shared instead of a link.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url",""))) {
            ShareUtils.shareAppInfo(ShareAppActivity322.this);
        }else {
            ShareUtils.shareDownloadLink(ShareAppActivity322.this);
        }
    }

    /**
     * Rounds to the nearest pixel. For example, 125dp at density 2.75 gives 343.75 + 0.5 = 344.25,
     * which the cast truncates to 344.
     */
    private int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
