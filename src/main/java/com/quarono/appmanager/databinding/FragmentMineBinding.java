/*
 * Holds twelve views as public final fields, ten TextViews and two ImageViews, each assigned once
 * by the constructor; FragmentMineBindingImpl supplies them in parameter order after mapping the
 * inflated layout.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * fragment_mine: the user card and the settings entries.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final TextView about;

    @NonNull
    public final TextView closeAccount;

    @NonNull
    public final TextView exitLogin;

    @NonNull
    public final TextView feedback;

    @NonNull
    public final ImageView loginEntry;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView shareApp;

    @NonNull
    public final TextView unlockVip;

    @NonNull
    public final TextView userAgreement;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView vipBadge;

    @NonNull
    public final TextView vipStatus;

    /**
     * Parameters run alphabetically by field name, while the Impl's slots follow its id table:
     * about comes from slot 10 and loginEntry from slot 1, so a new view must be placed
     * consistently in both orders.
     */
    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,TextView about
            ,TextView closeAccount
            ,TextView exitLogin
            ,TextView feedback
            ,ImageView loginEntry
            ,TextView privacyPolicy
            ,TextView shareApp
            ,TextView unlockVip
            ,TextView userAgreement
            ,TextView userName
            ,ImageView vipBadge
            ,TextView vipStatus) {
        // The Impl passes 0 as _localFieldCount, since nothing in this binding is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.closeAccount = closeAccount;
        this.exitLogin = exitLogin;
        this.feedback = feedback;
        this.loginEntry = loginEntry;
        this.privacyPolicy = privacyPolicy;
        this.shareApp = shareApp;
        this.unlockVip = unlockVip;
        this.userAgreement = userAgreement;
        this.userName = userName;
        this.vipBadge = vipBadge;
        this.vipStatus = vipStatus;
    }
}
