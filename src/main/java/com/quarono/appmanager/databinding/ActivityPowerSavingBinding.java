/*
 * Holds every view of the power saving screen that code reaches by field: a back button, two tab
 * titles with their content panels, six mode entries each made of a RelativeLayout and an
 * ImageView, and six quick setting TextViews. A subclass casts the inflated views and passes them
 * in. rootLayout is the layout's own root, so the screen's top view can be reached by name too.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * activity_power_saving: the six saving modes and the quick settings, in two tabs.
 */
public abstract class ActivityPowerSavingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    /**
     * The quick setting entries (bluetooth, brightness, clean, level, optimize and timer) are
     * plain TextViews rather than containers.
     */
    @NonNull
    public final TextView bluetoothButton;

    @NonNull
    public final TextView brightnessButton;

    @NonNull
    public final TextView cleanButton;

    /**
     * Mode entries pair up by name: extremeButton with extremeModeImage, lowBatteryButton with
     * lowBatteryImage, and likewise for standby, sleep, normal and initial.
     */
    @NonNull
    public final RelativeLayout extremeButton;

    @NonNull
    public final ImageView extremeModeImage;

    /**
     * Tab panels and tab texts are matched by the words first and second in their names.
     */
    @NonNull
    public final LinearLayout firstTabContent;

    @NonNull
    public final TextView firstTabText;

    @NonNull
    public final RelativeLayout initialButton;

    @NonNull
    public final ImageView initialModeImage;

    @NonNull
    public final TextView levelButton;

    @NonNull
    public final RelativeLayout lowBatteryButton;

    @NonNull
    public final ImageView lowBatteryImage;

    @NonNull
    public final RelativeLayout normalButton;

    @NonNull
    public final ImageView normalModeImage;

    @NonNull
    public final TextView optimizeButton;

    /**
     * Same view as the binding's root, which is slot 0 in the subclass; no separate field holds
     * the root.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout secondTabContent;

    @NonNull
    public final TextView secondTabText;

    @NonNull
    public final RelativeLayout sleepButton;

    @NonNull
    public final ImageView sleepModeImage;

    @NonNull
    public final RelativeLayout standbyButton;

    @NonNull
    public final ImageView standbyModeImage;

    @NonNull
    public final TextView timerButton;

    /**
     * Twenty-four views arrive in alphabetical order of name, rootLayout among them. The subclass
     * supplies each one from the slot its id maps to.
     */
    public ActivityPowerSavingBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView backButton
            ,TextView bluetoothButton
            ,TextView brightnessButton
            ,TextView cleanButton
            ,RelativeLayout extremeButton
            ,ImageView extremeModeImage
            ,LinearLayout firstTabContent
            ,TextView firstTabText
            ,RelativeLayout initialButton
            ,ImageView initialModeImage
            ,TextView levelButton
            ,RelativeLayout lowBatteryButton
            ,ImageView lowBatteryImage
            ,RelativeLayout normalButton
            ,ImageView normalModeImage
            ,TextView optimizeButton
            ,LinearLayout rootLayout
            ,LinearLayout secondTabContent
            ,TextView secondTabText
            ,RelativeLayout sleepButton
            ,ImageView sleepModeImage
            ,RelativeLayout standbyButton
            ,ImageView standbyModeImage
            ,TextView timerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bluetoothButton = bluetoothButton;
        this.brightnessButton = brightnessButton;
        this.cleanButton = cleanButton;
        this.extremeButton = extremeButton;
        this.extremeModeImage = extremeModeImage;
        this.firstTabContent = firstTabContent;
        this.firstTabText = firstTabText;
        this.initialButton = initialButton;
        this.initialModeImage = initialModeImage;
        this.levelButton = levelButton;
        this.lowBatteryButton = lowBatteryButton;
        this.lowBatteryImage = lowBatteryImage;
        this.normalButton = normalButton;
        this.normalModeImage = normalModeImage;
        this.optimizeButton = optimizeButton;
        this.rootLayout = rootLayout;
        this.secondTabContent = secondTabContent;
        this.secondTabText = secondTabText;
        this.sleepButton = sleepButton;
        this.sleepModeImage = sleepModeImage;
        this.standbyButton = standbyButton;
        this.standbyModeImage = standbyModeImage;
        this.timerButton = timerButton;
    }
}
