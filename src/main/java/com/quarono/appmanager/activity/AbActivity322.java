/*
 * About screen that shows the app name, a support contact and a registration number read from
 * manifest metadata, plus the app icon and version label. It loads a bottom ad on every resume,
 * and its overrides give BaseActivity322 the layout and view setup.
 */
package com.quarono.appmanager.activity;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityAboutMeBinding;
import com.quarono.appmanager.net.util.PublicUtil;

import lib.view.core.transform.IconTransform;
import lib.view.core.util.MetaDataUtils;

public class AbActivity322 extends BaseActivity322<ActivityAboutMeBinding> {

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle322("关于我们");
        viewBinding.title.setText(PublicUtil.getAppName(this));
        // The contact value comes from manifest metadata under the "KEFU_QQ" key.
        viewBinding.kefuQq.setText("客服QQ：" + PublicUtil.metadata(this, "KEFU_QQ"));
        initIcon();
        viewBinding.keyue.setText("APP备案   " + MetaDataUtils.getMetaData(this, "REMARKNUM"));
        // Tapping the registration line opens a web page in WebActivity, titled with the beian
        // string resource.
        viewBinding.keyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startIntent(AbActivity322.this, getString(R.string.beian), "https://beian.miit.gov.cn");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the ad is requested again each time the screen returns.
        adControl.loadAd(viewBinding.bottomAd, this);
    }

    private void initIcon() {

        int drawable = PublicUtil.getIconResId(this);
        // A zero id means no icon was found, and then both the icon and the version label stay as
        // laid out.
        if (drawable != 0) {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new IconTransform(10));
            Glide.with(this).load(drawable).apply(options).into(viewBinding.icon);
            viewBinding.banben.setText("V" + PublicUtil.getPackageInfo(this).versionName);
        }
    }
}
