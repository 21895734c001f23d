/*
 * Non-cancelable, centered dialog that reports the user's choice through a StringCallback. Cancel
 * reports "0" and confirm reports "1", while the close icon dismisses without any callback.
 * setListener must be called before a button is tapped, because both reporting handlers invoke the
 * listener directly.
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

public class DialogCacheClearSuccess extends AbsBaseCircleDialog {
    public StringCallback listener;

    public static DialogCacheClearSuccess newInstance() {
        DialogCacheClearSuccess dialog = new DialogCacheClearSuccess();
        dialog.setRadius(12);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setListener(StringCallback callback) {
        listener = callback;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_cache_clear_success, container, false);
        // Cancel calls the listener with "0" before dismissing. The close icon below only
        // dismisses, so the caller sees these two exits differently.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            listener.onResult("0");
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClicked);
        return view;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        listener.onResult("1");
        dismiss();
    }
}
