/*
 * Declares the loader that the image preview and picker call. The three display methods share one
 * signature: a fragment, a picture path, a target view and a finish callback. clearMemory works at
 * context scope and stop at fragment scope.
 */
package app.preview;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Loads the pictures of the image preview and picker.
 */
public interface ImageLoader {
    void clearMemory(@NonNull Context context);

    /**
     * Takes the same kind of fragment the display methods receive, so loads can be stopped for one
     * fragment.
     */
    void stop(@NonNull Fragment fragment);

    void displayPreview(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull LoadCallback callback);

    void displayImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull LoadCallback callback);

    void displayScaledImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull LoadCallback callback);
}
