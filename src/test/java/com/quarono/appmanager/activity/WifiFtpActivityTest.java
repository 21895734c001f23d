/*
 * Tests the FTP-over-WiFi screens WIFIActivity and WIFIActivity2. onWifi fakes a connected WiFi
 * network whose address is loopback and grants storage access. On each screen the test starts the
 * server on a free port, checks the shown and copied ftp URL, and lists a file through a small raw
 * FTP client. It then checks that leaving the screen stops the server. A separate test checks that
 * without WiFi the start tap opens the WiFi settings instead.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.util.ClickThrottle;

import com.quarono.appmanager.databinding.ActivityWifiBinding;
import com.ydsx.wififtp.WifiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WifiFtpActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void onWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void tap(View view) {
        // Reset so the throttle does not drop this tap.
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startListCopyAndStopOnBothScreens() throws Exception {
        onWifi();
        // hello.txt is what the listing must contain.
        Files.write(new File(Environment.getExternalStorageDirectory(), "hello.txt").toPath(), "hi".getBytes());
        for (Class<? extends BaseActivity322<ActivityWifiBinding>> screen : java.util.Arrays.asList(WIFIActivity.class, WIFIActivity2.class)) {
            int port;
            // Binding port 0 gets a free port. The socket is closed at once so the FTP server can
            // take that port.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            // Committed before the screen is built so the server reads this port.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("portNum", port).commit();
            ActivityController<? extends BaseActivity322<ActivityWifiBinding>> controller = Robolectric.buildActivity(screen).setup();
            ActivityWifiBinding b = controller.get().viewBinding;

            // The second image toggles the server. The first tap starts it and shows the URL.
            tap(b.secondImage);
            assertTrue(WifiService.isRunning());
            String url = "ftp://127.0.0.1:" + port + "/";
            assertEquals(url, b.secondText.getText().toString());
            assertEquals(View.VISIBLE, b.secondLayout.getVisibility());
            assertTrue(ftpList(port).contains("hello.txt"));

            // Tapping the first layout copies the URL to the clipboard.
            tap(b.firstLayout);
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(url, clipboard.getText().toString());

            // Only WIFIActivity is stopped by a second tap. On WIFIActivity2 the server is still
            // running here, so the destroy below must stop it.
            if (screen == WIFIActivity.class) {
                tap(b.secondImage);
                assertEquals(View.GONE, b.secondLayout.getVisibility());
            }
            // leaving the screen stops a running server through the manifest receiver
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(WifiService.isRunning());
        }
    }

    @Test
    public void offWifiOffersTheWifiSettings() {
        ActivityController<WIFIActivity> controller = Robolectric.buildActivity(WIFIActivity.class).setup();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With no WiFi set up, the first line shows this settings prompt instead of an address.
        assertEquals("去设置连接", controller.get().viewBinding.firstText.getText().toString());
        tap(controller.get().viewBinding.secondImage);
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertFalse(WifiService.isRunning());
    }

    /** USER, PASS, PASV and LIST on 127.0.0.1; returns the listing. */
    private static String ftpList(int port) throws Exception {
        try (Socket control = new Socket(InetAddress.getLoopbackAddress(), port)) {
            // A five-second read timeout makes a silent server fail the test rather than hang it.
            control.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = control.getOutputStream();
            // The null command reads the greeting without sending anything.
            reply(in, out, null);
            reply(in, out, "USER anonymous");
            reply(in, out, "PASS guest@");
            // The PASV reply ends in "(h1,h2,h3,h4,p1,p2)", and the pattern takes the last two
            // numbers before ")". The data port is p1*256+p2, so (127,0,0,1,195,80) gives
            // 195*256+80 = 50000.
            Matcher pasv = Pattern.compile("(\\d+),(\\d+)\\)").matcher(reply(in, out, "PASV"));
            assertTrue(pasv.find());
            // The data connection is opened before LIST is sent. The listing is read until the
            // server closes it.
            try (Socket data = new Socket(InetAddress.getLoopbackAddress(),
                    Integer.parseInt(pasv.group(1)) * 256 + Integer.parseInt(pasv.group(2)))) {
                reply(in, out, "LIST");
                return new String(data.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Sends the command, if any, with the CRLF that FTP requires. It then skips lines until one
     * has three digits and a space, which is the last line of a reply that may span several lines.
     */
    private static String reply(BufferedReader in, OutputStream out, String command) throws Exception {
        if (command != null) out.write((command + "\r\n").getBytes(StandardCharsets.US_ASCII));
        String line;
        do {
            line = in.readLine();
        } while (!line.matches("\\d{3} .*"));
        return line;
    }
}
