/*
 * Builds the search screen binding. mapBindings gathers nine views, the root and eight ids, and
 * the array constructor casts them for the parent, keeping the root LinearLayout as mboundView0. A
 * dirty flag, under a lock on the binding, marks a pending pass: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings sets it to 0, and hasPendingBindings reports it.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarono.appmanager.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 8 in put order, with 0 kept for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.base_back, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_clear, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
        sViewsWithIds.put(R.id.banner_container, 8);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The banner frame is the first argument but sits at slot 8, and the RecyclerView is
        // R.id.recycler_view at slot 5.
        super(bindingComponent, root, 0
                ,(FrameLayout) bindings[8]
                ,(ImageView) bindings[1]
                ,(TextView) bindings[6]
                ,(EditText) bindings[2]
                ,(ImageView) bindings[3]
                ,(ProgressBar) bindings[7]
                ,(RecyclerView) bindings[5]
                ,(TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then attaches this binding with setRootTag.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 marks everything dirty, since there are no variables to track one
            // by one.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that runs executeBindings, which here only clears the flag.
        requestRebind();
    }

}
