// Stand-in for the FTP module's server (com.ydsx.wififtp, not served): hands the FTP work to Apache FtpServer,
// serving external storage to the anonymous user on the Wi-Fi address and WifiSettings.getPortNumber(),
// and broadcasts its state.
package com.ydsx.wififtp;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.net.InetAddress;
import java.util.Collections;

public class WifiService {
    private static FtpServer server;

    public static boolean isRunning() {
        return server != null && !server.isStopped();
    }

    /** The phone's address on the Wi-Fi network, or null when it has none. */
    public static InetAddress getLocalInetAddress() {
        WifiManager wifi = (WifiManager) WifiApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) return null;
        try {
            return InetAddress.getByAddress(new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)});
        } catch (Exception e) {
            return null;
        }
    }

    static synchronized void start() {
        if (!isRunning()) {
            try {
                BaseUser user = new BaseUser();
                user.setName("anonymous");
                user.setHomeDirectory(Environment.getExternalStorageDirectory().getAbsolutePath());
                user.setAuthorities(Collections.singletonList(new WritePermission()));
                UserManager users = new PropertiesUserManagerFactory().createUserManager();
                users.save(user);
                ListenerFactory listener = new ListenerFactory();
                listener.setServerAddress(getLocalInetAddress().getHostAddress());
                listener.setPort(WifiSettings.getPortNumber());
                FtpServerFactory factory = new FtpServerFactory();
                factory.setUserManager(users);
                factory.addListener("default", listener.createListener());
                server = factory.createServer();
                server.start();
            } catch (Exception e) {
                server = null;
                send("com.ydsx.wififtp.FTPSERVER_FAILEDTOSTART");
                return;
            }
        }
        send("com.ydsx.wififtp.FTPSERVER_STARTED");
    }

    static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
        send("com.ydsx.wififtp.FTPSERVER_STOPPED");
    }

    private static void send(String action) {
        Context context = WifiApp.getAppContext();
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
