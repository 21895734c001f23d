/*
 * Exposes two LinearLayouts from activity_web as final fields, set once by the Impl from views it
 * has already cast.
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
 * activity_web: the title bar and the web page's parent.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout webContainer;

    /**
     * baseBack, baseTitle and baseTitleBar arrive from slots 3, 4 and 2 of the Impl's array, along
     * with the two stored layouts.
     */
    public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView baseBack
            ,TextView baseTitle
            ,RelativeLayout baseTitleBar
            ,LinearLayout contentLayout
            ,LinearLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.webContainer = webContainer;
    }
}
