/*
 * Shows a battery detail screen. initView first has BatteryUtils load battery data into its static
 * fields, then copies type, temperature, capacity, level, voltage and health into the text views.
 * The back arrow finishes the activity, and the layout comes from initContentView.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import lib.tools.common.util.device.BatteryUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityBatteryStatueBinding;

public class BatteryDetailsStatueActivity extends BaseActivity322<ActivityBatteryStatueBinding> {

    /**
     * The "type" extra is put on the intent, but nothing in this activity reads it back.
     */
    public static void startIntent(Context context, int type) {
        Intent starter = new Intent(context, BatteryDetailsStatueActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        super.initView();
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
        // The reads that follow take static fields of BatteryUtils, so they show this load's
        // values only because this call comes first.
        BatteryUtils.loadBatteryInfo(this);
        viewBinding.tvBatteryType.setText(BatteryUtils.batteryType);
        viewBinding.tvBatteryTypeDetail.setText(BatteryUtils.batteryType);
        viewBinding.tvTemperature.setText(BatteryUtils.temperature +  "° C");
        viewBinding.tvCapacity.setText(BatteryUtils.getBatteryCapacity(this) + "mAh");
        viewBinding.tvLevelPercent.setText(BatteryUtils.level + "%");
        // tvLevel gets the bare number and tvLevelPercent gets the same number with a percent
        // sign; appending "" makes the argument a String, so setText treats it as text and never
        // as a resource id.
        viewBinding.tvLevel.setText( BatteryUtils.level+"");

        viewBinding.tvVoltage.setText(BatteryUtils.voltage+"");
        viewBinding.tvHealth.setText(BatteryUtils.health+"");
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_battery_statue;
    }

    @Override
    public boolean ifImmer() {
        return false;
    }
}
