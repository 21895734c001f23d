/*
 * Exposes the splash screen's one FrameLayout container as a typed field, set once by the Impl
 * from the view it found at slot 1.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * activity_spl_launch: the splash ad's container.
 */
public abstract class ActivitySplLaunchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout splashContainer;

    public ActivitySplLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,FrameLayout splashContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashContainer = splashContainer;
    }
}
