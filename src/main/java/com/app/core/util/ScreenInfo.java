/*
 * Reads the pixel width and height from the system Resources' display metrics, so callers need no
 * Context.
 */
package com.app.core.util;

import android.content.res.Resources;

/**
 * Size of the screen in pixels.
 */
public class ScreenInfo {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
