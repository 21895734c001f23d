/*
 * Builds the PDF screen binding from an inflated tree. mapBindings gathers five views, the root
 * plus four ids, and the array constructor casts them for the parent, including the PDFView at
 * slot 3. The dirty flag, guarded by a lock on the binding, is set to 1 by invalidateAll, which
 * also requests a rebind, and cleared by executeBindings.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.quarono.appmanager.R;

public class ActivityPdfBindingImpl extends ActivityPdfBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.base_back, 1);
        sViewsWithIds.put(R.id.base_title, 2);
        sViewsWithIds.put(R.id.pdf_view, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // content_layout was put at 4 and pdf_view at 3, so the third argument reads bindings[4]
        // and the fourth reads bindings[3].
        super(bindingComponent, root, 0
                ,(ImageView) bindings[1]
                ,(TextView) bindings[2]
                ,(FrameLayout) bindings[4]
                ,(PDFView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag and then calling setRootTag leaves this binding, not the layout
        // tag, attached to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields are registered, so this never triggers a rebind.
     */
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

    /**
     * Only resets the flag, since there is no variable or expression to write into the views.
     */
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
