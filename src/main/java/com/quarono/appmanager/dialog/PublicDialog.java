/*
 * Builds a centered, transparent dialog with rounded corners. In mode 1 its title becomes a delete
 * prompt, and only the confirm button reports back, through a string callback. Call
 * setCallbackAndMode before the view is created, because createView reads mode and the confirm
 * handler uses callback.
 */
package com.quarono.appmanager.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listener.StringCallback;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.quarono.appmanager.R;

public class PublicDialog extends AbsBaseCircleDialog {

    public int mode;
    public StringCallback callback;

    public PublicDialog(){

    }

    /**
     * Applies the corner radius of 12, a transparent background and centered gravity to each new
     * instance, so callers only need to set the callback and mode.
     */
    public static PublicDialog newInstance() {
        PublicDialog simple = new PublicDialog();
        simple.setRadius(12);
        simple.setBackgroundColor(Color.TRANSPARENT);
        simple.setGravity(Gravity.CENTER);
        return simple;
    }

    public void setCallbackAndMode(StringCallback callback , int mode){
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_public_layout, parent, false);
        TextView titleView = root.findViewById(R.id.tv_title);
        // Any mode other than 1 keeps whatever title the layout defines.
        if(mode == 1) {
            titleView.setText("是否确定删除？");
        }
        root.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        root.findViewById(R.id.tv_ok).setOnClickListener(v -> onConfirmClick(v));
        return root;
    }

    private void onConfirmClick(View v) {
        // Confirm always passes "1". Close and cancel dismiss without calling back, so callers get
        // nothing for those two buttons.
        callback.onResult("1");
        dismiss();
    }
    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }
}
