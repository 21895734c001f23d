/*
 * Exposes the reader and ad frame containers of the file display screen as final, non-null fields,
 * so screen code can reach them without an id lookup. A subclass finds the inflated views and
 * hands them to the constructor.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFileDisplayBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout readerContainer;

    /**
     * The super call hands the root to ViewDataBinding. The back image and title arrive with the
     * two containers, in the same order the subclass casts its slots.
     */
    public ActivityFileDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,FrameLayout adContainer
            ,ImageView mboundView1
            ,TextView mboundView2
            ,FrameLayout readerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.readerContainer = readerContainer;
    }
}
