/*
 * Reads per-app foreground time from UsageStatsManager and helps the user grant the usage-access
 * setting that this depends on. hasUsageAccess probes for access with a one-minute query,
 * requestUsageAccess uses it to decide whether to show a dialog leading to
 * openUsageAccessSettings, and getForegroundApps builds a ranked list of non-system apps used
 * since the start of the day. getAppName and getAppIcon supply the label and icon for each listed
 * package. None of these methods keep state between calls.
 */
package app.cache.scan;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.quarono.appmanager.net.common.vo.AppInformation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 使用Usage api实现的操作类
 */
public class UsageStatsUtils {
    
    /**
     * 是否有用户信息查看权限
     * @param context
     * @return
     */
    public static boolean hasUsageAccess(Context context) {
        // Without usage access the system returns an empty list rather than throwing, so an empty
        // result for the last minute is read as no access.
        UsageStatsManager manager = (UsageStatsManager) context
                .getSystemService(Context.USAGE_STATS_SERVICE);
        
        if (manager == null) {
            return false;
        }
        
        long currentTime = System.currentTimeMillis();
        List<UsageStats> stats = manager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY, currentTime - DateUtils.MINUTE_IN_MILLIS, currentTime);
        
        return stats.size() != 0;
    }
    
    /**
     * 请求查看用户信息权限
     * @param context
     * @param permissionCallback
     */
    public static void requestUsageAccess(final Context context,
                                          UsageAccessCallback permissionCallback) {
        // When access is already granted nothing is shown and the callback is not called; only the
        // cancel button reaches the callback.
        if (!hasUsageAccess(context)) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage("查看应用信息需要申请查看应用使用情况权限")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
    
                            // The dialog is dismissed before leaving for the settings screen;
                            // whether access was then granted has to be checked again, for example
                            // with hasUsageAccess.
                            UsageStatsUtils.openUsageAccessSettings(context);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            permissionCallback.onPermissionCancel();
                        }
                    }).create();
            dialog.show();
        }
    }
    
    /**
     * 根据packageName获取app名称
     * @param context
     * @param packageName
     * @return
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 requests only the basic ApplicationInfo; an unknown package falls through to
            // the empty-string return.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        return "";
    }
    
    /**
     * 根据packageName获取app icon
     * @param context
     * @param packageName
     * @return
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // loadIcon falls back to the system default icon when the app has none, so null here
            // only means the package was not found.
            return info.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 获取当天应用的使用前台时间
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static List<AppInformation> getForegroundApps(@NonNull Context context) {
        UsageStatsManager manager = (UsageStatsManager)
                context.getSystemService(Context.USAGE_STATS_SERVICE);
        
        if (manager == null) {
            return null;
        }
        
        // Example: at 10:00 UTC timeUnused is 10 hours, so startTime becomes 16:00 UTC of the
        // previous day, which is midnight in UTC+8.
        long startTime = new Date().getTime();
        // 距离UTC 0点的时间 单位为毫秒
        long timeUnused = startTime % DateUtils.DAY_IN_MILLIS;
        // UTC 0点再减去8小时
        startTime = startTime - timeUnused - DateUtils.HOUR_IN_MILLIS * 8;
        
        List<UsageStats> stats = manager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                startTime, System.currentTimeMillis());
        HashMap<String, Long> foregroundApp = new HashMap<>();
        
        if (stats != null) {
            // Entries under 60,000 ms of foreground time are dropped, and when a package appears
            // in several buckets, the bucket seen last overwrites the earlier value.
            for (UsageStats usageStats : stats) {
                // 如果使用时长不少于一分钟
                if (usageStats.getTotalTimeInForeground() >= DateUtils.MINUTE_IN_MILLIS) {
                    // 首先存放在HashMap里 想要去重
                    foregroundApp.put(usageStats.getPackageName(),
                            usageStats.getTotalTimeInForeground());
                }
            }
        }
        
        List<AppInformation> appInfoList = new ArrayList<>();
        
        if (foregroundApp.size() > 0) {
            long totalForegroundTime = 0;
            // The installed list is scanned once per foreground package, so the work grows with
            // foreground packages times installed packages.
            List<PackageInfo> appList = context.getPackageManager()
                    .getInstalledPackages(PackageManager.GET_SIGNATURES);
            
            for (String packageName : foregroundApp.keySet()) {
                for (PackageInfo info : appList) {
                    // Names match ignoring case, and system apps are skipped: the masked value is
                    // either 0 or the positive FLAG_SYSTEM bit, so <= 0 means not a system app.
                    if (info.packageName.equalsIgnoreCase(packageName)
                            && ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0)) {
                        AppInformation appInfo = new AppInformation();
                        appInfo.setPackageName(packageName);
                        appInfo.setAppIcon(getAppIcon(context, packageName));
                        appInfo.setAppName(getAppName(context, packageName));
                        appInfo.setTotalTimeInForeground(foregroundApp.get(packageName));
                        appInfoList.add(appInfo);
                        
                        // Only kept apps add to the total, so the percentages below share out
                        // non-system time alone, and the total is positive whenever the list is
                        // non-empty.
                        totalForegroundTime += foregroundApp.get(packageName);
                    }
                }
            }
            
            for (AppInformation appInfo : appInfoList) {
                long appForegroundTime = appInfo.getTotalTimeInForeground();
                // Example: 30 minutes for one app out of a 120-minute total gives 25.0; BigDecimal
                // then rounds half-up to two decimals, so 33.3333 becomes 33.33.
                double percent = (double) appForegroundTime * 100 / (double) totalForegroundTime;
                BigDecimal bigDecimal = new BigDecimal(percent);
                double launchTimePercent = bigDecimal
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                appInfo.setPercent(launchTimePercent);
            }
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Sorted by percent, largest first; below Android N the list keeps HashMap
                // iteration order, which is unspecified.
                appInfoList.sort((o1, o2) -> Double.compare(o2.getPercent(), o1.getPercent()));
            }
            return appInfoList;
        }
        
        // null means no package reached one minute of foreground time, while an empty list means
        // only system apps did; callers must handle both.
        return null;
    }
    
    /**
     * 跳转权限设置页面
     * @param context
     */
    public static void openUsageAccessSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // NEW_TASK is needed when the context is not an Activity, such as an application context;
        // on a device without this settings screen the failure is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("demo.log.AppUsageUtil", "Start usage access settings activity fail!");
        }
    }
    
    public interface UsageAccessCallback {
        void onPermissionCancel();
    }
    
}
