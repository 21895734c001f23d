/*
 * A plain mutable holder for one app's usage row. Package, label, icon, foreground time and share
 * are each read and written through a plain accessor. The setters do no checks, so a value never
 * set stays null or zero.
 */
package com.quarono.appmanager.net.common.vo;

import android.graphics.drawable.Drawable;

/**
 * An app with its foreground time today and its share of all apps' time, in percent.
 */
public class AppInformation {
    private String packageName;
    private String appName;
    private Drawable appIcon;
    private long totalTimeInForeground;
    /**
     * Stored exactly as given, with no rounding or range check.
     */
    private double percent;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public long getTotalTimeInForeground() {
        return totalTimeInForeground;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
