/*
 * Centered confirm dialog: cancel and the close icon only dismiss, and confirm calls the listener
 * and then dismisses.
 */
package com.quarono.appmanager.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listener.StringCallback;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.quarono.appmanager.R;

public class DialogLogoutOk extends AbsBaseCircleDialog {
    public StringCallback listener;

    public static DialogLogoutOk newInstance() {
        DialogLogoutOk dialog = new DialogLogoutOk();
        dialog.setRadius(10);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Must be called before the dialog is shown, because the confirm handler invokes the listener
     * directly.
     */
    public void setListener(StringCallback callback) {
        listener = callback;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_logout_ok, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClicked);
        return view;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Sends an empty result string, unlike the numeric codes the other dialogs in this package
     * send.
     */
    private void onConfirmClicked(View view) {
        listener.onResult("");
        dismiss();
    }
}
