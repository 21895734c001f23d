/*
 * Holds typed references to 29 views, assigned once in the constructor. Their names group them:
 * five tabs (Doc, Image, Music, Other, Video) each have a LinearLayout, a label TextView and a
 * line View. rvFiles, a SwipeRecyclerView, and rvImages, a RecyclerView, hold lists, while
 * emptyView and loadingView sit alongside them. The rest are a title, back, search and edit
 * controls, select-all, delete and share, two bars and an ad container.
 */
package com.quarono.appmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Every field is final, and the constructor assigns each parameter to the field of the same name
 * with no checks.
 */
public abstract class ActivityWxQqBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final ImageView btnEdit;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Typed as plain View, so any view class in the layout fits; code using it can rely only on
     * View methods, as with the other line fields.
     */
    @NonNull
    public final View lineDoc;

    @NonNull
    public final View lineImage;

    @NonNull
    public final View lineMusic;

    @NonNull
    public final View lineOther;

    @NonNull
    public final View lineVideo;

    @NonNull
    public final ProgressBar loadingView;

    /**
     * Comes from the SwipeRecyclerView library class rather than the androidx RecyclerView used
     * for rvImages.
     */
    @NonNull
    public final SwipeRecyclerView rvFiles;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final LinearLayout tabDoc;

    @NonNull
    public final LinearLayout tabImage;

    @NonNull
    public final LinearLayout tabMusic;

    @NonNull
    public final LinearLayout tabOther;

    @NonNull
    public final LinearLayout tabVideo;

    @NonNull
    public final LinearLayout topActions;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvTabDoc;

    @NonNull
    public final TextView tvTabImage;

    @NonNull
    public final TextView tvTabMusic;

    @NonNull
    public final TextView tvTabOther;

    @NonNull
    public final TextView tvTabVideo;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters run in alphabetical order of their field names, so a caller must pass views in
     * exactly this order; swapping two of the same type, such as two TextViews, compiles but binds
     * the wrong view.
     */
    public ActivityWxQqBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,FrameLayout adContainer
            ,LinearLayout bottomBar
            ,TextView btnDelete
            ,ImageView btnEdit
            ,TextView btnShare
            ,TextView emptyView
            ,ImageView ivBack
            ,ImageView ivSearch
            ,View lineDoc
            ,View lineImage
            ,View lineMusic
            ,View lineOther
            ,View lineVideo
            ,ProgressBar loadingView
            ,SwipeRecyclerView rvFiles
            ,RecyclerView rvImages
            ,LinearLayout tabDoc
            ,LinearLayout tabImage
            ,LinearLayout tabMusic
            ,LinearLayout tabOther
            ,LinearLayout tabVideo
            ,LinearLayout topActions
            ,TextView tvSelectAll
            ,TextView tvTabDoc
            ,TextView tvTabImage
            ,TextView tvTabMusic
            ,TextView tvTabOther
            ,TextView tvTabVideo
            ,TextView tvTitle) {
        // @NonNull on the fields is not checked at runtime, so a null parameter is stored as is.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.bottomBar = bottomBar;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnShare = btnShare;
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.lineDoc = lineDoc;
        this.lineImage = lineImage;
        this.lineMusic = lineMusic;
        this.lineOther = lineOther;
        this.lineVideo = lineVideo;
        this.loadingView = loadingView;
        this.rvFiles = rvFiles;
        this.rvImages = rvImages;
        this.tabDoc = tabDoc;
        this.tabImage = tabImage;
        this.tabMusic = tabMusic;
        this.tabOther = tabOther;
        this.tabVideo = tabVideo;
        this.topActions = topActions;
        this.tvSelectAll = tvSelectAll;
        this.tvTabDoc = tvTabDoc;
        this.tvTabImage = tvTabImage;
        this.tvTabMusic = tvTabMusic;
        this.tvTabOther = tvTabOther;
        this.tvTabVideo = tvTabVideo;
        this.tvTitle = tvTitle;
    }
}
