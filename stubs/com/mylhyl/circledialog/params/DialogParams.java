// Stand-in for CircleDialog's DialogParams (com.mylhyl:circleDialog, not served here); the field
// keeps the short name its only caller (MyMineFragment322) uses.
package com.mylhyl.circledialog.params;

public class DialogParams {
    /**
     * A flag MyMineFragment322 sets to true. What it switches cannot be read from the callers, so
     * the stand-in only holds it.
     */
    public boolean j;
}
