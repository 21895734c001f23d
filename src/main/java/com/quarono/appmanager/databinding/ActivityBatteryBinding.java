/*
 * Keeps the battery screen's views as final fields, filled once by the constructor of a concrete
 * subclass, while ViewDataBinding holds the root view and pending-rebind state. Code that drives
 * the screen reads these fields directly, so renaming one breaks those readers at compile time.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.view.batteryviewlibrary.BatteryView;

/**
 * activity_battery; the fields named by one letter keep the names BatteryActivity reads.
 */
public abstract class ActivityBatteryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout a;

    @NonNull
    public final BatteryView b;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView d;

    @NonNull
    public final LinearLayout e;

    @NonNull
    public final RelativeLayout f;

    @NonNull
    public final RelativeLayout g;

    @NonNull
    public final RelativeLayout h;

    @NonNull
    public final RelativeLayout i;

    @NonNull
    public final TextView j;

    @NonNull
    public final TextView k;

    @NonNull
    public final TextView l;

    @NonNull
    public final TextView m;

    @NonNull
    public final TextView n;

    /**
     * Position decides which field each view lands in, so all sixteen arguments must come in
     * exactly this order. Same-typed neighbours, such as the four RelativeLayouts f to i or the
     * five TextViews j to n, can be swapped without any compiler error.
     */
    public ActivityBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout a
            ,ImageView ivBatteryTop
            ,BatteryView b
            ,LinearLayout contentLayout
            ,ImageView ivPowerSaving
            ,ImageView d
            ,LinearLayout e
            ,RelativeLayout f
            ,RelativeLayout g
            ,RelativeLayout h
            ,RelativeLayout i
            ,TextView j
            ,TextView k
            ,TextView l
            ,TextView m
            ,TextView n) {
        // The superclass takes the binding component, the root view and the count of observed
        // local fields before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.contentLayout = contentLayout;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
