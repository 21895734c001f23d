/*
 * Gives the share screen typed access to its QR code image and share button, filled once by the
 * Impl subclass from views it has already located and cast.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * activity_share_app: the download QR code and the share button.
 */
public abstract class ActivityShareAppBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAppinfoShare;

    @NonNull
    public final ImageView ivQrCode;

    /**
     * Gets views from the Impl already cast to their types; the Impl passes a local field count of
     * 0, as no observable fields are watched.
     */
    public ActivityShareAppBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView baseBack
            ,TextView baseTitle
            ,RelativeLayout baseTitleBar
            ,Button btnAppinfoShare
            ,ImageView ivQrCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAppinfoShare = btnAppinfoShare;
        this.ivQrCode = ivQrCode;
    }
}
