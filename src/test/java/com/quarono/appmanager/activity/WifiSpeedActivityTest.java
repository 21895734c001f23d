/*
 * Tests WifiSpeedActivity. It measures against a local SpeedTestServer whose host:port is stored
 * under "SPEED_TEST_HOST" and checks the failure status when nothing listens there. It also checks
 * the toast shown when there is no network and the gauge position updateGauge sets for each value
 * and unit. SPEED matches readings such as "12.34MB/S": a number with two decimals, a unit and
 * "/S".
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.FragmentManager;

import app.util.ClickThrottle;

import com.quarono.appmanager.databinding.ActivityWifiSpeedBinding;
import com.quarono.appmanager.net.util.SharePreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import server.SpeedTestServer;
import testing.Waiting;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedActivityTest {
    private static final String SPEED = "\\d+\\.\\d\\d(B|KB|MB|GB)/S";
    private WifiSpeedActivity activity;
    private ActivityWifiSpeedBinding b;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(WifiSpeedActivity.class).setup().get();
        b = activity.viewBinding;
        // Reset so the start tap is not throttled.
        ClickThrottle.lastClickTime = 0;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    @Test
    public void measuresAgainstTheLocalServer() throws Exception {
        // Port 0 lets the system pick a port, which is read back for the stored host.
        HttpServer server = SpeedTestServer.start(0);
        try {
            SharePreferenceUtils.put("SPEED_TEST_HOST", "127.0.0.1:" + server.getAddress().getPort());
            b.tvStartCeshi.performClick();
            // CircleDialog is shown while measuring and removed when the run ends, which is what
            // the wait watches.
            fm().executePendingTransactions();
            assertNotNull(fm().findFragmentByTag("CircleDialog"));
            Waiting.until(() -> fm().findFragmentByTag("CircleDialog") == null);
            assertTrue(b.viewSoundCloud.getProgress() > 0);
            assertTrue(b.tvDownspeed.getText().toString().matches(SPEED));
            assertTrue(b.tvUpspeed.getText().toString().matches(SPEED));
            // A non-zero upload reading shows the upload leg reached the server.
            assertNotEquals("0.00B/S", b.tvUpspeed.getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void serverDownShowsTheError() throws Exception {
        int closedPort;
        // The port was free and is closed again, so nothing accepts there and the test expects the
        // failure text.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SharePreferenceUtils.put("SPEED_TEST_HOST", "127.0.0.1:" + closedPort);
        b.tvStartCeshi.performClick();
        Waiting.until(() -> b.tvStatus.getText().toString().startsWith("测速失败"));
    }

    @Test
    public void noNetworkAsksToConnect() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so only the toast appears and no dialog
        // opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        b.tvStartCeshi.performClick();
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        assertNull(fm().findFragmentByTag("CircleDialog"));
    }

    @Test
    public void gaugePositionsFollowValueAndUnit() {
        // Each pair is a value and a unit. The expected progress is pinned for each one: 450 KB/S
        // gives 144 while 451 KB/S gives 150, and both 12 MB/S and 1 GB/S give 280.
        String[][] speeds = {{"512.00", "B/S"}, {"300.50", "KB/S"}, {"450.00", "KB/S"}, {"451.00", "KB/S"},
                {"950.00", "KB/S"}, {"1.90", "MB/S"}, {"9.50", "MB/S"}, {"12.00", "MB/S"}, {"1.00", "GB/S"}};
        float[] positions = {10, 96, 144, 150, 185, 190, 262, 280, 280};
        for (int i = 0; i < speeds.length; i++) {
            activity.updateGauge(speeds[i]);
            // The value text is the failure message, and positions may differ by 0.01.
            assertEquals(speeds[i][0], positions[i], b.viewSoundCloud.getProgress(), 0.01f);
        }
    }
}
