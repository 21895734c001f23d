/*
 * start finds the launcher activity and drives the splash screen and its consent dialog. It then
 * waits for the splash to finish, builds MainActivity from the intent the splash started, and
 * clicks each of the four tabs. Each screen goes through show, which runs pending main-thread
 * work, draws the window into a bitmap 1080 pixels wide, writes it as a PNG, and prints the texts
 * that collect finds within the drawn area. Both servers are stopped in finally, even when a step
 * fails.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quarono.appmanager.R;
import com.quarono.appmanager.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AccountServer;
import server.SpeedTestServer;
import testing.ExternalStorageDocuments;

/**
 * The start command (README): the host's part of starting the app under Robolectric. It runs the
 * stand-in servers, registers the documents provider, launches the manifest's launcher activity
 * as Android would, and shows each screen reached: its visible texts, and a PNG under
 * target/start/ (drawn in Robolectric's native graphics mode, -Drobolectric.graphicsMode=NATIVE).
 * A person's one choice on the way, agreeing to the privacy terms, is made for them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The path is relative to the working directory the test runs in, and start creates the folder
     * before writing the first PNG.
     */
    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        AccountServer account = AccountServer.start();
        // The speed-test server listens on the fixed port 8089.
        com.sun.net.httpserver.HttpServer speed = SpeedTestServer.start(8089);
        try {
            // This is registered before the launcher activity is built, because the helper has to
            // run before the app touches storage.
            ExternalStorageDocuments.register();
            out.mkdirs();
            // Resolving ACTION_MAIN with CATEGORY_LAUNCHER inside the app's own package finds the
            // activity that the manifest marks as the launcher, and the first match is used.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                    .asSubclass(Activity.class);
            // setup takes the activity through create, start and resume with the launch intent.
            // The cast to FragmentActivity is needed to reach the fragment manager that holds the
            // consent dialog.
            FragmentActivity splash = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
            show("1-splash", splash.getWindow().getDecorView());
            // The privacy dialog must be showing under the tag DialogPrivacy by the end of setup;
            // otherwise findFragmentByTag gives null and requireDialog throws.
            Dialog consent = ((DialogFragment) splash.getSupportFragmentManager()
                    .findFragmentByTag("DialogPrivacy")).requireDialog();
            show("2-consent", consent.getWindow().getDecorView());
            consent.findViewById(R.id.btn_agree).performClick();
            // Up to 30 rounds run, each sleeping 100 ms of real time for work on other threads and
            // then moving the main looper one simulated second forward. The splash therefore gets
            // at most about 3 s of real time and 30 s of simulated time to finish.
            for (int i = 0; i < 30 && !splash.isFinishing(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // Robolectric records the intent the splash started instead of running it, and
            // MainActivity is built from that intent so its extras reach the main screen.
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // The tab views and the names in the next line pair up by index.
            View[] tabs = {main.viewBinding.tabItem1, main.viewBinding.tabItem2, main.viewBinding.tabItem3,
                    main.viewBinding.tabItem4};
            String[] names = {"3-home", "4-tools", "5-files", "6-me"};
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].performClick();
                // Two simulated seconds let the work each tab queues on the main thread run before
                // the screen is drawn.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                show(names[i], main.getWindow().getDecorView());
            }
        } finally {
            // A delay of 0 closes the speed server without waiting for exchanges that are still
            // open.
            speed.stop(0);
            account.stop();
        }
    }

    private void show(String name, View root) throws Exception {
        // Pending main-thread tasks run first, so the picture shows the current state.
        shadowOf(Looper.getMainLooper()).idle();
        int width = 1080;
        int height = 2160;
        // The width is exactly 1080 px, while the height may grow up to 2160 px as the content
        // needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        // Math.max keeps an empty view at least one pixel high, because createBitmap rejects a
        // height of zero.
        root.layout(0, 0, width, Math.max(1, root.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        List<String> texts = new ArrayList<>();
        // The walk starts at offset 0,0, with the root itself as the bounds to test against.
        collect(root, 0, 0, root, texts);
        System.out.println("== " + name + " (" + png.getPath() + ")");
        System.out.println(String.join(" | ", texts));
    }

    /** The texts of the shown views that lie inside the root's bounds (not on pages off to the side). */
    private static void collect(View view, int left, int top, View root, List<String> texts) {
        // A view is skipped, together with all its children, when it is hidden or when its box in
        // root coordinates lies wholly outside the root. For example, a pager page at left 1080 in
        // a root 1080 wide fails left >= width.
        if (!view.isShown() || left >= root.getWidth() || top >= root.getHeight()
                || left + view.getWidth() <= 0 || top + view.getHeight() <= 0) {
            return;
        }
        // An empty TextView adds nothing, but text made only of spaces is still added, as an empty
        // string after trimming.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // A child's offset is the parent's offset plus the child's layout position, minus
                // the parent's scroll, plus the child's translation cut to an int. For example, a
                // child at left 200 in a parent at 0 that is scrolled by 150 ends up at 50.
                collect(child, left + child.getLeft() - view.getScrollX() + (int) child.getTranslationX(),
                        top + child.getTop() - view.getScrollY() + (int) child.getTranslationY(), root, texts);
            }
        }
    }
}
