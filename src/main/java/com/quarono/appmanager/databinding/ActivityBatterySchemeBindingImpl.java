/*
 * Turns the battery scheme layout's root into an ActivityBatterySchemeBinding. mapBindings
 * collects the root and five id-keyed views into a 6-slot array. The second constructor casts and
 * forwards those slots, stores the root as mboundView0, and attaches the binding to it. Binding
 * state is a single dirty flag: invalidateAll raises it, executeBindings clears it, and
 * hasPendingBindings reads it, all under this instance's lock.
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

public class ActivityBatterySchemeBindingImpl extends ActivityBatterySchemeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.base_title_bar, 2);
        sViewsWithIds.put(R.id.base_back, 3);
        sViewsWithIds.put(R.id.base_title, 4);
        // Five id entries plus the root at 0 give the array of 6 requested below.
        sViewsWithIds.put(R.id.ad_container, 5);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityBatterySchemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityBatterySchemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 3 come first, so the superclass fields get the ad container view and the
        // back view. A cast throws ClassCastException if the layout declares a different type.
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[5]
                ,(ImageView) bindings[3]
                ,(LinearLayout) bindings[1]
                ,(RelativeLayout) bindings[2]
                ,(TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial -1 becomes 1, and a rebind is requested.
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
            if (mDirtyFlags != 0) {
                // Stays true from construction until the first executeBindings, because -1 and 1
                // are both nonzero.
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
        // Called after the flag is set, so the rebind always sees a nonzero state.
        requestRebind();
    }

}
