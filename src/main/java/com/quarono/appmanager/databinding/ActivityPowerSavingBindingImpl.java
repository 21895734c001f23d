/*
 * Builds the power saving binding from an inflated tree. mapBindings gathers 24 views, the root at
 * slot 0 and 23 ids at slots 1 to 23, and the array constructor casts each slot for the parent's
 * 24 arguments. The root has no field of its own here: it reaches the parent as rootLayout, so its
 * tag can only be cleared after the super call. The dirty flag, under a lock on the binding, marks
 * a pending pass: invalidateAll sets it and requests a rebind, and executeBindings clears it.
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

/**
 * activity_power_saving in 24 slots, with no variables.
 */
public class ActivityPowerSavingBindingImpl extends ActivityPowerSavingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 23 follow put order, and 0 stays free for the root. The modes take 5 to 16,
     * button then image, and the quick settings take 18 to 23.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.first_tab_text, 2);
        sViewsWithIds.put(R.id.second_tab_text, 3);
        sViewsWithIds.put(R.id.first_tab_content, 4);
        sViewsWithIds.put(R.id.standby_button, 5);
        sViewsWithIds.put(R.id.standby_mode_image, 6);
        sViewsWithIds.put(R.id.sleep_button, 7);
        sViewsWithIds.put(R.id.sleep_mode_image, 8);
        sViewsWithIds.put(R.id.normal_button, 9);
        sViewsWithIds.put(R.id.normal_mode_image, 10);
        sViewsWithIds.put(R.id.initial_button, 11);
        sViewsWithIds.put(R.id.initial_mode_image, 12);
        sViewsWithIds.put(R.id.low_battery_button, 13);
        sViewsWithIds.put(R.id.low_battery_image, 14);
        sViewsWithIds.put(R.id.extreme_button, 15);
        sViewsWithIds.put(R.id.extreme_mode_image, 16);
        sViewsWithIds.put(R.id.second_tab_content, 17);
        sViewsWithIds.put(R.id.brightness_button, 18);
        sViewsWithIds.put(R.id.timer_button, 19);
        sViewsWithIds.put(R.id.level_button, 20);
        sViewsWithIds.put(R.id.bluetooth_button, 21);
        sViewsWithIds.put(R.id.clean_button, 22);
        sViewsWithIds.put(R.id.optimize_button, 23);
    }

    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityPowerSavingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root and 23 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public ActivityPowerSavingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument 17 is bindings[0], the root, passed as rootLayout. The others follow the table;
        // for example, bluetoothButton is R.id.bluetooth_button at 21.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[1]
                ,(TextView) bindings[21]
                ,(TextView) bindings[18]
                ,(TextView) bindings[22]
                ,(RelativeLayout) bindings[15]
                ,(ImageView) bindings[16]
                ,(LinearLayout) bindings[4]
                ,(TextView) bindings[2]
                ,(RelativeLayout) bindings[11]
                ,(ImageView) bindings[12]
                ,(TextView) bindings[20]
                ,(RelativeLayout) bindings[13]
                ,(ImageView) bindings[14]
                ,(RelativeLayout) bindings[9]
                ,(ImageView) bindings[10]
                ,(TextView) bindings[23]
                ,(LinearLayout) bindings[0]
                ,(LinearLayout) bindings[17]
                ,(TextView) bindings[3]
                ,(RelativeLayout) bindings[7]
                ,(ImageView) bindings[8]
                ,(RelativeLayout) bindings[5]
                ,(ImageView) bindings[6]
                ,(TextView) bindings[19]
        );
        // rootLayout is assigned in the parent constructor, so this is the first point where the
        // root's layout tag can be cleared. setRootTag then puts this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every id and keeps nothing, because the binding has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There is nothing to push into the views, so a pass only marks the binding clean.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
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
