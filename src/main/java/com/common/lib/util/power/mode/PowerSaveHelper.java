package com.common.lib.util.power.mode;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.quarono.appmanager.net.common.dto.BluetoothEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 省电设置: brightness, screen timeout, volume and Bluetooth through the system settings and
 * managers, and the power-saving modes built from them. The settings found before the first
 * change are kept, and setInitialMode puts them back.
 */
public class PowerSaveHelper {
    private static final String PREFS = "power_save_initial";

    /**
     * value: share of full brightness from 0 to 1, or negative for automatic brightness.
     */
    public static void setBrightness(Context context, double value) {
        if (!canWrite(context)) {
            return;
        }
        keepInitial(context);
        ContentResolver resolver = context.getContentResolver();
        if (value < 0) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, (int) Math.round(value * 255));
        }
    }

    public static void setScreenTimeout(Context context, int seconds) {
        if (canWrite(context)) {
            keepInitial(context);
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, seconds * 1000);
        }
    }

    /**
     * 媒体音量, as a share of the maximum from 0 to 1.
     */
    public static void setLevel(Context context, double value) {
        keepInitial(context);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * value), 0);
    }

    /**
     * Turns Bluetooth on and posts a BluetoothEvent with the state it ends in.
     */
    public static void enableBluetooth(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean open = false;
        try {
            open = adapter != null && (adapter.isEnabled() || adapter.enable());
        } catch (SecurityException e) {
            // Bluetooth connect permission not granted
            e.printStackTrace();
        }
        EventBus.getDefault().post(new BluetoothEvent().setOpen(open));
    }

    /**
     * Frees the memory this app holds; from Android 14 only the system may end other apps.
     */
    public static void clean() {
        System.runFinalization();
        System.gc();
    }

    /**
     * Opens the system's battery optimization list.
     */
    public static void optimize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }

    /**
     * 超长待机: dim screen, quick timeout, low volume, ringer on vibrate.
     */
    public static void setStandbyMode(Context context) {
        if (apply(context, 0.25, 15, 0.1)) {
            ringer(context, AudioManager.RINGER_MODE_VIBRATE);
        }
    }

    public static void setSleepMode(Context context) {
        apply(context, 0.0, 15, 0.0);
    }

    public static void setNormalMode(Context context) {
        apply(context, 0.5, 60, 0.5);
    }

    /**
     * 极限省电: lowest brightness, quick timeout, silent.
     */
    public static void setExtremeMode(Context context) {
        if (apply(context, 0.0, 15, 0.0)) {
            ringer(context, AudioManager.RINGER_MODE_SILENT);
        }
    }

    /**
     * Puts back the settings found before the first mode or value was applied.
     */
    public static void setInitialMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("timeout") || !canWrite(context)) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, prefs.getInt("brightnessMode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL));
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, prefs.getInt("brightness", 128));
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, prefs.getInt("timeout", 30000));
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, prefs.getInt("volume", 0), 0);
        ringer(context, prefs.getInt("ringer", AudioManager.RINGER_MODE_NORMAL));
        prefs.edit().clear().apply();
    }

    private static boolean apply(Context context, double brightness, int timeout, double level) {
        if (!canWrite(context)) {
            return false;
        }
        setBrightness(context, brightness);
        setScreenTimeout(context, timeout);
        setLevel(context, level);
        return true;
    }

    // Keeps the settings as they are before the first change, for setInitialMode.
    private static void keepInitial(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.contains("timeout")) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        prefs.edit()
                .putInt("brightnessMode", Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL))
                .putInt("brightness", Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128))
                .putInt("timeout", Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000))
                .putInt("volume", audio.getStreamVolume(AudioManager.STREAM_MUSIC))
                .putInt("ringer", audio.getRingerMode())
                .apply();
    }

    private static void ringer(Context context, int mode) {
        try {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
        } catch (SecurityException e) {
            // 缺少勿扰权限
            e.printStackTrace();
        }
    }

    /**
     * Changing system settings needs the user's leave from Android 6; without it the settings
     * screen for it opens and nothing changes.
     */
    private static boolean canWrite(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            return false;
        }
        return true;
    }
}
