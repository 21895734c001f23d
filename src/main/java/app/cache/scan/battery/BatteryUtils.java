package app.cache.scan.battery;

import android.content.Context;
import android.os.BatteryManager;

import java.lang.reflect.Method;

/**
 * Figures of the platform's power profile (com.android.internal.os.PowerProfile).
 */
public class BatteryUtils {

    /**
     * 电池容量, in mAh; 0 when the power profile cannot be read.
     */
    public static double getCapacity(Context context) {
        try {
            Object profile = powerProfile(context);
            return (Double) profile.getClass().getMethod("getBatteryCapacity").invoke(profile);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The average current of a component in mA, e.g. "screen.on", "screen.full", "wifi.active".
     */
    public static double getUsage(Context context, String component) {
        try {
            Object profile = powerProfile(context);
            Method average = profile.getClass().getMethod("getAveragePower", String.class);
            double usage = (Double) average.invoke(profile, component);
            // From Android 11 the screen's figures are kept per display: "screen.on.display0".
            return usage > 0 ? usage : (Double) average.invoke(profile, component + ".display0");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static Object powerProfile(Context context) throws Exception {
        return Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
    }

    /**
     * 电池健康状况 of a BatteryManager.BATTERY_HEALTH_* value.
     */
    public static String healthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "良好";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "过热";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "损坏";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "电压过高";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "过冷";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "故障";
            default:
                return "未知";
        }
    }
}
