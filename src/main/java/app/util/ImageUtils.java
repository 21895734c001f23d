/*
 * Loads images into ImageView widgets through Glide and turns a Drawable into a Bitmap. Both Glide
 * helpers turn off disk and memory caching, so every call decodes its source again, and both show
 * the empty-picture drawable when loading fails. toBitmap draws directly onto a canvas and does
 * not use Glide.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarono.appmanager.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageUtils {
    public static void showImage(Context context, Bitmap bitmap, ImageView view) {

        // Options take effect in the order written; the final transform rounds the corners with a
        // 10-pixel radius, a fixed pixel count that is not scaled by screen density.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.pic_empty).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .dontAnimate()
                .fitCenter()
                .transform(new RoundedCorners(10));
        Glide.with(context)
                .load(bitmap)
                .apply(options)
                .into(view);

    }

    /**
     * 将Drawable转化为Bitmap
     *
     * @param drawable 要转换的 Drawable
     * @return 绘制了 drawable 内容的 Bitmap
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // The intrinsic size must be positive: drawables without one report -1, and createBitmap
        // rejects sizes that are zero or negative.
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // A drawable that is not fully opaque gets ARGB_8888 so its alpha is kept; an opaque one
        // gets RGB_565, which takes two bytes per pixel instead of four.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;         // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // Without these bounds the drawable would draw into its default empty rectangle and leave
        // the bitmap blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }


    public static void loadThumbnail(Context context, File file, ImageView iv, int mUseSpecificSize) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.pic_empty).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .fitCenter()
                .transform(new RoundedCorners(10));
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(file);
        // The target asks for a 120 by 120 dp bitmap converted to pixels; at density 3.0, dpToPx
        // gives (int)(360 + 0.5) = 360 px per side. The view keeps its old image until the decoded
        // bitmap is ready and set.
        requestBuilder.apply(options)
                .into(new SimpleTarget<Bitmap>(FileUtils.dpToPx
                        (120, context), FileUtils.dpToPx
                        (120, context)) {
                    @Override
                    public void onResourceReady(
                            @NonNull Bitmap resource,
                            @Nullable Transition<? super Bitmap> transition) {
                        iv.setImageBitmap(
                                resource
                        );
                    }
                });
    }
}
