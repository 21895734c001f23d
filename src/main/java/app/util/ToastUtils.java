package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    
    /**
     * 短提示框
     * @param context
     * @param text
     */
    public static void showShortToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }
    
    /**
     * 提示框
     * @param context 上下文
     * @param duration 显示时间长短
     */
    public static void showToast(Context context, String text, int duration) {
        // duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, text, duration).show();
    }
    
    /**
     * 资源提示框
     * @param context
     * @param resId
     * @param duration
     */
    public static void showResToast(Context context, int resId, int duration) {
        // resId must name a string resource; the lookup throws if it does not exist.
        Toast.makeText(context, resId, duration).show();
    }
    
}
