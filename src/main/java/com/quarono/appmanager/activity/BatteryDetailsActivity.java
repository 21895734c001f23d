/*
 * Battery detail screen that refreshes DeviceInfo once in initView and shows its health,
 * temperature, capacity, level, voltage, cycle, count and current values. It estimates standby,
 * Wi-Fi and 2G/3G/4G times from BatteryUtils usage values and the level in BatteryState, and shows
 * the remaining time that BatteryActivity left in BatteryState.remainingTime. Two tabs, i and j,
 * switch between views d and e, and an ad is shown on each resume.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.cache.scan.DeviceInfo;
import app.cache.scan.battery.BatteryState;
import app.cache.scan.battery.BatteryUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityBatteryDetailsBinding;

public class BatteryDetailsActivity extends BaseActivity322<ActivityBatteryDetailsBinding> {
    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_battery_details;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, BatteryDetailsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        viewBinding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BatteryDetailsActivity.this.finish();
            }
        });

        //获取最新数据
        DeviceInfo.refresh(this);

        viewBinding.k.setText(DeviceInfo.healthStatus);
        viewBinding.l.setText(DeviceInfo.temperature + "° C");

        viewBinding.g.setText(DeviceInfo.getCapacity(this) + "mAh");
        viewBinding.h.setText(DeviceInfo.batteryLevel + "%");
        viewBinding.m.setText(DeviceInfo.voltage + "mv");

        viewBinding.n.setText(DeviceInfo.chargeCycles + "");
        viewBinding.o.setText(DeviceInfo.chargeCount + "");
        viewBinding.q.setText(DeviceInfo.currentNow + "");

        // Passes the level as a fraction, so a level of 50 becomes 0.5.
        calculateLastTime(BatteryState.level / 100f);

        //实时耗电
        viewBinding.i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting i darkens its text, greys j, and shows e in place of d; the j listener
                // below does the reverse.
                viewBinding.i.setTextColor(Color.parseColor("#2E3033"));
                viewBinding.j.setTextColor(Color.parseColor("#979899"));
                viewBinding.d.setVisibility(View.GONE);
                viewBinding.e.setVisibility(View.VISIBLE);
            }
        });

        //后台耗电
        viewBinding.j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.j.setTextColor(Color.parseColor("#2E3033"));
                viewBinding.i.setTextColor(Color.parseColor("#979899"));

                viewBinding.d.setVisibility(View.VISIBLE);
                viewBinding.e.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adControl exists here because isUserADControl returns true.
        adControl.showAd(viewBinding.a, this);
    }

    //计算剩余电池时间
    private void calculateLastTime(float percent) {
        double screenOn = BatteryUtils.getUsage(this, "screen.on");
        double screenFull = BatteryUtils.getUsage(this, "screen.full");
        //电池容量
        double batteryCapacity = BatteryUtils.getCapacity(this);

        //wifi 工作
        double wifiActive = BatteryUtils.getUsage(this, "wifi.active");
        //wifi
        double wifiPower = (batteryCapacity * percent) / (screenOn + wifiActive + (screenFull / 2));

        // Example: capacity 4000, percent 0.5, screen.on 100, wifi.active 50 and screen.full 300
        // give 2000 / (100 + 50 + 150) = 6.67 hours as the Wi-Fi estimate; the other estimates
        // scale it by a fixed factor each.
        Log.i("calculateLastTime", "screenOn: " + screenOn + "  screenFull: " + screenFull + "   batteryCapacity: " + batteryCapacity + "   wifiActive: " + wifiActive + "   wifi: " + wifiPower + "   percent: " + percent);
        //wifi 数据
        double netWifiTime = wifiPower;
        //2G 数据
        double net2GTime = wifiPower * 0.602;
        //3G 数据
        double net3GTime = wifiPower * 0.800;
        //4G 数据
        double net4GTime = wifiPower * 0.519;

        //待机
        double standbyTime = wifiPower * 0.885;
        int hStandby = (int) standbyTime;
        // With the example above, standby is 6.67 * 0.885 = 5.9, giving 5 hours and 54 minutes.
        int m = (int) ((standbyTime * 60) % 60);

        // remainingTime is only set once BatteryActivity has run its discharge estimate; until
        // then "-" is shown.
        if (TextUtils.isEmpty(BatteryState.remainingTime)) {
            viewBinding.c.setText("-");
        } else {
            // A stored value of "0分钟" also shows as "-".
            viewBinding.c.setText(BatteryState.remainingTime.equals("0分钟") ? "-" : BatteryState.remainingTime);
        }

        viewBinding.s.setText(String.format("%s小时 %s分钟", hStandby, m));
        // Each estimate shows its whole hours, then the minutes part taken from hours*60 modulo
        // 60.
        viewBinding.p.setText(String.format("%s小时 %s分钟", (int) netWifiTime, (int) (netWifiTime * 60 % 60)));

        //2G 数据
        viewBinding.r.setText(String.format("%s小时 %s分钟", (int) net2GTime, (int) (net2GTime * 60 % 60)));
        //3G 数据
        viewBinding.t.setText(String.format("%s小时 %s分钟", (int) net3GTime, (int) (net3GTime * 60 % 60)));
        //4G 数据
        viewBinding.f.setText(String.format("%s小时 %s分钟", (int) net4GTime, (int) (net4GTime * 60 % 60)));
    }
}
