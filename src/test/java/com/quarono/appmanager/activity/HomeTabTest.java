/*
 * Covers the home tab inside MainActivity and the screens it opens: the installed-app list, the
 * app details screen, and the one-key cache clean that first needs a document-tree grant. install
 * registers a package in Robolectric's package manager with fixed version, dates, signature bytes
 * and a 2048-byte APK file, so sizes, dates and hashes can be predicted. openTab waits until the
 * tab fragment exists and its list shows the 便签 row, so every test that calls it must first
 * install com.demo.notes under that label. The tests drive taps and feed back activity results and
 * broadcasts, waiting wherever work completes asynchronously.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.bean.AppInfo;
import com.quarono.appmanager.databinding.ActivityDetailsBinding;
import com.quarono.appmanager.databinding.ActivityTaskManagerBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testing.ExternalStorageDocuments;
import testing.FileProviderReset;
import testing.Rows;
import testing.Waiting;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Document-tree URI returned as the picker's result. It points at Android/data, where the
     * clean test writes its cache files.
     */
    static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
    /**
     * Signature bytes for every installed package; the expected hashes are digests of these same
     * bytes.
     */
    static final byte[] CERT = {48, 3, 2, 1, 7};

    private Application app;
    private MainActivity host;
    private MainTab1Fragment tab;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ExternalStorageDocuments.register();
        FileProviderReset.reset();
    }

    static void install(String pkg, String label, int flags) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "2.1";
        info.versionCode = 21;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsed in the default time zone, and the details test expects these same strings back.
        info.firstInstallTime = format.parse("2024-01-02 08:30:00").getTime();
        info.lastUpdateTime = format.parse("2024-03-01 10:00:00").getTime();
        info.signatures = new Signature[]{new Signature(CERT)};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // uid and targetSdkVersion are checked verbatim on the details screen.
        info.applicationInfo.uid = 10123;
        info.applicationInfo.targetSdkVersion = 33;
        File apk = new File(app.getDir("app", Context.MODE_PRIVATE), pkg + ".apk");
        // A real 2048-byte file at sourceDir gives the list its 2048-byte size.
        write(apk, 2048);
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    private void openTab() throws InterruptedException {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment tagged f0 may attach after setup returns, and the list loads
        // asynchronously, hence both waits.
        Waiting.until(() -> host.getSupportFragmentManager().findFragmentByTag("f0") != null);
        tab = (MainTab1Fragment) host.getSupportFragmentManager().findFragmentByTag("f0");
        Waiting.until(() -> Rows.find(tab.viewBinding.appList, R.id.tv_name_v, "便签") != null);
    }

    private View row(String name) {
        // Returns null when no row has that name.
        return Rows.find(tab.viewBinding.appList, R.id.tv_name_v, name);
    }

    @Test
    public void homeTabListsUserAppsOpensDetailsAndRefreshesOnUninstall() throws Exception {
        install("com.demo.notes", "便签", 0);
        install("com.demo.game", "游戏", 0);
        install("com.demo.system", "系统组件", ApplicationInfo.FLAG_SYSTEM);
        openTab();
        assertNotNull(row("游戏"));
        // Apps flagged FLAG_SYSTEM are left out of the list.
        assertNull(row("系统组件"));
        View notes = row("便签");
        assertEquals(Formatter.formatFileSize(app, 2048), Rows.text(notes, R.id.appsize_v));
        // The date column shows the day of lastUpdateTime, not of firstInstallTime.
        assertEquals("2024-03-01", Rows.text(notes, R.id.update_date));

        notes.performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row passes the app to the details screen as an AppInfo parcelable under the type
        // extra.
        assertEquals("com.demo.notes", details.<AppInfo>getParcelableExtra("type").packname);

        // The package is removed before the broadcast, so a reload triggered by the broadcast no
        // longer finds it.
        shadowOf(app.getPackageManager()).deletePackage("com.demo.notes");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.demo.notes")));
        Waiting.until(() -> row("便签") == null);
        assertNotNull(row("游戏"));
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // Drains started intents until one targets screen, discarding the others in between, and
        // returns null once the queue is empty.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aRefusedGrantAtOneKeyCleanLeavesNoCleanForALaterGrant() throws Exception {
        install("com.demo.notes", "便签", 0);
        openTab();
        tab.viewBinding.cleanEntry.performClick();
        // Cancels the tree picker that the clean entry opened.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        tab.viewBinding.wechatEntry.performClick();
        // The WeChat screen is built from the intent the host started, and it asks for its own
        // tree grant.
        DateWxQQActivity weChat = Robolectric.buildActivity(DateWxQQActivity.class, started(host, DateWxQQActivity.class)).setup().get();
        Waiting.until(() -> shadowOf(weChat).peekNextStartedActivityForResult() != null);
        shadowOf(weChat).receiveResult(shadowOf(weChat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(TREE)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        shadowOf(Looper.getMainLooper()).idle();
        // A grant given later on the WeChat screen must not resume the cancelled clean, so the
        // host starts no TaskManagerActivity.
        assertNull(started(host, TaskManagerActivity.class));
    }

    private static String hex(String algorithm) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Upper-case hex with two digits per byte, the form the details screen shows.
        for (byte b : MessageDigest.getInstance(algorithm).digest(CERT)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if nothing was copied, since the clipboard then has no primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void appDetailsShowsTheFullHashesCopiesAndOffersSettingsUninstallAndShare() throws Exception {
        install("com.demo.notes", "便签", 0);
        openTab();
        row("便签").performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        ActivityDetailsBinding view = details.viewBinding;
        assertEquals("便签", view.appmingcheng.getText().toString());
        assertEquals("com.demo.notes", view.appbaoming.getText().toString());
        assertEquals("2.1", view.versionname.getText().toString());
        assertEquals("21", view.versioncode.getText().toString());
        assertEquals("2024-01-02 08:30:00", view.firstset.getText().toString());
        assertEquals("2024-03-01 10:00:00", view.lastset.getText().toString());
        assertEquals("10123", view.uid.getText().toString());
        assertEquals("33", view.targetSdkVersion.getText().toString());
        assertEquals("MD5:" + hex("MD5"), view.md5.getText().toString());
        assertEquals("SHA1:" + hex("SHA1"), view.sha1.getText().toString());
        // SHA-256 gives 32 bytes, which is 64 hex digits, so the screen must print the full hash.
        assertEquals(64, hex("SHA256").length());
        assertEquals("SHA256:" + hex("SHA256"), view.sha256.getText().toString());

        // Copy-all puts a comma-separated summary on the clipboard that starts with the package
        // name and versionName.
        view.copyAll.performClick();
        assertTrue(clip().startsWith("应用包名:com.demo.notes,versionName:2.1,"));
        // Tapping a hash copies only its hex value, without the label prefix.
        view.sha256.performClick();
        assertEquals(hex("SHA256"), clip());

        ShadowActivity shadow = shadowOf(details);
        // This view opens the system app-details settings for the package.
        view.qingchuhuancun.performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.demo.notes", settings.getDataString());
        assertEquals(View.VISIBLE, view.uninstallLayout.getVisibility());
        view.uninstall.performClick();
        Intent delete = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.demo.notes", delete.getDataString());

        // For the APK option, the wrapped share intent's stream names the app's APK file.
        Intent apk = share(details, R.id.tv_email);
        assertEquals(Intent.ACTION_SEND, apk.getAction());
        assertTrue(apk.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("com.demo.notes.apk"));
        // the media store's part: the stream of the inserted picture's row
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/1"), new ByteArrayOutputStream());
        // The icon option's stream is the media row that the output stream was registered for.
        Intent icon = share(details, R.id.tv_otg);
        assertEquals("content://media/external/images/media/1", icon.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // a system app's details offer no uninstall
        AppInfo system = intent.getParcelableExtra("type");
        // Marking the same AppInfo as not a user app and reopening the screen hides the uninstall
        // layout.
        system.userApp = false;
        ActivityDetailsBinding systemView = Robolectric.buildActivity(AppDetailsActivity.class,
                new Intent(app, AppDetailsActivity.class).putExtra("type", system)).setup().get().viewBinding;
        assertEquals(View.GONE, systemView.uninstallLayout.getVisibility());
    }

    private String title(long size) {
        // Title of the clean screen, holding the total size of the checked caches.
        return "一键清理(" + Formatter.formatFileSize(app, size) + ")";
    }

    private static Intent share(AppDetailsActivity details, int option) {
        // Taps the share icon and then an option in the DialogOutputFile dialog. It returns the
        // intent held in EXTRA_INTENT of the started intent, where a chooser intent keeps its
        // target.
        details.viewBinding.fasongllltubiao.performClick();
        dialog(details, "DialogOutputFile").requireView().findViewById(option).performClick();
        return shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Drains the looper first so a pending dialog transaction is committed, and returns null
        // when no fragment has the tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void oneKeyCleanAsksForTheGrantScansAndDeletesOnlyCheckedCaches() throws Exception {
        install("com.demo.notes", "便签", 0);
        install("com.demo.game", "游戏", 0);
        // Notes gets 1200 bytes directly in cache and 1200 in a nested img folder, and game gets
        // 3000, making 5400 in all. The nested file shows the scan descends into subfolders.
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        File notes1 = new File(data, "com.demo.notes/cache/a.tmp");
        File notes2 = new File(data, "com.demo.notes/cache/img/b.tmp");
        File game = new File(data, "com.demo.game/cache/c.tmp");
        write(notes1, 1200);
        write(notes2, 1200);
        write(game, 3000);
        openTab();

        tab.viewBinding.cleanEntry.performClick();
        // The tap records a pending clean before asking for the grant.
        assertTrue(MyApplication.getInstance().pendingMemoryOn);
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The picker intent also appears in the plain started queue, and nothing else was started
        // before the grant.
        assertEquals(picker.intent, shadowOf(host).getNextStartedActivity());
        assertNull(shadowOf(host).getNextStartedActivity());
        // Read and write flags come back with the tree, after which the pending clean opens
        // TaskManagerActivity.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskManagerActivity.class.getName(), open.getComponent().getClassName());

        TaskManagerActivity clean = Robolectric.buildActivity(TaskManagerActivity.class, open).setup().get();
        ActivityTaskManagerBinding view = clean.viewBinding;
        // the scan reports its progress in countText and the total in the title
        Waiting.until(() -> view.titleView.getText().toString().equals(title(5400)));
        // Two apps have caches: notes with 2400 bytes (1200 + 1200) and game with 3000.
        assertTrue(view.countText.getText().toString().startsWith("共2个应用，"));
        View gameRow = Rows.find(view.taskRecycler, R.id.app_name, "游戏");
        assertEquals(Formatter.formatFileSize(app, 3000), Rows.text(gameRow, R.id.app_size));
        assertEquals(Formatter.formatFileSize(app, 2400),
                Rows.text(Rows.find(view.taskRecycler, R.id.app_name, "便签"), R.id.app_size));

        // Tapping the game row unchecks it, taking the title from 5400 down to 2400.
        gameRow.performClick();
        assertEquals(title(2400), view.titleView.getText().toString());
        // Tapping the title deletes only the checked caches and then shows the success dialog.
        view.titleView.performClick();
        Waiting.until(() -> dialog(clean, "DialogCacheClearSuccess") != null);
        // the progress dialog counted down from 2.4 kB to the last file's 1.2 kB
        assertEquals(Formatter.formatFileSize(app, 1200), clean.dialogCacheClear.messageView.getText().toString());
        assertFalse(notes1.exists() || notes2.exists());
        // The unchecked game cache survives.
        assertTrue(game.exists());

        // Cancelling the success dialog rescans, and only the game's 3000 bytes remain.
        dialog(clean, "DialogCacheClearSuccess").requireView().findViewById(R.id.tv_cancel).performClick();
        Waiting.until(() -> view.titleView.getText().toString().equals(title(3000)));
        view.titleView.performClick();
        Waiting.until(() -> !game.exists() && dialog(clean, "DialogCacheClearSuccess") != null);
        // Confirming the success dialog finishes the clean screen.
        dialog(clean, "DialogCacheClearSuccess").requireView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(clean.isFinishing());
    }
}
