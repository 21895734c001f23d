/*
 * Turns an inflated root view into an ActivityDetailsBinding. ViewDataBinding.mapBindings collects
 * the twenty views with IDs into an array, and the constructor casts each slot into the matching
 * superclass field. The layout has no variables or observable fields, so the remaining methods
 * only track whether a rebind was requested.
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

public class ActivityDetailsBindingImpl extends ActivityDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to its slot in the bindings array; slot 0 holds the root, so the IDs use
     * slots 1 to 20.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fanhui, 1);
        sViewsWithIds.put(R.id.appmingcheng, 2);
        sViewsWithIds.put(R.id.appbaoming, 3);
        sViewsWithIds.put(R.id.versionname, 4);
        sViewsWithIds.put(R.id.versioncode, 5);
        sViewsWithIds.put(R.id.firstset, 6);
        sViewsWithIds.put(R.id.lastset, 7);
        sViewsWithIds.put(R.id.uid, 8);
        sViewsWithIds.put(R.id.target_sdk_version, 9);
        sViewsWithIds.put(R.id.md5, 10);
        sViewsWithIds.put(R.id.sha1, 11);
        sViewsWithIds.put(R.id.sha256, 12);
        sViewsWithIds.put(R.id.copy_all, 13);
        sViewsWithIds.put(R.id.qingchuhuancun, 14);
        sViewsWithIds.put(R.id.qx, 15);
        sViewsWithIds.put(R.id.shareapk, 16);
        sViewsWithIds.put(R.id.fasongllltubiao, 17);
        sViewsWithIds.put(R.id.uninstall_layout, 18);
        sViewsWithIds.put(R.id.uninstall, 19);
        sViewsWithIds.put(R.id.bottom_ad, 20);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 21 as the slot count, one for the root plus the twenty mapped IDs, so adding an
        // ID to sViewsWithIds means raising this count with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public ActivityDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects at that position. For example,
        // R.id.bottom_ad is slot 20, so bindings[20] becomes the FrameLayout bottomAd; if that
        // view's class changes in the layout, the cast throws ClassCastException.
        super(bindingComponent, root, 0
                ,(TextView) bindings[3]
                ,(TextView) bindings[2]
                ,(FrameLayout) bindings[20]
                ,(TextView) bindings[13]
                ,(ImageView) bindings[1]
                ,(TextView) bindings[17]
                ,(TextView) bindings[6]
                ,(TextView) bindings[7]
                ,(TextView) bindings[10]
                ,(TextView) bindings[14]
                ,(TextView) bindings[15]
                ,(TextView) bindings[11]
                ,(TextView) bindings[12]
                ,(TextView) bindings[16]
                ,(TextView) bindings[9]
                ,(TextView) bindings[8]
                ,(TextView) bindings[19]
                ,(LinearLayout) bindings[18]
                ,(TextView) bindings[5]
                ,(TextView) bindings[4]
        );
        // Slot 0 is the root LinearLayout; its tag is cleared, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before requestRebind asks for executeBindings.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1 and invalidateAll resets it to 1, so this reports true from
            // construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, binding only clears the flag, under the same lock
            // that hasPendingBindings reads.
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
