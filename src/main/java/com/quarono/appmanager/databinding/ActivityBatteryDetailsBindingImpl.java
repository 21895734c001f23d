/*
 * Builds ActivityBatteryDetailsBinding from the battery details layout. It maps 23 views by id
 * plus the root, and evaluates no variables or expressions. mapBindings fills a 24-slot array from
 * sViewsWithIds. The second constructor casts and forwards each slot to the superclass, then tags
 * the root and schedules a rebind through invalidateAll. hasPendingBindings, executeBindings and
 * invalidateAll share mDirtyFlags under a lock on this instance.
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

public class ActivityBatteryDetailsBindingImpl extends ActivityBatteryDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every slot from 1 to 23 is keyed by a view id. Unlike layouts that have a tagged slot 1,
        // no child tag needs clearing after mapping.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.base_title_bar, 2);
        sViewsWithIds.put(R.id.base_back, 3);
        sViewsWithIds.put(R.id.base_title, 4);
        sViewsWithIds.put(R.id.tv_realtime_power, 5);
        sViewsWithIds.put(R.id.tv_background_power, 6);
        sViewsWithIds.put(R.id.layout_background_power, 7);
        sViewsWithIds.put(R.id.tv_health, 8);
        sViewsWithIds.put(R.id.tv_temperature, 9);
        sViewsWithIds.put(R.id.tv_capacity, 10);
        sViewsWithIds.put(R.id.tv_level_percent, 11);
        sViewsWithIds.put(R.id.tv_voltage_mv, 12);
        sViewsWithIds.put(R.id.tv_charge_cycles, 13);
        sViewsWithIds.put(R.id.tv_level, 14);
        sViewsWithIds.put(R.id.tv_voltage, 15);
        sViewsWithIds.put(R.id.layout_realtime_power, 16);
        sViewsWithIds.put(R.id.tv_last_time, 17);
        sViewsWithIds.put(R.id.tv_time_wifi, 18);
        sViewsWithIds.put(R.id.tv_time_2g, 19);
        sViewsWithIds.put(R.id.tv_time_standby, 20);
        sViewsWithIds.put(R.id.tv_time_3g, 21);
        sViewsWithIds.put(R.id.tv_time_4g, 22);
        sViewsWithIds.put(R.id.ad_container, 23);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityBatteryDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public ActivityBatteryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the fourth is slot 17, the
        // view with R.id.tv_last_time, and the last is slot 20, R.id.tv_time_standby. Each cast
        // must match the widget type declared in the layout.
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[23]
                ,(ImageView) bindings[3]
                ,(LinearLayout) bindings[1]
                ,(TextView) bindings[17]
                ,(RelativeLayout) bindings[2]
                ,(LinearLayout) bindings[7]
                ,(LinearLayout) bindings[16]
                ,(TextView) bindings[22]
                ,(TextView) bindings[10]
                ,(TextView) bindings[11]
                ,(TextView) bindings[5]
                ,(TextView) bindings[6]
                ,(TextView) bindings[8]
                ,(TextView) bindings[9]
                ,(TextView) bindings[4]
                ,(TextView) bindings[12]
                ,(TextView) bindings[13]
                ,(TextView) bindings[14]
                ,(TextView) bindings[18]
                ,(TextView) bindings[15]
                ,(TextView) bindings[19]
                ,(TextView) bindings[21]
                ,(TextView) bindings[20]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing the value, and executeBindings reads no
        // variable.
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
            // Only clears the flags under the lock. The views keep what the layout inflated them
            // with.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock serializes this write with the read in hasPendingBindings and the reset in
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
