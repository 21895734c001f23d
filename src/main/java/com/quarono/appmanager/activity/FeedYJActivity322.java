/*
 * Collects feedback text. A TextWatcher caps the input at MAX_NUM characters and updates a
 * counter. Submit shows a toast for blank input; otherwise it shows a progress dialog that cannot
 * be cancelled, and after two seconds a handler dismisses it, shows a success toast and finishes
 * the activity.
 */
package com.quarono.appmanager.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityFeedBackBinding;


public class FeedYJActivity322 extends BaseActivity322<ActivityFeedBackBinding> implements View.OnClickListener {

    private BaseCircleDialog progressDialog;
    /**
     * Upper limit on typed characters, also shown as the counter's denominator.
     */
    private static final int MAX_NUM = 200;

    @Override
    public void initView() {
        super.initView();
        setTitle322("投诉意见");

        viewBinding.etContent.addTextChangedListener(watcher);
        viewBinding.btnSubmit.setOnClickListener(this);

    }

    /**
     * 重写文字改变监听
     */
    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: pasting up to 230 characters deletes positions 200 to 230, leaving 200;
            // editing s here fires the watcher again, which then sees 200 and only refreshes the
            // counter.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            viewBinding.tvCount.setText(s.length() + "/" + MAX_NUM);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_submit:
                // Trimming makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(viewBinding.etContent.getEditableText().toString().trim())) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {

                    CircleDialog.Builder params = new CircleDialog.Builder();
                    params.setWidth(0.5f);
                    // With touch-outside and back both disabled, the handler's dismiss is the only
                    // way the dialog closes.
                    params.setCanceledOnTouchOutside(false);
                    params.setCancelable(false);
                    params.setProgressText("提交中...");
                    params.setProgressStyle(1);
                    progressDialog = params.show(getSupportFragmentManager());

                    // Looper.myLooper() inside a click handler is the main looper, so dismissing,
                    // the toast and finish run on the main thread.
                    Handler handler = new Handler(Looper.myLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);

                            progressDialog.dismiss();

                            Toast.makeText(FeedYJActivity322.this, "提交成功", Toast.LENGTH_SHORT).show();

                            finish();
                        }
                    };
                    // The message code 1 is not checked; any delivered message runs the same steps
                    // after 2000 ms.
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
                break;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }


    @Override
    public void onResume() {
        super.onResume();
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
