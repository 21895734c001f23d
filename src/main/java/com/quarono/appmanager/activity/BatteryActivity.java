/*
 * Battery screen that fills its views from the listener callbacks on binding field b, shows
 * estimated charge or discharge time, and shows battery loss against a stored design-capacity
 * estimate. The discharge estimate is also saved in the static BatteryState.remainingTime, which
 * BatteryDetailsActivity reads. The activity subscribes to SaveModelEvent through the base
 * EventBus hook and shows an ad on each resume. Its buttons open the power-saving, consumption,
 * status and detail screens.
 */
package com.quarono.appmanager.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import app.cache.scan.battery.BatteryState;
import app.cache.scan.battery.BatteryUtils;
import app.cache.scan.battery.SystemUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityBatteryBinding;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.common.vo.SaveModelEvent;
import com.quarono.appmanager.view.batteryviewlibrary.OnBatteryPowerListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryActivity extends BaseActivity322<ActivityBatteryBinding> {
    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_battery;
    }

    /**
     * Puts the given type into the extra "type" before starting the activity.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, BatteryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * Delivered on the main thread, so the text view can be set directly; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveModelEvent(SaveModelEvent saveModelEvent) {
        if (saveModelEvent != null) {
            viewBinding.n.setText(saveModelEvent.getModel());
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle322("电池卫士");
        viewBinding.b.setLifecycleOwner(this);

        viewBinding.h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //省电激活 权限 按钮
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                //判断是否开启了权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                    // From API 23, if notification-policy access isn't granted, the system access
                    // screen opens instead of PowerSavingActivity; older versions go straight to
                    // it.
                    startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                } else {
                    startActivity(new Intent(BatteryActivity.this, PowerSavingActivity.class));
                }
            }
        });

        viewBinding.f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BatteryActivity.this, BatteryPowerConsumptionActivity.class));
            }
        });

        viewBinding.i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BatteryActivity.this, BatteryDetailsStatueActivity.class));
            }
        });

        viewBinding.b.setOnBatteryPowerListener(new OnBatteryPowerListener() {
            @Override
            public void onChargeTimeRemaining(long chargeTimeRemaining) {
                //剩余充电时间
                viewBinding.j.setText(chargeTimeRemaining + "");
            }

            @Override
            public void onStatus(String status) {
                //充电状态
                if (status.equals("充电中")) {
                    // The status is matched against the exact text "充电中"; that case estimates
                    // charge time from the static BatteryState level and status and shows e and d.
                    chargingState(BatteryState.level, BatteryState.status);
                    viewBinding.e.setVisibility(View.VISIBLE);
                    viewBinding.d.setVisibility(View.VISIBLE);
                } else {
                    //计算剩余电时间
                    showAvailableTime();
                    // Any other status gets a discharge estimate instead, and e and d are hidden.
                    viewBinding.e.setVisibility(View.GONE);
                    viewBinding.d.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPower(int power) {
                viewBinding.l.setText(power + "");
            }

            @Override
            public void onTemperature(String temperature) {
                //当前温度
                viewBinding.m.setText(temperature);
                // The loss level is recomputed each time a temperature update arrives, as well as
                // on resume.
                showLossLevel();
            }

            @Override
            public void onHealthy(String health) {
            }
        });

        viewBinding.g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BatteryDetailsActivity.startIntent(BatteryActivity.this, 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示电池损耗等级
        showLossLevel();
        // adControl exists here because isUserADControl returns true.
        adControl.showAd(viewBinding.a, this);
    }

    /**
     * 计算剩余电池时间
     */
    private void showAvailableTime() {
        //获取电池容量
        double mBatteryCapacity = BatteryUtils.getCapacity(this);
        // The usage values are read from BatteryUtils under the keys "screen.on" and
        // "screen.full".
        double screenOn = BatteryUtils.getUsage(this, "screen.on");
        double screenFull = BatteryUtils.getUsage(this, "screen.full");
        //获取屏幕亮度
        int brightness = SystemUtils.getBrightness(this) > 255 ? 255 : SystemUtils.getBrightness(this);
        // 剩余电量
        double surplusElectricity = mBatteryCapacity * (BatteryState.level / 100.0);
        // screen.on + screen.full/2 * 屏幕亮度/255
        double accumulatedTime = (screenOn + (screenFull / 2d) * ((float) brightness / 255f));
        // 获取耗电预估值
        double availableTime = surplusElectricity / accumulatedTime;
        //小时和分钟
        int h = (int) availableTime;
        // Example: capacity 3000, level 50, screen.on 100, screen.full 200, brightness 255 gives
        // 1500 / (100 + 100) = 7.5, so h = 7 and m = 30.
        int m = (int) ((availableTime * 60) % 60);

        // Below one hour only minutes are shown, such as 0.5 giving "30分钟".
        if (availableTime < 1) {
            viewBinding.j.setText(String.format("%s分钟", m + ""));
            // Stored in the static BatteryState so BatteryDetailsActivity can show the same text.
            BatteryState.remainingTime = String.format("%s分钟", m + "");
        } else {
            viewBinding.j.setText(String.format("%s小时%s分钟", h + "", m + ""));
            BatteryState.remainingTime = String.format("%s小时%s分钟", h + "", m + "");
        }
    }

    /**
     * 充电状态预估
     */
    private void chargingState(int percent, int status) {
        if (status == 1) {
            // Example: capacity 3000 and percent 40 give 3000/1500*60/100 = 1.2 minutes per
            // percent, times 60 = 72 minutes, so hours 1.2 and minute 12, shown as "1小时12分钟".
            double hours = (BatteryUtils.getCapacity(BatteryActivity.this) / 1500.0 * 60.0 / 100.0) * (100 - percent) / 60.0;
            double minute = (BatteryUtils.getCapacity(BatteryActivity.this) / 1500.0 * 60.0 / 100.0) * (100 - percent) % 60;

            if (hours >= 1) {
                viewBinding.j.setText(String.format("%s小时%s分钟", String.valueOf((int) hours), String.valueOf((int) minute)));
            } else {
                viewBinding.j.setText(String.format("%s分钟", String.valueOf((int) minute)));
            }
        } else if (status == 2) {
            // Status 2 divides by 500 instead of 1500, so each missing percent takes three times
            // as long: capacity 3000 and percent 40 give 216 minutes, shown as "3小时36分钟".
            double hours = (BatteryUtils.getCapacity(BatteryActivity.this) / 500.0 * 60.0 / 100.0) * (100 - percent) / 60.0;
            double minute = (BatteryUtils.getCapacity(BatteryActivity.this) / 500.0 * 60.0 / 100.0) * (100 - percent) % 60;

            if (hours >= 1) {
                viewBinding.j.setText(String.format("%s小时%s分钟", String.valueOf((int) hours), String.valueOf((int) minute)));
            } else {
                viewBinding.j.setText(String.format("%s分钟", String.valueOf((int) minute)));
            }
        } else if (status == 4) {
            // Status 4 uses the same formula as status 1 but casts to int before formatting; any
            // other status leaves j unchanged.
            int hours = (int) (BatteryUtils.getCapacity(BatteryActivity.this) / 1500.0
                    * 60.0 / 100.0 * (100 - percent) / 60);
            int minute = (int) (BatteryUtils.getCapacity(BatteryActivity.this) / 1500.0
                    * 60.0 / 100.0 * (100 - percent) % 60);

            if (hours >= 1) {
                viewBinding.j.setText(String.format("%s小时%s分钟", String.valueOf(hours), String.valueOf(minute)));
            } else {
                viewBinding.j.setText(String.format("%s分钟", String.valueOf(minute)));
            }
        }
    }

    /**
     * 显示电池损耗等级
     */
    private void showLossLevel() {
        String mValueByKey = CacheUtils.getValueByKey(CacheUtils.BATTERY_ESTIMATE_VOLUME);
        // With no stored estimate, 95% of the current capacity is saved, such as 3800 for 4000.
        if (TextUtils.isEmpty(mValueByKey)) {
            double b = 0.95;
            CacheUtils.setValueByKey(CacheUtils.BATTERY_ESTIMATE_VOLUME, ((int) (BatteryUtils.getCapacity(this) * b)) + "");
        }

        // The loss is only shown when the value read at the start of this call was already
        // non-empty.
        if (!TextUtils.isEmpty(mValueByKey)) {
            //显示预估设计容量和电池电量损耗
            double percent = BatteryUtils.getCapacity(BatteryActivity.this) - Integer.valueOf(mValueByKey);
            // Example: capacity 4000 and stored 3800 give 200 / 4000 * 100 = 5, shown as "5%".
            viewBinding.k.setText((int) (percent / BatteryUtils.getCapacity(BatteryActivity.this) * 100) + "%");
        }
    }
}
