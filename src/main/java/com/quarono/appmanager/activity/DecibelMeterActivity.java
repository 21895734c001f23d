/*
 * Runs a decibel meter. Tapping the switch layout flips flagSwitch, restyles the switch and calls
 * record, which checks recording and storage permissions, requesting them through RxPermissions
 * when either is missing, then starts or stops the AudioRecorder. Each volume reading is posted to
 * the UI thread, where showDecibel rounds it, updates the min, max and current labels and sets the
 * dashboard. The wave view polls mNumbers for its amplitude step, and onDestroy stops recording.
 */
package com.quarono.appmanager.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.util.AudioRecorder;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityFbyBinding;
import com.quarono.appmanager.net.util.PublicUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yyddjifejinzg344.jinzg344.view.RecordWaveView;

public class DecibelMeterActivity extends BaseActivity322<ActivityFbyBinding> {
    public static final String[] PERMISSIONS_RECORD = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };
    public static final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * True means the recorder should be running; it starts false, so the first tap turns recording
     * on.
     */
    private boolean flagSwitch;
    /**
     * max and min start at 0, and 0 counts as not set yet, so the first accepted reading sets
     * both.
     */
    private double max;
    private double min;
    private AudioRecorder audioRecorder;


    private void toggleSwitch(View v) {
        flagSwitch = !flagSwitch;
        viewBinding.tvSwitch.setText(flagSwitch ? "关闭" : "开启");
        viewBinding.tvSwitch.setBackgroundResource(flagSwitch ? R.mipmap.bg_switch_on : R.mipmap.bg_switch_off);
        viewBinding.tvSwitch.setTextColor(Color.parseColor(flagSwitch ? "#0066FF" : "#ffffff"));
        record();
    }

    private double maxVolume = 0;
    private double minVolume = 99990;
    private int mNumbers;

    private final AudioRecorder.VolumeListener listener = this::postDecibel;


    private void showDecibel(double obj) {

        double decbel = PublicUtil.round(obj, 1);
        // Rounded negative readings are dropped before min, max or any label is touched.
        if (decbel < 0) return;

        // Example: readings 35.4, 52.0, 41.7 give min 35.4 and max 35.4 after the first, then max
        // 52.0, and the third changes neither; the labels show 35 dB and 52 dB.
        if (decbel < min || min == 0) {
            min = decbel;
        }
        if (decbel > max || max == 0) {
            max = decbel;
        }

        viewBinding.tvMax.setText((int) Math.round(max) + " dB");
        viewBinding.tvMin.setText((int) Math.round(min) + " dB");

        mNumbers = (int) Math.round(decbel);

        viewBinding.tvDecibel.setText(mNumbers + " dB");
        int numbers = (int) Math.round(decbel);
        // The dashboard is capped at 120: a reading of 126.3 rounds to 126 and sets progress 120,
        // while 87.6 sets 88.
        if (numbers >= 120) {
            viewBinding.dashboard.setProgress(120f);

        } else {
            viewBinding.dashboard.setProgress(numbers);
        }
    }

    private void postDecibel(double value) {
        // View updates from a reading run on the main thread, whatever thread the recorder calls
        // the listener from.
        runOnUiThread(() -> showDecibel(value));
    }

    /**
     * When the switch is on, recording starts and the listener is attached; when it is off,
     * recording stops and the listener is left in place.
     */
    private void initDatas() {
        if (flagSwitch) {
            //开启
            audioRecorder.startRecording(this);
            audioRecorder.setListener(listener);
        } else {
            audioRecorder.stopRecording();
        }
    }

    /**
     * Only a granted result reaches initDatas; a refusal leaves the recorder as it was.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            initDatas();
        }
    }

    private void permiss() {
        // Both permissions must already be held to skip the request; if either is missing, the
        // whole PERMISSIONS_RECORD set is requested.
        if (PublicUtil.isAccredit(this, Manifest.permission.RECORD_AUDIO) &&
                PublicUtil.isAccredit(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //有权限，调用初始化
            initDatas();
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(PERMISSIONS_RECORD)
                    .subscribe(permission -> onPermissionResult(permission));
        }
    }

    private void record() {
        permiss();
    }


    @Override
    public void initParam() {
        super.initParam();
        viewBinding.dashboard.setDisableAngle(99);
        viewBinding.dashboard.setShowTick(true);
        viewBinding.dashboard.setStartAngle(-220);

        findViewById(R.id.layout_switch).setOnClickListener(v -> toggleSwitch(v));
        setTitle322("分贝仪");

        audioRecorder = new AudioRecorder();
        viewBinding.waveView.setAmpListener(new RecordWaveView.WaveValueListener() {
            @Override
            public int getValue() {
                // mNumbers maps to steps of 20 dB: 45 gives 3, 100 or more gives 6, and 0 skips
                // the first branch and falls to 2.
                int num = 1;
                if (mNumbers > 0 && mNumbers < 20) {
                    num = 1;
                } else if (mNumbers < 40) {
                    num = 2;
                } else if (mNumbers < 60) {
                    num = 3;
                } else if (mNumbers < 80) {
                    num = 4;
                } else if (mNumbers < 100) {
                    num = 5;
                } else {
                    num = 6;
                }

                return num;
            }
        });

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_fby;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // audioRecorder is created in initParam, so the check covers a destroy that happens before
        // it exists.
        if (audioRecorder != null) {
            audioRecorder.stopRecording();
        }

    }

    @Override
    public boolean ifImmer() {
        return false;
    }

}
