/*
 * Robolectric tests for SafUtils and CacheScanner over a fake external-storage documents provider.
 * The tests check three things: storage paths under Android/data map to document URIs in the
 * Android/data tree and back, a persisted grant counts only for that exact tree, and the cache
 * scan sums a package's cache folder into MyApplication.fileSizes. Files are written to shadow
 * external storage and then read through the provider.
 */
package app.cache.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.quarono.appmanager.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.ExternalStorageDocuments;

@RunWith(RobolectricTestRunner.class)
public class SafAndCacheRulesTest {
    /**
     * The tree URI of primary:Android/data, with the colon and slashes percent-encoded; document
     * URIs and the permission check are built on this form.
     */
    private static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
    private final Application app = RuntimeEnvironment.getApplication();
    private final File data = new File(Environment.getExternalStorageDirectory(), "Android/data");

    @Before
    public void setUp() {
        // Runs before each test, so the provider is in place before any DocumentFile lookup.
        ExternalStorageDocuments.register();
    }

    /**
     * Creates the parent folders first, then writes size zero bytes, so the file's length is
     * exactly size.
     */
    private void write(String path, int size) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /**
     * Persists a read grant for TREE itself, which is the grant that SafUtils.hasPermission
     * accepts.
     */
    private void grant() {
        app.getContentResolver().takePersistableUriPermission(Uri.parse(TREE), Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void pathsMapToDocumentsUnderTheAndroidDataTreeAndBack() throws Exception {
        // The trailing slash is dropped and the part after Android/data is appended to the
        // document id, so the URI ends with com.tencent.mm%2Fcache.
        Uri uri = SafUtils.pathToUri("/storage/emulated/0/Android/data/com.tencent.mm/cache/");
        assertEquals(TREE + "/document/primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2Fcache", uri.toString());
        // the way the image grid turns a listed document's path back into a storage path
        assertEquals("/storage/emulated/0/Android/data/com.tencent.mm/cache",
                uri.getPath().replace("tree/primary:Android/data/document/primary:", "/storage/emulated/0/").replace("//", "/"));

        write("com.tencent.mm/cache/a.jpg", 10);
        DocumentFile folder = SafUtils.getDocumentFile(app, "/storage/emulated/0/Android/data/com.tencent.mm/cache/");
        assertTrue(folder.isDirectory());
        DocumentFile[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertEquals("a.jpg", files[0].getName());
        assertEquals(10, files[0].length());
        // A folder that does not exist still yields a DocumentFile, one whose exists() is false
        // rather than null.
        assertFalse(SafUtils.getDocumentFile(app, "/storage/emulated/0/Android/data/none/").exists());
    }

    @Test
    public void theGrantCountsOnlyForTheHeldTree() {
        assertFalse(SafUtils.hasPermission(app, TREE));
        // A grant on the Download tree is a different tree, so the check for TREE stays false.
        app.getContentResolver().takePersistableUriPermission(
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload"),
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertFalse(SafUtils.hasPermission(app, TREE));
        grant();
        assertTrue(SafUtils.hasPermission(app, TREE));
    }

    @Test
    public void cacheSizesSumDottedFilesOfTheCacheFolderSkippingHiddenOnes() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CacheScanner scanner = new CacheScanner();
        // Without the grant, scanCache returns -1.
        assertEquals(-1, scanner.scanCache("com.demo", 1, activity));

        grant();
        write("com.demo/cache/a.tmp", 100);
        write("com.demo/cache/img/b.png", 250);
        write("com.demo/cache/noext", 1000);
        write("com.demo/cache/.nomedia", 1000);
        write("com.demo/cache/.thumbs/c.png", 1000);
        write("com.demo/files/d.tmp", 1000);
        // Only a.tmp (100) and img/b.png (250) count, giving 350. noext has no dot, .nomedia and
        // the .thumbs folder are hidden, and files lies outside cache.
        assertEquals(0, scanner.scanCache("com.demo", 1, activity));
        assertEquals(Long.valueOf(350), MyApplication.getInstance().fileSizes.get("com.demo"));

        // A package with no folder returns 0 and records no size at all.
        assertEquals(0, scanner.scanCache("com.absent", 1, activity));
        assertNull(MyApplication.getInstance().fileSizes.get("com.absent"));
    }
}
