/*
 * Plugs a fit-center and rounded-corner step into Glide's bitmap pipeline. equals, hashCode and
 * updateDiskCacheKey all derive from the class ID and the radius, so Glide caches results
 * separately for each radius.
 */
package app.widget.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Scales the picture to fit the target size, keeping its proportions, and rounds its corners by
 * radius pixels (0: square corners).
 */
public class ImageTransformation extends BitmapTransformation {
    private static final String ID = "app.widget.transform.ImageTransformation";
    private final int radius;

    public ImageTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // fitCenter draws its output from the pool. The rounding step then works on the scaled
        // bitmap, not the source.
        Bitmap scaled = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
        return radius > 0 ? TransformationUtils.roundedCorners(pool, scaled, radius) : scaled;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the ID followed by the radius as four big-endian bytes; radius 8 adds
        // 00 00 00 08. Two different radii therefore never share a disk cache entry.
        messageDigest.update(ID.getBytes());
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
