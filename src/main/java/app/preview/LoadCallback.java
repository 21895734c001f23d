package app.preview;

/**
 * Told when an image has finished loading, with or without success.
 */
public interface LoadCallback {
    void onFinish();
}
