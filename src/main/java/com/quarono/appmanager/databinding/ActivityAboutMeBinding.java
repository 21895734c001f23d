/*
 * Gives callers direct field access to the about screen's views instead of ID lookups. The class
 * is abstract, so a concrete subclass supplies every view through the constructor, and
 * ViewDataBinding keeps the root view and rebind state.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * activity_about_me: app icon, name, version, support QQ, filing number and the bottom ad.
 */
public abstract class ActivityAboutMeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomAd;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView banben;

    @NonNull
    public final TextView kefuQq;

    @NonNull
    public final TextView keyue;

    @NonNull
    public final TextView title;

    /**
     * Views are matched to fields by position, so swapping two same-typed arguments, such as
     * banben and keyue, compiles but puts text in the wrong place.
     */
    public ActivityAboutMeBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout bottomAd
            ,LinearLayout contentLayout
            ,ImageView icon
            ,TextView banben
            ,TextView kefuQq
            ,TextView keyue
            ,TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomAd = bottomAd;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.banben = banben;
        this.kefuQq = kefuQq;
        this.keyue = keyue;
        this.title = title;
    }
}
