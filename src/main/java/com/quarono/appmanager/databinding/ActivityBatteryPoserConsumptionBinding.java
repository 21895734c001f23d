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

/**
 * Keeps five of the eight views it is given. The constructor's parameter order is the contract the
 * subclass's argument list must follow position by position.
 */
public abstract class ActivityBatteryPoserConsumptionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView consumptionList;

    public ActivityBatteryPoserConsumptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout topLayout
            ,Button actionButton
            ,ImageView iconImage
            ,LinearLayout container
            ,RelativeLayout mboundView2
            ,LinearLayout bottomLayout
            ,RecyclerView consumptionList
            ,TextView mboundView4) {
        // The field count is passed through unchanged. The subclass passes 0, so no observable
        // field is tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.bottomLayout = bottomLayout;
        this.consumptionList = consumptionList;
    }
}
