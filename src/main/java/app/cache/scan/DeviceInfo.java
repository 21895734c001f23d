package app.cache.scan;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.cache.scan.battery.BatteryUtils;

/**
 * Battery snapshot of the device, read again by refresh().
 */
public class DeviceInfo {
    public static String healthStatus = "";
    /**
     * 温度, in °C.
     */
    public static float temperature;
    public static int batteryLevel;
    /**
     * 电压, in mV.
     */
    public static int voltage;
    /**
     * 充电循环次数 (the platform reports it from API 34; 0 before).
     */
    public static int chargeCycles;
    /**
     * 剩余电量 in mAh, from the charge counter.
     */
    public static int chargeCount;
    /**
     * 当前耗电电流 in mA.
     */
    public static int currentNow;

    public static void refresh(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent != null) {
            healthStatus = BatteryUtils.healthText(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            chargeCycles = intent.getIntExtra(BatteryManager.EXTRA_CYCLE_COUNT, 0);
        }
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        chargeCount = milli(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER));
        currentNow = milli(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW));
    }

    // µAh or µA to mAh or mA; an unsupported property (Integer.MIN_VALUE) gives 0.
    private static int milli(int micro) {
        return micro == Integer.MIN_VALUE ? 0 : Math.abs(micro) / 1000;
    }

    /**
     * 电池容量 in mAh.
     */
    public static int getCapacity(Context context) {
        return (int) BatteryUtils.getCapacity(context);
    }
}
