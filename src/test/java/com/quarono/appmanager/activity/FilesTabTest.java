/*
 * Exercises the files tab fragment inside a bare host activity. After a scan of Robolectric's
 * external storage, the tab shows item counts, sizes and storage use. With storage permission
 * held, its category buttons open DateMusicActivity with a type code, and one button opens a
 * ZFileListActivity browser. The Media provider answers image queries from its static pictures
 * list, so the picture count comes from there. setUp writes the same fixed files before each test,
 * and openTab blocks until all five count labels show their expected numbers, since the scan
 * finishes asynchronously.
 */
package com.quarono.appmanager.activity;

import static com.quarono.appmanager.activity.FilesTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.databinding.FragmentFindBinding;
import com.quarono.appmanager.util.manager.DataUtilsKT;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zp.z_file.content.ZFileBean;
import com.zp.z_file.ui.ZFileListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.PermissionUtils;
import testing.FileProviderReset;
import testing.Waiting;

@RunWith(RobolectricTestRunner.class)
public class FilesTabTest {
    public static class Host extends AppCompatActivity {
    }

    /** The album's pictures as the media store lists them. */
    public static class Media extends ContentProvider {
        /**
         * Static so setUp can fill it before any provider instance exists. It also outlives each
         * test, hence the clear in setUp.
         */
        static final List<File> pictures = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores projection, selection and order, and always returns these four columns with
            // one row per picture.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME});
            for (File picture : pictures) {
                // The row _ID is the picture's index in the list, so a duplicate File would get
                // its first index.
                cursor.addRow(new Object[]{pictures.indexOf(picture), picture.getPath(), picture.length(), picture.getName()});
            }
            return cursor;
        }

        /**
         * Every write method is a no-op; only query carries data.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Host host;
    private MainTab2Fragment tab;
    private FragmentFindBinding view;

    @Before
    public void setUp() throws Exception {
        put("Music/a.mp3", 1000);
        put("Music/b.m4a", 2000);
        put("Movies/c.mp4", 3000);
        put("Download/d.apk", 4000);
        put("Documents/e.pdf", 5000);
        put("Documents/f.docx", 6000);
        put("Download/g.zip", 7000);
        // Cleared first because the list is static and earlier tests leave entries in it.
        Media.pictures.clear();
        Media.pictures.add(put("DCIM/p.jpg", 8000));
        // Registered under the media authority, so MediaStore image URIs resolve to this provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private void openTab() throws InterruptedException {
        host = Robolectric.buildActivity(Host.class).setup().get();
        tab = MainTab2Fragment.newInstance();
        // commitNow attaches the fragment synchronously, so its binding can be read on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        view = tab.viewBinding;
        // The counts come from an asynchronous scan, and every later assertion relies on this wait
        // having seen the final values.
        Waiting.until(() -> "3项".equals(text(view.b)) && "1项".equals(text(view.c)) && "2项".equals(text(view.d))
                && "1项".equals(text(view.e)) && "1项".equals(text(view.f)));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private String size(long bytes) {
        return Formatter.formatFileSize(host, bytes);
    }

    @Test
    public void tabShowsCountsSizesAndStorageAfterTheScan() throws Exception {
        // Free space is read both before and after opening because the tab samples it at some
        // point in between, and either value is accepted in the label.
        long total = Environment.getDataDirectory().getTotalSpace();
        long freeBefore = Environment.getDataDirectory().getFreeSpace();
        openTab();
        long freeAfter = Environment.getDataDirectory().getFreeSpace();
        assertEquals(size(6000), text(view.m));
        assertEquals(size(8000), text(view.n));
        assertEquals(size(11000), text(view.o));
        assertEquals(size(4000), text(view.p));
        assertEquals(size(7000), text(view.q));
        String label = text(view.r);
        assertTrue(label, label.equals("已使用" + size(total - freeBefore) + "/" + size(total))
                || label.equals("已使用" + size(total - freeAfter) + "/" + size(total)));
    }

    /**
     * click clears the throttle time and drains the looper, so the started intent is already
     * recorded. A missing type extra reads as 0 and fails the check.
     */
    private void assertOpens(View button, int type) {
        click(button);
        Intent started = nextStarted(host);
        assertEquals(DateMusicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getIntExtra("type", 0));
    }

    @Test
    public void categoryButtonsOpenTheirListsWithThePermission() throws Exception {
        grantStorage();
        openTab();
        // Button to type code: k gives 2, g gives 4, h gives 5, j gives 6, l gives 3.
        assertOpens(view.k, 2);
        assertOpens(view.g, 4);
        assertOpens(view.h, 5);
        assertOpens(view.j, 6);
        assertOpens(view.l, 3);
        // an empty list is scanned again before the list opens
        MyApplication.getInstance().documentFiles = new ArrayList<>();
        click(view.h);
        // The tap starts a rescan that refills documentFiles with e.pdf and f.docx, and only then
        // does the list open with type 5.
        Waiting.until(() -> MyApplication.getInstance().documentFiles.size() == 2);
        assertEquals(5, nextStarted(host).getIntExtra("type", 0));
    }

    @Test
    public void oneGrantOfTheStorageRequestOpensTheListOnce() throws Exception {
        openTab();
        // Without the permission the tap first shows an alert, and its positive button leads to
        // the RxPermissions request fragment.
        click(view.h);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The shadow grant is set before the fragment result is delivered, so any permission check
        // made while handling the result sees it granted.
        grantStorage();
        RxPermissions.RequestFragment request = (RxPermissions.RequestFragment)
                host.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        request.onRequestPermissionsResult(42, PermissionUtils.storagePermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        int lists = 0;
        // Drains every started intent and counts only the DateMusicActivity ones. A second start
        // from the single grant would make the count 2.
        for (Intent started; (started = nextStarted(host)) != null; ) {
            if (started.getComponent() != null
                    && DateMusicActivity.class.getName().equals(started.getComponent().getClassName())) {
                lists++;
                assertEquals(5, started.getIntExtra("type", 0));
            }
        }
        assertEquals(1, lists);
    }

    @Test
    public void withoutThePermissionNothingOpens() throws Exception {
        openTab();
        // Covers every tab button, including i, which otherwise starts the browser for result, so
        // both start queues are checked as empty.
        for (View button : new View[]{view.k, view.g, view.h, view.j, view.l, view.i, view.a}) {
            click(button);
        }
        assertNull(nextStarted(host));
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    private static List<String> listed(ZFileListActivity browser) {
        List<String> names = new ArrayList<>();
        // Reads names straight from the adapter, so the result reflects whichever folder the
        // browser currently lists.
        for (int i = 0; i < browser.adapter.getCount(); i++) {
            names.add(browser.adapter.getItem(i).getName());
        }
        return names;
    }

    private static void choose(ZFileListActivity browser, String name) {
        // Takes the list as the second child of the content view's first child, so this depends on
        // ZFileListActivity's layout. A name that is not listed gives position -1.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        list.performItemClick(null, listed(browser).indexOf(name), 0);
    }

    @Test
    public void fileBrowserListsStorageAndOpensTheTappedFile() throws Exception {
        FileProviderReset.reset();
        grantStorage();
        openTab();
        click(view.i);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ZFileListActivity.class.getName(), request.intent.getComponent().getClassName());

        // The browser is built from the exact intent the tab started for result.
        ZFileListActivity browser = Robolectric.buildActivity(ZFileListActivity.class, request.intent).setup().get();
        // Only containment is checked at the root, since it may hold more entries than the folders
        // setUp writes.
        assertTrue(listed(browser).containsAll(List.of("DCIM", "Documents", "Download", "Movies", "Music")));
        choose(browser, "Documents");
        // Inside Documents, both the exact entries and their order are checked.
        assertEquals(List.of("e.pdf", "f.docx"), listed(browser));
        // Tapping a file starts an ACTION_VIEW intent for it while the browser stays open.
        choose(browser, "e.pdf");
        assertFalse(browser.isFinishing());
        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        assertTrue(opened.getData().toString(), opened.getData().getPath().endsWith("/Documents/e.pdf"));
        // Back inside a folder returns to the parent listing instead of closing the browser.
        browser.onBackPressed();
        assertTrue(listed(browser).contains("Documents"));
    }

    @Test
    public void scanSplitsFilesByExtension() throws Exception {
        // Three edge cases: an upper-case extension, a file inside a dot-folder, and an archive
        // type that no scan below asks for.
        put("Music/B.WAV", 10);
        put("Music/.hidden/h.mp3", 10);
        put("Backup/i.7z", 10);
        MyApplication app = MyApplication.getInstance();
        // Entry for a file that does not exist. The wait below requires compressedFiles to end up
        // empty, so the scan must drop this entry.
        app.compressedFiles.add(new ZFileBean("old.zip", "/gone/old.zip", "", 1));
        DataUtilsKT scan = new DataUtilsKT(RuntimeEnvironment.getApplication());
        // The last argument picks the target list: 1 fills audioFiles, 2 videoFiles, 4 apkFiles
        // and 5 documentFiles, while 6 is expected to leave compressedFiles empty.
        scan.scanFiles(new String[]{"mp3", "aac", "wav", "m4a"}, false, 1, app);
        scan.scanFiles(new String[]{"mp4", "3gp"}, false, 2, app);
        scan.scanFiles(new String[]{"apk"}, false, 4, app);
        scan.scanFiles(new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"}, false, 5, app);
        // Neither g.zip nor i.7z has the rar extension, so nothing matches.
        scan.scanFiles(new String[]{"rar"}, false, 6, app);
        // Scans finish asynchronously, so this waits until every list reaches its expected state.
        Waiting.until(() -> !app.audioFiles.isEmpty() && !app.videoFiles.isEmpty() && !app.apkFiles.isEmpty()
                && !app.documentFiles.isEmpty() && app.compressedFiles.isEmpty());
        // B.WAV is matched despite its upper-case extension and comes first, as a case-sensitive
        // name order would place it. h.mp3 under .hidden is not found.
        assertEquals(List.of("B.WAV", "a.mp3", "b.m4a"), names(app.audioFiles));
        assertEquals(List.of("c.mp4"), names(app.videoFiles));
        assertEquals(List.of("d.apk"), names(app.apkFiles));
        assertEquals(List.of("e.pdf", "f.docx"), names(app.documentFiles));
        // originaSize carries the byte length, here e.pdf's 5000.
        assertEquals(5000, app.documentFiles.get(0).originaSize);
    }
}
