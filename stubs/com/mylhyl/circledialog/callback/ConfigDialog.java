// Stand-in for CircleDialog's dialog-parameters callback (com.mylhyl:circleDialog, not served here).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

/**
 * Lets the caller adjust the dialog's parameters before the dialog shows.
 */
public interface ConfigDialog {
    void onConfig(DialogParams params);
}
