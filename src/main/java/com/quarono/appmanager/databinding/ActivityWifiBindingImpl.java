/*
 * Builds the activity_wifi binding, whose root is a FrameLayout rather than a LinearLayout:
 * mapBindings fills eleven slots from the root, and the second constructor casts them into the
 * base class's ten view parameters. With no variables, binding state is just the dirty flag set at
 * construction and cleared by executeBindings.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.R;

public class ActivityWifiBindingImpl extends ActivityWifiBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots do not follow the groups: third_text gets 4 while third_layout gets 10, so the
        // casts below pick indices by id.
        sViewsWithIds.put(R.id.base_back, 1);
        sViewsWithIds.put(R.id.base_title, 2);
        sViewsWithIds.put(R.id.first_image, 3);
        sViewsWithIds.put(R.id.third_text, 4);
        sViewsWithIds.put(R.id.first_text, 5);
        sViewsWithIds.put(R.id.second_layout, 6);
        sViewsWithIds.put(R.id.second_text, 7);
        sViewsWithIds.put(R.id.first_layout, 8);
        sViewsWithIds.put(R.id.second_image, 9);
        sViewsWithIds.put(R.id.third_layout, 10);
    }

    // views
    @NonNull
    public final FrameLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: ten mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActivityWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(ImageView) bindings[1]
                ,(TextView) bindings[2]
                ,(ImageView) bindings[3]
                ,(LinearLayout) bindings[8]
                ,(TextView) bindings[5]
                ,(ImageView) bindings[9]
                ,(LinearLayout) bindings[6]
                ,(TextView) bindings[7]
                ,(FrameLayout) bindings[10]
                ,(TextView) bindings[4]
        );
        // mboundView0 is a FrameLayout here; a root of another type would throw ClassCastException
        // on this cast.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass; hasPendingBindings reports true until executeBindings resets
        // the flag to 0.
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
            // Any nonzero value counts, so both the initial -1 and the 1 from invalidateAll mean
            // pending.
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
