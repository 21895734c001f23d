package app.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message dialog with a confirm button and an optional cancel button.
 */
public class CommonDialog {

    /**
     * Told which button closed the dialog; back or a tap outside counts as cancel.
     */
    public abstract static class Listener {
        public abstract void onConfirm();

        public void onCancel() {
        }
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String message;
        private final String confirmText;
        private String cancelText;
        private boolean showCancel;
        private Listener listener;

        public Builder(Context context, String title, String message, String confirmText) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.confirmText = confirmText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public void showCancelButton() {
            showCancel = true;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        /**
         * Shows the dialog; cancelable says whether back and a tap outside close it.
         */
        public void show(boolean cancelable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(confirmText, (dialog, which) -> {
                        if (listener != null) listener.onConfirm();
                    })
                    .setOnCancelListener(dialog -> {
                        if (listener != null) listener.onCancel();
                    });
            if (showCancel) {
                builder.setNegativeButton(cancelText, (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                });
            }
            builder.show();
        }
    }
}
