package lib.android.util.core;

import android.content.Context;

/**
 * Keeps the application context for the helpers of this library.
 */
public class AppUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
