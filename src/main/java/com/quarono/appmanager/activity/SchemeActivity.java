/*
 * Single screen that shows the battery scheme layout, places an ad into schemeLayout on every
 * resume, and closes when the scheme image is tapped.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityBatterySchemeBinding;

public class SchemeActivity extends BaseActivity322<ActivityBatterySchemeBinding> {

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_battery_scheme;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // The image itself works as the close control, since tapping it finishes the activity.
        viewBinding.schemeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.schemeLayout,this);
    }

    /**
     * Launches this screen from any Context with the int stored under the extra key "type".
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, SchemeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
