/*
 * Tests of how the app starts. They cover the splash consent flow against a local AccountServer,
 * the MainActivity tab shell with its exit dialog, and files that other apps hand in through VIEW
 * intents. The server is started once per class and stopped after all its tests. The FileProvider
 * roots are reset before each test. dialog() looks up a dialog fragment by tag once pending work
 * has run.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quarono.appmanager.R;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.util.SharePreferenceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.AccountServer;
import testing.FileProviderReset;
import testing.Waiting;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static AccountServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AccountServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshProviderRoots() {
        FileProviderReset.reset();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Idling first lets a dialog that was shown through a pending transaction attach before
        // the lookup. The lookup returns null when no fragment has the tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void firstStartAsksConsentThenLeadsToTheMainScreen() throws Exception {
        SlLanchActivity322 refused = Robolectric.buildActivity(SlLanchActivity322.class).setup().get();
        // Disagreeing finishes the splash and leaves the consent flag at its false default.
        dialog(refused, "DialogPrivacy").requireDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(refused.isFinishing());
        assertEquals(false, SharePreferenceUtils.get("isReadPrivacy", false));

        SlLanchActivity322 splash = Robolectric.buildActivity(SlLanchActivity322.class).setup().get();
        // Agreeing stores the flag and lets the config fetch from the account server fill
        // app_download_url.
        dialog(splash, "DialogPrivacy").requireDialog().findViewById(R.id.btn_agree).performClick();
        assertEquals(true, SharePreferenceUtils.get("isReadPrivacy", false));
        Waiting.until(() -> !CacheUtils.getLoginData().getConfig("app_download_url", "").isEmpty());
        // the ad stand-in has no ad: after the splash's retries the main screen follows
        Waiting.until(() -> {
            // Each poll moves the main looper clock on by one second, so the splash's timed
            // retries run until it finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        SlLanchActivity322 again = Robolectric.buildActivity(SlLanchActivity322.class).setup().get();
        // On the third launch consent is already stored, so no privacy dialog is shown.
        assertNull(dialog(again, "DialogPrivacy"));
    }

    @Test
    public void theShellSwitchesTabsAndExitsOnlyThroughTheDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four pages are expected, and swiping is turned off, so pages change only through the tab
        // items.
        assertEquals(4, main.viewBinding.viewPager.getAdapter().getItemCount());
        assertFalse(main.viewBinding.viewPager.isUserInputEnabled());
        main.viewBinding.tabItem3.performClick();
        // The third tab item selects page index 2.
        assertEquals(2, main.viewBinding.viewPager.getCurrentItem());
        // The selected tab's icon and the first tab's icon are checked by the resource each
        // drawable was created from.
        assertEquals(R.drawable.button_huishou_xuan, shadowOf(main.viewBinding.tabIcon3.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.button_shouye, shadowOf(main.viewBinding.tabIcon1.getDrawable()).getCreatedFromResId());
        main.viewBinding.tabItem4.performClick();
        assertEquals(3, main.viewBinding.viewPager.getCurrentItem());

        main.onBackPressed();
        // Back press shows DialogExit272. Cancelling keeps the activity, and only confirming
        // finishes it.
        dialog(main, "DialogExit272").requireDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        dialog(main, "DialogExit272").requireDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFileFromAnotherAppOpensInItsViewer() throws Exception {
        assertEquals(PdfActivity.class.getName(), opened("report.pdf").getComponent().getClassName());
        assertEquals(VideoActivity.class.getName(), opened("clip.mp4").getComponent().getClassName());
        // Viewers are chosen by extension: pdf, mp4 and docx each open their own screen.
        assertEquals(FileDisplayActivity.class.getName(), opened("plan.docx").getComponent().getClassName());
        Intent song = opened("song.mp3");
        // mp3 gets no in-app screen here. It becomes a VIEW intent typed audio/mpeg.
        assertEquals(Intent.ACTION_VIEW, song.getAction());
        assertEquals("audio/mpeg", song.getType());

        // a content URI, as other apps send it, opens a copy of its file
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/report.pdf");
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.quarono.appmanager.fileProvider", pdf))).setup();
        Intent copy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), copy.getComponent().getClassName());
        // The copy's path arrives in the "type" extra, and its bytes must equal the source file's.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File(copy.getStringExtra("type")).toPath()));
    }

    /**
     * Writes a one-byte file under external Download and opens MainActivity with a file URI VIEW
     * intent. It returns the next activity the application started, and the file name serves as
     * the failure message when none was started.
     */
    private static Intent opened(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(name, next);
        return next;
    }
}
