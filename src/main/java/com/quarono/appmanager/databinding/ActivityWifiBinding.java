/*
 * Gives the activity_wifi screen typed access to three groups of views named first, second and
 * third; each group has a layout and a text, and the first two also have an image. All are
 * assigned once by the Impl.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Fields are final and never reassigned, so a binding keeps the same view references for its whole
 * life.
 */
public abstract class ActivityWifiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final FrameLayout thirdLayout;

    @NonNull
    public final TextView thirdText;

    /**
     * Parameter order is not slot order: the Impl passes bindings[8] as firstLayout and
     * bindings[4] as thirdText.
     */
    public ActivityWifiBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView mboundView1
            ,TextView mboundView2
            ,ImageView firstImage
            ,LinearLayout firstLayout
            ,TextView firstText
            ,ImageView secondImage
            ,LinearLayout secondLayout
            ,TextView secondText
            ,FrameLayout thirdLayout
            ,TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.secondImage = secondImage;
        this.secondLayout = secondLayout;
        this.secondText = secondText;
        this.thirdLayout = thirdLayout;
        this.thirdText = thirdText;
    }
}
