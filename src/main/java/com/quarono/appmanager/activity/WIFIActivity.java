package com.quarono.appmanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.util.ClickThrottle;
import app.util.FileUtils;
import app.util.PermissionUtils;
import app.util.ToastUtils;

import com.ydsx.wififtp.WifiRequestStartAndStopReceiver;
import com.ydsx.wififtp.WifiService;
import com.ydsx.wififtp.WifiSettings;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityWifiBinding;

import java.net.InetAddress;
import java.util.List;

public class WIFIActivity extends BaseActivity322<ActivityWifiBinding> {

    /**
     * Created anew by initRequestReceiver on every resume and unregistered in onPause.
     */
    private WifiRequestStartAndStopReceiver receiver;

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wifi;
    }

    @Override
    public void initView() {
        super.initView();
        // The first state comes from the type of the active network; later changes arrive through
        // wifiStateReceiver.
        if (isWifi(WIFIActivity.this)){
            connectWifi();
        }else {
            noConnectWifi();
        }

        viewBinding.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String param1 = viewBinding.secondText.getText().toString();
                FileUtils.copyTextWithToast(WIFIActivity.this, param1);
            }
        });

        viewBinding.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are dropped by the throttle, so only one permission request is
                // started at a time.
                if (!ClickThrottle.isClickAllowed())
                    return;
                // thirdLayout stays visible while the permission request is open and is hidden
                // again in both callbacks.
                viewBinding.thirdLayout.setVisibility(View.VISIBLE);
                PermissionUtils.requestPermission(WIFIActivity.this, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onConsent() {
                        viewBinding.thirdLayout.setVisibility(View.GONE);
                        startFtp();

                    }

                    @Override
                    public void onReject() {
                        viewBinding.thirdLayout.setVisibility(View.GONE);
                    }
                }, PermissionUtils.storagePermissionLabel, PermissionUtils.storagePermissions);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A stop broadcast is sent only if the flag says the server was started from this screen's
        // point of view.
        if (isFtpStart)
            stopServer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These three calls undo the registrations made in onResume, so the registrations and
        // these calls must stay paired.
        unregisterReceiver(mFsActionsReceiver);
        unregisterReceiver(wifiStateReceiver);
        if (receiver!=null)
            unregisterReceiver(receiver);
    }

    /**
     * Set true by showRun. Cleared by showStop while on Wi-Fi, or by wifiStateReceiver when Wi-Fi
     * is lost.
     */
    private boolean isFtpStart = false;

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the screen with WifiService before any broadcast arrives, so a server already
        // running shows its address at once.
        updateRunningState(false);
        IntentFilter filter;
        // 注册Action接收器
        filter = new IntentFilter();
        filter.addAction("com.ydsx.wififtp.FTPSERVER_STARTED");
        filter.addAction("com.ydsx.wififtp.FTPSERVER_STOPPED");
        filter.addAction("com.ydsx.wififtp.FTPSERVER_FAILEDTOSTART");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Both receivers get the same filter, so each gets all four actions. mFsActionsReceiver
        // also refreshes on connectivity changes, and wifiStateReceiver ignores the server actions.
        registerReceiver(mFsActionsReceiver, filter, RECEIVER_NOT_EXPORTED);
        registerReceiver(wifiStateReceiver, filter, RECEIVER_NOT_EXPORTED);

        // Registers for the two request actions that startServer and stopServer broadcast.
        initRequestReceiver();
    }

    /**
     * With true, the screen shows the connected look and the network name followed by a label.
     * With false, it shows the not-connected look and hides the address panel.
     */
    public void setSel(boolean isSel, String wifiName) {
        viewBinding.firstImage.setImageResource(isSel?R.mipmap.btn_wifi_right:R.mipmap.btn_wifi_not_connect);
        viewBinding.thirdText.setTextColor(isSel?Color.parseColor("#3180F6"):Color.parseColor("#2E3033"));
        viewBinding.firstText.setTextColor(Color.parseColor(isSel?"#3180F6":"#939699"));
        viewBinding.firstText.setText(isSel?wifiName+" ( 网络安全 )":"去设置连接");
        viewBinding.thirdText.setText(isSel?"WIFI已连接":"WIFI未连接");
        if (!isSel){
            viewBinding.secondLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every received action hides the progress dialog and refreshes the state. A failed start also
     * shows a toast and runs showStop.
     */
    public BroadcastReceiver mFsActionsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
            updateRunningState();
            if (intent.getAction().equals("com.ydsx.wififtp.FTPSERVER_FAILEDTOSTART")) {
                ToastUtils.showShortToast(WIFIActivity.this, "服务启动失败");
                showStop();
            }
        }
    };

    /**
     * Used by the receivers. onResume calls the overload with false directly.
     */
    private void updateRunningState() {
        updateRunningState(true);
    }

    private void updateRunningState(boolean ifIsRefresh) {
        if (WifiService.isRunning()) {
            InetAddress address = WifiService.getLocalInetAddress();
            // With no address, only a toast appears; the panel, the icon and isFtpStart keep their
            // previous values.
            if (address == null) {
                ToastUtils.showShortToast(this, "启动失败无法检索URL");
            } else {
                String url = "ftp://" + address.getHostAddress() + ":" + WifiSettings.getPortNumber() + "/";
                viewBinding.secondText.setText(url);

                showRun(ifIsRefresh);
                viewBinding.secondLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // When the server is not running, the address panel is hidden and the off icon is
            // shown, while showStop clears the flag only if the device is still on Wi-Fi.
            viewBinding.secondLayout.setVisibility(View.GONE);
            viewBinding.secondImage.setImageResource(R.mipmap.wifi_ftp_off);
            showStop();
        }

    }

    /**
     * Acts only on CONNECTIVITY_ACTION, and checks the Wi-Fi network's own connected state rather
     * than the active network.
     */
    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if(intent == null){
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetworkInfo.isConnected()) {
                    connectWifi();


                } else {
                    // When Wi-Fi is lost, the screen resets, a stop broadcast is sent and the flag
                    // is cleared here, because showStop leaves it set when off Wi-Fi.
                    noConnectWifi();
                    stopServer();
                    isFtpStart = false;
                }
            }
        }
    };

    private WifiManager wifiManager;
    /**
     * The WifiManager is fetched from the application context on first use and then reused;
     * getConnectionWifiName depends on this field already being set.
     */
    private void connectWifi() {
        if (wifiManager == null)
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.getConnectionInfo() != null) {
            setSel(true,getConnectionWifiName());

            // Connected but with no server running, so the address panel stays hidden and the
            // toggle shows the off icon.
            if (!WifiService.isRunning()){
                viewBinding.secondLayout.setVisibility(View.GONE);
                viewBinding.secondImage.setImageResource(R.mipmap.wifi_ftp_off);
            }
        }
    }

    /**
     * Finds the configured network whose networkId matches the current connection and returns its
     * SSID, or "" when none matches.
     */
    private String getConnectionWifiName(){
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        int networkId = connectionInfo.getNetworkId();
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration configuredNetwork : configuredNetworks) {
            if (configuredNetwork.networkId == networkId) {
                return configuredNetwork.SSID;
            }
        }
        return "";
    }

    /**
     * A new receiver object is made on every call, so each resume registers a fresh one.
     */
    private void initRequestReceiver() {
        receiver = new WifiRequestStartAndStopReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ydsx.wififtp.ACTION_START_FTPSERVER");
        filter.addAction("com.ydsx.wififtp.ACTION_STOP_FTPSERVER");
        registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
    }

    /**
     * 判断当前是否是wifi连接
     *
     * @param context
     * @return true wifi连接 false 非wifi连接
     */
    private boolean isWifi(Context context) {
        // Returns true only when an active network exists and its type is Wi-Fi; no active network
        // gives false.
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        return activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }


    private void showStop() {
        // The flag is cleared only while on Wi-Fi. Off Wi-Fi, wifiStateReceiver clears it instead.
        if (isWifi(WIFIActivity.this)) {
            isFtpStart = false;
        }
    }

    /**
     * Shows the stop-style button image and marks the server as started, so the next tap stops it.
     */
    private void showRun(boolean ifIsRefresh) {
        viewBinding.secondImage.setImageResource(R.mipmap.off_wifi_button);
        isFtpStart = true;
    }

    private void startFtp() {
        // If not started, the server is started when on Wi-Fi; otherwise the system Wi-Fi settings
        // open. If already started, the tap stops the server.
        if (!isFtpStart) {
            if (isWifi(WIFIActivity.this)) {
                startServer();
            } else {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        } else {
            stopServer();
            ToastUtils.showShortToast(this, "服务已停止");
        }
    }

    private void startServer() {
        // The progress dialog stays open until mFsActionsReceiver calls hideProgress on the next
        // status broadcast.
        showProgress("", "正在开启服务...", true);
        sendBroadcast(new Intent("com.ydsx.wififtp.ACTION_START_FTPSERVER"));
    }

    private void stopServer() {
        // The screen is reset before the broadcast is sent. isFtpStart is not cleared here; a
        // later status refresh clears it through showStop, or the caller clears it directly.
        viewBinding.secondLayout.setVisibility(View.GONE);
        viewBinding.secondImage.setImageResource(R.mipmap.wifi_ftp_off);
        sendBroadcast(new Intent("com.ydsx.wififtp.ACTION_STOP_FTPSERVER").setPackage(getPackageName()));
    }

    private void noConnectWifi() {
        // Applies the not-connected look and puts the open-Wi-Fi image on the toggle.
        setSel(false, "");
        viewBinding.secondImage.setImageResource(R.mipmap.open_wifi_button);
    }
}
