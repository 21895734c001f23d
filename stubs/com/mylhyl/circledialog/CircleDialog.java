// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served here): only its Builder, the
// title/text/progress/buttons dialog the app's screens show while they work or ask.
package com.mylhyl.circledialog;

import android.graphics.Color;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigProgress;
import com.mylhyl.circledialog.callback.OnButtonClickListener;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ProgressParams;

public final class CircleDialog {

    private CircleDialog() {
    }

    /**
     * Collects what the dialog shows; show() puts a BaseCircleDialog on screen and returns it.
     */
    public static class Builder {
        String title;
        String text;
        float width = 0.8f;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        String progressText;
        int progressStyle = -1;
        String negativeText;
        OnButtonClickListener negativeListener;
        String positiveText;
        OnButtonClickListener positiveListener;
        final ProgressParams progressParams = new ProgressParams();
        final DialogParams dialogParams = new DialogParams();

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Share of the screen width, for example 0.5f.
         */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setProgressText(String text) {
            progressText = text;
            return this;
        }

        /**
         * 1 is the turning circle; other values a horizontal bar.
         */
        public Builder setProgressStyle(int style) {
            progressStyle = style;
            return this;
        }

        public Builder configProgress(ConfigProgress config) {
            config.onConfig(progressParams);
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder setNegative(String text, OnButtonClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, OnButtonClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.setRadius(12);
            dialog.setBackgroundColor(Color.WHITE);
            dialog.setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.width = width;
            dialog.setCancelable(cancelable);
            dialog.show(manager, "CircleDialog");
            return dialog;
        }
    }
}
