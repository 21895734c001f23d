/*
 * Binds a variable-free layout for FragmentMainBinding. Nine ids map to slots 1 to 9, and
 * mapBindings fills a 10-slot array with the root at 0. The second constructor casts the slots
 * into the base constructor. invalidateAll at the end raises the dirty flag and requests a rebind,
 * and executeBindings answers it by clearing the flag.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the slot mapBindings puts the view with that id in, and the second
        // constructor reads the same numbers.
        sViewsWithIds.put(R.id.second_layout, 1);
        sViewsWithIds.put(R.id.first_container, 2);
        sViewsWithIds.put(R.id.second_container, 3);
        sViewsWithIds.put(R.id.third_container, 4);
        sViewsWithIds.put(R.id.first_image, 5);
        sViewsWithIds.put(R.id.fourth_container, 6);
        sViewsWithIds.put(R.id.second_image, 7);
        sViewsWithIds.put(R.id.first_layout, 8);
        sViewsWithIds.put(R.id.third_layout, 9);
    }

    // views
    @NonNull
    public final FrameLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the first is slot 2
        // (R.id.first_container) and the last slot 9 (R.id.third_layout). The casts throw
        // ClassCastException if those ids hold views of other types.
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[2]
                ,(ImageView) bindings[5]
                ,(FrameLayout) bindings[8]
                ,(LinearLayout) bindings[6]
                ,(LinearLayout) bindings[3]
                ,(ImageView) bindings[7]
                ,(LinearLayout) bindings[1]
                ,(LinearLayout) bindings[4]
                ,(FrameLayout) bindings[9]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that marked the root for slot 0; setRootTag then lets the root view lead
        // back to this binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so a rebind only resets the flag.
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
