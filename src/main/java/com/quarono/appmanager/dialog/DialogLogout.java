/*
 * Centered dialog that collects free text. Confirm passes the current contents of the input field
 * to the listener and dismisses, while the cancel button and the close icon dismiss without any
 * callback.
 */
package com.quarono.appmanager.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.listener.StringCallback;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.quarono.appmanager.R;

public class DialogLogout extends AbsBaseCircleDialog {
    public StringCallback listener;

    public static DialogLogout newInstance() {
        DialogLogout dialog = new DialogLogout();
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
        View view = inflater.inflate(R.layout.dialog_logout, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        // The field is captured once here, and the confirm lambda reads its text when tapped, not
        // at creation. An untouched field therefore yields an empty string.
        EditText input = view.findViewById(R.id.et_input);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> onSubmitText(input, v));
        return view;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * The text is passed exactly as typed, with no trimming or length check, and the dialog closes
     * right after the listener returns.
     */
    private void onSubmitText(EditText input, View view) {
        listener.onResult(input.getText().toString());
        dismiss();
    }
}
