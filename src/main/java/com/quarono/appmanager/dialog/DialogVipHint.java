/*
 * Centered notice with a confirm control that reports "1" to the listener and dismisses, and a
 * close icon that dismisses without calling back. newInstance sets radius 10, a transparent
 * background and center gravity, and leaves cancelability at the base-class default.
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

public class DialogVipHint extends AbsBaseCircleDialog {
    public StringCallback listener;

    public static DialogVipHint newInstance() {
        DialogVipHint dialog = new DialogVipHint();
        dialog.setRadius(10);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Required before confirm is tapped, since onConfirmClicked calls the listener directly.
     */
    public void setListener(StringCallback callback) {
        listener = callback;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_vip_hint, container, false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClicked);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        return view;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * A back press or outside tap, if the base class allows them, closes the dialog without
     * reaching this handler.
     */
    private void onConfirmClicked(View view) {
        listener.onResult("1");
        dismiss();
    }
}
