package app.cache.scan.battery;

import android.content.Context;
import android.provider.Settings;

public class SystemUtils {

    /**
     * 屏幕亮度 as the system setting holds it (0 to 255 on most devices, more on some).
     */
    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
