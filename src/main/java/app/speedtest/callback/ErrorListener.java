package app.speedtest.callback;

/**
 * Called on the main thread when the speed test cannot reach the host.
 */
public interface ErrorListener {
    void onError(String errorMessage);
}
