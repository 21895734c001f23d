/*
 * Holds final references to the battery status views, which a concrete subclass hands in once
 * through the constructor, while ViewDataBinding keeps the root view and rebind state.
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
 * activity_battery_statue: the battery status snapshot.
 */
public abstract class ActivityBatteryStatueBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvBatteryType;

    @NonNull
    public final TextView tvBatteryTypeDetail;

    @NonNull
    public final TextView tvCapacity;

    @NonNull
    public final TextView tvLevelPercent;

    @NonNull
    public final TextView tvHealth;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvVoltage;

    /**
     * Twelve views arrive by position, and container, mboundView2 and mboundView4 are interleaved
     * with the stored ones, so the argument order must track this list exactly. Nine of the twelve
     * are TextViews, so a shift among them still compiles but fills the wrong label.
     */
    public ActivityBatteryStatueBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView ivBack
            ,LinearLayout container
            ,RelativeLayout mboundView2
            ,TextView tvBatteryType
            ,TextView tvBatteryTypeDetail
            ,TextView tvCapacity
            ,TextView tvLevelPercent
            ,TextView tvHealth
            ,TextView tvTemperature
            ,TextView mboundView4
            ,TextView tvLevel
            ,TextView tvVoltage) {
        // Each field is final and assigned once after the required super call, so the binding
        // never points at a different view later.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvBatteryType = tvBatteryType;
        this.tvBatteryTypeDetail = tvBatteryTypeDetail;
        this.tvCapacity = tvCapacity;
        this.tvLevelPercent = tvLevelPercent;
        this.tvHealth = tvHealth;
        this.tvTemperature = tvTemperature;
        this.tvLevel = tvLevel;
        this.tvVoltage = tvVoltage;
    }
}
