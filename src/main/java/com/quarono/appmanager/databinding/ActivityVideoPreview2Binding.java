/*
 * Gives the video preview screen typed access to its VideoView and the FrameLayout content area,
 * both assigned once by the Impl.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoPreview2Binding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final VideoView videoView;

    /**
     * The Impl passes the slot 1 and 2 views (base_back, base_title) as mboundView1 and
     * mboundView2, then content_layout and video_view.
     */
    public ActivityVideoPreview2Binding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView mboundView1
            ,TextView mboundView2
            ,FrameLayout contentLayout
            ,VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.videoView = videoView;
    }
}
