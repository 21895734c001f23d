/*
 * Centered chooser with two options that report "1" or "2" to the listener and then dismiss. The
 * close icon dismisses without a callback. newInstance sets the corner radius, transparent
 * background and gravity, while cancelability stays at the base-class default.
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

public class DialogOpen extends AbsBaseCircleDialog {
    public StringCallback listener;

    public static DialogOpen newInstance() {
        DialogOpen dialog = new DialogOpen();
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
        View view = inflater.inflate(R.layout.dialog_open, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.tv_option1).setOnClickListener(this::onOption1Clicked);
        view.findViewById(R.id.tv_option2).setOnClickListener(this::onOption2Clicked);
        return view;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Each option handler calls the listener before dismiss is requested, so setListener must have
     * been called before the dialog is shown.
     */
    private void onOption1Clicked(View view) {
        listener.onResult("1");
        dismiss();
    }

    private void onOption2Clicked(View view) {
        listener.onResult("2");
        dismiss();
    }
}
