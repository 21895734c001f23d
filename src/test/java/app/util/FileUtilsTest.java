/*
 * Robolectric tests for FileUtils and IntentFactory. They cover extension parsing, timestamp
 * formatting and day normalisation, deletion on external storage, and the MIME type chosen for the
 * open-file chooser. FileProvider roots are reset before each test, so each test starts from a
 * fresh provider state.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.FileProviderReset;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshProviderRoots() {
        FileProviderReset.reset();
    }

    @Test
    public void extensionIsWhatFollowsTheLastDot() {
        // Only the last dot counts, so b.tar.gz gives gz.
        assertEquals("gz", FileUtils.getFileExtension("/sdcard/a/b.tar.gz"));
        // The search does not stop at a slash, so a dot in a folder name yields "v2/file".
        assertEquals("v2/file", FileUtils.getFileExtension("dir.v2/file"));
        // With no dot, the whole string comes back.
        assertEquals("noext", FileUtils.getFileExtension("noext"));
    }

    @Test
    public void timestampKeepsOnlyWhatThePatternShows() throws Exception {
        Calendar c = Calendar.getInstance();
        // Sets 17:42:09 local time. The yyyy-MM-dd pattern keeps only 2026-03-05.
        c.set(2026, Calendar.MARCH, 5, 17, 42, 9);
        assertEquals("2026-03-05", FileUtils.formatTimestamp(c.getTimeInMillis(), "yyyy-MM-dd"));
        Calendar day = Calendar.getInstance();
        // Normalising through the pattern drops the time of day, which leaves midnight of the 5th.
        day.setTime(FileUtils.normalizeDate(c.getTimeInMillis(), "yyyy-MM-dd"));
        assertEquals(0, day.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void deleteRemovesAFileOnExternalStorage() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/old.apk");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertTrue(FileUtils.deleteFileCompat(file.getAbsolutePath(), context));
        assertFalse(file.exists());
    }

    @Test
    public void openIntentTypeFollowsTheExtension() {
        String dir = Environment.getExternalStorageDirectory() + "/";
        assertEquals("audio/*", type(IntentFactory.openFileIntent(dir + "a.MP3", dir + "a.MP3", context)));
        assertEquals("video/*", type(IntentFactory.openFileIntent(dir + "a.mp4", dir + "a.mp4", context)));
        assertEquals("application/pdf", type(IntentFactory.openFileIntent(dir + "a.pdf", dir + "a.pdf", context)));
        assertEquals("application/vnd.android.package-archive",
                type(IntentFactory.openFileIntent(dir + "a.apk", dir + "a.apk", context)));
        // An extension with no known type falls back to application/msword.
        assertEquals("application/msword", type(IntentFactory.openFileIntent(dir + "a.xyz", dir + "a.xyz", context)));
    }

    /**
     * Unwraps the chooser's inner intent, checks that it grants read access to the URI, and
     * returns its type.
     */
    private static String type(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // the viewer may read the provider's URI
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return view.getType();
    }
}
