/*
 * Exposes the PDF screen's content frame and its PDFView, from the pdfviewer library, as final
 * fields filled by the subclass.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class ActivityPdfBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final PDFView pdfView;

    /**
     * Arguments put the back image and title first, then the frame and the PDFView. This is not
     * alphabetical, so match the subclass's casts by position.
     */
    public ActivityPdfBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView mboundView1
            ,TextView mboundView2
            ,FrameLayout contentLayout
            ,PDFView pdfView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.pdfView = pdfView;
    }
}
