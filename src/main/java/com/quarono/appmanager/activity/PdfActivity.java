/*
 * Shows a PDF from a local file path passed in the launching intent under the key type. Both
 * launchers write that key. initParam sets the title and loads the file into pdfView, or shows a
 * toast and finishes when the path is missing or empty. onResume passes contentLayout to the
 * inherited adControl.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.ToastUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityPdfBinding;

import java.io.File;

/**
 * @ClassName: PdfActivity
 * @Description: pdf预览
 */
public class PdfActivity extends BaseActivity322<ActivityPdfBinding> {
    //支持广告控制配置
    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pdf;
    }

    /**
     * Stores the path under "type" as a Serializable. Because it is a String, getStringExtra in
     * initParam still reads it, just as with startIntent.
     */
    public static void showPDF(Context context, String path) {
        Intent intent = new Intent(context, PdfActivity.class);
        Bundle bundle = new Bundle();
        // 与 initParam 读取的键保持一致
        bundle.putSerializable("type", path);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开PDF预览
     *
     * @param context 上下文对象
     * @param path    PDF文件路径
     */
    public static void startIntent(Context context, String path) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("type", path);
        context.startActivity(intent);
    }

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public void initParam() {
        super.initParam();
        setTitle322("PDF文件预览"); // 设置标题
        String path = "";
        if (getIntent() != null) {
            path = getIntent().getStringExtra("type");
        }
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and the empty string alike, so both reach the error branch and the screen closes.
        if (!TextUtils.isEmpty(path)) {
            viewBinding.pdfView
                    .fromFile(new File(path))
                    .load();
        } else {
            ToastUtils.showShortToast(this, "加载文件路径出错~");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.contentLayout, this);
    }
}
