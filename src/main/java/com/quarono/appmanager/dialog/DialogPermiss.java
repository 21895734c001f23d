/*
 * Shows a permission prompt on the circle-dialog base: it inflates its own layout and wires a
 * close icon and cancel and confirm buttons; only confirm calls the caller's listener, and all
 * three dismiss.
 */
package com.quarono.appmanager.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.ui.callback.dialog.OnDialogClickListener;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.quarono.appmanager.R;

public class DialogPermiss extends AbsBaseCircleDialog {

    /**
     * Must be set before confirm is pressed, since onConfirmClick calls it directly.
     */
    public OnDialogClickListener listener;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated without attaching it to parent, and createView returns it.
        View v = inflater.inflate(R.layout.layout_dialog_permiss, parent, false);
        v.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        v.findViewById(R.id.btn_layer_cancel).setOnClickListener(this::onCancelClick);
        v.findViewById(R.id.btn_layer_confirm).setOnClickListener(this::onConfirmClick);
        return v;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    // Notifies the listener of the confirmation before closing the dialog.
    private void onConfirmClick(View v) {
        listener.onClick("1");
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

}
