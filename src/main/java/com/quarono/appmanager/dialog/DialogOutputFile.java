/*
 * Dialog with two choices: the tv_otg control reports "1" and the tv_email control reports "2" to
 * the listener, and each then dismisses. The close icon dismisses without a callback.
 */
package com.quarono.appmanager.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listener.StringCallback;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.quarono.appmanager.R;

/**
 * No newInstance factory is defined, so an instance created directly keeps the base-class radius,
 * background, gravity and cancel settings.
 */
public class DialogOutputFile extends AbsBaseCircleDialog {
    public StringCallback listener;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_output_file, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.tv_otg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult("1");
                DialogOutputFile.this.dismiss();
            }
        });
        view.findViewById(R.id.tv_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult("2");
                DialogOutputFile.this.dismiss();
            }
        });
        return view;
    }

    /**
     * Must be called before either choice is tapped, because the anonymous click listeners read
     * this field when clicked.
     */
    public void setListener(StringCallback callback) {
        listener = callback;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
