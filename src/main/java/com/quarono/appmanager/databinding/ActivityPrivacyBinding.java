/*
 * Gives the agreement page a binding type that stores no views. The constructor passes only the
 * root and the binding component on to ViewDataBinding.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.view.LollipopFixedWebView;

/**
 * activity_privacy: the agreement page; the screen looks its web view up by id.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
    /**
     * Argument order (back, title, title bar, web view) must match the subclass's casts.
     */
    public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView baseBack
            ,TextView baseTitle
            ,RelativeLayout baseTitleBar
            ,LollipopFixedWebView myWebView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
