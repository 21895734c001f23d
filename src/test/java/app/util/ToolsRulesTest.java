/*
 * Robolectric tests for SpeedFormatter, AudioRecorder and ClickThrottle. Each test gets its own
 * recorder, which tearDown stops. tearDown also clears the shadow audio source so no later test
 * reads the fake samples.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import app.speedtest.util.SpeedFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioRecorder recorder = new AudioRecorder();

    @After
    public void tearDown() {
        recorder.stopRecording();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void speedFormatterSwitchesUnitAt1024() {
        // Values below 1024 stay in B/S, and each further factor of 1024 moves up one unit, always
        // with two decimals. For example, 1536 gives 1.50 KB/S. GB/S is the top unit, so 2048 GiB
        // shows 2048.00 GB/S.
        assertArrayEquals(new String[]{"0.00", "B/S"}, SpeedFormatter.formatSpeed(0));
        assertArrayEquals(new String[]{"1023.00", "B/S"}, SpeedFormatter.formatSpeed(1023));
        assertArrayEquals(new String[]{"1.00", "KB/S"}, SpeedFormatter.formatSpeed(1024));
        assertArrayEquals(new String[]{"1.50", "KB/S"}, SpeedFormatter.formatSpeed(1536));
        assertArrayEquals(new String[]{"1.00", "MB/S"}, SpeedFormatter.formatSpeed(1024 * 1024));
        assertArrayEquals(new String[]{"1.00", "GB/S"}, SpeedFormatter.formatSpeed(1024L * 1024 * 1024));
        assertArrayEquals(new String[]{"2048.00", "GB/S"}, SpeedFormatter.formatSpeed(2048L * 1024 * 1024 * 1024));
    }

    @Test
    public void audioRecorderReportsDecibelsOfTheSamples() throws Exception {
        // Every read fills the requested range with the constant sample 100 and reports it as
        // fully read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 100);
                return size;
            }
        });
        // With RECORD_AUDIO granted, startRecording goes ahead and creates the recorder.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BlockingQueue<Double> volumes = new LinkedBlockingQueue<>();
        // The queue collects each reported volume, so the test can wait for the first one with a
        // timeout.
        recorder.setListener(volumes::add);
        recorder.startRecording(app);
        // mean square 100 * 100 = 10000 -> 10 * log10(10000) = 40 dB
        assertEquals(40.0, volumes.poll(5, TimeUnit.SECONDS), 1e-9);
    }

    @Test
    public void audioRecorderWithoutPermissionDoesNotRecord() {
        // No permission is granted here, so startRecording neither sets the flag nor creates an
        // AudioRecord.
        recorder.startRecording(app);
        assertFalse(recorder.isRecording);
        assertNull(recorder.recorder);
    }

    @Test
    public void clickThrottleLetsOneClickThroughPerWindow() {
        // A zero last time lets the first click through and records its time, so an immediate
        // second click is refused.
        ClickThrottle.lastClickTime = 0;
        assertTrue(ClickThrottle.isClickAllowed());
        assertFalse(ClickThrottle.isClickAllowed());
        long now = System.currentTimeMillis();
        // A click 900 ms after the last one passes, so the default window is shorter than that.
        ClickThrottle.lastClickTime = now - 900;
        assertTrue(ClickThrottle.isClickAllowed());
        ClickThrottle.lastClickTime = now - 1000;
        // 1000 ms is inside a 5000 ms window, so the click is refused. The refusal leaves
        // lastClickTime unchanged, and a 500 ms window then passes.
        assertFalse(ClickThrottle.isClickAllowedWithin(5000));
        assertEquals(now - 1000, ClickThrottle.lastClickTime);
        assertTrue(ClickThrottle.isClickAllowedWithin(500));
    }
}
