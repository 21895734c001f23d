/*
 * Runs a network speed test screen. A tap on the start button checks connectivity and a click
 * throttle, then opens a progress dialog that cannot be cancelled. It also starts a one-second
 * handler countdown, then builds and starts a fresh SpeedTestManager. The manager's speed
 * callbacks write formatted download and upload speeds into the text views and move the gauge
 * through updateGauge. The finish callback stops the countdown and closes the dialog, so the
 * dialog closes on finish or when the countdown runs out, whichever comes first. onDestroy clears
 * any pending tick and the dialog.
 */
package com.quarono.appmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.speedtest.SpeedTestManager;
import app.speedtest.callback.ErrorListener;
import app.speedtest.callback.SpeedListener;
import app.speedtest.util.SpeedFormatter;
import app.util.ClickThrottle;

import com.blankj.utilcode.util.NetworkUtils;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityWifiSpeedBinding;
import com.quarono.appmanager.net.util.SharePreferenceUtils;

public class WifiSpeedActivity extends BaseActivity322<ActivityWifiSpeedBinding> {
    public SpeedTestManager speedManager;
    /**
     * Counts handler ticks since the last test start; each accepted tap resets it to 0 so the
     * countdown starts over.
     */
    public int number=0;
    // Ticks once a second; after 10 ticks the progress dialog is closed
    public Handler handler=new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Once the count reaches 10 nothing is rescheduled. The first tick is posted one
            // second after the tap and raises the count to 1; the tenth tick, at about ten
            // seconds, makes it 10. The next tick, at about eleven seconds, closes the dialog.
            if (number==10){
               if (circleDialog!=null){
                   handler.removeMessages(1);
                   circleDialog.dismiss();
               }
            }else {
                number++;
                // Clearing pending what=1 messages before posting keeps a single tick in the
                // queue, so starting again never runs two countdowns side by side.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,1000);
            }

        }
    };
    /**
     * The progress dialog currently shown; null until the first test, and replaced on every new
     * test.
     */
    private BaseCircleDialog circleDialog;
    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle322("测速");
        // Gauge geometry: it starts at -230 degrees with 79 degrees disabled; updateGauge later
        // sets progress values between 10 and 280.
        viewBinding.viewSoundCloud.setDisableAngle(79);
        viewBinding.viewSoundCloud.setRoundCap(true);
        viewBinding.viewSoundCloud.setStartAngle(-230);
        viewBinding.tvStartCeshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection only a toast is shown; no countdown, dialog or test is
                // started.
                if (!NetworkUtils.isConnected()){
                    Toast.makeText(WifiSpeedActivity.this, "请连接网络", Toast.LENGTH_SHORT).show();
                }else {
                    // When the throttle refuses the tap (5000 is passed to it), the method returns
                    // before any state changes.
                    if (!ClickThrottle.isClickAllowedWithin(5000)){
                        return;
                    }
                    number=0;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,1000);
                    // An earlier dialog still on screen is closed before the field is overwritten;
                    // otherwise no reference would remain to dismiss it.
                    if (circleDialog!=null){
                        circleDialog.dismiss();
                    }
                    CircleDialog.Builder buliderCircle = new CircleDialog.Builder();
                    buliderCircle.setWidth(0.5f);
                    // Back and outside touches cannot close the dialog, so it closes only through
                    // the countdown, onFinished or onDestroy.
                    buliderCircle.setCancelable(false);
                    buliderCircle.setCanceledOnTouchOutside(false);
                    buliderCircle.setProgressText("正在测网速...");
                    buliderCircle.setProgressStyle(1);
                    circleDialog=buliderCircle.show(getSupportFragmentManager());
                    start();
                    // After a start the button switches to its second background, blue text and a
                    // new label for later runs.
                    viewBinding.tvStartCeshi.setBackgroundResource(R.mipmap.shaper_bg_ceshi2);
                    viewBinding.tvStartCeshi.setTextColor(Color.parseColor("#0066FF"));
                    viewBinding.tvStartCeshi.setText("重新测量");
                }
            }
        });
    }

    /**
     * Wires an error listener and a speed listener into a builder, picks the host and uses 6
     * threads with a timeout value of 2000 in the library's units. It then builds the manager,
     * stores it in speedManager and starts it.
     */
    private void start() {
        SpeedTestManager.Builder builder = new SpeedTestManager.Builder();
        builder.setErrorListener(new ErrorListener() {
            @Override
            public void onError(String errorMessage) {
                // Errors only update the status text; the dialog stays open until the countdown or
                // onDestroy closes it.
                viewBinding.tvStatus.setText(errorMessage);
            }
        });
        builder.setSpeedListener(new SpeedListener() {
            @Override
            public void onSpeeding(long downloadSpeed, long uploadSpeed) {
                // formatSpeed returns the value at index 0 and the unit at index 1; only the
                // download speed drives the gauge.
                String[] all=SpeedFormatter.formatSpeed(downloadSpeed);
                viewBinding.tvDownspeed.setText(all[0]+all[1]);
                updateGauge(all);
                String[] all2=SpeedFormatter.formatSpeed(uploadSpeed);
                viewBinding.tvUpspeed.setText(all2[0]+all2[1]);
            }

            @Override
            public void onFinished(long downloadSpeed, long uploadSpeed) {
                String[] all=SpeedFormatter.formatSpeed(downloadSpeed);
                viewBinding.tvDownspeed.setText(all[0]+all[1]);
                updateGauge(all);
                String[] all2=SpeedFormatter.formatSpeed(uploadSpeed);
                viewBinding.tvUpspeed.setText(all2[0]+all2[1]);
                // Stopping the countdown here keeps the handler from firing after the test is
                // over.
                handler.removeMessages(1);
                if (circleDialog!=null){
                    circleDialog.dismiss();
                }
            }
        });
        // A stored SPEED_TEST_HOST preference wins over the bundled string resource; the cast
        // expects a String to have been stored.
        builder.setHost((String) SharePreferenceUtils.get("SPEED_TEST_HOST", getString(R.string.speed_test_host)));
        builder.setThreadCount(6);
        builder.setTimeout(2000);
        speedManager = builder.build();
        speedManager.start();
    }

    // Maps the formatted speed (value, unit) to a position on the gauge
    public void updateGauge(String[] all){
        // Units are matched as exact upper-case strings; any other unit falls through to the last
        // branch and shows the minimum of 10.
        if (all[1].equals("B/S")){
            viewBinding.viewSoundCloud.setProgress(10);
        }else if (all[1].equals("KB/S")){
            // Only the integer part counts. Up to 450 KB/S the gauge is linear: 300 KB/S gives
            // 300*0.32 = 96. Above that, fixed steps apply: "512.34" becomes 512, which falls in
            // the 600 band and gives 150.
            int jindu=Integer.parseInt(all[0].split("\\.")[0]);
            if (jindu<=450){
                viewBinding.viewSoundCloud.setProgress((float) (jindu*0.32));
            }else if (jindu<=600){
                viewBinding.viewSoundCloud.setProgress(150);
            }else if (jindu<=700){
                viewBinding.viewSoundCloud.setProgress(156);
            }else if (jindu<=800){
                viewBinding.viewSoundCloud.setProgress(166);
            }else if (jindu<=900){
                viewBinding.viewSoundCloud.setProgress(176);
            }else {
                viewBinding.viewSoundCloud.setProgress(185);
            }
        }else if (all[1].equals("MB/S")){
            // For example "3.7" MB/S becomes 3 and gives 208; 10 MB/S or more gives 280, the same
            // as GB/S.
            int jindu=Integer.parseInt(all[0].split("\\.")[0]);
            if (jindu<=1){
                viewBinding.viewSoundCloud.setProgress(190);
            }else if (jindu<=2){
                viewBinding.viewSoundCloud.setProgress(196);
            }else if (jindu<=3){
                viewBinding.viewSoundCloud.setProgress(208);
            }else if (jindu<=4){
                viewBinding.viewSoundCloud.setProgress(218);
            }else if (jindu<=5){
                viewBinding.viewSoundCloud.setProgress(225);
            }else if (jindu<=6){
                viewBinding.viewSoundCloud.setProgress(233);
            }else if (jindu<=7){
                viewBinding.viewSoundCloud.setProgress(246);
            }else if (jindu<=8){
                viewBinding.viewSoundCloud.setProgress(253);
            }else if (jindu<=9){
                viewBinding.viewSoundCloud.setProgress(262);
            }else {
                viewBinding.viewSoundCloud.setProgress(280);
            }
        }else if (all[1].equals("GB/S")){
            viewBinding.viewSoundCloud.setProgress(280);
        }else {
            viewBinding.viewSoundCloud.setProgress(10);
        }
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wifi_speed;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks keeps the handler from touching the dialog after the screen is
        // gone.
        handler.removeMessages(1);
        if (circleDialog!=null){
            circleDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is shown into its container again on every resume.
        adControl.showAd(viewBinding.containerAdFl,WifiSpeedActivity.this);
    }
}
