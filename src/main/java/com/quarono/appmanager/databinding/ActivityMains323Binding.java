/*
 * Keeps the main screen's ViewPager2 and its bottom bar in final fields for screen code: four tab
 * rows and four tab icons, numbered 1 to 4. A subclass casts the inflated views and passes them
 * in, and ViewDataBinding keeps the root.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * activity_mains323: the page pager and the four bottom tabs.
 */
public abstract class ActivityMains323Binding extends ViewDataBinding {
    @NonNull
    public final ImageView tabIcon1;

    @NonNull
    public final ImageView tabIcon2;

    @NonNull
    public final ImageView tabIcon3;

    @NonNull
    public final ImageView tabIcon4;

    @NonNull
    public final LinearLayout tabItem1;

    @NonNull
    public final LinearLayout tabItem2;

    @NonNull
    public final LinearLayout tabItem3;

    @NonNull
    public final LinearLayout tabItem4;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments run icons 1 to 4, then rows 1 to 4, then the pager, which is alphabetical order.
     * The subclass must cast its slots in the same order.
     */
    public ActivityMains323Binding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView tabIcon1
            ,ImageView tabIcon2
            ,ImageView tabIcon3
            ,ImageView tabIcon4
            ,LinearLayout tabItem1
            ,LinearLayout tabItem2
            ,LinearLayout tabItem3
            ,LinearLayout tabItem4
            ,ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabIcon1 = tabIcon1;
        this.tabIcon2 = tabIcon2;
        this.tabIcon3 = tabIcon3;
        this.tabIcon4 = tabIcon4;
        this.tabItem1 = tabItem1;
        this.tabItem2 = tabItem2;
        this.tabItem3 = tabItem3;
        this.tabItem4 = tabItem4;
        this.viewPager = viewPager;
    }
}
