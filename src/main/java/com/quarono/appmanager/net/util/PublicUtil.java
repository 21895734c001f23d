/*
 * Stateless static helpers that read the app's own package and manifest data through a Context,
 * plus decimal rounding and a permission check. Nothing here is cached; each call asks the package
 * manager again.
 */
package com.quarono.appmanager.net.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PublicUtil {

    /**
     * The manifest meta-data value under key, or "" when it is missing.
     */
    public static String metadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns a number or boolean meta-data value into text, so an
                // integer 8080 comes back as "8080".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this is not expected; it is rethrown
            // unchecked instead of returning null.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static int getIconResId(Context context) {
        // Zero when the manifest sets no application icon.
        return context.getApplicationInfo().icon;
    }

    /**
     * Rounds half up (toward positive infinity) to the given number of decimals, e.g. round(45.25, 1) = 45.3.
     */
    public static double round(double value, int scale) {
        double factor = Math.pow(10, scale);
        // Math.round returns a long, and dividing by factor restores the decimals: round(-45.25,
        // 1) goes -452.5, then -452, then -45.2.
        return Math.round(value * factor) / factor;
    }

    /**
     * Whether the permission is granted.
     */
    public static boolean isAccredit(Context context, String permission) {
        // ContextCompat makes the check callable on every API level the library supports.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
