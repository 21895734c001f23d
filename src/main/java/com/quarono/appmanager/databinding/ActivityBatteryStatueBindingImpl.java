/*
 * Binds the battery status layout to ActivityBatteryStatueBinding, with no variables or
 * expressions. mapBindings fills 13 slots, with the root at 0 and twelve views keyed by id at 1 to
 * 12. The second constructor casts and forwards them in superclass order, then tags the root and
 * calls invalidateAll. mDirtyFlags is the only mutable state, and every method that touches it
 * locks this instance.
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

public class ActivityBatteryStatueBindingImpl extends ActivityBatteryStatueBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 hold the title bar's container, bar, back button and title. Slots 5 to 12
        // hold the status texts.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.base_title_bar, 2);
        sViewsWithIds.put(R.id.base_back, 3);
        sViewsWithIds.put(R.id.base_title, 4);
        sViewsWithIds.put(R.id.tab_two_text, 5);
        sViewsWithIds.put(R.id.tv_battery_type, 6);
        sViewsWithIds.put(R.id.tv_health, 7);
        sViewsWithIds.put(R.id.tv_temperature, 8);
        sViewsWithIds.put(R.id.tv_capacity, 9);
        sViewsWithIds.put(R.id.tv_level_percent, 10);
        sViewsWithIds.put(R.id.tv_level, 11);
        sViewsWithIds.put(R.id.tv_voltage, 12);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityBatteryStatueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityBatteryStatueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 3, the R.id.base_back view cast to ImageView. The texts
        // follow in the superclass's order: slot 6 (tv_battery_type) comes before slot 5
        // (tab_two_text), and slot 9 comes before slot 10.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[3]
                ,(LinearLayout) bindings[1]
                ,(RelativeLayout) bindings[2]
                ,(TextView) bindings[6]
                ,(TextView) bindings[5]
                ,(TextView) bindings[9]
                ,(TextView) bindings[10]
                ,(TextView) bindings[7]
                ,(TextView) bindings[8]
                ,(TextView) bindings[4]
                ,(TextView) bindings[11]
                ,(TextView) bindings[12]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root was found by its layout tag. Clearing it and calling setRootTag attaches this
        // binding to the root view so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0, so no field is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value is dropped.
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending state without touching any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule executeBindings after marking the flag.
        requestRebind();
    }

}
