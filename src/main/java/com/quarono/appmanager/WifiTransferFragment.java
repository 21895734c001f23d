package com.quarono.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ydsx.wififtp.WifiRequestStartAndStopReceiver;
import com.ydsx.wififtp.WifiService;
import com.ydsx.wififtp.WifiSettings;
import com.quarono.appmanager.net.util.PublicUtil;

import java.net.InetAddress;

public class WifiTransferFragment extends Fragment implements View.OnClickListener {

    /**
     * Read by onActionButtonClick to choose between stop and start. Only showStopButton sets it
     * true; showServerStoppedState and the Wi-Fi-lost path set it false.
     */
    public boolean serverRunning = false;

    public Button actionButton;

    public TextView ssidView;
    public TextView hintView;
    public View rootView;

    /**
     * Captured in onCreateView, which the fragment lifecycle runs before onResume, so the register
     * and unregister calls always have a context.
     */
    public Context context;
    /**
     * A new instance is created on every resume and unregistered on pause, so at most one is
     * registered at a time.
     */
    public WifiRequestStartAndStopReceiver ftpReceiver;

    /**
     * Fetched lazily from the application context in showWifiConnectedState; getConnectedSsid
     * relies on that having happened first.
     */
    public WifiManager wifiManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_wifi_transfer, container, false);
        context = getContext();
        // initViews needs both rootView and context, so it must come after the two assignments
        // above.
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // These calls must mirror the three registrations in onResume, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        context.unregisterReceiver(serverReceiver);
        context.unregisterReceiver(connectivityReceiver);

        if (ftpReceiver != null) {
            context.unregisterReceiver(ftpReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the screen with WifiService's current state, since any status broadcasts sent
        // while the fragment was paused were not received.
        updateServerUi(false);

        // Both receivers get this one filter, so serverReceiver also refreshes the server UI on
        // connectivity changes, and connectivityReceiver ignores the server actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ydsx.wififtp.FTPSERVER_STARTED");
        filter.addAction("com.ydsx.wififtp.FTPSERVER_STOPPED");
        filter.addAction("com.ydsx.wififtp.FTPSERVER_FAILEDTOSTART");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receivers.
        context.registerReceiver(serverReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        context.registerReceiver(connectivityReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        registerServerReceiver();

    }

    public final void registerServerReceiver() {
        ftpReceiver = new WifiRequestStartAndStopReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ydsx.wififtp.ACTION_START_FTPSERVER");
        filter.addAction("com.ydsx.wififtp.ACTION_STOP_FTPSERVER");
        context.registerReceiver(ftpReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public BroadcastReceiver serverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast refreshes the server UI; a failed start also resets it
            handleServerStarted(WifiTransferFragment.this);
            if (intent.getAction().equals("com.ydsx.wififtp.FTPSERVER_FAILEDTOSTART")) {
                handleServerFailed(WifiTransferFragment.this);
            }

        }
    };

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Checks the Wi-Fi network itself, not the active network that isWifiConnected
                // checks.
                boolean isWifiConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                if (isWifiConnected) {
                    handleWifiConnected(WifiTransferFragment.this);

                } else {
                    // Shows the disconnected texts, asks the server to stop, and clears the flag.
                    // The next tap then finds no Wi-Fi and opens the system Wi-Fi settings.
                    handleWifiLost(WifiTransferFragment.this);
                    stopServerOnWifiLost(WifiTransferFragment.this);
                    setServerRunning(WifiTransferFragment.this, false);
                }
            }
        }
    };

    public final void showWifiConnectedState() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // Nothing changes until the views exist. While the server runs, the hint and button keep
        // the address and stop text set by updateServerUi; only the SSID is updated.
        if (ssidView != null && wifiInfo != null) {
            String ssid = getConnectedSsid();
            ssidView.setText(ssid);
            if (!WifiService.isRunning()) {
                hintView.setText("启动服务后，可以从电脑访问手机文件");
                actionButton.setText("启动服务");
            }
        }
    }

    /**
     * Matches the current connection's networkId against the saved configurations and returns that
     * entry's SSID, or an empty string when none match.
     */
    public final String getConnectedSsid() {
        int connectedNetworkId = wifiManager.getConnectionInfo().getNetworkId();
        for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
            if (config.networkId == connectedNetworkId) {
                return config.SSID;
            }
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        // Only the action button id is handled here, even though initViews also gives two other
        // views this listener.
        switch (view.getId()) {
            case R.id.bt_wifitransferfragment_action:
                onActionButtonClick();
        }
    }

    /**
     * Picked up by the ftpReceiver registered in onResume, which listens for this action.
     */
    public final void sendStartServerBroadcast() {
        Intent intent = new Intent("com.ydsx.wififtp.ACTION_START_FTPSERVER");
        context.sendBroadcast(intent);
    }

    public final void showWifiDisconnectedState() {
        if (ssidView != null) {
            ssidView.setText("未连接");
            hintView.setText("连接你电脑的WIFI");
            actionButton.setText("连接WIFI");
        }
    }

    public final void showStopButton(boolean successful) {
        if (actionButton != null) {
            actionButton.setText("停止服务");
            serverRunning = true;
        }
    }

    /**
     * Resets only while Wi-Fi is connected. Otherwise the disconnected texts stay and
     * serverRunning keeps its value.
     */
    public final void showServerStoppedState() {
        if (actionButton != null && isWifiConnected(context)) {
            hintView.setText("启动服务后，可以从电脑访问手机文件");
            actionButton.setText("启动服务");
            serverRunning = false;
        }
    }

    /**
     * A running server gets a stop broadcast. A stopped server with Wi-Fi gets a start broadcast.
     * Without Wi-Fi, the system Wi-Fi settings screen opens instead.
     */
    public final void onActionButtonClick() {
        if (!serverRunning) {
            if (isWifiConnected(context)) {
                sendStartServerBroadcast();
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        } else {
            sendStopServerBroadcast();
        }
    }

    public final void sendStopServerBroadcast() {
        Intent intent = new Intent("com.ydsx.wififtp.ACTION_STOP_FTPSERVER");
        context.sendBroadcast(intent);
    }

    public final void showServerRunning() {
        updateServerUi(true);
    }

    public final void updateServerUi(boolean successful) {
        if (WifiService.isRunning()) {
            InetAddress address = WifiService.getLocalInetAddress();
            if (address == null) {
                return;
            }
            String accessUrl = "ftp://" + address.getHostAddress() + ":" + WifiSettings.getPortNumber() + "/";
            if (hintView != null) {
                SpannableString content = new SpannableString("请在电脑的浏览器地址，或者我的电脑地址输入：" + accessUrl);
                hintView.setText(content);
            }
            showStopButton(successful);
        } else {
            showServerStoppedState();
        }
    }

    /**
     * These static forwarders let the receivers' anonymous classes call into the fragment instance
     * they are given.
     */
    public static void handleServerFailed(WifiTransferFragment activity) {
        activity.showServerStoppedState();
    }

    public static void handleServerStarted(WifiTransferFragment activity) {
        activity.showServerRunning();
    }

    public static void stopServerOnWifiLost(WifiTransferFragment activity) {
        activity.sendStopServerBroadcast();
    }

    public static void handleWifiLost(WifiTransferFragment activity) {
        activity.showWifiDisconnectedState();
    }

    public static void handleWifiConnected(WifiTransferFragment activity) {
        activity.showWifiConnectedState();
    }

    /**
     * Returns the value just assigned, which the connectivity receiver ignores.
     */
    public static boolean setServerRunning(WifiTransferFragment activity, boolean b) {
        return activity.serverRunning = b;
    }

    /**
     * True only when an active network exists and it is Wi-Fi. With no connection,
     * getActiveNetworkInfo gives null, so the result is false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void initViews() {
        ImageView ivIcon = rootView.findViewById(R.id.iv_wifitransferfragment_icon);
        // Shows this app's own launcher icon, read from its package info.
        int icon = PublicUtil.getPackageInfo(requireActivity()).applicationInfo.icon;
        ivIcon.setImageResource(icon);
        ssidView = rootView.findViewById(R.id.tv_wifitransferfragment_ssid);
        hintView = rootView.findViewById(R.id.tv_wifitransferfragment_hint);
        actionButton = rootView.findViewById(R.id.bt_wifitransferfragment_action);
        ImageView imageView = rootView.findViewById(R.id.iv_wifitransferfragment_image);
        View helpButton = rootView.findViewById(R.id.iv_wifitransferfragment_peizhilist);
        View zhuShi = rootView.findViewById(R.id.tv_wifitransferfragment_zhushi);
        zhuShi.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // Sets only the Wi-Fi texts here; onResume fills in the server state later.
        if (isWifiConnected(context)) {
            showWifiConnectedState();
        } else {
            showWifiDisconnectedState();
        }

    }
}
