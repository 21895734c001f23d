/*
 * Robolectric tests for the battery consumption screen and UsageStatsUtils. With no usage stats
 * recorded, the activity prompts for usage access; cancelling shows a no-permission layout whose
 * button opens usage access settings. With stats, the screen lists apps by share of foreground
 * time and opens each app's details page. getForegroundApps drops system apps, uninstalled
 * packages and apps used under a minute, sorts by share, and reports shares of the kept apps'
 * total.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.scan.UsageStatsUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.net.common.vo.AppInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.List;

import testing.Rows;
import testing.Waiting;

@RunWith(RobolectricTestRunner.class)
public class BatteryPowerConsumptionActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Installs a package into the shadow PackageManager with a non-localized label, marked as a
     * system app when asked.
     */
    private void install(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Adds a daily usage record with the given foreground time. Its window runs from ten minutes
     * ago to an hour ahead, so it spans the current time.
     */
    private void used(String packageName, long millis) {
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(packageName).setFirstTimeStamp(now - 600_000)
                        .setLastTimeStamp(now + 3_600_000).setTotalTimeInForeground(millis).build());
    }

    @Test
    public void withoutUsageAccessThePromptLeadsToTheNoPermissionLayout() {
        BatteryPowerConsumptionActivity activity = Robolectric.buildActivity(BatteryPowerConsumptionActivity.class).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("查看应用信息需要申请查看应用使用情况权限", shadowOf(prompt).getMessage().toString());
        // Cancels the prompt. Idling the main looper then runs the posted work, so the layout
        // switch is visible to the assertions.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.viewBinding.layoutNoPermission.getVisibility());
        assertEquals(View.GONE, activity.viewBinding.recyclerView.getVisibility());

        activity.viewBinding.btnOpenPermission.performClick();
        // The button opens the system's usage access settings.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withUsageAccessTheAppsShowByShareAndOpenTheirDetails() throws Exception {
        install("com.example.chat", "聊天", false);
        install("com.example.map", "地图", false);
        used("com.example.map", 60_000);
        // chat 180 s and map 60 s give 180 / 240 = 75.0% and 25.0%, so chat is listed first.
        used("com.example.chat", 180_000);
        ActivityController<BatteryPowerConsumptionActivity> controller = Robolectric.buildActivity(BatteryPowerConsumptionActivity.class).setup();
        BatteryPowerConsumptionActivity activity = controller.get();
        assertNull(ShadowAlertDialog.getLatestDialog());
        Waiting.until(() -> activity.appInfoAdapter.getItemCount() == 2);
        RecyclerView list = activity.viewBinding.recyclerView;
        // An exact measure and layout make the RecyclerView create its row views; without them
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("聊天", ((TextView) first.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("75.0%", ((TextView) first.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals("25.0%", ((TextView) list.getChildAt(1).findViewById(R.id.tv_percent)).getText().toString());

        // The detail button opens the system details page for the row's package, through a
        // package: URI.
        first.findViewById(R.id.app_detail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.example.chat", intent.getDataString());

        // both apps gone: the next resume empties the list and tells the adapter
        int[] changes = {0};
        // Counts full-change notifications, so the test can wait until the reload after resume has
        // sent exactly one.
        activity.appInfoAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        shadowOf(app.getPackageManager()).removePackage("com.example.chat");
        shadowOf(app.getPackageManager()).removePackage("com.example.map");
        controller.pause().resume();
        Waiting.until(() -> changes[0] == 1);
        assertEquals(0, Rows.of(list).size());
    }

    @Test
    public void foregroundAppsLeaveOutSystemAppsAndShortUseAndSortByShare() {
        // No usage stats are recorded yet, and hasUsageAccess reports false.
        assertEquals(false, UsageStatsUtils.hasUsageAccess(app));
        install("com.example.a", "A", false);
        install("com.example.b", "B", false);
        install("com.example.brief", "Brief", false);
        install("com.android.system", "System", true);
        used("com.example.brief", 59_000);
        // The only record is brief's 59 s, which is under a minute, so no app qualifies and the
        // result is null rather than an empty list.
        assertNull(UsageStatsUtils.getForegroundApps(app));
        used("com.example.a", 60_000);
        used("com.example.b", 120_000);
        // The system app has the most time but carries FLAG_SYSTEM, and com.example.gone is not
        // installed, so neither is listed.
        used("com.android.system", 540_000);
        used("com.example.gone", 300_000);
        List<AppInformation> apps = UsageStatsUtils.getForegroundApps(app);
        assertEquals(2, apps.size());
        assertEquals("com.example.b", apps.get(0).getPackageName());
        assertEquals("B", apps.get(0).getAppName());
        // b has 120 s of the 180 s counted for a and b, which is 66.67%, and a has 33.33%, both
        // rounded to two decimals. The skipped apps add nothing to the total.
        assertEquals(66.67, apps.get(0).getPercent(), 0);
        assertEquals(33.33, apps.get(1).getPercent(), 0);
        assertEquals(60_000, apps.get(1).getTotalTimeInForeground());
    }
}
