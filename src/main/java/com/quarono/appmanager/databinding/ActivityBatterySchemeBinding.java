/*
 * Exposes two views of the battery scheme screen as fields and forwards the component, root and
 * local field count to ViewDataBinding. The Impl decides which mapped view arrives in each
 * parameter.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBatterySchemeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout schemeLayout;

    @NonNull
    public final ImageView schemeImage;

    /**
     * The Impl passes slot 5 (R.id.ad_container) as schemeLayout and slot 3 (R.id.base_back) as
     * schemeImage.
     */
    public ActivityBatterySchemeBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout schemeLayout
            ,ImageView schemeImage
            ,LinearLayout container
            ,RelativeLayout mboundView2
            ,TextView mboundView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.schemeLayout = schemeLayout;
        this.schemeImage = schemeImage;
    }

}
