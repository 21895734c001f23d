/*
 * Exposes the details screen's views as final fields that a concrete subclass fills once through
 * the constructor, while ViewDataBinding keeps the root view and rebind state. Every constructor
 * parameter here becomes a field, twenty in all, so the argument list and the field list line up
 * one to one.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView appbaoming;

    @NonNull
    public final TextView appmingcheng;

    /**
     * bottomAd is a FrameLayout here, while ActivityAboutMeBinding types its bottomAd as a
     * LinearLayout, so code handling both screens cannot treat the two fields as one type.
     */
    @NonNull
    public final FrameLayout bottomAd;

    @NonNull
    public final TextView copyAll;

    @NonNull
    public final ImageView fanhui;

    @NonNull
    public final TextView fasongllltubiao;

    @NonNull
    public final TextView firstset;

    @NonNull
    public final TextView lastset;

    @NonNull
    public final TextView md5;

    @NonNull
    public final TextView qingchuhuancun;

    @NonNull
    public final TextView qx;

    @NonNull
    public final TextView sha1;

    @NonNull
    public final TextView sha256;

    @NonNull
    public final TextView shareapk;

    @NonNull
    public final TextView targetSdkVersion;

    @NonNull
    public final TextView uid;

    @NonNull
    public final TextView uninstall;

    @NonNull
    public final LinearLayout uninstallLayout;

    @NonNull
    public final TextView versioncode;

    @NonNull
    public final TextView versionname;

    /**
     * Parameters follow alphabetical field order rather than layout order, so whoever constructs
     * this binding must cast its views to match this list. Seventeen of the twenty are TextViews,
     * so a swap among them compiles and shows text in the wrong place.
     */
    public ActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,TextView appbaoming
            ,TextView appmingcheng
            ,FrameLayout bottomAd
            ,TextView copyAll
            ,ImageView fanhui
            ,TextView fasongllltubiao
            ,TextView firstset
            ,TextView lastset
            ,TextView md5
            ,TextView qingchuhuancun
            ,TextView qx
            ,TextView sha1
            ,TextView sha256
            ,TextView shareapk
            ,TextView targetSdkVersion
            ,TextView uid
            ,TextView uninstall
            ,LinearLayout uninstallLayout
            ,TextView versioncode
            ,TextView versionname) {
        // Java requires the super call first, and the twenty final fields are set after it in
        // parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbaoming = appbaoming;
        this.appmingcheng = appmingcheng;
        this.bottomAd = bottomAd;
        this.copyAll = copyAll;
        this.fanhui = fanhui;
        this.fasongllltubiao = fasongllltubiao;
        this.firstset = firstset;
        this.lastset = lastset;
        this.md5 = md5;
        this.qingchuhuancun = qingchuhuancun;
        this.qx = qx;
        this.sha1 = sha1;
        this.sha256 = sha256;
        this.shareapk = shareapk;
        this.targetSdkVersion = targetSdkVersion;
        this.uid = uid;
        this.uninstall = uninstall;
        this.uninstallLayout = uninstallLayout;
        this.versioncode = versioncode;
        this.versionname = versionname;
    }
}
