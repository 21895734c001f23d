/*
 * Holds four views, a RecyclerView and three LinearLayouts, as public final fields set once from
 * the constructor's arguments.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMainTab1Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView appList;

    @NonNull
    public final LinearLayout cleanEntry;

    @NonNull
    public final LinearLayout qqEntry;

    @NonNull
    public final LinearLayout wechatEntry;

    /**
     * FragmentMainTab1BindingImpl passes slot 4 as appList and slots 1, 3 and 2 as the three
     * entries, so parameter order decides which view each field holds.
     */
    public FragmentMainTab1Binding(Object _bindingComponent, View _root, int _localFieldCount
            ,RecyclerView appList
            ,LinearLayout cleanEntry
            ,LinearLayout qqEntry
            ,LinearLayout wechatEntry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appList = appList;
        this.cleanEntry = cleanEntry;
        this.qqEntry = qqEntry;
        this.wechatEntry = wechatEntry;
    }
}
