/*
 * Keeps final references to the feedback form's submit Button, the EditText, the counter TextView
 * and the ad container, filled once through the constructor of a concrete subclass.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * activity_feed_back: the feedback form.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvCount;

    /**
     * baseBack, baseTitle and baseTitleBar take the second to fourth positions without becoming
     * fields, so all seven views must still be passed in this order.
     */
    public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,LinearLayout adContainer
            ,ImageView baseBack
            ,TextView baseTitle
            ,RelativeLayout baseTitleBar
            ,Button btnSubmit
            ,EditText etContent
            ,TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.tvCount = tvCount;
    }
}
