/*
 * Centered chooser built from dialog_selected4 with six options that report "1" through "6", and a
 * close icon that dismisses without a callback. It differs from DialogSelected2 only in the
 * inflated layout, so the result codes of the two dialogs line up option for option.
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

public class DialogSelected4 extends AbsBaseCircleDialog {
    public StringCallback listener;

    public static DialogSelected4 newInstance() {
        DialogSelected4 dialog = new DialogSelected4();
        dialog.setRadius(12);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Must run before any option is tapped, because the handlers call listener directly.
     */
    public void setListener(StringCallback callback) {
        listener = callback;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_selected4, container, false);
        // Close is wired first and sends nothing. Options one to six follow, each id bound to the
        // handler of the same number, for example tv_option6 to onOption6Clicked to "6".
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.tv_option1).setOnClickListener(this::onOption1Clicked);
        view.findViewById(R.id.tv_option2).setOnClickListener(this::onOption2Clicked);
        view.findViewById(R.id.tv_option3).setOnClickListener(this::onOption3Clicked);
        view.findViewById(R.id.tv_option4).setOnClickListener(this::onOption4Clicked);
        view.findViewById(R.id.tv_option5).setOnClickListener(this::onOption5Clicked);
        view.findViewById(R.id.tv_option6).setOnClickListener(this::onOption6Clicked);
        return view;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Every option handler takes the same two steps: it reports the one-based option number as a
     * string, then dismisses.
     */
    private void onOption1Clicked(View view) {
        listener.onResult("1");
        dismiss();
    }

    private void onOption2Clicked(View view) {
        listener.onResult("2");
        dismiss();
    }

    private void onOption3Clicked(View view) {
        listener.onResult("3");
        dismiss();
    }

    private void onOption4Clicked(View view) {
        listener.onResult("4");
        dismiss();
    }

    private void onOption5Clicked(View view) {
        listener.onResult("5");
        dismiss();
    }

    private void onOption6Clicked(View view) {
        listener.onResult("6");
        dismiss();
    }
}
