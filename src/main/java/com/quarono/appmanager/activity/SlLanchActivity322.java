/*
 * A splash screen that shows a privacy dialog on first launch and then, once the user accepts,
 * starts auto-login and a splash ad. Later launches skip the dialog. The ad load starts on a
 * background executor and hops back to the UI thread to show the ad or schedule navigation. All
 * navigation to MainActivity goes through a main-looper Handler: message 2 is a 7-second fallback,
 * and message 1 is a 1-second delay after a failure, a close or disallowed ads. The isOnStop and
 * isToMain flags hold back navigation while the screen is stopped, and onResume replays it.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.ads.core.AppConfig;
import app.ads.core.policy.AccessPolicy;
import app.ads.core.listener.SplashAdListener;
import app.ads.core.util.ChannelUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivitySplLaunchBinding;
import com.quarono.appmanager.dialog.DialogPrivacy272;
import com.quarono.appmanager.net.AppExecutors;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.InterfaceManager.LoginInterface;
import com.quarono.appmanager.net.event.AutoLoginEvent;
import com.quarono.appmanager.net.util.PublicUtil;
import com.quarono.appmanager.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

public class SlLanchActivity322 extends BaseActivity322<ActivitySplLaunchBinding> {

    /**
     * Stops initAds from starting a second load while one is being posted; loadSplashAd clears it.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Counts onAdFailed callbacks: failures one to three request the ad again, and the fourth
     * schedules navigation.
     */
    private int failCount;
    /**
     * Set when the ad is clicked; this changes what onAdClosed and onResume do.
     */
    private boolean isClickAd = false;
    /**
     * True between onStop and onResume; while it is set, goToMain returns without navigating.
     */
    public boolean isOnStop = false;
    /**
     * Records that navigation was requested, even when it was skipped while stopped, so onResume
     * can repeat it.
     */
    private boolean isToMain = false;

    @Override
    public void setImmer() {
    }

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_spl_launch;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).
                transparentStatusBar().
                navigationBarEnable(false).
                init();

        // The persisted flag defaults to false, so the first run shows the privacy dialog instead
        // of starting ads.
        boolean isRead = (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
        if (!isRead) {
            showPrivacyDialog();
        } else {
            initAll();
        }
    }

    private void autoLogin() {
        // An empty stored user name means there are no saved credentials, so only configs are
        // loaded; otherwise the app logs in with the saved name and password.
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            LoginInterface.loadConfigs();
        } else {
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        }
    }

    private void initAds() {
        if (isLoading.get()) return;
        isLoading.set(true);
        // Crash reporting starts here, and initAds is reached only through initAll, so it always
        // runs after privacy acceptance.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        AppExecutors.runNetworkIO(() -> loadSplashAd());
    }

    private void initAll() {
        // This is the fallback if no ad loads: after 7000 ms, message 2 calls goToMain. onAdLoaded
        // cancels it.
        handler.sendEmptyMessageDelayed(2, 7000L);
        autoLogin();
        initAds();
    }

    //开屏广告回调
    public SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onAdLoaded() {
            // The ad is showing, so navigation now waits for onAdFailed or onAdClosed instead of
            // the timer.
            handler.removeMessages(2);
        }

        @Override
        public void onAdFailed(String msg) {
            failCount++;
            if (failCount > 3) {
                jumpDelay();
            } else {
                //再次请求广告
                adControl.showSplashAd(SlLanchActivity322.this, viewBinding.splashContainer, null, listener);
            }
        }

        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
            isClickAd = true;
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
        }

        @Override
        public void onAdClosed() {
            if (!isClickAd) {//不是点击进来的
                jumpWhenCanClick();
            } else {//点击过广告了，7秒后再跳转
                // When this fires, onResume also calls jumpDelay because isClickAd is set, so
                // whichever path comes first navigates.
                handler.sendEmptyMessageDelayed(2, 7000);
            }
        }

    };

    private void jumpDelay() {
        AppConfig.giveHaoping = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getBoolean("ISGiveHaoping", false);
        // Removing any pending message 1 first means repeated calls, such as a close followed by a
        // resume, restart the 1 s delay instead of queueing two.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private void loadSplashAd() {
        // This runs on the executor thread, so the ad check and the display are posted to the UI
        // thread.
        AccessPolicy.recordEvent(this, "appstore", "MAP_VR");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AccessPolicy.isAdAllowed()) {
                    adControl.showSplashAd(SlLanchActivity322.this, viewBinding.splashContainer, null, listener);
                } else {
                    jumpDelay();
                }
            }
        });
        // The flag is cleared as soon as the UI work is posted, so the guard only covers the time
        // up to this point.
        isLoading.set(false);
    }


    /**
     * Messages 1 and 2 both end in goToMain(), so whichever fires first navigates.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what is not inspected, so messages 1 and 2 behave the same.
            goToMain();
        }
    };

    private void jumpWhenCanClick() {
        jumpDelay();
    }

    private void showPrivacyDialog() {
        DialogPrivacy272 privacyFragment = DialogPrivacy272.newInstance();

        privacyFragment.setListener(new DialogPrivacy272.PrivacyCallback() {
            @Override
            public void choose(String type) {
                SharePreferenceUtils.put("isReadPrivacy", true);
                initAll();
            }

            @Override
            public void cancel() {
                finish();
            }
        });
        privacyFragment.show(getSupportFragmentManager(), "DialogPrivacy");

    }

    private void goToMain() {
        // This is set before the isOnStop check, so a navigation that fires while stopped is
        // replayed by onResume.
        isToMain = true;
        if (isOnStop) return;
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // finish() does not end this method, so analytics setup still runs after MainActivity is
        // started.
        initUmeng();
    }

    public void initUmeng() {
        String channel = ChannelUtils.getChannel(this, "UMENG_CHANNEL");
        // The channel value 360 is passed to UMConfigure as c360; every other channel is passed
        // unchanged.
        if ("360".equals(channel)) {
            channel = "c360";
        }
        UMConfigure.init(getApplicationContext(), PublicUtil.metadata(this, "UMENG_APPKEY"), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        if (event != null) {
            event.isSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        handler.removeMessages(2);
        // A null token clears every pending message and runnable on this handler, so no delayed
        // navigation fires after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnStop = false;
        // A navigation that was skipped while stopped runs now. Returning from a clicked ad
        // instead restarts the 1 s delay.
        if (isToMain) {
            goToMain();
        } else if (isClickAd) {
            jumpDelay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isOnStop = true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

}
