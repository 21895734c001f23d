/*
 * Holds nine views of a layout as public final fields, assigned once by the constructor from
 * arguments that FragmentMainBindingImpl passes in parameter order; only view references are kept
 * here.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final FrameLayout firstLayout;

    @NonNull
    public final LinearLayout fourthContainer;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdContainer;

    @NonNull
    public final FrameLayout thirdLayout;

    /**
     * Parameters follow the fields' name order rather than slot order: firstContainer receives
     * slot 2 and secondLayout slot 1 of the Impl's table, so argument order, not slot number,
     * decides which field gets which view.
     */
    public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout firstContainer
            ,ImageView firstImage
            ,FrameLayout firstLayout
            ,LinearLayout fourthContainer
            ,LinearLayout secondContainer
            ,ImageView secondImage
            ,LinearLayout secondLayout
            ,LinearLayout thirdContainer
            ,FrameLayout thirdLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstContainer = firstContainer;
        this.firstImage = firstImage;
        this.firstLayout = firstLayout;
        this.fourthContainer = fourthContainer;
        this.secondContainer = secondContainer;
        this.secondImage = secondImage;
        this.secondLayout = secondLayout;
        this.thirdContainer = thirdContainer;
        this.thirdLayout = thirdLayout;
    }
}
