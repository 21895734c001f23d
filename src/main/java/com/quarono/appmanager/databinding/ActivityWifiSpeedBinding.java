/*
 * Holds the speed test screen's views as final fields: a DashboardView, the tvStatus, tvDownspeed,
 * tvUpspeed and tvStartCeshi labels, and the containerAdFl frame, all assigned once by the Impl.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.view.DashboardView;

/**
 * The fields are set only here, from views the Impl has already cast.
 */
public abstract class ActivityWifiSpeedBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerAdFl;

    @NonNull
    public final TextView tvDownspeed;

    @NonNull
    public final TextView tvStartCeshi;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvUpspeed;

    @NonNull
    public final DashboardView viewSoundCloud;

    /**
     * viewSoundCloud is typed as the app's DashboardView, so the Impl's cast of slot 3 fails
     * unless the layout uses that class there.
     */
    public ActivityWifiSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView mboundView1
            ,TextView mboundView2
            ,FrameLayout containerAdFl
            ,TextView tvDownspeed
            ,TextView tvStartCeshi
            ,TextView tvStatus
            ,TextView tvUpspeed
            ,DashboardView viewSoundCloud) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAdFl = containerAdFl;
        this.tvDownspeed = tvDownspeed;
        this.tvStartCeshi = tvStartCeshi;
        this.tvStatus = tvStatus;
        this.tvUpspeed = tvUpspeed;
        this.viewSoundCloud = viewSoundCloud;
    }
}
