/*
 * Builds the main screen binding. The two-argument constructor has mapBindings gather ten views,
 * the root and nine ids, and the array constructor casts them to the pager, rows and icons for the
 * parent. A dirty flag, guarded by a lock on the binding, records whether a binding pass is due:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings sets it to 0, and
 * hasPendingBindings tests it.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quarono.appmanager.R;

/**
 * activity_mains323 in 10 slots, with no variables.
 */
public class ActivityMains323BindingImpl extends ActivityMains323Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The table alternates row and icon: tab_item1 at 2 and tab_icon1 at 3, up to tab_item4 at 8
     * and tab_icon4 at 9, with the pager at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tab_item1, 2);
        sViewsWithIds.put(R.id.tab_icon1, 3);
        sViewsWithIds.put(R.id.tab_item2, 4);
        sViewsWithIds.put(R.id.tab_icon2, 5);
        sViewsWithIds.put(R.id.tab_item3, 6);
        sViewsWithIds.put(R.id.tab_icon3, 7);
        sViewsWithIds.put(R.id.tab_item4, 8);
        sViewsWithIds.put(R.id.tab_icon4, 9);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityMains323BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityMains323BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first four arguments are icons, so they take the odd slots 3, 5, 7 and 9, and the
        // rows take 2, 4, 6 and 8.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[3]
                ,(ImageView) bindings[5]
                ,(ImageView) bindings[7]
                ,(ImageView) bindings[9]
                ,(LinearLayout) bindings[2]
                ,(LinearLayout) bindings[4]
                ,(LinearLayout) bindings[6]
                ,(LinearLayout) bindings[8]
                ,(ViewPager2) bindings[1]
        );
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
            // Any non-zero value counts as pending, including the -1 the field starts with.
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
