/*
 * Binds a variable-free layout for FragmentFindBinding. The id table gives 19 view ids their
 * slots, mapBindings fills a 20-slot array from the inflated tree, and the second constructor
 * casts each slot into the matching constructor argument. The dirty flag only tracks a pending
 * rebind: invalidateAll raises it at the end of construction and executeBindings clears it.
 */
package com.quarono.appmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.R;

public class FragmentFindBindingImpl extends FragmentFindBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each category's layout, count and size views take three consecutive slots, from
        // music_video at 3, 4 and 5 up to zip at 15, 16 and 17.
        sViewsWithIds.put(R.id.search_layout, 1);
        sViewsWithIds.put(R.id.storage_text, 2);
        sViewsWithIds.put(R.id.music_video_layout, 3);
        sViewsWithIds.put(R.id.music_video_count, 4);
        sViewsWithIds.put(R.id.music_video_size, 5);
        sViewsWithIds.put(R.id.album_layout, 6);
        sViewsWithIds.put(R.id.album_count, 7);
        sViewsWithIds.put(R.id.album_size, 8);
        sViewsWithIds.put(R.id.doc_layout, 9);
        sViewsWithIds.put(R.id.doc_count, 10);
        sViewsWithIds.put(R.id.doc_size, 11);
        sViewsWithIds.put(R.id.apk_layout, 12);
        sViewsWithIds.put(R.id.apk_count, 13);
        sViewsWithIds.put(R.id.apk_size, 14);
        sViewsWithIds.put(R.id.zip_layout, 15);
        sViewsWithIds.put(R.id.zip_count, 16);
        sViewsWithIds.put(R.id.zip_size, 17);
        sViewsWithIds.put(R.id.file_manager_layout, 18);
        sViewsWithIds.put(R.id.loading_layout, 19);
    }

    // views
    @NonNull
    public final FrameLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public FragmentFindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is root slot 0 plus the 19 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public FragmentFindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in FragmentFindBinding's field order a to s, not slot order; for example
        // the sixth argument, f, is slot 16, the table's R.id.zip_count. A view of another type
        // under that id makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[1]
                ,(TextView) bindings[4]
                ,(TextView) bindings[7]
                ,(TextView) bindings[10]
                ,(TextView) bindings[13]
                ,(TextView) bindings[16]
                ,(LinearLayout) bindings[12]
                ,(LinearLayout) bindings[9]
                ,(LinearLayout) bindings[18]
                ,(LinearLayout) bindings[15]
                ,(LinearLayout) bindings[3]
                ,(LinearLayout) bindings[6]
                ,(TextView) bindings[5]
                ,(TextView) bindings[8]
                ,(TextView) bindings[11]
                ,(TextView) bindings[14]
                ,(TextView) bindings[17]
                ,(TextView) bindings[2]
                ,(FrameLayout) bindings[19]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the tag that let mapBindings place the root in slot 0, then setRootTag links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and nothing is stored.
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
            // There is nothing to write into views, so executing only clears the flag
            // hasPendingBindings reads.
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
