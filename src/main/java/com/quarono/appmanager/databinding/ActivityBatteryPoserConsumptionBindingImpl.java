/*
 * Inflates nothing itself. It takes the battery power consumption layout's root, has mapBindings
 * fill a 9-slot array by view id, and hands the slots to ActivityBatteryPoserConsumptionBinding in
 * constructor order. The root view is stored as mboundView0, and this binding is attached to the
 * root's tag. No variables or observable fields exist, so each rebind only resets mDirtyFlags.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarono.appmanager.R;

public class ActivityBatteryPoserConsumptionBindingImpl extends ActivityBatteryPoserConsumptionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 all come from view ids. The only tag mapBindings relies on is the root's,
        // which is cleared through mboundView0 below.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.base_title_bar, 2);
        sViewsWithIds.put(R.id.base_back, 3);
        sViewsWithIds.put(R.id.base_title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.layout_no_permission, 6);
        sViewsWithIds.put(R.id.btn_open_permission, 7);
        sViewsWithIds.put(R.id.ad_container, 8);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityBatteryPoserConsumptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the ids at 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityBatteryPoserConsumptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass parameters. Slot 7, the Button under
        // R.id.btn_open_permission, becomes btnOpenPermission, and slot 6 becomes
        // layoutNoPermission.
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[8]
                ,(Button) bindings[7]
                ,(ImageView) bindings[3]
                ,(LinearLayout) bindings[1]
                ,(RelativeLayout) bindings[2]
                ,(LinearLayout) bindings[6]
                ,(RecyclerView) bindings[5]
                ,(TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, and mDirtyFlags drops from -1 to 1.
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
            // Nonzero means invalidateAll or the initial -1 has marked the binding dirty and
            // executeBindings has not yet cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole bind pass, because there are no values to apply to
            // views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the lock, so scheduling work never runs while this
        // instance is held.
        requestRebind();
    }

}
