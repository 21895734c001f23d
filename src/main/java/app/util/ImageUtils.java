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

import c.b.a.b_2;
import c.m.a.f.a;

import java.io.File;

public class ImageUtils {
    public static void showImage(Context context, Bitmap bitmap, ImageView view) {

        c.b.a.n.e_2 options2 = (c.b.a.n.e_2) ((c.b.a.n.e_2) ((c.b.a.n.e_2) new c.b.a.n.e_2()
                .c()
                .j(R.drawable.pic_empty).g(c.b.a.j.j.h.b).d0(true)
                .h())
                .k())
                .e0(new a(10));
        b_2.t(context)
                .p(bitmap)
                .a(options2)
                .u0(view);

    }

    /**
     * 将Drawable转化为Bitmap
     *
     * @param drawable 要转换的 Drawable
     * @return 绘制了 drawable 内容的 Bitmap
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, which createBitmap rejects.
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565, which takes 2 bytes per pixel instead of the 4 of
        // ARGB_8888.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;         // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // Bounds must be set before draw, otherwise the drawable paints into an empty area.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }


    public static void loadThumbnail(Context context, File file, ImageView iv, int mUseSpecificSize) {
        c.b.a.n.e_2 options2 = (c.b.a.n.e_2) ((c.b.a.n.e_2) new c.b.a.n.e_2()
                .j(R.drawable.pic_empty).g(c.b.a.j.j.h.b)
                .d0(true)
                .h()
                .k())
                .e0(new a(10));
        c.b.a.e_2<Bitmap> requestBuilder = b_2.t(context).j();
        requestBuilder.x0(file);
        requestBuilder.a(options2)
                .r0(new c.b.a.n.h.g_2<Bitmap>(FileUtils.dpToPx
                        (120, context), FileUtils.dpToPx
                        (120, context)) {
                    @Override
                    public void b(
                            @NonNull Bitmap resource,
                            @Nullable c.b.a.n.i.b_2<? super Bitmap> transition) {
                        // The bitmap is set only once loading completes. Until then the view keeps
                        // whatever it showed.
                        iv.setImageBitmap(
                                resource
                        );
                    }
                });
    }
}
