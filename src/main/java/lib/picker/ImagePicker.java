package lib.picker;

import app.preview.ImageLoader;

/**
 * The image picker's settings, one per process; the loader shows its pictures.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
