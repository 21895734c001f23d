/*
 * Maps the music-by-date layout into ActivityDateMusicBinding. This covers the title bar, two tab
 * groups, six document tabs, two lists, the bottom bar and an ad container, with no variables or
 * expressions. mapBindings fills a 43-slot array from sViewsWithIds. The second constructor casts
 * each slot to its widget type and forwards it in the superclass's parameter order, which groups
 * views by kind rather than by slot. The binding then tags the root and calls invalidateAll.
 * mDirtyFlags is the only shared state, guarded by this instance's lock.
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
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quarono.appmanager.R;

public class ActivityDateMusicBindingImpl extends ActivityDateMusicBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is keyed by the Material library's R.id.container rather than the app's own R.id.
        // mapBindings fills the slot from whichever view carries that id value.
        sViewsWithIds.put(com.google.android.material.R.id.container, 1);
        sViewsWithIds.put(R.id.base_title_bar, 2);
        sViewsWithIds.put(R.id.base_back, 3);
        sViewsWithIds.put(R.id.base_title, 4);
        sViewsWithIds.put(R.id.select_all_text, 5);
        sViewsWithIds.put(R.id.normal_actions, 6);
        sViewsWithIds.put(R.id.search_button, 7);
        sViewsWithIds.put(R.id.search_spacer, 8);
        sViewsWithIds.put(R.id.edit_button, 9);
        sViewsWithIds.put(R.id.tag_bar, 10);
        sViewsWithIds.put(R.id.tab_one_layout, 11);
        sViewsWithIds.put(R.id.tab_one_text, 12);
        sViewsWithIds.put(R.id.tab_one_line, 13);
        sViewsWithIds.put(R.id.tab_two_layout, 14);
        sViewsWithIds.put(R.id.tab_two_text, 15);
        sViewsWithIds.put(R.id.tab_two_line, 16);
        // Slots 17 to 35 are the document tab bar followed by six groups of three: container,
        // text, then line. The groups run from doc_tab_one at 18 to doc_tab_six at 33.
        sViewsWithIds.put(R.id.doc_tab_bar, 17);
        sViewsWithIds.put(R.id.doc_tab_one, 18);
        sViewsWithIds.put(R.id.doc_tab_one_text, 19);
        sViewsWithIds.put(R.id.doc_tab_one_line, 20);
        sViewsWithIds.put(R.id.doc_tab_two, 21);
        sViewsWithIds.put(R.id.doc_tab_two_text, 22);
        sViewsWithIds.put(R.id.doc_tab_two_line, 23);
        sViewsWithIds.put(R.id.doc_tab_three, 24);
        sViewsWithIds.put(R.id.doc_tab_three_text, 25);
        sViewsWithIds.put(R.id.doc_tab_three_line, 26);
        sViewsWithIds.put(R.id.doc_tab_four, 27);
        sViewsWithIds.put(R.id.doc_tab_four_text, 28);
        sViewsWithIds.put(R.id.doc_tab_four_line, 29);
        sViewsWithIds.put(R.id.doc_tab_five, 30);
        sViewsWithIds.put(R.id.doc_tab_five_text, 31);
        sViewsWithIds.put(R.id.doc_tab_five_line, 32);
        sViewsWithIds.put(R.id.doc_tab_six, 33);
        sViewsWithIds.put(R.id.doc_tab_six_text, 34);
        sViewsWithIds.put(R.id.doc_tab_six_line, 35);
        sViewsWithIds.put(R.id.empty_view, 36);
        // file_list at 37 is cast below to SwipeRecyclerView, and image_list at 38 to a plain
        // RecyclerView. The layout must use those types.
        sViewsWithIds.put(R.id.file_list, 37);
        sViewsWithIds.put(R.id.image_list, 38);
        sViewsWithIds.put(R.id.bottom_bar, 39);
        sViewsWithIds.put(R.id.share_button, 40);
        sViewsWithIds.put(R.id.delete_button, 41);
        sViewsWithIds.put(R.id.ad_container, 42);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ActivityDateMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 slots: the highest index, 42 for ad_container, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    public ActivityDateMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The six doc tab
        // containers 18, 21, 24, 27, 30 and 33 are passed together, then their texts from 19 to
        // 34, then their lines from 20 to 35. The last argument is slot 6, normal_actions.
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[42]
                ,(LinearLayout) bindings[39]
                ,(ImageView) bindings[3]
                ,(LinearLayout) bindings[1]
                ,(LinearLayout) bindings[11]
                ,(LinearLayout) bindings[14]
                ,(ImageView) bindings[9]
                ,(ImageView) bindings[7]
                ,(View) bindings[8]
                ,(RelativeLayout) bindings[2]
                ,(LinearLayout) bindings[18]
                ,(LinearLayout) bindings[21]
                ,(LinearLayout) bindings[24]
                ,(LinearLayout) bindings[27]
                ,(LinearLayout) bindings[30]
                ,(LinearLayout) bindings[33]
                ,(LinearLayout) bindings[10]
                ,(LinearLayout) bindings[17]
                ,(TextView) bindings[19]
                ,(TextView) bindings[22]
                ,(TextView) bindings[25]
                ,(TextView) bindings[28]
                ,(TextView) bindings[31]
                ,(TextView) bindings[34]
                ,(View) bindings[20]
                ,(View) bindings[23]
                ,(View) bindings[26]
                ,(View) bindings[29]
                ,(View) bindings[32]
                ,(View) bindings[35]
                ,(SwipeRecyclerView) bindings[37]
                ,(RecyclerView) bindings[38]
                ,(RelativeLayout) bindings[41]
                ,(RelativeLayout) bindings[40]
                ,(TextView) bindings[12]
                ,(TextView) bindings[15]
                ,(TextView) bindings[5]
                ,(TextView) bindings[36]
                ,(TextView) bindings[4]
                ,(View) bindings[13]
                ,(View) bindings[16]
                ,(LinearLayout) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the initial -1 into 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs, since -1 and 1 are both
            // nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so clearing the flags completes a bind pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing under the lock keeps this value visible to the thread that later runs
            // hasPendingBindings or executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
