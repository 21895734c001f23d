/*
 * Lists apps from usage statistics in a RecyclerView, with a panel that sends the user to
 * usage-access settings when access is missing. initView binds the adapter to the shared list,
 * asks UsageStatsUtils for access with this activity as the callback, and fetches the
 * UsageStatsManager. onPermissionCancel and onRestart switch between the permission panel and the
 * list. Each onResume shows a banner ad and, when the manager was obtained, loads foreground apps
 * in the background for the handler to apply.
 */
package com.quarono.appmanager.activity;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.cache.scan.UsageStatsUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.adapters.AppInfoAdapter;
import com.quarono.appmanager.databinding.ActivityBatteryPoserConsumptionBinding;
import com.quarono.appmanager.net.common.vo.AppInformation;

import java.util.ArrayList;
import java.util.List;

public class BatteryPowerConsumptionActivity extends BaseActivity322<ActivityBatteryPoserConsumptionBinding> implements UsageStatsUtils.UsageAccessCallback {
    public AppInfoAdapter appInfoAdapter;
    /**
     * The same instance is held by the adapter, and it is changed only inside handleMessage on the
     * main thread, never from the loading thread.
     */
    private List<AppInformation> list=new ArrayList<>();

    public static void startIntent(Context context, int type) {
        Intent starter = new Intent(context, BatteryPowerConsumptionActivity.class);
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the activity's list itself, so the handler can refill it in place and
        // notifyDataSetChanged is enough to redraw.
        appInfoAdapter = new AppInfoAdapter(list, this,"");
        viewBinding.recyclerView.setAdapter(appInfoAdapter);


        // This activity is passed as the UsageAccessCallback, so a refusal lands in
        // onPermissionCancel, which hides the list.
        UsageStatsUtils.requestUsageAccess(this, this);
        // onResume loads apps only when this is non-null, so a missing service means the list
        // stays empty.
        mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);

        viewBinding.btnOpenPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageStatsUtils.openUsageAccessSettings(BatteryPowerConsumptionActivity.this);
            }
        });


    }

    @Override
    public void onPermissionCancel() {
        viewBinding.layoutNoPermission.setVisibility(View.VISIBLE);
        viewBinding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_battery_poser_consumption;
    }


    @Override
    public void onRestart() {
        super.onRestart();

        // This runs when returning from another screen, such as the usage-access settings, and
        // re-checks access to pick the panel or the list; the reload itself comes from the
        // onResume that follows.
        if (UsageStatsUtils.hasUsageAccess(this)) {
            viewBinding.layoutNoPermission.setVisibility(View.GONE);
            viewBinding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            viewBinding.layoutNoPermission.setVisibility(View.VISIBLE);
            viewBinding.recyclerView.setVisibility(View.GONE);
        }

    }

    private UsageStatsManager mUsageStatsManager;

    @Override
    public void onResume() {
        super.onResume();
        adControl.showBannerAd(viewBinding.adContainer,this);

if (mUsageStatsManager!=null) {
    // Loading runs on a worker thread. The result goes to the handler, which refills the list and
    // notifies the adapter on the main thread.
    new Thread(new Runnable() {
        @Override
        public void run() {

            try {
                List<AppInformation> appInformations = UsageStatsUtils.getForegroundApps(BatteryPowerConsumptionActivity.this);
                // A null or empty result is sent too, so the list is emptied and the adapter told.
                Message message = new Message();
                message.what = 1;
                message.obj = appInformations;
                handler.sendMessage(message);
            } catch (Exception e) {
                // On an exception no message is sent, so the list keeps its previous contents.
                e.printStackTrace();
            }

        }
    }).start();
}


    }
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, which is what allows list and adapter updates here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 1 is the only code sent; it carries the loaded apps, or null when there are none.
                case 1:
                    list.clear();
                    if (msg.obj != null) {
                        list.addAll((List<AppInformation>) msg.obj);
                    }
                    appInfoAdapter.notifyDataSetChanged();
                    break;


                default:
                    break;


            }
        }

    };

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
