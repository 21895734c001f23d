package common.ui.callback.dialog;

/**
 * A dialog's button was clicked; data names the choice.
 */
public interface OnDialogClickListener {
    void onClick(String data);
}
