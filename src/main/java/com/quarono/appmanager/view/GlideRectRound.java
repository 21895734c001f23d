package com.quarono.appmanager.view;

import android.content.Context;

import lib.view.core.transform.IconTransform;

/**
 * Glide transformation that rounds the image's corners by a radius given in dp.
 */
public class GlideRectRound extends IconTransform {
    public GlideRectRound(Context context, int dp) {
        super((int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
    }
}
