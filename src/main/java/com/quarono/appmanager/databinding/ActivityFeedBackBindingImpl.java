/*
 * Turns an inflated activity_feed_back root into an ActivityFeedBackBinding. mapBindings places
 * the root in slot 0 and each ID from sViewsWithIds in its numbered slot, and the constructor
 * casts those slots into the superclass parameters. The binding methods only manage a single dirty
 * flag, because nothing in the layout is observed.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * activity_feed_back in 8 slots, with no variables.
 */
public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ad_container is slot 7 even though it is the first superclass argument, so the
        // constructor reads bindings[7] first.
        sViewsWithIds.put(R.id.base_title_bar, 1);
        sViewsWithIds.put(R.id.base_back, 2);
        sViewsWithIds.put(R.id.base_title, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
        sViewsWithIds.put(R.id.ad_container, 7);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityFeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout: bindings[6] must be a Button and bindings[4] an
        // EditText, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[7]
                ,(ImageView) bindings[2]
                ,(TextView) bindings[3]
                ,(RelativeLayout) bindings[1]
                ,(Button) bindings[6]
                ,(EditText) bindings[4]
                ,(TextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set. It marks the binding dirty with flag 1 and asks for a
        // rebind, which executeBindings answers by clearing the flag.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps nothing.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
