/*
 * Maps the battery screen's view tree into ActivityBatteryBinding's fields, with no variables or
 * expressions. mapBindings fills a 17-slot array: slot 0 is the tagged root, slot 1 is found by
 * tag, and slots 2 to 16 are found by view id. The second constructor reorders those slots into
 * the superclass parameter list and casts each one to its widget type. mDirtyFlags starts at -1,
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.R;
import com.quarono.appmanager.view.batteryviewlibrary.BatteryView;

public class ActivityBatteryBindingImpl extends ActivityBatteryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices start at 2 here. Slot 1 is picked up through its binding tag instead, which is
        // why contentLayout has its tag cleared below.
        sViewsWithIds.put(R.id.iv_battery_top, 2);
        sViewsWithIds.put(R.id.battery_view, 3);
        sViewsWithIds.put(R.id.tv_power, 4);
        sViewsWithIds.put(R.id.iv_charging, 5);
        sViewsWithIds.put(R.id.layout_charging, 6);
        sViewsWithIds.put(R.id.tv_remaining_time, 7);
        sViewsWithIds.put(R.id.tv_temperature, 8);
        sViewsWithIds.put(R.id.tv_loss_level, 9);
        sViewsWithIds.put(R.id.layout_battery_details, 10);
        sViewsWithIds.put(R.id.layout_battery_statue, 11);
        sViewsWithIds.put(R.id.layout_power_saving, 12);
        sViewsWithIds.put(R.id.iv_power_saving, 13);
        sViewsWithIds.put(R.id.tv_save_mode, 14);
        sViewsWithIds.put(R.id.layout_power_consumption, 15);
        sViewsWithIds.put(R.id.ad_container, 16);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityBatteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 through 16, and slot 16 is taken by ad_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public ActivityBatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the third
        // argument is slot 3, the BatteryView under R.id.battery_view, and the first argument is
        // slot 16. A layout type that differs from a cast throws ClassCastException here.
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[16]
                ,(ImageView) bindings[2]
                ,(BatteryView) bindings[3]
                ,(LinearLayout) bindings[1]
                ,(ImageView) bindings[13]
                ,(ImageView) bindings[5]
                ,(LinearLayout) bindings[6]
                ,(RelativeLayout) bindings[15]
                ,(RelativeLayout) bindings[10]
                ,(RelativeLayout) bindings[12]
                ,(RelativeLayout) bindings[11]
                ,(TextView) bindings[7]
                ,(TextView) bindings[9]
                ,(TextView) bindings[4]
                ,(TextView) bindings[8]
                ,(TextView) bindings[14]
        );
        this.contentLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and asks for a rebind, so the first frame gets one bind
        // pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 set before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind pass, because no expressions exist to push
            // values into the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
