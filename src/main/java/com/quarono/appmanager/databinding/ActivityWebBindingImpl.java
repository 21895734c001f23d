/*
 * Builds the web screen binding: mapBindings walks the root into six slots keyed by sViewsWithIds,
 * and the second constructor casts them for the base class, tags the root and marks the binding
 * dirty. executeBindings has no expressions to evaluate, so the pending state is one flag.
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
 * activity_web in 6 slots, with no variables.
 */
public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // content_layout takes slot 1 here, ahead of the title bar views, so its cast below reads
        // bindings[1].
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.base_title_bar, 2);
        sViewsWithIds.put(R.id.base_back, 3);
        sViewsWithIds.put(R.id.base_title, 4);
        sViewsWithIds.put(R.id.web_container, 5);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout: if web_container were not a LinearLayout, the cast of
        // bindings[5] would throw ClassCastException.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[3]
                ,(TextView) bindings[4]
                ,(RelativeLayout) bindings[2]
                ,(LinearLayout) bindings[1]
                ,(LinearLayout) bindings[5]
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
        // Returns true for every id and stores nothing; the layout has no variables to assign.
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
            // Resets the flag under the lock, so a concurrent hasPendingBindings sees either the
            // old or the cleared value.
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
