/*
 * Drives the decibel meter screen with scripted microphone input. Every AudioRecord read under
 * Robolectric returns a buffer filled with the current value of level, so changing level changes
 * the reading on screen. setUp installs that source and builds a fully set-up
 * DecibelMeterActivity, and tearDown winds the activity down and removes the source. The tests tap
 * the layout_switch view and wait on the binding's text views, because readings arrive
 * asynchronously.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;

import app.util.AudioRecorder;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityFbyBinding;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

import testing.Waiting;

@RunWith(RobolectricTestRunner.class)
public class DecibelMeterActivityTest {
    /**
     * Sample value that every read returns; volatile so a change made by the test thread is seen
     * by any other thread that reads samples.
     */
    private static volatile short level = 100;
    private ActivityController<DecibelMeterActivity> controller;

    @Before
    public void setUp() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Fills exactly the requested slice and reports all of it as read, so each read
                // yields size identical samples.
                Arrays.fill(data, offset, offset + size, level);
                return size;
            }
        });
        controller = Robolectric.buildActivity(DecibelMeterActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Cleared only after the activity is destroyed, so the scripted source does not reach
        // other test classes.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void toggleRecordsAndTheReadingsFollowTheSamples() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityFbyBinding b = controller.get().viewBinding;
        View toggle = controller.get().findViewById(R.id.layout_switch);
        // Constant samples of 100 should read 40 dB and samples of 1000 should read 60 dB, which
        // is 20·log10 of the sample value.
        level = 100;
        toggle.performClick();
        // The label changes right after the tap, before any reading has arrived.
        assertEquals("关闭", b.tvSwitch.getText().toString());
        Waiting.until(() -> "40 dB".contentEquals(b.tvDecibel.getText()));
        // Once the first reading shows, the dashboard's progress equals its dB value.
        assertEquals(40f, b.dashboard.getProgress(), 0);
        level = 1000;
        Waiting.until(() -> "60 dB".contentEquals(b.tvDecibel.getText()));
        // Max follows the louder level while min keeps the first reading.
        assertEquals("60 dB", b.tvMax.getText().toString());
        assertEquals("40 dB", b.tvMin.getText().toString());

        // The second tap stops recording. Level 10 would read 20 dB, so the unchanged 60 dB and 40
        // dB after the pause and looper drain show that no new reading was applied.
        toggle.performClick();
        assertEquals("开启", b.tvSwitch.getText().toString());
        level = 10;
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60 dB", b.tvDecibel.getText().toString());
        assertEquals("40 dB", b.tvMin.getText().toString());
    }

    @Test
    public void aQuickStopAndStartReleasesTheFirstRecorderAndKeepsReporting() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        level = 100;
        AudioRecorder recorder = new AudioRecorder();
        recorder.startRecording(RuntimeEnvironment.getApplication());
        // Keeps the first AudioRecord instance, read through the recorder field, so its state can
        // be checked after the restart.
        AudioRecord first = recorder.recorder;
        recorder.stopRecording();
        // Restarted right after stopping. The wait below needs both the first instance at
        // STATE_UNINITIALIZED and a reading from the new run.
        recorder.startRecording(RuntimeEnvironment.getApplication());
        boolean[] heard = {false};
        // The listener is set after the restart, so only the second recording can set heard.
        recorder.setListener(db -> heard[0] = true);
        Waiting.until(() -> first.getState() == AudioRecord.STATE_UNINITIALIZED && heard[0]);
        recorder.stopRecording();
    }

    @Test
    public void deniedPermissionRecordsNothing() throws Exception {
        // No permission is granted in this test, so the tap leads to the RxPermissions request
        // fragment, which is found by its tag.
        ActivityFbyBinding b = controller.get().viewBinding;
        String shown = b.tvDecibel.getText().toString();
        controller.get().findViewById(R.id.layout_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RxPermissions.RequestFragment request = (RxPermissions.RequestFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("RxPermissions");
        String[] asked = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both requested permissions come back denied through the fragment's result callback.
        request.onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After a pause and a looper drain, the switch label and the decibel text must still match
        // their state before the tap.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关闭", b.tvSwitch.getText().toString());
        assertEquals(shown, b.tvDecibel.getText().toString());
    }
}
