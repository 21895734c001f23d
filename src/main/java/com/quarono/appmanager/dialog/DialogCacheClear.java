/*
 * Shows a non-cancelable, centered dialog whose message and callback are supplied before it is
 * displayed. createView binds the stored message and wires three controls: the arrow icon expands
 * a detail panel, the cancel control collapses it again without closing, and confirm reports "2"
 * to the listener and dismisses. Because newInstance disables back presses and outside taps,
 * confirm is the only way to close the dialog.
 */
package com.quarono.appmanager.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listener.StringCallback;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.quarono.appmanager.R;

public class DialogCacheClear extends AbsBaseCircleDialog {
    public StringCallback listener;
    public String message;
    public ImageView arrowIcon;
    public RelativeLayout detailLayout;
    public TextView messageView;

    /**
     * Applies the fixed look and turns off both back-press and outside-touch cancellation, so the
     * user must confirm to close the dialog.
     */
    public static DialogCacheClear newInstance() {
        DialogCacheClear dialog = new DialogCacheClear();
        dialog.setRadius(12);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Must run before the view is created. createView copies message into the text view only once,
     * and the confirm handler calls listener without a null check.
     */
    public void setListenerAndMessage(StringCallback callback, String msg) {
        listener = callback;
        message = msg;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_cache_clear, container, false);
        detailLayout = view.findViewById(R.id.rl_detail);
        arrowIcon = view.findViewById(R.id.iv_close);
        // Expand the details and hide the icon
        arrowIcon.setOnClickListener(v -> {
            arrowIcon.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
        });
        messageView = view.findViewById(R.id.tv_option3);
        messageView.setText(message);
        // Collapse the details and show the icon again
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            arrowIcon.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            listener.onResult("2");
            dismiss();
        });
        return view;
    }
}
