/*
 * Opens each file viewer screen on a file written to Robolectric's external storage and checks
 * what it shows. It also checks that the screen shows an error toast and finishes when the path is
 * missing, empty or names no file. open builds the activity with the path and extension extras and
 * drains the main looper, so posted loading work runs before the assertions.
 */
package com.quarono.appmanager.activity;

import static com.quarono.appmanager.activity.FilesTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FileViewersTest {
    private static <T extends Activity> T open(Class<T> screen, String path, String ext) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Both extras are left out when path is null, so a null path also means no extension.
        if (path != null) intent.putExtra("type", path).putExtra("outStr", ext);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void assertClosesWithToast(Class<? extends Activity> screen, String path, String toast) {
        // Always passes docx as the extension, so only the path differs between the failing cases.
        Activity activity = open(screen, path, "docx");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewersShowTheGivenFile() throws Exception {
        // Created empty and then overwritten with a minimal PDF whose page tree declares /Count 2,
        // which the screen reports as 2 pages.
        File pdf = put("Documents/e.pdf", 0);
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R] /Count 2 >> endobj\n"
                    .getBytes(StandardCharsets.ISO_8859_1));
        }
        PdfActivity pdfScreen = open(PdfActivity.class, pdf.getPath(), null);
        assertEquals("e.pdf\n共 2 页", pdfScreen.viewBinding.pdfView.getText().toString());
        assertFalse(pdfScreen.isFinishing());

        String clip = put("Movies/c.mp4", 10).getPath();
        VideoActivity video = open(VideoActivity.class, clip, null);
        assertEquals(clip, shadowOf(video.viewBinding.videoView).getVideoPath());

        File word = put("Documents/f.docx", 10);
        FileDisplayActivity reader = open(FileDisplayActivity.class, word.getPath(), "docx");
        // A 10-byte file of zeros still yields one TextView child whose text starts with the file
        // name.
        assertEquals(1, reader.viewBinding.readerContainer.getChildCount());
        assertTrue(((TextView) reader.viewBinding.readerContainer.getChildAt(0)).getText().toString().startsWith("f.docx"));
        assertFalse(reader.isFinishing());

        // showPDF starts a FileDisplayActivity intent. Building an activity from that intent
        // confirms the intent carries a path the screen accepts without finishing.
        FileDisplayActivity.showPDF(reader, word.getPath());
        Intent shown = shadowOf(reader).getNextStartedActivity();
        assertFalse(Robolectric.buildActivity(FileDisplayActivity.class, shown).setup().get().isFinishing());
    }

    @Test
    public void aMissingPathShowsTheErrorAndCloses() {
        assertClosesWithToast(PdfActivity.class, null, "加载文件路径出错~");
        // An empty path gets the same toast as a null one, while a path to an absent file gets the
        // load-failure toast instead.
        assertClosesWithToast(VideoActivity.class, "", "加载文件路径出错~");
        assertClosesWithToast(FileDisplayActivity.class, null, "加载文件路径出错~");
        assertClosesWithToast(FileDisplayActivity.class, "/sdcard/none.docx", "加载文件失败~请重试或使用其它软件打开");
    }
}
