/*
 * Gives the task manager screen typed access to its count and memory labels, a list container, the
 * task RecyclerView and a title label, assigned once by the Impl.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Every field is final and assigned in the constructor, so a binding's view references never
 * change after it is built.
 */
public abstract class ActivityTaskManagerBinding extends ViewDataBinding {
    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final TextView memoryText;

    @NonNull
    public final RecyclerView taskRecycler;

    @NonNull
    public final TextView titleView;

    /**
     * mboundView1 and mboundView2 are the views at slots 1 and 2, mapped from base_back and
     * base_title in the Impl.
     */
    public ActivityTaskManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView mboundView1
            ,TextView mboundView2
            ,TextView countText
            ,LinearLayout listContainer
            ,TextView memoryText
            ,RecyclerView taskRecycler
            ,TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.listContainer = listContainer;
        this.memoryText = memoryText;
        this.taskRecycler = taskRecycler;
        this.titleView = titleView;
    }
}
