package app.util;

/**
 * 防抖节流工具，用于限制快速重复点击（默认 800ms）。<br/>
 * Throttle utility to prevent rapid repeated clicks, default threshold is 800ms.
 */
public class ClickThrottle {
    /**
     * Shared by both methods, so a click accepted by one throttles the other. It starts at 0, so
     * the first call always passes.
     */
    public static long lastClickTime;
    private static final int SPACE_TIME = 800;

    /**
     * 判断距上次允许的点击是否已超过默认间隔。<br/>
     * Check whether enough time has passed since the last accepted click, using the default threshold.
     *
     * @return true 表示允许此次点击；false 表示忽略此次快速点击
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        boolean allowed = time - lastClickTime >= SPACE_TIME;
        // Only accepted clicks move the timestamp, so rapid taps do not extend the window.
        // Accepted at 1000 ms: a tap at 1500 is rejected, a tap at 1800 passes.
        if (allowed) lastClickTime = time;
        return allowed;
    }

    /**
     * 判断距上次允许的点击是否已超过自定义间隔。<br/>
     * Check whether enough time has passed since the last accepted click, using a custom spacing time (ms).
     *
     * @param spaceTime 两次点击之间的最小间隔，单位毫秒 / the minimal interval between two clicks in ms
     * @return true 表示允许此次点击；false 表示忽略此次快速点击
     */
    public static boolean isClickAllowedWithin(int spaceTime) {
        long time = System.currentTimeMillis();
        boolean allowed = time - lastClickTime >= spaceTime;
        if (allowed) lastClickTime = time;
        return allowed;
    }
}
