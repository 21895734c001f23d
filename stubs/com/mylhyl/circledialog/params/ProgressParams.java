// Stand-in for CircleDialog's ProgressParams (com.mylhyl:circleDialog, not served here); the field
// keeps the short name its only caller (LoginActivity322) uses.
package com.mylhyl.circledialog.params;

public class ProgressParams {
    /**
     * Colour of the progress bar; 0 keeps the theme's.
     */
    public int m;
}
