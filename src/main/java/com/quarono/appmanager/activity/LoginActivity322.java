/*
 * Handles both login and registration on one screen. Two tabs set mTag to 0 for login or 1 for
 * register and show or hide the confirm-password row. The submit button goes through onClick to
 * login or register; each checks the fields and the agreement flag mFlag before calling
 * LoginInterface and showing progress. Results come back as EventBus events on the main thread.
 * registerEvent, on success, ticks the agreement and logs in with the returned credentials.
 * loginEvent dismisses the dialog and then either shows the error or finishes the screen.
 */
package com.quarono.appmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigProgress;
import com.mylhyl.circledialog.params.ProgressParams;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityLoginBinding;
import com.quarono.appmanager.net.InterfaceManager.LoginInterface;
import com.quarono.appmanager.net.event.AutoLoginEvent;
import com.quarono.appmanager.net.event.RegisterLogiE;

import app.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity322 extends BaseActivity322<ActivityLoginBinding> implements View.OnClickListener {

    public LinearLayout linearLayoutLogin, linearLayoutRegis;
    private EditText etPassword, etPasswordConfirm, etAccount;
    /**
     * Starts false, so neither action proceeds until the user ticks the agreement. The checkbox
     * icon and its label both flip it.
     */
    private boolean mFlag = false;
    /**
     * 0 means login mode and is the default until the register tab is tapped. onClick treats any
     * other value as register.
     */
    private int mTag;
    /**
     * Holds the login progress dialog so loginEvent can dismiss it. Registration uses showProgress
     * and hideProgress instead.
     */
    private BaseCircleDialog circleDialog;

    private void onBackClicked(View view) {
        finish();
    }


    /**
     * Checks run in order: empty name, empty password, then the agreement. The first one that
     * fails shows a toast and returns before any dialog or request.
     */
    private void login(String name, String password) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showResToast(this, R.string.account_name_empty, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showResToast(this, R.string.account_password_empty, Toast.LENGTH_SHORT);
            return;
        }
        if (!mFlag) {
            ToastUtils.showToast(this, "请阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT);
            return;
        }

        // The dialog cannot be cancelled by the user, so it stays up until loginEvent dismisses
        // it. Each call builds a new dialog and replaces the reference.
        circleDialog = new CircleDialog.Builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setWidth(0.6f)
                .setProgressText("登录中...")
                .configProgress(new ConfigProgress() {
                    @Override
                    public void onConfig(ProgressParams params) {
                        params.progressColor = Color.parseColor("#E9AD44");
                    }
                })
                .setProgressStyle(1)
                .show(getSupportFragmentManager());
        // The result arrives later as an AutoLoginEvent in loginEvent.
        LoginInterface.Login(name, password);
    }

    /**
     * isPassward is the confirmation field. The comparison is exact after trimming, so "abc"
     * against "abd" shows the mismatch toast. The agreement is checked only after every field
     * passes.
     */
    private void register(String name, String password, String isPassward) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showResToast(LoginActivity322.this, R.string.account_name_empty, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showResToast(LoginActivity322.this, R.string.account_password_empty, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(isPassward)) {
            ToastUtils.showResToast(LoginActivity322.this, R.string.account_password_empty_yes, Toast.LENGTH_SHORT);
            return;
        }
        if (!password.equals(isPassward)) {
            ToastUtils.showResToast(LoginActivity322.this, R.string.account_yes_password, Toast.LENGTH_SHORT);
            return;
        }
        if (!mFlag) {
            ToastUtils.showToast(this, "请阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT);
            return;
        }
        showProgress();
        // The result arrives later as a RegisterLogiE in registerEvent.
        LoginInterface.registerLogin2(name, password);
    }

    @Override
    public void initView() {
        super.initView();

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackClicked(v));
        findViewById(R.id.tv_alterPasswordYes).setOnClickListener(this);
        etAccount = findViewById(R.id.phone);
        etPassword = findViewById(R.id.et_name);
        etPasswordConfirm = findViewById(R.id.et_name2);
        // The icon and its label below run the same toggle, so a tap on either flips mFlag and
        // keeps the image in step with it.
        findViewById(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFlag = !mFlag;
                viewBinding.ivCheck.setImageResource(mFlag ? R.drawable.xuanzhong : R.drawable.weixuanzhong);

            }
        });
        findViewById(R.id.tvcheckbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFlag = !mFlag;
                viewBinding.ivCheck.setImageResource(mFlag ? R.drawable.xuanzhong : R.drawable.weixuanzhong);

            }
        });

        linearLayoutLogin = findViewById(R.id.top_layout_enter);
        linearLayoutRegis = findViewById(R.id.top_layout_regis);
        // The confirm row becomes INVISIBLE, not GONE, so its space stays. Any text left in the
        // field is ignored because login reads only account and password.
        findViewById(R.id.top_layout_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTag = 0;
                viewBinding.layoutTab.setBackgroundResource(R.drawable.tableft);
                viewBinding.loginIndicator.setVisibility(View.VISIBLE);
                viewBinding.registerIndicator.setVisibility(View.INVISIBLE);
                viewBinding.tvRegisterTab.setTextColor(Color.parseColor("#979899"));
                viewBinding.tvLoginTab.setTextColor(Color.parseColor("#ffffff"));
                viewBinding.rowConfirm.setVisibility(View.INVISIBLE);
                viewBinding.lineConfirm.setVisibility(View.INVISIBLE);
                viewBinding.tvSubmit.setText("现在登录");
            }
        });

        findViewById(R.id.top_layout_regis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTag = 1;
                viewBinding.layoutTab.setBackgroundResource(R.drawable.tabright);
                viewBinding.loginIndicator.setVisibility(View.INVISIBLE);
                viewBinding.registerIndicator.setVisibility(View.VISIBLE);
                viewBinding.tvRegisterTab.setTextColor(Color.parseColor("#ffffff"));
                viewBinding.tvLoginTab.setTextColor(Color.parseColor("#979899"));
                viewBinding.rowConfirm.setVisibility(View.VISIBLE);
                viewBinding.lineConfirm.setVisibility(View.VISIBLE);
                viewBinding.tvSubmit.setText("提交注册");
            }
        });

        // Opens the agreement pages through HttpPrivacy2Activity322 using its named type
        // constants.
        viewBinding.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpPrivacy2Activity322.startIntent(LoginActivity322.this, HttpPrivacy2Activity322.USER_AGREEMENT);
            }
        });
        viewBinding.tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpPrivacy2Activity322.startIntent(LoginActivity322.this, HttpPrivacy2Activity322.PRIVACY_POLICY);
            }
        });
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_login;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        // The dialog is dismissed before the event is examined, so even a null event clears it. On
        // failure the screen stays open for another attempt.
        if (circleDialog != null) circleDialog.dismiss();
        if (event != null) {
            if (!event.isSuccess()) {
                ToastUtils.showToast(LoginActivity322.this, "" + event.getMsg(), Toast.LENGTH_SHORT);
            }else
            {
                finish();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the submit button is handled here. Inputs are trimmed, so " bob " becomes "bob" and
        // an all-space field counts as empty.
        if (v.getId() == R.id.tv_alterPasswordYes) {
            if (mTag == 0) {
                login(etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
            } else {
                register(etAccount.getText().toString().trim(), etPassword.getText().toString().trim(), etPasswordConfirm.getText().toString().trim());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerEvent(RegisterLogiE event) {
        // A non-null name marks a successful registration. The agreement is forced on because
        // register already required it. Then login runs with the returned credentials, repeats its
        // checks and opens the login dialog.
        if (event.name != null) {
            // The registration progress is hidden before login shows its own dialog, so the two
            // indicators never overlap.
            hideProgress();
            mFlag = true;
            viewBinding.ivCheck.setImageResource(mFlag ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
            login(event.name, event.password);
        } else {
            if (!TextUtils.isEmpty(event.msg)) {
                ToastUtils.showShortToast(LoginActivity322.this, event.msg);
            }
            hideProgress();
        }

    }

}
