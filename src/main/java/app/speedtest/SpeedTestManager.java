/*
 * Runs a two-phase throughput test off the main thread. start spawns a coordinator thread, and
 * measure launches one phase's worker threads and samples a shared byte counter. Each worker runs
 * transfer until the shared running flag drops. The error field is shared by all threads: a
 * failure while running ends the phase and skips the upload. Results and progress are posted
 * through a Handler bound to the main looper.
 */
package app.speedtest;

import android.os.Handler;
import android.os.Looper;

import app.speedtest.callback.ErrorListener;
import app.speedtest.callback.SpeedListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Measures the speed to a host ("address" or "address:port") serving GET /download (an endless
 * stream) and POST /upload: threadCount threads download for timeout ms, then upload for timeout
 * ms. Listeners are called on the main thread.
 */
public class SpeedTestManager {
    /**
     * Sampling period of the progress loop, so onSpeeding gets a fresh rate about four times a
     * second.
     */
    private static final int REPORT_MS = 250;
    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by measure and read by every transfer thread; volatile so a worker sees the stop
     * without locking.
     */
    private volatile boolean running;
    /**
     * Set by a transfer that fails while running. Once set, the sampling loop ends and start skips
     * the upload phase.
     */
    private volatile String error;

    private SpeedTestManager(Builder builder) {
        this.builder = builder;
    }

    public void start() {
        new Thread(() -> {
            long download = measure(true, 0);
            // The download result is passed on so upload progress reports keep showing it as the
            // download figure.
            long upload = error == null ? measure(false, download) : 0;
            handler.post(() -> {
                if (error != null) {
                    if (builder.errorListener != null) builder.errorListener.onError(error);
                } else if (builder.speedListener != null) {
                    builder.speedListener.onFinished(download, upload);
                }
            });
        }).start();
    }

    /** Runs one phase and returns its bytes per second. */
    private long measure(boolean download, long downloadSpeed) {
        // One counter for the whole phase, added to by every worker thread.
        AtomicLong bytes = new AtomicLong();
        running = true;
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < builder.threadCount; i++) {
            Thread thread = new Thread(() -> transfer(download, bytes));
            threads.add(thread);
            thread.start();
        }
        long begin = System.currentTimeMillis();
        long elapsed;
        // Leaves when the phase time is used up or a transfer has failed. With timeout 2000, the
        // loop checks roughly every 250 ms and stops once elapsed reaches 2000 or more; elapsed
        // keeps that last value for the final rate.
        while ((elapsed = System.currentTimeMillis() - begin) < builder.timeout && error == null) {
            sleep(REPORT_MS);
            // Average since the phase began, in bytes per second: 500000 bytes after 250 ms gives
            // 2000000. Math.max keeps the divisor at least 1.
            long speed = bytes.get() * 1000 / Math.max(1, System.currentTimeMillis() - begin);
            if (builder.speedListener != null && error == null) {
                handler.post(() -> builder.speedListener.onSpeeding(download ? speed : downloadSpeed, download ? 0 : speed));
            }
        }
        // Clearing running makes each worker leave its loop. join then waits, so no thread adds to
        // bytes after the final rate is read.
        running = false;
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException ignored) {
            }
        }
        // Example: 4000000 bytes over an elapsed 2000 ms gives 2000000 bytes per second.
        return bytes.get() * 1000 / Math.max(1, elapsed);
    }

    private void transfer(boolean download, AtomicLong bytes) {
        byte[] buffer = new byte[16 * 1024];
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL("http://" + builder.host + (download ? "/download" : "/upload")).openConnection();
            // The phase length doubles as the connect and read timeout, so a stalled host fails
            // within one phase.
            connection.setConnectTimeout(builder.timeout);
            connection.setReadTimeout(builder.timeout);
            if (download) {
                InputStream in = connection.getInputStream();
                int n;
                // The loop ends on the stop flag or at end of stream (read returns -1).
                while (running && (n = in.read(buffer)) > 0) {
                    bytes.addAndGet(n);
                }
            } else {
                connection.setDoOutput(true);
                // Chunked streaming sends each 16 KB write as it happens, without buffering the
                // whole body, so the upload needs no known length.
                connection.setChunkedStreamingMode(buffer.length);
                OutputStream out = connection.getOutputStream();
                while (running) {
                    out.write(buffer);
                    bytes.addAndGet(buffer.length);
                }
                out.close();
                // Reading the response code completes the request after the body has been closed.
                connection.getResponseCode();
            }
        } catch (Exception e) {
            // A failure after running was cleared, such as a connection cut at the stop, is not
            // reported. Either way running is cleared, so the other workers stop too.
            if (running) error = "测速失败：" + e.getMessage();
            running = false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Defaults are one thread and 2000 ms per phase. host has no default and must be set before
     * start.
     */
    public static class Builder {
        private ErrorListener errorListener;
        private SpeedListener speedListener;
        private String host;
        private int threadCount = 1;
        private int timeout = 2000;

        public Builder setErrorListener(ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setSpeedListener(SpeedListener speedListener) {
            this.speedListener = speedListener;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        /** How long each phase measures, in ms; also the connect and read timeout. */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public SpeedTestManager build() {
            return new SpeedTestManager(this);
        }
    }
}
