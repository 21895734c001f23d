// Stand-in for CircleDialog's ConfigProgress callback (com.mylhyl:circleDialog, not served here).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ProgressParams;

/**
 * Lets the caller adjust the progress bar's parameters before the dialog shows.
 */
public interface ConfigProgress {
    void onConfig(ProgressParams params);
}
