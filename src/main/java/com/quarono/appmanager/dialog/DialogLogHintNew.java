/*
 * Centered two-button dialog: cancel dismisses without calling back, and confirm reports "1" to
 * the listener and dismisses.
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

public class DialogLogHintNew extends AbsBaseCircleDialog {
    public StringCallback listener;

    /**
     * Sets corner radius 10, a transparent background and center gravity. Cancelability stays at
     * the base-class default.
     */
    public static DialogLogHintNew newInstance() {
        DialogLogHintNew dialog = new DialogLogHintNew();
        dialog.setRadius(10);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    public void setListener(StringCallback callback) {
        listener = callback;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_log_hint_new, container, false);
        // The cancel button reuses onCloseClicked, so it never reaches the listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClicked);
        return view;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * The listener must already be set through setListener, since it is called here without a
     * check.
     */
    private void onConfirmClicked(View view) {
        listener.onResult("1");
        dismiss();
    }
}
