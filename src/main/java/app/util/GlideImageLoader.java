/*
 * Implements ImageLoader with Glide, decoding local image files into a given ImageView on behalf
 * of a Fragment. displayImage and displayScaledImage build the same uncached bitmap request, the
 * second adding an ImageTransformation and a fixed target size, and both report back through
 * LoadCallback.onFinish. clearMemory and stop pass straight through to Glide's memory cache and to
 * the fragment's request manager.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.preview.ImageLoader;
import app.preview.LoadCallback;
import app.widget.transform.ImageTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import com.quarono.appmanager.R;

public class GlideImageLoader implements ImageLoader {
    
    @Override
    public void clearMemory(@NonNull Context context) {
        // Glide requires this call to be made on the main thread.
        Glide.get(context).clearMemory();
    }
    @Override
    public void stop(@NonNull Fragment fragment) {
        // Pauses the requests tracked by this fragment's Glide RequestManager.
        Glide.with(fragment).onStop();
    }
    @Override
    public void displayPreview(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull LoadCallback callback) {
    
    }
    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull LoadCallback callback) {
        // Disk and memory caches are both bypassed, so every call decodes the file again;
        // ic_image_error is set as the error resource.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_image_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .fitCenter();
        try {
            RequestBuilder<Bitmap> builder = Glide.with(fragment).asBitmap();
            builder.load(new File(path));
            // onFinish runs before the bitmap is set, and only on success or when building the
            // request throws synchronously; the view is updated through this target rather than
            // through Glide's own ImageView target.
            builder.apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    callback.onFinish();
                    imageView.setImageBitmap(resource);
                }
            });
        } catch (Exception e) {
            callback.onFinish();
        }
    }
    @Override
    public void displayScaledImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull LoadCallback callback) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_image_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .fitCenter()
                .transform(new ImageTransformation(0));
        try {
            RequestBuilder<Bitmap> builder = Glide.with(fragment).asBitmap();
            builder.load(new File(path));
            // The target asks for a bitmap no larger than the screen width by half the screen
            // height, and fitCenter scales the image to fit inside that box; for example, a
            // 1080x2340 screen gives a 1080x1170 request.
            builder.apply(options).into(new SimpleTarget<Bitmap>(FileUtils.getScreenWidth(fragment.getContext()), FileUtils.getScreenHeight(fragment.getContext())/2) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onFinish();
                imageView.setImageBitmap(resource);
                }
            });
        } catch (Exception e) {
            callback.onFinish();
        }
    }
}
