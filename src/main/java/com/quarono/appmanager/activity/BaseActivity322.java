/*
 * Base activity that sets up a data-binding layout, optional ad control, EventBus registration, a
 * back button and the status bar, then offers a shared progress dialog, an app-settings shortcut,
 * a folder-access request and a VIP prompt. onCreate calls the subclass hooks in a fixed order:
 * initContentView, isUserADControl, isUserEvent, initParam, initView, then ifImmer. onDestroy
 * releases what onCreate set up. A folder grant sent with request code 20 comes back through
 * onActivityResult, which stores the grant and may post a memory-clean event through EventBus.
 */
package com.quarono.appmanager.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.documentfile.provider.DocumentFile;

import app.dialog.VipDialog;

import ads.AdControl;

import com.gyf.immersionbar.ImmersionBar;
import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.bean.EventMermoryON;
import com.quarono.appmanager.dialog.DialogLogHintNew;
import com.quarono.appmanager.dialog.DialogVipHint;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity322<V extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Not created by this class; onDestroy disposes it only when a subclass has assigned it.
     */
    public CompositeDisposable compositeDisposable;
    public V viewBinding;
    /**
     * One dialog is reused by every showProgress call until destroyProgress drops it.
     */
    private ProgressDialog loadingDialog;
    /**
     * Non-null only when isUserADControl returned true during onCreate, so subclasses that call it
     * in onResume must override that hook to return true.
     */
    public AdControl adControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定当前页的视图
        viewBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // A fresh start passes a null bundle, so the removal only runs on a restore, before any
        // subclass hook runs.
        if (savedInstanceState != null) {
            savedInstanceState.remove("androidx.fragment.app.Fragment");
        }
        //绑定 广告
        if (isUserADControl()) {
            // Created before initParam and initView, so subclasses can use it in both.
            adControl = new AdControl();
        }
        //设置点击
        setBackClick();

        //注册事件接收
        if (isUserEvent()) {
            // The isRegistered check keeps the activity from being registered with EventBus twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        //进入 初始化参数
        initParam();
        //初始化 视图
        initView();
        // A subclass that returns false gets setImmer instead, which it may also override.
        if (ifImmer()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.colorPrimary, 0.2f)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(true) //解决状态栏和布局重叠问题
                    .navigationBarEnable(false)
                    .init();
        } else {
            setImmer();
        }
    }

    public boolean isUserADControl() {
        return false;
    }

    //是否是用EventBus事件
    public boolean isUserEvent() {
        // onDestroy reads this again, so it must give the same answer both times or the activity
        // is never unregistered.
        return false;
    }

    //初始化 视图
    public void initView() {

    }

    //初始化 参数
    public void initParam() {

    }

    public void setImmer() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_666666, 0.2f)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true) //解决状态栏和布局重叠问题
                .navigationBarEnable(false)
                .init();
    }

    public boolean ifImmer() {
        return true;
    }

    /**
     * The returned layout id goes to DataBindingUtil.setContentView, and the binding it produces
     * must be of type V.
     */
    public abstract int initContentView(Bundle bundle);

    // 设置标题
    public void setTitle322(CharSequence title) {
        // Does nothing when the layout has no base_title view.
        TextView view = findViewById(R.id.base_title);
        if (view != null) {
            view.setText(title);
        }
    }

    /**
     * Runs after setContentView so that base_back can be found; a layout without it gets no back
     * handling.
     */
    public void setBackClick() {
        ImageView view = findViewById(R.id.base_back);
        if (view != null) {
            view.setOnClickListener(v -> onBackClick(v));
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    public void onRightImageClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog before the activity window goes away.
        destroyProgress();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (adControl != null) {
            adControl.destroy();
        }
        // Unregisters only when isUserEvent is true and registration actually happened.
        if (isUserEvent() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void destroyProgress() {
        hideProgress();
        // Dropping the reference makes the next showProgress build a new dialog.
        loadingDialog = null;
    }

    public void hideProgress() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Uses an empty title and the default loading text, and the dialog can't be cancelled by the
     * user.
     */
    public void showProgress() {
        this.showProgress("", "加载中...", false);
    }

    /**
     * Title, message and cancelable are updated even when the dialog is already showing, and show
     * is skipped while the activity is finishing.
     */
    public synchronized void showProgress(String title, String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Any failure to open the app-details settings screen is printed and swallowed.
        try {
            startActivityForResult(intent, 111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 申请 Android/data 目录的访问权限
    public void grantPermissionForProtectedFile() {
        DocumentFile file = DocumentFile.fromTreeUri(this,
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // The picker is only launched on API 26 or higher with a non-null DocumentFile; otherwise
        // nothing happens and no result with code 20 arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && file != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, file.getUri());
            startActivityForResult(intent, 20);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 20 matches the picker launched in grantPermissionForProtectedFile.
        if (requestCode == 20 && data != null) {
            Uri uri = data.getData();
            // 保存目录的持久访问权限
            getContentResolver().takePersistableUriPermission(uri,
                    data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            // Set to true after the grant has been persisted.
            SharePreferenceUtils.put("isRoot", Boolean.TRUE);
            // The flag is cleared before posting, so each grant posts at most one EventMermoryON.
            if (MyApplication.getInstance().pendingMemoryOn) {
                MyApplication.getInstance().pendingMemoryOn = false;
                EventBus.getDefault().post(new EventMermoryON());
            }
        } else if (requestCode == 20) {
            // No grant came back: the clean that asked for it is dropped, not left pending.
            MyApplication.getInstance().pendingMemoryOn = false;
        }
    }

    //开启专业版弹出框
    public void showScaleVipDialog() {
        showVipDialog(1);
    }

    /**
     * The hint dialog's answer is handled by onVipHintChoice.
     */
    public void showVipDialog(int i) {
        DialogVipHint f = DialogVipHint.newInstance();
        f.setListener((String data) -> onVipHintChoice(data));
        f.show(getSupportFragmentManager(), "DialogVipHint");
    }

    private void onVipHintChoice(String data) {
        // Only the answer "1" does anything; any other answer just closes the hint.
        if (data.equals("1")) {
            // A non-empty cached user name opens VipDialog; otherwise a login hint is shown, and
            // its listener opens LoginActivity322 whatever value it passes.
            if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                /*VIP*/
                VipDialog f = new VipDialog(BaseActivity322.this) {
                };
                f.show();
            } else {
                DialogLogHintNew fa = DialogLogHintNew.newInstance();
                fa.setListener(data1 -> {
                    startActivity(new Intent(BaseActivity322.this, LoginActivity322.class));
                });
                fa.show(getSupportFragmentManager(), "DialogLogHintNew");
            }
        }
    }
}
