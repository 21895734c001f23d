// Stand-in for ZoomPreviewPicture's GPreviewBuilder (com.previewlibrary, not served here).
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens GPreviewActivity on the given pictures.
 */
public class GPreviewBuilder {
    public enum IndicatorType {
        Number
    }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> pictures) {
        ArrayList<String> paths = new ArrayList<>();
        for (IThumbViewInfo picture : pictures) {
            paths.add(picture.getUrl());
        }
        intent.putStringArrayListExtra(GPreviewActivity.EXTRA_PATHS, paths);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.EXTRA_INDEX, index);
        return this;
    }

    /**
     * With true, a tap on a picture closes the preview.
     */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.EXTRA_SINGLE_FLING, singleFling);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.EXTRA_NUMBER, type == IndicatorType.Number);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
