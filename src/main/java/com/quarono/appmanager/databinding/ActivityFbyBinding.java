/*
 * Holds final references to a DashboardView, a RecordWaveView and four TextViews, filled once
 * through the constructor of a concrete subclass.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.view.DashboardView;
import com.yyddjifejinzg344.jinzg344.view.RecordWaveView;

public abstract class ActivityFbyBinding extends ViewDataBinding {
    @NonNull
    public final DashboardView dashboard;

    @NonNull
    public final TextView tvDecibel;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvSwitch;

    @NonNull
    public final RecordWaveView waveView;

    /**
     * Nine views arrive by position, and mboundView1, mboundView2 and mboundView8 are interleaved
     * with the six stored ones. tvMax also comes before tvMin, so arguments must follow this list
     * exactly rather than layout order.
     */
    public ActivityFbyBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView mboundView1
            ,TextView mboundView2
            ,DashboardView dashboard
            ,LinearLayout mboundView8
            ,TextView tvDecibel
            ,TextView tvMax
            ,TextView tvMin
            ,TextView tvSwitch
            ,RecordWaveView waveView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashboard = dashboard;
        this.tvDecibel = tvDecibel;
        this.tvMax = tvMax;
        this.tvMin = tvMin;
        this.tvSwitch = tvSwitch;
        this.waveView = waveView;
    }
}
