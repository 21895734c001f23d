package com.quarono.appmanager.view.batteryviewlibrary;

/**
 * Receives BatteryView's readings each time the battery broadcast arrives, in the order declared.
 */
public interface OnBatteryPowerListener {
    /**
     * Milliseconds until full as the platform estimates it, -1 when unknown.
     */
    void onChargeTimeRemaining(long chargeTimeRemaining);

    /**
     * 电量百分比
     */
    void onPower(int power);

    /**
     * "充电中", "已充满", "放电中", "未充电" or "未知".
     */
    void onStatus(String status);

    /**
     * Degrees Celsius with its unit, e.g. "36.5°C".
     */
    void onTemperature(String temperature);

    void onHealthy(String health);
}
