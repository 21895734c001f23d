package app.cache.scan.battery;

/**
 * The latest battery readings, kept by BatteryView and shared between the battery screens.
 */
public class BatteryState {
    /**
     * 电量百分比
     */
    public static int level;
    /**
     * The power source: BatteryManager.BATTERY_PLUGGED_AC (1), _USB (2), _WIRELESS (4), 0 on battery.
     */
    public static int status;
    /**
     * 剩余使用时间, as BatteryActivity shows it; empty while charging or not yet computed.
     */
    public static String remainingTime = "";
}
