/*
 * Robolectric tests for the file lists held on the MyApplication singleton. They cover splitting
 * documents by extension, summing sizes per category, and removing entries by path, by name and
 * path, or by path and date. Each test fills the lists itself and expects them to start empty.
 */
package com.quarono.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quarono.appmanager.bean.MediaBean;
import com.quarono.appmanager.net.common.vo.FileInfo;
import com.zp.z_file.content.ZFileBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private MyApplication app;

    @Before
    public void setUp() {
        app = MyApplication.getInstance();
    }

    /**
     * Builds a ZFileBean named after the path's last segment, with an empty third argument and the
     * given size.
     */
    private static ZFileBean file(String path, long size) {
        return new ZFileBean(path.substring(path.lastIndexOf('/') + 1), path, "", size);
    }

    private static List<String> paths(List<ZFileBean> files) {
        List<String> paths = new ArrayList<>();
        for (ZFileBean f : files) paths.add(f.filePath);
        return paths;
    }

    @Test
    public void documentsAreSplitByExtension() {
        // Type codes: 1 is pdf, 2 pptx, 3 doc and docx, 4 xls. The txt file falls into none of
        // them.
        for (String p : new String[]{"/d/a.pdf", "/d/b.docx", "/d/c.doc", "/d/d.pptx", "/d/e.xls", "/d/f.txt"}) {
            app.documentFiles.add(file(p, 1));
        }
        assertEquals(List.of("/d/a.pdf"), paths(app.getDocumentFiles(1)));
        assertEquals(List.of("/d/d.pptx"), paths(app.getDocumentFiles(2)));
        assertEquals(List.of("/d/b.docx", "/d/c.doc"), paths(app.getDocumentFiles(3)));
        assertEquals(List.of("/d/e.xls"), paths(app.getDocumentFiles(4)));
        // 0 hands out the list itself, 5 a copy of all; an unknown type matches nothing
        assertSame(app.documentFiles, app.getDocumentFiles(0));
        ArrayList<ZFileBean> all = app.getDocumentFiles(5);
        assertNotSame(app.documentFiles, all);
        assertEquals(6, all.size());
        assertTrue(app.getDocumentFiles(7).isEmpty());
    }

    @Test
    public void sizesAreSummedPerCategory() {
        // Type 1 sums audioFiles. While that list is empty the result is null, not 0.
        assertNull(app.getFileSizeByType(1));
        // The category follows the list, not the extension: these .jpg files in audioFiles give
        // 100 + 200 = 350 for type 1.
        app.audioFiles.add(file("/p/1.jpg", 100));
        app.audioFiles.add(file("/p/2.jpg", 200));
        app.videoFiles.add(file("/v/1.mp4", 50));
        app.mediaFiles.add(new MediaBean("/m/1.mp3", 30, "1.mp3", false));
        app.apkFiles.add(file("/a/1.apk", 7));
        app.documentFiles.add(file("/d/1.pdf", 11));
        app.compressedFiles.add(file("/o/1.bin", 13));
        assertEquals(Long.valueOf(350), app.getFileSizeByType(1));
        // Type 2 gives null here, even though videoFiles holds a 50-byte file.
        assertNull(app.getFileSizeByType(2));
        // Types 3 to 6 read mediaFiles, apkFiles, documentFiles and compressedFiles in turn.
        assertEquals(Long.valueOf(30), app.getFileSizeByType(3));
        assertEquals(Long.valueOf(7), app.getFileSizeByType(4));
        assertEquals(Long.valueOf(11), app.getFileSizeByType(5));
        assertEquals(Long.valueOf(13), app.getFileSizeByType(6));
    }

    @Test
    public void removeFileByPathTakesTheFirstMatchOfItsCategory() {
        // Both entries share one path, so removal takes only the first (size 1) and leaves the
        // size-2 entry.
        app.audioFiles.add(file("/p/1.jpg", 1));
        app.audioFiles.add(file("/p/1.jpg", 2));
        app.videoFiles.add(file("/v/1.mp4", 1));
        app.apkFiles.add(file("/a/1.zip", 1));
        app.documentFiles.add(file("/d/1.pdf", 1));

        assertTrue(app.removeFileByPath("/p/1.jpg", 1));
        assertEquals(1, app.audioFiles.size());
        assertEquals(2, app.audioFiles.get(0).originaSize);
        // Category 1 does not search videoFiles, so the path is not found there; category 2 does
        // search it.
        assertFalse(app.removeFileByPath("/v/1.mp4", 1));
        assertTrue(app.removeFileByPath("/v/1.mp4", 2));
        // Category 4 is apkFiles whatever the extension. Category 3 does not cover documentFiles,
        // and 5 does.
        assertTrue(app.removeFileByPath("/a/1.zip", 4));
        assertFalse(app.removeFileByPath("/d/1.pdf", 3));
        assertTrue(app.removeFileByPath("/d/1.pdf", 5));
        assertTrue(app.videoFiles.isEmpty() && app.apkFiles.isEmpty() && app.documentFiles.isEmpty());
    }

    /**
     * Sets the name, path under /wx/ and modified date, which are the fields the removal methods
     * compare.
     */
    private static FileInfo info(String name, long date) {
        FileInfo info = new FileInfo();
        info.setFileName(name);
        info.setFilePath("/wx/" + name);
        info.setModifiedDate(date);
        return info;
    }

    @Test
    public void cachedAndSelectedFilesAreRemovedByNameAndPathOrByDate() {
        app.cachedFiles = new ArrayList<>(List.of(info("a.jpg", 1), info("b.jpg", 2)));
        app.selectedFiles = new ArrayList<>(List.of(info("a.jpg", 1), info("b.jpg", 2)));

        // Removal matches a new object with an equal name and path; the stored instance is not
        // needed.
        app.removeCachedFile(info("a.jpg", 1));
        app.removeSelectedFile(info("b.jpg", 2));
        assertEquals("b.jpg", app.cachedFiles.get(0).getFileName());
        assertEquals("a.jpg", app.selectedFiles.get(0).getFileName());

        // the date must match exactly
        assertFalse(app.removeCachedFileByDate("/wx/b.jpg", 3));
        assertTrue(app.removeCachedFileByDate("/wx/b.jpg", 2));
        assertTrue(app.removeSelectedFileByDate("/wx/a.jpg", 1));
        assertTrue(app.cachedFiles.isEmpty() && app.selectedFiles.isEmpty());
    }
}
