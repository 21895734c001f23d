/*
 * Builds FragmentMineBinding from an inflated layout. The id table gives each of twelve view ids a
 * slot, and mapBindings fills the array with the root at slot 0. The second constructor casts the
 * slots into the base constructor in its parameter order. Construction ends with invalidateAll,
 * whose requested rebind runs executeBindings, and that method only clears the dirty flag.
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

/**
 * fragment_mine in 13 slots, with no variables.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot values 1 to 12 must match the indices the second constructor reads, or fields
        // receive other views.
        sViewsWithIds.put(R.id.login_entry, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.vip_badge, 3);
        sViewsWithIds.put(R.id.vip_status, 4);
        sViewsWithIds.put(R.id.unlock_vip, 5);
        sViewsWithIds.put(R.id.feedback, 6);
        sViewsWithIds.put(R.id.share_app, 7);
        sViewsWithIds.put(R.id.user_agreement, 8);
        sViewsWithIds.put(R.id.privacy_policy, 9);
        sViewsWithIds.put(R.id.about, 10);
        sViewsWithIds.put(R.id.close_account, 11);
        sViewsWithIds.put(R.id.exit_login, 12);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 10, filled from R.id.about, and the two ImageView casts take
        // slots 1 (login_entry) and 3 (vip_badge); a view of another type under any id makes its
        // cast throw ClassCastException.
        super(bindingComponent, root, 0
                ,(TextView) bindings[10]
                ,(TextView) bindings[11]
                ,(TextView) bindings[12]
                ,(TextView) bindings[6]
                ,(ImageView) bindings[1]
                ,(TextView) bindings[9]
                ,(TextView) bindings[7]
                ,(TextView) bindings[5]
                ,(TextView) bindings[8]
                ,(TextView) bindings[2]
                ,(ImageView) bindings[3]
                ,(TextView) bindings[4]
        );
        // Slot 0 holds the root, which must be a LinearLayout.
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
                // Returns true after any invalidateAll until executeBindings sets the flag to 0.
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
            // Raising the flag first makes hasPendingBindings true before requestRebind schedules
            // the rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
