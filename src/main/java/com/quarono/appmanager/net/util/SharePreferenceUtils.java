/*
 * Wraps one SharedPreferences file held in a static field, so init must run before any put or get.
 * Both put and get pick the typed accessor from the runtime class of the value or the default. A
 * key must therefore be read with a default of the same type it was saved with.
 */
package com.quarono.appmanager.net.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for small app flags. A value is read back with the type of its default.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "share_data";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Keeping the application context means the static field never holds on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including Double and null, is saved as text: put(k, 1.5) stores
            // "1.5" and put(k, null) stores "null", so read such keys with a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null or String default, or any other type, reads a string; if the key holds another
        // type, getString throws ClassCastException.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
