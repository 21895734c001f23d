/*
 * Drives the battery guard, details, status and scheme screens under Robolectric by posting sticky
 * battery broadcasts and reading each screen's view binding. The battery helper posts one snapshot
 * and idles the main looper, so receivers that are already registered update before the assertions
 * run. The started helper clicks an entry and reports the class or action it launched.
 * BatteryState is static and shared between screens: the guard writes the remaining time and the
 * details screen reads it. For that reason setUp clears BatteryState and pins the screen
 * brightness before every test.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.cache.scan.battery.BatteryState;

import com.quarono.appmanager.databinding.ActivityBatteryBinding;
import com.quarono.appmanager.databinding.ActivityBatteryDetailsBinding;
import com.quarono.appmanager.databinding.ActivityBatteryStatueBinding;
import com.quarono.appmanager.net.common.vo.SaveModelEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Battery guard, details, status and scheme screens, fed by the sticky battery broadcast. The
 * power profile Robolectric reads gives 1000 mAh, screen.on 0.1, screen.full 0.1, wifi.active 0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryScreensTest {
    /**
     * The application context takes the sticky broadcasts and holds the system settings that the
     * screens read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // BatteryState fields are static, so values from an earlier test would leak into the next
        // one without this reset.
        BatteryState.level = 0;
        BatteryState.remainingTime = "";
        // 51 of 255 is a fifth of full brightness, so the screen.full term in the discharge
        // estimate is scaled by 0.2.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
    }

    /**
     * The scale is fixed at 100, so level is the percent directly. A temperature of 365 in tenths
     * of a degree shows as 36.5. The intent is sticky, so a screen created after this call still
     * receives it when it registers.
     */
    private void battery(int level, int status, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra("android.os.extra.CYCLE_COUNT", 12));
        // Idling delivers the broadcast to receivers already registered, which lets an open screen
        // update from a second call without being recreated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call takes the next started intent, so the checks must follow click order. It returns
     * the short class name for an explicit intent and the action otherwise, and it assumes the
     * click started something.
     */
    private static String started(Activity activity, View entry) {
        entry.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    @Test
    public void batteryGuardFollowsTheBroadcastAndOpensItsEntries() {
        // The snapshot is posted before setup so the sticky intent is already there when the
        // screen registers for it.
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        ActivityBatteryBinding b = activity.viewBinding;
        assertEquals("50", b.l.getText().toString());
        assertEquals("36.5°C", b.m.getText().toString());
        // 500 mAh left / (0.1 + 0.1 / 2 × 51 / 255) = 4545.45 hours
        assertEquals("4545小时27分钟", b.j.getText().toString());
        // The guard also stores its estimate in the shared BatteryState, and the details screen
        // shows that value.
        assertEquals("4545小时27分钟", BatteryState.remainingTime);
        // b.e stays hidden while the battery discharges on no power source; the charging broadcast
        // below makes it visible.
        assertEquals(View.GONE, b.e.getVisibility());
        assertEquals("5%", b.k.getText().toString());

        // USB: 1000 / 500 × 60 / 100 = 1.2 minutes per missing percent
        battery(10, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("10", b.l.getText().toString());
        // 90 missing percent × 1.2 minutes = 108 minutes, shown as 1 hour 48 minutes.
        assertEquals("1小时48分钟", b.j.getText().toString());
        assertEquals(View.VISIBLE, b.e.getVisibility());

        // The assertion follows the post directly, so it relies on the guard receiving the event
        // on the posting thread.
        EventBus.getDefault().post(new SaveModelEvent().setModel("睡眠模式"));
        assertEquals("睡眠模式", b.n.getText().toString());

        // Without notification policy access, b.h opens the system access settings. Once the
        // shadow grants access, the same entry opens PowerSavingActivity.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, started(activity, b.h));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        assertEquals(".activity.PowerSavingActivity", started(activity, b.h));
        assertEquals(".activity.BatteryPowerConsumptionActivity", started(activity, b.f));
        assertEquals(".activity.BatteryDetailsStatueActivity", started(activity, b.i));
        assertEquals(".activity.BatteryDetailsActivity", started(activity, b.g));
    }

    @Test
    public void chargeTimeDependsOnThePowerSourceAndDischargeTimeOnBrightness() {
        // Plugged into AC at 50%, so 50 percent are missing at the AC rate of 0.4 minutes each.
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // AC: 1000 / 1500 × 60 / 100 × 50 = 20 minutes
        assertEquals("20分钟", activity.viewBinding.j.getText().toString());
        // wireless: the same rate as AC, 1000 / 1500 × 60 / 100 × 90 = 36 minutes
        battery(10, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        // 90 missing percent × 0.4 = 36 minutes, the same per-percent rate as AC.
        assertEquals("36分钟", activity.viewBinding.j.getText().toString());
        // Zero brightness removes the screen.full term, which leaves only screen.on in the
        // discharge divisor.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        // The screen is reused: the new broadcast alone switches it from a charge estimate to a
        // discharge estimate.
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // 500 / 0.1
        assertEquals("5000小时0分钟", activity.viewBinding.j.getText().toString());
    }

    @Test
    public void detailsShowTheSnapshotAndEstimatesAndSwitchTabs() {
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        BatteryManager manager = app.getSystemService(BatteryManager.class);
        // The charge counter is given in µAh, so 2,000,000 shows as "2000".
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_000_000);
        // The negative current in µA shows as "350", so its sign is dropped and it is divided by
        // 1000.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -350_000);
        // Set to match the broadcast, because this test never opens the guard screen that writes
        // BatteryState.
        BatteryState.level = 50;
        ActivityBatteryDetailsBinding b = Robolectric.buildActivity(BatteryDetailsActivity.class).setup().get().viewBinding;
        assertEquals("良好", b.k.getText().toString());
        assertEquals("36.5° C", b.l.getText().toString());
        assertEquals("1000mAh", b.g.getText().toString());
        assertEquals("50%", b.h.getText().toString());
        assertEquals("4200mv", b.m.getText().toString());
        assertEquals("12", b.n.getText().toString());
        assertEquals("2000", b.o.getText().toString());
        assertEquals("350", b.q.getText().toString());
        // remainingTime is still empty from setUp, and the screen shows it as "-".
        assertEquals("-", b.c.getText().toString());
        // 500 / (0.1 + 0.1 + 0.1 / 2) = 2000 hours on Wi-Fi; 2G 0.602, 3G 0.8, 4G 0.519, standby 0.885 of it
        assertEquals("2000小时 0分钟", b.p.getText().toString());
        // 2000 × 0.602 = 1204, 2000 × 0.8 = 1600, 2000 × 0.519 = 1038, 2000 × 0.885 = 1770, each
        // shown with a zero minute part.
        assertEquals("1204小时 0分钟", b.r.getText().toString());
        assertEquals("1600小时 0分钟", b.t.getText().toString());
        assertEquals("1038小时 0分钟", b.f.getText().toString());
        assertEquals("1770小时 0分钟", b.s.getText().toString());

        // b.j and b.i switch between panels d and e; b.j turns dark when its panel is shown and
        // grey when it is not.
        b.j.performClick();
        assertEquals(View.VISIBLE, b.d.getVisibility());
        assertEquals(View.GONE, b.e.getVisibility());
        assertEquals(Color.parseColor("#2E3033"), b.j.getCurrentTextColor());
        b.i.performClick();
        assertEquals(View.GONE, b.d.getVisibility());
        assertEquals(View.VISIBLE, b.e.getVisibility());
        assertEquals(Color.parseColor("#979899"), b.j.getCurrentTextColor());
    }

    @Test
    public void detailsShowTheRemainingTimeTheGuardComputed() {
        BatteryState.remainingTime = "3小时5分钟";
        // Field c is filled from BatteryState.remainingTime during setup, so no broadcast is
        // needed here.
        TextView last = Robolectric.buildActivity(BatteryDetailsActivity.class).setup().get().viewBinding.c;
        assertEquals("3小时5分钟", last.getText().toString());
        // A zero-minute estimate is shown as "-", the same as an empty one.
        BatteryState.remainingTime = "0分钟";
        last = Robolectric.buildActivity(BatteryDetailsActivity.class).setup().get().viewBinding.c;
        assertEquals("-", last.getText().toString());
    }

    @Test
    public void statusShowsTheSnapshot() {
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        BatteryDetailsStatueActivity activity = Robolectric.buildActivity(BatteryDetailsStatueActivity.class).setup().get();
        ActivityBatteryStatueBinding b = activity.viewBinding;
        assertEquals("Li-ion", b.tvBatteryType.getText().toString());
        assertEquals("36.5° C", b.tvTemperature.getText().toString());
        assertEquals("1000mAh", b.tvCapacity.getText().toString());
        // Level appears twice, with a percent sign and without. Voltage here has no unit, unlike
        // the "4200mv" on the details screen.
        assertEquals("80%", b.tvLevelPercent.getText().toString());
        assertEquals("80", b.tvLevel.getText().toString());
        assertEquals("4200", b.tvVoltage.getText().toString());
        assertEquals("良好", b.tvHealth.getText().toString());
        // The back icon finishes the status screen.
        b.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void schemePageShowsAndBackClosesIt() {
        // The scheme screen shows its image at once, and a tap on that image closes the screen.
        SchemeActivity activity = Robolectric.buildActivity(SchemeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.viewBinding.schemeImage.getVisibility());
        activity.viewBinding.schemeImage.performClick();
        assertTrue(activity.isFinishing());
    }
}
