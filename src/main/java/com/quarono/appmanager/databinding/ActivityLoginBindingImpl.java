/*
 * Builds the login form binding from an inflated tree in two steps. The two-argument constructor
 * has mapBindings collect 21 views into an array, and the array constructor casts each slot to its
 * widget type for the parent's constructor. A dirty flag, read and written only under a lock on
 * the binding, tracks whether a pass is due: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. With no variables or observed fields, a pass has nothing to update.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.R;

/**
 * activity_login in 21 slots, with no variables.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Numbers here are array slots for mapBindings. Slot 0 is the root, so the twenty ids fill
     * slots 1 to 20, and a view whose id is absent leaves its slot null.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.layout_tab, 2);
        sViewsWithIds.put(R.id.top_layout_enter, 3);
        sViewsWithIds.put(R.id.tv_login_tab, 4);
        sViewsWithIds.put(R.id.login_indicator, 5);
        sViewsWithIds.put(R.id.top_layout_regis, 6);
        sViewsWithIds.put(R.id.tv_register_tab, 7);
        sViewsWithIds.put(R.id.register_indicator, 8);
        sViewsWithIds.put(R.id.phone, 9);
        sViewsWithIds.put(R.id.et_name, 10);
        sViewsWithIds.put(R.id.row_confirm, 11);
        sViewsWithIds.put(R.id.et_name2, 12);
        sViewsWithIds.put(R.id.line_confirm, 13);
        sViewsWithIds.put(R.id.tv_alterPasswordYes, 14);
        sViewsWithIds.put(R.id.tv_submit, 15);
        sViewsWithIds.put(R.id.checkbox, 16);
        sViewsWithIds.put(R.id.iv_check, 17);
        sViewsWithIds.put(R.id.tvcheckbox, 18);
        sViewsWithIds.put(R.id.tv_user_agreement, 19);
        sViewsWithIds.put(R.id.tv_privacy_policy, 20);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by the table: checkbox is R.id.checkbox at 16, and etName is
        // R.id.et_name at 10. A wrong number passes the wrong view, or throws ClassCastException
        // when the types differ.
        super(bindingComponent, root, 0
                ,(FrameLayout) bindings[16]
                ,(EditText) bindings[10]
                ,(EditText) bindings[12]
                ,(ImageView) bindings[1]
                ,(ImageView) bindings[17]
                ,(LinearLayout) bindings[2]
                ,(View) bindings[13]
                ,(View) bindings[5]
                ,(EditText) bindings[9]
                ,(View) bindings[8]
                ,(LinearLayout) bindings[11]
                ,(LinearLayout) bindings[3]
                ,(LinearLayout) bindings[6]
                ,(FrameLayout) bindings[14]
                ,(TextView) bindings[4]
                ,(TextView) bindings[20]
                ,(TextView) bindings[7]
                ,(TextView) bindings[15]
                ,(TextView) bindings[19]
                ,(TextView) bindings[18]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields are tracked, so no change ever asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every id as set while storing nothing, since the class has no variable fields.
     */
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
