/*
 * Holds nineteen views of a layout as public final fields that the constructor sets once from its
 * arguments. FragmentFindBindingImpl supplies those arguments in parameter order after mapping the
 * inflated tree, and since the fields are final each names the same view for the binding's whole
 * life.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * MainTab2Fragment reads these views under their shrunk names a to s; the Impl's id table names them.
 */
public abstract class FragmentFindBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout a;

    @NonNull
    public final TextView b;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final LinearLayout g;

    @NonNull
    public final LinearLayout h;

    @NonNull
    public final LinearLayout i;

    @NonNull
    public final LinearLayout j;

    @NonNull
    public final LinearLayout k;

    @NonNull
    public final LinearLayout l;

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

    @NonNull
    public final FrameLayout s;

    /**
     * Parameter order is the contract with FragmentFindBindingImpl, which passes slot 1
     * (R.id.search_layout) as a, slot 4 (R.id.music_video_count) as b and slot 19
     * (R.id.loading_layout) as s; swapping two same-typed arguments would still compile but bind
     * the wrong views.
     */
    public FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout a
            ,TextView b
            ,TextView c
            ,TextView d
            ,TextView e
            ,TextView f
            ,LinearLayout g
            ,LinearLayout h
            ,LinearLayout i
            ,LinearLayout j
            ,LinearLayout k
            ,LinearLayout l
            ,TextView m
            ,TextView n
            ,TextView o
            ,TextView p
            ,TextView q
            ,TextView r
            ,FrameLayout s) {
        // _localFieldCount sizes the base class's table of observed fields; the Impl passes 0.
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
        this.s = s;
    }
}
