package app.speedtest.callback;

/**
 * Speeds in bytes per second, called on the main thread.
 */
public interface SpeedListener {
    /** While the test runs; the upload speed stays 0 until the upload phase. */
    void onSpeeding(long downloadSpeed, long uploadSpeed);

    void onFinished(long downloadSpeed, long uploadSpeed);
}
