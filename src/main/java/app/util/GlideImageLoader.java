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
import c.b.a.b_2;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    
    @Override
    public void clearMemory(@NonNull Context context) {
        b_2.c(context).b();
    }
    @Override
    public void stop(@NonNull Fragment fragment) {
        b_2.u(fragment).onStop();
    }
    @Override
    public void displayPreview(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull LoadCallback callback) {
    
    }
    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull LoadCallback callback) {
        // displayScaledImage repeats these options and adds ImageTransformation(0); keep the two
        // in step.
        c.b.a.n.e_2 options = new c.b.a.n.e_2()
                .j(2131558469)
                .g(c.b.a.j.j.h.b)
                .d0(true)
                .h()
                .k();
        // onFinish runs both when the bitmap arrives and when building the request throws, so the
        // caller's loading state ends either way.
        try {
            c.b.a.e_2<Bitmap> builder = c.b.a.b_2.u(fragment).j();
            builder.x0(new File(path));
            builder.a(options).r0(new c.b.a.n.h.g_2<Bitmap>() {
                @Override
                public void b(@NonNull Bitmap resource, @Nullable c.b.a.n.i.b_2<? super Bitmap> transition) {
                    // onFinish is called before the bitmap is set on imageView.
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
        c.b.a.n.e_2 options = new c.b.a.n.e_2()
                .j(2131558469)
                .g(c.b.a.j.j.h.b)
                .d0(true)
                .h()
                .k()
                .e0(new ImageTransformation(0));
        try {
            c.b.a.e_2<Bitmap> builder = c.b.a.b_2.u(fragment).j();
            builder.x0(new File(path));
            // Target size is the full screen width by half the screen height.
            builder.a(options).r0(new c.b.a.n.h.g_2<Bitmap>(FileUtils.getScreenWidth(fragment.getContext()), FileUtils.getScreenHeight(fragment.getContext())/2) {
                @Override
                public void b(@NonNull Bitmap resource, @Nullable c.b.a.n.i.b_2<? super Bitmap> transition) {
                callback.onFinish();
                imageView.setImageBitmap(resource);
                }
            });
        } catch (Exception e) {
            callback.onFinish();
        }
    }
}
