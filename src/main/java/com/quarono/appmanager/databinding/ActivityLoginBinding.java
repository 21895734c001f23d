/*
 * Holds the views of the login and register form that screen code reaches by field, such as the
 * two tab titles and their indicator views, the confirm row, the check image and the submit and
 * agreement texts. A subclass finds each view in the inflated tree and passes it to the
 * constructor, and the root goes on to ViewDataBinding.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * activity_login: the login and register form.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final LinearLayout layoutTab;

    @NonNull
    public final View lineConfirm;

    /**
     * The tab indicators and the confirm line are declared as plain View, so only base View calls
     * work on them without a cast.
     */
    @NonNull
    public final View loginIndicator;

    @NonNull
    public final View registerIndicator;

    @NonNull
    public final LinearLayout rowConfirm;

    @NonNull
    public final TextView tvLoginTab;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvRegisterTab;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvUserAgreement;

    /**
     * Arguments come in alphabetical order of name, not slot order. A new view must be added at
     * its sorted place both here and in the subclass's call.
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,FrameLayout checkbox
            ,EditText etName
            ,EditText etName2
            ,ImageView ivBack
            ,ImageView ivCheck
            ,LinearLayout layoutTab
            ,View lineConfirm
            ,View loginIndicator
            ,EditText phone
            ,View registerIndicator
            ,LinearLayout rowConfirm
            ,LinearLayout topLayoutEnter
            ,LinearLayout topLayoutRegis
            ,FrameLayout tvAlterPasswordYes
            ,TextView tvLoginTab
            ,TextView tvPrivacyPolicy
            ,TextView tvRegisterTab
            ,TextView tvSubmit
            ,TextView tvUserAgreement
            ,TextView tvcheckbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.layoutTab = layoutTab;
        this.lineConfirm = lineConfirm;
        this.loginIndicator = loginIndicator;
        this.registerIndicator = registerIndicator;
        this.rowConfirm = rowConfirm;
        this.tvLoginTab = tvLoginTab;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRegisterTab = tvRegisterTab;
        this.tvSubmit = tvSubmit;
        this.tvUserAgreement = tvUserAgreement;
    }
}
