/*
 * Reads the sticky battery broadcast once and copies its technology, temperature, level, voltage
 * and health into static fields that the battery screen reads afterwards. Health text and capacity
 * come from the app.cache.scan.battery helper.
 */
package lib.tools.common.util.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery snapshot for the battery status screen, read by loadBatteryInfo().
 */
public class BatteryUtils {
    /**
     * 电池类型, e.g. "Li-ion".
     */
    public static String batteryType = "";
    /**
     * 温度, in °C.
     */
    public static float temperature;
    public static int level;
    /**
     * 电压, in mV.
     */
    public static int voltage;
    public static String health = "";

    public static void loadBatteryInfo(Context context) {
        // Registering a null receiver registers nothing. It only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null, and on null every field keeps its earlier value.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return;
        }
        batteryType = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // The extra is in tenths of a degree, so 365 becomes 36.5.
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Converts to a percentage that integer division truncates. For example, level 45 of scale
        // 50 gives 90. A zero or negative scale falls back to 100.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        health = app.cache.scan.battery.BatteryUtils.healthText(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
    }

    /**
     * 电池容量 in mAh.
     */
    public static int getBatteryCapacity(Context context) {
        return (int) app.cache.scan.battery.BatteryUtils.getCapacity(context);
    }
}
