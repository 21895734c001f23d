/*
 * Holds final references to the battery details screen's views, set once through the constructor
 * of a concrete subclass, while ViewDataBinding keeps the root view and rebind state.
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
 * activity_battery_details; the one-letter fields keep the names BatteryDetailsActivity reads (s standby time, t 3G time).
 */
public abstract class ActivityBatteryDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout a;

    @NonNull
    public final ImageView b;

    @NonNull
    public final TextView c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final LinearLayout e;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final TextView i;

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

    @NonNull
    public final TextView o;

    @NonNull
    public final TextView p;

    @NonNull
    public final TextView q;

    @NonNull
    public final TextView r;

    /**
     * t is declared and passed before s, so code that builds this binding must keep that order
     * even though it runs against the alphabet.
     */
    @NonNull
    public final TextView t;

    @NonNull
    public final TextView s;

    /**
     * The twenty-three arguments are matched by position. container, mboundView2 and mboundView4
     * sit between the views that become fields, so inserting or removing a parameter shifts every
     * later view into the wrong field. Seventeen of the arguments are TextViews, so such a shift
     * compiles without error.
     */
    public ActivityBatteryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout a
            ,ImageView b
            ,LinearLayout container
            ,TextView c
            ,RelativeLayout mboundView2
            ,LinearLayout d
            ,LinearLayout e
            ,TextView f
            ,TextView g
            ,TextView h
            ,TextView i
            ,TextView j
            ,TextView k
            ,TextView l
            ,TextView mboundView4
            ,TextView m
            ,TextView n
            ,TextView o
            ,TextView p
            ,TextView q
            ,TextView r
            ,TextView t
            ,TextView s) {
        // Java requires this call first, and each final field below is assigned exactly once after
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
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
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.t = t;
        this.s = s;
    }
}
