package app.speedtest.util;

import java.util.Locale;

public class SpeedFormatter {
    private static final String[] UNITS = {"B/S", "KB/S", "MB/S", "GB/S"};

    /**
     * Bytes per second as {value with two decimals, unit}, e.g. 1536 gives {"1.50", "KB/S"}.
     */
    public static String[] formatSpeed(long bytesPerSecond) {
        double value = bytesPerSecond;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.2f", value), UNITS[unit]};
    }
}
