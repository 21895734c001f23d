/*
 * Centered confirmation dialog with three exits. Cancel and the close icon only dismiss, while
 * confirm reports "1" to the listener and then dismisses. Unlike the cache dialogs, newInstance
 * does not change cancelability, so back presses and outside taps follow AbsBaseCircleDialog's
 * default.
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

public class DialogExit272 extends AbsBaseCircleDialog {
    public StringCallback listener;

    public static DialogExit272 newInstance() {
        DialogExit272 dialog = new DialogExit272();
        dialog.setRadius(12);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    public void setListener(StringCallback callback) {
        listener = callback;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_exit_272, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this::onExitConfirmed);
        return view;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * The only path that calls the listener, so setListener must have run before this control can
     * be tapped.
     */
    private void onExitConfirmed(View view) {
        listener.onResult("1");
        dismiss();
    }
}
