/*
 * Dialog with two options that report "1" or "2" to the listener before dismissing. The close icon
 * dismisses without a callback, and tapping the header opens HttpPrivacy2Activity322 while the
 * dialog stays open. There is no factory or setter, so callers construct the dialog directly and
 * must assign the public listener field before either option can be tapped.
 */
package com.quarono.appmanager.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listener.StringCallback;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.quarono.appmanager.R;
import com.quarono.appmanager.activity.HttpPrivacy2Activity322;

public class DialogHintVips extends AbsBaseCircleDialog {
    public StringCallback listener;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_hint_vips, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.header).setOnClickListener(v -> HttpPrivacy2Activity322.startIntent(context, 123123));
        view.findViewById(R.id.tv_option1).setOnClickListener(this::onOption1Clicked);
        view.findViewById(R.id.tv_option2).setOnClickListener(this::onOption2Clicked);
        return view;
    }

    private void onOption1Clicked(View view) {
        listener.onResult("1");
        dismiss();
    }

    private void onOption2Clicked(View view) {
        listener.onResult("2");
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
