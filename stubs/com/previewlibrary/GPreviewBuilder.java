// Stand-in for ZoomPreviewPicture's GPreviewBuilder (com.previewlibrary, not served here). Its
// members keep the names the app calls: a from, c setData, b setCurrentIndex, d setSingleFling,
// e setType, f start.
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

    public static GPreviewBuilder a(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder c(List<? extends IThumbViewInfo> pictures) {
        ArrayList<String> paths = new ArrayList<>();
        for (IThumbViewInfo picture : pictures) {
            paths.add(picture.getUrl());
        }
        intent.putStringArrayListExtra(GPreviewActivity.EXTRA_PATHS, paths);
        return this;
    }

    public GPreviewBuilder b(int index) {
        intent.putExtra(GPreviewActivity.EXTRA_INDEX, index);
        return this;
    }

    /**
     * With true, a tap on a picture closes the preview.
     */
    public GPreviewBuilder d(boolean singleFling) {
        intent.putExtra(GPreviewActivity.EXTRA_SINGLE_FLING, singleFling);
        return this;
    }

    public GPreviewBuilder e(IndicatorType type) {
        intent.putExtra(GPreviewActivity.EXTRA_NUMBER, type == IndicatorType.Number);
        return this;
    }

    public void f() {
        activity.startActivity(intent);
    }
}
