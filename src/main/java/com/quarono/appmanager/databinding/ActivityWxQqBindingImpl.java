/*
 * Binds a layout that declares no variables. sViewsWithIds gives each of 29 view ids a slot, and
 * mapBindings walks the inflated tree to fill a 30-slot array. The second constructor casts the
 * slots and hands them to the ActivityWxQqBinding constructor. With nothing to compute,
 * mDirtyFlags only records whether a rebind is pending: the constructor ends with invalidateAll,
 * which raises it and requests a rebind, and executeBindings lowers it.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ActivityWxQqBindingImpl extends ActivityWxQqBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key is a view id and value is its slot in the bindings array; the values 1 to 29 leave slot
     * 0 for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.top_actions, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.btn_edit, 5);
        sViewsWithIds.put(R.id.tv_select_all, 6);
        sViewsWithIds.put(R.id.tab_image, 7);
        sViewsWithIds.put(R.id.tv_tab_image, 8);
        sViewsWithIds.put(R.id.line_image, 9);
        sViewsWithIds.put(R.id.tab_video, 10);
        sViewsWithIds.put(R.id.tv_tab_video, 11);
        sViewsWithIds.put(R.id.line_video, 12);
        sViewsWithIds.put(R.id.tab_music, 13);
        sViewsWithIds.put(R.id.tv_tab_music, 14);
        sViewsWithIds.put(R.id.line_music, 15);
        sViewsWithIds.put(R.id.tab_doc, 16);
        sViewsWithIds.put(R.id.tv_tab_doc, 17);
        sViewsWithIds.put(R.id.line_doc, 18);
        sViewsWithIds.put(R.id.tab_other, 19);
        sViewsWithIds.put(R.id.tv_tab_other, 20);
        sViewsWithIds.put(R.id.line_other, 21);
        sViewsWithIds.put(R.id.rv_files, 22);
        sViewsWithIds.put(R.id.rv_images, 23);
        sViewsWithIds.put(R.id.empty_view, 24);
        sViewsWithIds.put(R.id.loading_view, 25);
        sViewsWithIds.put(R.id.bottom_bar, 26);
        sViewsWithIds.put(R.id.btn_share, 27);
        sViewsWithIds.put(R.id.btn_delete, 28);
        sViewsWithIds.put(R.id.ad_container, 29);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityWxQqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots are the root in slot 0 plus the 29 ids of the table; a table value of 30 or
        // more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    public ActivityWxQqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; the first is
        // slot 29, which the table fills from R.id.ad_container, cast to FrameLayout. Each cast
        // throws ClassCastException if the view with that id has another type, and the 0 tells the
        // base class there are no observed fields.
        super(bindingComponent, root, 0
                ,(FrameLayout) bindings[29]
                ,(LinearLayout) bindings[26]
                ,(TextView) bindings[28]
                ,(ImageView) bindings[5]
                ,(TextView) bindings[27]
                ,(TextView) bindings[24]
                ,(ImageView) bindings[1]
                ,(ImageView) bindings[4]
                ,(View) bindings[18]
                ,(View) bindings[9]
                ,(View) bindings[15]
                ,(View) bindings[21]
                ,(View) bindings[12]
                ,(ProgressBar) bindings[25]
                ,(SwipeRecyclerView) bindings[22]
                ,(RecyclerView) bindings[23]
                ,(LinearLayout) bindings[16]
                ,(LinearLayout) bindings[7]
                ,(LinearLayout) bindings[13]
                ,(LinearLayout) bindings[19]
                ,(LinearLayout) bindings[10]
                ,(LinearLayout) bindings[3]
                ,(TextView) bindings[6]
                ,(TextView) bindings[17]
                ,(TextView) bindings[8]
                ,(TextView) bindings[14]
                ,(TextView) bindings[20]
                ,(TextView) bindings[11]
                ,(TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag by which mapBindings recognized the root as slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Comes last so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever marks the binding dirty.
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
            // The flag is -1 from the field initializer, becomes 1 when the constructor calls
            // invalidateAll, and is 0 once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is raised under the lock before the request, so hasPendingBindings reports true
        // until the scheduled executeBindings clears it.
        requestRebind();
    }

}
