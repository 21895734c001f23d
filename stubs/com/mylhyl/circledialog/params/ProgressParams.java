// Stand-in for CircleDialog's ProgressParams (com.mylhyl:circleDialog, not served here).
package com.mylhyl.circledialog.params;

public class ProgressParams {
    /**
     * Colour of the progress bar; 0 keeps the theme's.
     */
    public int progressColor;
}
