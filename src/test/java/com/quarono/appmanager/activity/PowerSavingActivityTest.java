/*
 * Checks that the power-saving screen's option dialogs write system settings and the music volume,
 * that its six mode buttons move one selected mark and post their mode names, and that the
 * bluetooth button turns the adapter on. A Models subscriber is registered on the default EventBus
 * for each test and unregistered afterwards, and it collects the posted mode names in order.
 * choose opens a button's dialog, idles until it is attached, and clicks an option in the fragment
 * added last.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityPowerSavingBinding;
import com.quarono.appmanager.net.common.vo.SaveModelEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PowerSavingActivityTest {
    private PowerSavingActivity activity;
    private ActivityPowerSavingBinding b;
    private final Models models = new Models();

    public static class Models {
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void on(SaveModelEvent event) {
            names.add(event.getModel());
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PowerSavingActivity.class).setup().get();
        b = activity.viewBinding;
        // Registered after setup, so any events posted while the activity was created are not
        // collected.
        EventBus.getDefault().register(models);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so without this a subscriber from one test would
        // keep collecting during the next.
        EventBus.getDefault().unregister(models);
    }

    private void choose(View button, int option) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The most recently added fragment is taken to be the dialog the click just opened.
        shown.get(shown.size() - 1).requireView().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogsSetBrightnessTimeoutAndVolume() throws Exception {
        ContentResolver settings = activity.getContentResolver();
        choose(b.brightnessButton, R.id.tv_option4);
        // Option 4 sets a fixed brightness of 128 and switches to manual mode; option 1 switches
        // back to automatic.
        assertEquals(128, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
        choose(b.brightnessButton, R.id.tv_option1);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));

        choose(b.timerButton, R.id.tv_option3);
        // Option 3 sets the screen-off timeout to 60,000 ms, which is one minute.
        assertEquals(60_000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT));

        AudioManager audio = activity.getSystemService(AudioManager.class);
        choose(b.levelButton, R.id.tv_option4);
        // Option 4 sets the music volume to half of its maximum, rounded: with a maximum of 15,
        // 7.5 rounds to 8.
        assertEquals(Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.5), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void modesMarkTheirIndicatorAndPostTheirName() {
        b.standbyButton.performClick();
        // Without notification-policy access, standby sends the user to the access settings and
        // posts no mode.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(models.names.isEmpty());

        // With access granted, each click must mark only its own indicator; the shadow's resource
        // id shows which mipmap each image was drawn from.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        View[] buttons = {b.standbyButton, b.sleepButton, b.normalButton, b.initialButton, b.lowBatteryButton, b.extremeButton};
        ImageView[] marks = {b.standbyModeImage, b.sleepModeImage, b.normalModeImage, b.initialModeImage, b.lowBatteryImage, b.extremeModeImage};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            for (int j = 0; j < marks.length; j++) {
                assertEquals(i == j ? R.mipmap.ic_mode_selected : R.mipmap.ic_mode_unselected,
                        shadowOf(marks[j].getDrawable()).getCreatedFromResId());
            }
        }
        // One name is posted per click, in click order.
        assertEquals(Arrays.asList("超长待机", "睡眠模式", "常规模式", "初始模式", "低电量自动省电", "极限省电模式"), models.names);
    }

    @Test
    public void bluetoothOnPostsTheEventThatShowsTheToast() {
        // Only the adapter state and the toast text are asserted after the click.
        b.bluetoothButton.performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals("蓝牙已开启", ShadowToast.getTextOfLatestToast());
    }
}
