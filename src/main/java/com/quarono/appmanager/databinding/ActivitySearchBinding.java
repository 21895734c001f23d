/*
 * Holds the search screen's views: the query field with its clear and search controls, a
 * RecyclerView for results, an empty text, a ProgressBar and a banner frame. The subclass casts
 * them from the inflated tree and passes them in.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final EditText etSearch;

    /**
     * ivClear and tvSearch sit beside etSearch in the subclass's table, at slots 3 and 4.
     */
    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvSearch;

    /**
     * The back image arrives second, as mboundView1, ahead of the alphabetical rest, and the
     * subclass's casts follow this exact order.
     */
    public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,FrameLayout bannerContainer
            ,ImageView mboundView1
            ,TextView emptyView
            ,EditText etSearch
            ,ImageView ivClear
            ,ProgressBar loadingView
            ,RecyclerView recyclerView
            ,TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.tvSearch = tvSearch;
    }
}
