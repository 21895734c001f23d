/*
 * Declares the view fields that callers of the battery power consumption screen reach through this
 * binding. It forwards the component, root and local field count to ViewDataBinding. The
 * constructor's parameter order is the contract that ActivityBatteryPoserConsumptionBindingImpl
 * follows when it passes in mapped views.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityBatteryPoserConsumptionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final Button btnOpenPermission;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutNoPermission;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The Impl passes slot 8, the view under R.id.ad_container, as adContainer and slot 5,
     * R.id.recycler_view, as recyclerView. Reordering these parameters would put the wrong view in
     * each field.
     */
    public ActivityBatteryPoserConsumptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout adContainer
            ,Button btnOpenPermission
            ,ImageView ivBack
            ,LinearLayout container
            ,RelativeLayout mboundView2
            ,LinearLayout layoutNoPermission
            ,RecyclerView recyclerView
            ,TextView mboundView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.btnOpenPermission = btnOpenPermission;
        this.ivBack = ivBack;
        this.layoutNoPermission = layoutNoPermission;
        this.recyclerView = recyclerView;
    }
}
