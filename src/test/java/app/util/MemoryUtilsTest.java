/*
 * Robolectric tests for MemoryUtils. Available memory is taken from ActivityManager's MemoryInfo,
 * and total memory from the first line of meminfo, in bytes.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryUtilsTest {
    @Test
    public void availableMemoryIsWhatTheSystemReports() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1.5 GiB in bytes, set on the shadow so the result can be compared exactly.
        info.availMem = 1536L * 1024 * 1024;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertEquals(1536L * 1024 * 1024, MemoryUtils.getAvailableMemory(context));
    }

    @Test
    public void totalMemoryIsTheMeminfoFirstLineInBytes() {
        long total = MemoryUtils.getTotalMemory();
        // Meminfo gives kilobytes, so after conversion to bytes the value is a multiple of 1024.
        assertEquals(0, total % 1024);
        assertTrue(total > 0);
    }
}
