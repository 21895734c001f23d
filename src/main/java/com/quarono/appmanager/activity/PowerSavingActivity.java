/*
 * Power-saving screen with two switchable tabs, buttons that open option dialogs and turn the
 * chosen option into a fixed value passed to PowerSaveHelper, and mode buttons that apply a mode
 * through the same helper. Each successful mode click clears all six mode indicators with
 * refreshStatus, marks only the clicked one, and posts a SaveModelEvent over EventBus carrying the
 * mode's display name. The standby, low-battery and extreme buttons first need notification policy
 * access, checked by getDoNotDisturb, and do nothing else until it is granted. Bluetooth state
 * events arriving through EventBus are shown as toasts.
 */
package com.quarono.appmanager.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.listener.StringCallback;
import app.util.ToastUtils;
import com.common.lib.util.power.mode.PowerSaveHelper;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityPowerSavingBinding;
import com.quarono.appmanager.dialog.DialogSelected2;
import com.quarono.appmanager.dialog.DialogSelected3;
import com.quarono.appmanager.dialog.DialogSelected4;
import com.quarono.appmanager.net.common.dto.BluetoothEvent;
import com.quarono.appmanager.net.common.vo.SaveModelEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 省电相关功能
 */
public class PowerSavingActivity extends BaseActivity322<ActivityPowerSavingBinding> {

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_power_saving;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is placed into rootLayout on every resume, not only on first creation, so coming
        // back from the settings screen that getDoNotDisturb opens also runs it again.
        adControl.showAd(viewBinding.rootLayout,this);
    }

    /**
     * Returns whether notification policy access is available. On API 24 (N) and above without the
     * grant, it opens the system access settings and returns false, so the caller drops the click
     * and the user has to press the button again after granting. Below API 24 no check is made and
     * the result is always true.
     */
    private boolean getDoNotDisturb(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
                return false;
            } else
                return true;
        }
        return true;
    }

    /**
     * EventBus delivers this on the main thread, which the toast requires. A null event is
     * ignored, and isOpen picks which of the two messages is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothEvent(BluetoothEvent event) {
        if (event != null) {
            if (event.isOpen)
                ToastUtils.showShortToast(this, "蓝牙已开启");
            else
                ToastUtils.showShortToast(this, "蓝牙已关闭");
        }
    }

    @Override
    public void initView() {
        super.initView();
        viewBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Switching tabs swaps the two text colors and toggles the content panes with GONE, so the
        // hidden pane takes no layout space. Clicking the tab that is already active just applies
        // the same state again.
        viewBinding.firstTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.firstTabText.setTextColor(Color.parseColor("#2E3033"));
                viewBinding.secondTabText.setTextColor(Color.parseColor("#979899"));
                viewBinding.firstTabContent.setVisibility(View.VISIBLE);
                viewBinding.secondTabContent.setVisibility(View.GONE);
            }
        });
        viewBinding.secondTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.firstTabText.setTextColor(Color.parseColor("#979899"));
                viewBinding.secondTabText.setTextColor(Color.parseColor("#2E3033"));
                viewBinding.firstTabContent.setVisibility(View.GONE);
                viewBinding.secondTabContent.setVisibility(View.VISIBLE);
            }
        });
        viewBinding.brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog instance is made on every click. Its callback receives the chosen
                // option as a string from "1" to "6", and each maps to one fixed brightness value;
                // for example "4" calls setBrightness with 0.5. Any other string matches no case,
                // since there is no default, and changes nothing.
                DialogSelected2 selected2 = DialogSelected2.newInstance();
                selected2.setListener(new StringCallback() {
                    @Override
                    public void onResult(String value) {
                        switch (value) {
                            case "1":
                                PowerSaveHelper.setBrightness(PowerSavingActivity.this, -1.0);
                                break;
                            case "2":
                                PowerSaveHelper.setBrightness(PowerSavingActivity.this, 0.0);
                                break;
                            case "3":
                                PowerSaveHelper.setBrightness(PowerSavingActivity.this, 0.25);
                                break;
                            case "4":
                                PowerSaveHelper.setBrightness(PowerSavingActivity.this, 0.5);
                                break;
                            case "5":
                                PowerSaveHelper.setBrightness(PowerSavingActivity.this, 0.75);
                                break;
                            case "6":
                                PowerSaveHelper.setBrightness(PowerSavingActivity.this, 1.0);
                                break;
                        }
                    }
                });
                selected2.show(getSupportFragmentManager(), "");
            }
        });
        viewBinding.timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern with four options mapped to timeout values 15, 30, 60 and 120; for
                // example "3" passes 60. Unmatched strings are ignored.
                DialogSelected3 selected3 = DialogSelected3.newInstance();
                selected3.setListener(new StringCallback() {
                    @Override
                    public void onResult(String value) {
                        switch (value) {
                            case "1":
                                PowerSaveHelper.setScreenTimeout(PowerSavingActivity.this, 15);
                                break;
                            case "2":
                                PowerSaveHelper.setScreenTimeout(PowerSavingActivity.this, 30);
                                break;
                            case "3":
                                PowerSaveHelper.setScreenTimeout(PowerSavingActivity.this, 60);
                                break;
                            case "4":
                                PowerSaveHelper.setScreenTimeout(PowerSavingActivity.this, 120);
                                break;
                        }
                    }
                });
                selected3.show(getSupportFragmentManager(), "DialogSelected3");
            }
        });

        viewBinding.levelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Six options map to level values from 0.0 to 1.0, for example "2" to 0.1 and "5"
                // to 0.75. Unmatched strings do nothing.
                DialogSelected4 selected4 = DialogSelected4.newInstance();
                selected4.setListener(new StringCallback() {
                    @Override
                    public void onResult(String value) {
                        switch (value) {
                            case "1":
                                PowerSaveHelper.setLevel(PowerSavingActivity.this, 0.0);
                                break;
                            case "2":
                                PowerSaveHelper.setLevel(PowerSavingActivity.this, 0.1);
                                break;
                            case "3":
                                PowerSaveHelper.setLevel(PowerSavingActivity.this, 0.3);
                                break;
                            case "4":
                                PowerSaveHelper.setLevel(PowerSavingActivity.this, 0.5);
                                break;
                            case "5":
                                PowerSaveHelper.setLevel(PowerSavingActivity.this, 0.75);
                                break;
                            case "6":
                                PowerSaveHelper.setLevel(PowerSavingActivity.this, 1.0);
                                break;
                        }
                    }
                });
                selected4.show(getSupportFragmentManager(), "DialogSelected4");
            }
        });
        viewBinding.bluetoothButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PowerSaveHelper.enableBluetooth(PowerSavingActivity.this);
            }
        });
        viewBinding.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PowerSaveHelper.clean();
            }
        });
        viewBinding.optimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PowerSaveHelper.optimize(PowerSavingActivity.this);
            }
        });
        viewBinding.standbyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If access is not yet granted, no mode is applied, no indicator changes and no
                // event is posted. refreshStatus has to run before the selected image is set, or
                // it would clear the one just marked; the order leaves exactly one of the six
                // indicators selected.
                if (getDoNotDisturb(PowerSavingActivity.this)) {
                    PowerSaveHelper.setStandbyMode(PowerSavingActivity.this);
                    refreshStatus();
                    viewBinding.standbyModeImage.setImageResource(R.mipmap.ic_mode_selected);
                    // The event carries the mode's display name for any EventBus subscriber of
                    // SaveModelEvent.
                    EventBus.getDefault().post(new SaveModelEvent().setModel("超长待机"));
                }
            }
        });
        viewBinding.sleepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sleep, normal and initial modes skip the notification policy check but follow
                // the same clear, mark one, post sequence.
                PowerSaveHelper.setSleepMode(PowerSavingActivity.this);
                refreshStatus();
                viewBinding.sleepModeImage.setImageResource(R.mipmap.ic_mode_selected);
                EventBus.getDefault().post(new SaveModelEvent().setModel("睡眠模式"));

            }
        });
        viewBinding.normalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PowerSaveHelper.setNormalMode(PowerSavingActivity.this);
                refreshStatus();
                viewBinding.normalModeImage.setImageResource(R.mipmap.ic_mode_selected);
                EventBus.getDefault().post(new SaveModelEvent().setModel("常规模式"));

            }
        });
        viewBinding.initialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PowerSaveHelper.setInitialMode(PowerSavingActivity.this);
                refreshStatus();
                viewBinding.initialModeImage.setImageResource(R.mipmap.ic_mode_selected);
                EventBus.getDefault().post(new SaveModelEvent().setModel("初始模式"));

            }
        });
        viewBinding.lowBatteryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other modes, this makes no PowerSaveHelper call. After the same
                // access check it sets the shared static MyApplication.initialized flag to true,
                // then updates the indicator and posts the event.
                if (getDoNotDisturb(PowerSavingActivity.this)) {
                    MyApplication.initialized = true;
                    refreshStatus();
                    viewBinding.lowBatteryImage.setImageResource(R.mipmap.ic_mode_selected);
                    EventBus.getDefault().post(new SaveModelEvent().setModel("低电量自动省电"));

                }
            }
        });
        viewBinding.extremeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDoNotDisturb(PowerSavingActivity.this)) {
                    // Extreme mode is gated exactly like standby, so it is applied only once
                    // access has been granted.
                    PowerSaveHelper.setExtremeMode(PowerSavingActivity.this);
                    refreshStatus();
                    viewBinding.extremeModeImage.setImageResource(R.mipmap.ic_mode_selected);
                    EventBus.getDefault().post(new SaveModelEvent().setModel("极限省电模式"));

                }
            }
        });
    }

    // Resets every mode indicator to the unselected image
    private void refreshStatus() {
        viewBinding.standbyModeImage.setImageResource(R.mipmap.ic_mode_unselected);
        viewBinding.sleepModeImage.setImageResource(R.mipmap.ic_mode_unselected);
        viewBinding.normalModeImage.setImageResource(R.mipmap.ic_mode_unselected);
        viewBinding.initialModeImage.setImageResource(R.mipmap.ic_mode_unselected);
        viewBinding.lowBatteryImage.setImageResource(R.mipmap.ic_mode_unselected);
        viewBinding.extremeModeImage.setImageResource(R.mipmap.ic_mode_unselected);
    }


    /**
     * Launches this screen from any Context, storing the int under the extra key "type".
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, PowerSavingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
