// Stand-in for CircleDialog's button listener (com.mylhyl:circleDialog, not served here).
package com.mylhyl.circledialog.callback;

import android.view.View;

/**
 * Answers true when the tap should close the dialog.
 */
public interface OnButtonClickListener {
    boolean onClick(View view);
}
