/*
 * Previews a document with the TBS reader. The path comes from the "type" extra and the extension
 * from "outStr". When the path is non-empty, initParam sets the license key and either starts the
 * engine asynchronously, opening the file from the init callback once it reports success, or opens
 * the file directly into readerContainer when the engine is already loaded. A failure code from
 * init or open shows a toast and finishes, and leaving through back closes the reader first.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.util.FileUtils;
import app.util.ToastUtils;

import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityFileDisplayBinding;

public class FileDisplayActivity extends BaseActivity322<ActivityFileDisplayBinding> {
    public String path = "";
    public String fileExt = "";


    /**
     * No "outStr" extra is set here, so fileExt is null when the activity is started this way.
     */
    public static void showPDF(Context context,String url) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        Bundle b = new Bundle();
        // initParam reads the path from "type"
        b.putSerializable("type",  url);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, String path, String fileExt) {
        Intent starter = new Intent(context, FileDisplayActivity.class);
        starter.putExtra("type", path);
        starter.putExtra("outStr", fileExt);
        context.startActivity(starter);
    }

    @Override
    public void setBackClick() {
        ImageView backView = findViewById(R.id.base_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        setTitle322("文件预览");

        if (getIntent() != null) {
            path = getIntent().getStringExtra("type");
            fileExt = getIntent().getStringExtra("outStr");

        }
        // A null or empty path skips the reader entirely and ends in the error toast and finish at
        // the bottom.
        if (!TextUtils.isEmpty(path)) {
            //设置licenseKey
            TbsFileInterfaceImpl.setLicenseKey("YOUR_TBS_LICENSE_KEY");
            ITbsReaderCallback callback = new ITbsReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o2) {
                    // These callbacks act only on action code 7002, treating a second argument of
                    // 0 as success and any other value as failure.
                    if (7002 == integer) {
                        if ((Integer) o == 0) {
                            Bundle localBundle = new Bundle();
                            localBundle.putString("filePath", path);
                            localBundle.putString("fileExt", fileExt);
                            // The reader is given a temporary directory from
                            // FileUtils.createPhotoDir along with the file path and extension.
                            localBundle.putString("tempPath", FileUtils.createPhotoDir(FileDisplayActivity.this).getPath());
                            TbsFileInterfaceImpl.getInstance().openFileReader(FileDisplayActivity.this, localBundle, new ITbsReaderCallback() {
                                        @Override
                                        public void onCallBackAction(Integer integer, Object o, Object o2) {
                                            if (7002 == integer) {
                                                if ((Integer) o != 0) {
                                                    ToastUtils.showShortToast(FileDisplayActivity.this, "加载文件失败~请重试或使用其它软件打开");
                                                    finish();
                                                }
                                            }
                                        }
                                    }, viewBinding.readerContainer);

                        } else {
                            ToastUtils.showShortToast(FileDisplayActivity.this, "加载文件失败~请重试或使用其它软件打开");
                            finish();
                        }
                    }
                }
            };

            //每次加载需要判断是否加载

            if (!TbsFileInterfaceImpl.isEngineLoaded()) {
                TbsFileInterfaceImpl.initEngineAsync(this, callback);//初始化时传入
            } else {
                // Same bundle and failure handling as in the init callback, used when no engine
                // start is needed.
                Bundle localBundle = new Bundle();
                localBundle.putString("filePath", path);
                localBundle.putString("fileExt", fileExt);
                localBundle.putString("tempPath", FileUtils.createPhotoDir(this).getPath());
                TbsFileInterfaceImpl.getInstance().openFileReader(FileDisplayActivity.this, localBundle, new ITbsReaderCallback() {
                            @Override
                            public void onCallBackAction(Integer integer, Object o, Object o2) {
                                if (7002 == integer) {
                                    if ((Integer) o != 0) {
                                        ToastUtils.showShortToast(FileDisplayActivity.this, "加载文件失败~请重试或使用其它软件打开");
                                        finish();
                                    }
                                }
                            }
                        }, viewBinding.readerContainer);

            }

        } else {
            ToastUtils.showShortToast(this, "加载文件路径出错~");
            finish();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_file_display;
    }


    @Override
    public void onBackPressed() {
        // Closing is wrapped so an exception from the reader cannot stop the activity from going
        // back.
        try {
            TbsFileInterfaceImpl.getInstance().closeFileReader();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner is requested again on every resume, not only on first display.
        adControl.showBannerAd(viewBinding.adContainer,this);
    }

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
