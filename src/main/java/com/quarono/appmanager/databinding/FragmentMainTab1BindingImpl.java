/*
 * Binds a variable-free layout for FragmentMainTab1Binding. Four ids get slots 1 to 4, mapBindings
 * fills a 5-slot array with the root at 0, and the second constructor casts the slots into the
 * base constructor. The dirty flag only marks a pending rebind.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarono.appmanager.R;

public class FragmentMainTab1BindingImpl extends FragmentMainTab1Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clean_entry, 1);
        sViewsWithIds.put(R.id.wechat_entry, 2);
        sViewsWithIds.put(R.id.qq_entry, 3);
        sViewsWithIds.put(R.id.app_list, 4);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public FragmentMainTab1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots are the root plus the 4 ids of the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentMainTab1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is the base constructor's: slot 4, R.id.app_list, comes first as a RecyclerView,
        // then clean_entry (1), qq_entry (3) and wechat_entry (2).
        super(bindingComponent, root, 0
                ,(RecyclerView) bindings[4]
                ,(LinearLayout) bindings[1]
                ,(LinearLayout) bindings[3]
                ,(LinearLayout) bindings[2]
        );
        // The root must be a LinearLayout or this cast throws ClassCastException; its tag is then
        // cleared and the binding is stored on it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only resets the flag to 0.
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
