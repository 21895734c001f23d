/*
 * Shows details of one installed app, passed as a Parcelable AppInfo under the "type" extra that
 * startIntent sets. initView fills the text views from that object and wires buttons to copy the
 * values or hashes, open the app's system settings, uninstall it, or share its APK or icon. The
 * copy handlers read back the displayed text, so the labels written in initView fix the format
 * they parse.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.listener.StringCallback;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.ToastUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.bean.AppInfo;
import com.quarono.appmanager.databinding.ActivityDetailsBinding;
import com.quarono.appmanager.dialog.DialogOutputFile;

import java.text.ParseException;

public class AppDetailsActivity extends BaseActivity322<ActivityDetailsBinding> {

    /**
     * Read from the launching intent in initView. Everything after that dereferences it, so the
     * intent must carry a non-null AppInfo.
     */
    private AppInfo appInfo;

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
        return R.layout.activity_details_;
    }


    @Override
    public void initView() {
        super.initView();

        viewBinding.fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            // The key "type" must match the one startIntent writes.
            appInfo = getIntent().getParcelableExtra("type");
        }

        // For system apps the uninstall row is hidden.
        if (appInfo != null && !appInfo.isUserApp()) {
            viewBinding.uninstallLayout.setVisibility(View.GONE);
        }


        viewBinding.appmingcheng.setText(appInfo.name);
        viewBinding.appbaoming.setText(appInfo.packname);
        viewBinding.versionname.setText(appInfo.versionName);
        // Concatenating with "" turns the int into text, because setText(int) would treat the
        // number as a string resource id.
        viewBinding.versioncode.setText("" + appInfo.versionCode);
        try {
            // Both dates use the same pattern. If the first formatting throws, the update time is
            // never set either.
            String firstTime = FileUtils.formatTimestamp(appInfo.firstInstallTime, "yyyy-MM-dd HH:mm:ss");
            viewBinding.firstset.setText(firstTime);
            String updateTime = FileUtils.formatTimestamp(appInfo.lastUpdateTime, "yyyy-MM-dd HH:mm:ss");
            viewBinding.lastset.setText(updateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewBinding.uid.setText("" + appInfo.uid);
        viewBinding.targetSdkVersion.setText("" + appInfo.targetSdkVersion);
        // The "MD5:" prefix matters because the click handler below splits on ':' and copies part
        // 1. For example, "MD5:ab12" copies "ab12".
        viewBinding.md5.setText("MD5:" + appInfo.md5);
        viewBinding.sha1.setText("SHA1:" + appInfo.sha1);
        viewBinding.sha256.setText("SHA256:" + appInfo.sha256);
        viewBinding.copyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the displayed text rather than from appInfo, so each hash field
                // carries its label prefix.
                String str = "应用包名:" + viewBinding.appbaoming.getText().toString()
                        + ",versionName:" + viewBinding.versionname.getText().toString()
                        + ",versionCode:" + viewBinding.versioncode.getText().toString()
                        + ",首次安装时间:" + viewBinding.firstset.getText().toString()
                        + ",最后更新时间:" + viewBinding.lastset.getText().toString()
                        + ",UID:" + viewBinding.uid.getText().toString()
                        + ",目标API:" + viewBinding.targetSdkVersion.getText().toString()
                        + ",签名MD5:" + viewBinding.md5.getText().toString()
                        + ",SHA1:" + viewBinding.sha1.getText().toString()
                        + ",SHA256:" + viewBinding.sha256.getText().toString();
                FileUtils.copyToClipboard(AppDetailsActivity.this, str);
                ToastUtils.showShortToast(AppDetailsActivity.this, "复制成功");
            }
        });
        viewBinding.md5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.copyToClipboard(AppDetailsActivity.this, viewBinding.md5.getText().toString().split(":")[1]);
                ToastUtils.showShortToast(AppDetailsActivity.this, "复制md5成功");
            }
        });
        viewBinding.sha1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.copyToClipboard(AppDetailsActivity.this, viewBinding.sha1.getText().toString().split(":")[1]);
                ToastUtils.showShortToast(AppDetailsActivity.this, "复制sha1成功");
            }
        });
        viewBinding.sha256.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.copyToClipboard(AppDetailsActivity.this, viewBinding.sha256.getText().toString().split(":")[1]);
                ToastUtils.showShortToast(AppDetailsActivity.this, "复制sha256成功");
            }
        });
        viewBinding.qingchuhuancun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings page for this package, where the cache can be cleared.
                // The permissions button below opens the same page.
                FileUtils.openAppSettings(appInfo.packname, AppDetailsActivity.this);
            }
        });
        viewBinding.qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.openAppSettings(appInfo.packname, AppDetailsActivity.this);
            }
        });
        viewBinding.uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click so that only user apps get the uninstall prompt.
                if (appInfo.isUserApp()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DELETE);
                    // The "package:" URI tells the ACTION_DELETE screen which package to
                    // uninstall.
                    intent.setData(Uri.parse("package:" + appInfo.packname));
                    startActivity(intent);
                }
            }
        });
        viewBinding.shareapk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FileUtils.shareFile(appInfo.getApkpath(), AppDetailsActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewBinding.fasongllltubiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports the user's choice as a string through the StringCallback.
                DialogOutputFile dialogOutputFile = new DialogOutputFile();
                dialogOutputFile.setListener(new StringCallback() {
                    @Override
                    public void onResult(String data) {
                        // "1" shares the app icon, anything else shares the apk
                        if (data.equals("1")) {
                            try {
                                PackageManager pm = getPackageManager();
                                // Looks the icon up by package name. If the package is gone,
                                // NameNotFoundException is caught and nothing is shared.
                                ApplicationInfo applicationInfo = pm.getApplicationInfo(appInfo.getPackname(), 0);
                                Drawable icon = applicationInfo.loadIcon(pm);
                                Bitmap bitmap = ImageUtils.toBitmap(icon);
                                FileUtils.shareBitmap(bitmap, AppDetailsActivity.this);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FileUtils.shareFile(appInfo.getApkpath(), AppDetailsActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                dialogOutputFile.show(getSupportFragmentManager(), "DialogOutputFile");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the bottom ad again each time the activity resumes.
        adControl.loadAd(viewBinding.bottomAd, this);
    }

    /**
     * Entry point for other screens. It stores the AppInfo under "type", which initView reads back
     * with getParcelableExtra.
     */
    public static void startIntent(Context context, AppInfo appInfo) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra("type", appInfo);
        context.startActivity(intent);
    }
}
