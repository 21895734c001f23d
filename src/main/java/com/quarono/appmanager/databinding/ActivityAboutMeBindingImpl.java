/*
 * Connects the about screen's inflated views to the fields of ActivityAboutMeBinding. There are no
 * variables or expressions to bind. The first constructor has mapBindings walk the root and fill
 * an eight-slot array: slot 0 holds the root and slots 2 to 7 are found by view id through
 * sViewsWithIds. The second constructor passes those slots to the superclass in its parameter
 * order. After that, mDirtyFlags only records whether a rebind is pending.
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

public class ActivityAboutMeBindingImpl extends ActivityAboutMeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.banben, 3);
        sViewsWithIds.put(R.id.kefu_qq, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.keyue, 6);
        sViewsWithIds.put(R.id.ad_container, 7);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityAboutMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 8 is one past the highest index used, which is 7 for ad_container. A
        // smaller count would leave no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityAboutMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[7]
                ,(LinearLayout) bindings[1]
                ,(ImageView) bindings[2]
                ,(TextView) bindings[3]
                ,(TextView) bindings[4]
                ,(TextView) bindings[6]
                ,(TextView) bindings[5]
        );
        // Slot 1 has no entry in sViewsWithIds, so mapBindings finds it by its binding tag.
        // Clearing the tag afterwards frees the view's tag.
        this.contentLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and no change
        // triggers a rebind.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
