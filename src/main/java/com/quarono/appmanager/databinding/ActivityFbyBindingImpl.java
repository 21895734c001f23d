/*
 * Builds an ActivityFbyBinding from an inflated root. mapBindings fills a ten-slot array with the
 * root in slot 0 plus the nine IDs from sViewsWithIds, and the constructor casts each slot into
 * the superclass parameter it belongs to. With no variables or observed fields, the remaining
 * methods only keep the dirty flag that records a requested rebind.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.R;
import com.quarono.appmanager.view.DashboardView;
import com.yyddjifejinzg344.jinzg344.view.RecordWaveView;

public class ActivityFbyBindingImpl extends ActivityFbyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers decide the array index the constructor reads; the custom views
        // dashboard and wave_view take slots 3 and 7.
        sViewsWithIds.put(R.id.base_back, 1);
        sViewsWithIds.put(R.id.base_title, 2);
        sViewsWithIds.put(R.id.dashboard, 3);
        sViewsWithIds.put(R.id.tv_decibel, 4);
        sViewsWithIds.put(R.id.tv_min, 5);
        sViewsWithIds.put(R.id.tv_max, 6);
        sViewsWithIds.put(R.id.wave_view, 7);
        sViewsWithIds.put(R.id.layout_switch, 8);
        sViewsWithIds.put(R.id.tv_switch, 9);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityFbyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityFbyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to match the superclass list. tv_max is slot 6 and
        // tv_min is slot 5, so bindings[6] lands in tvMax and bindings[5] in tvMin; swapping them
        // would still compile, since both are TextViews.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[1]
                ,(TextView) bindings[2]
                ,(DashboardView) bindings[3]
                ,(LinearLayout) bindings[8]
                ,(TextView) bindings[4]
                ,(TextView) bindings[6]
                ,(TextView) bindings[5]
                ,(TextView) bindings[9]
                ,(RecordWaveView) bindings[7]
        );
        // The root LinearLayout in slot 0 has its tag cleared and this binding attached to it, and
        // invalidateAll runs only after every field is set.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Stays true from construction, because the field starts at -1 and invalidateAll sets
            // it to 1, until executeBindings writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
