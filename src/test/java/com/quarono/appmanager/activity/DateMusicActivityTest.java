/*
 * Tests the screen that lists stored files by category, chosen by the "type" extra: 2 video with a
 * music tab, 3 album, 4 apk, 5 documents, 6 archives. Each test fills the lists on the
 * MyApplication singleton before opening the screen. It then drives the screen through row taps,
 * the open-with dialog, tabs, edit mode, share and delete. Rows are read by their update_date text
 * in display order and tapped through their wrapper root. Started intents are popped one at a
 * time, so each check consumes the intent from the action just before it.
 */
package com.quarono.appmanager.activity;

import static com.quarono.appmanager.activity.FilesTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.previewlibrary.GPreviewActivity;
import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.bean.MediaBean;
import com.quarono.appmanager.databinding.ActivityDateMusicBinding;
import com.zp.z_file.util.ZFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util.FileUtils;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.FileProviderReset;
import testing.Rows;

@RunWith(RobolectricTestRunner.class)
public class DateMusicActivityTest {
    /**
     * open replaces the controller, screen and binding, so one test can open several categories in
     * turn.
     */
    private MyApplication app;
    private ActivityController<DateMusicActivity> controller;
    private DateMusicActivity screen;
    private ActivityDateMusicBinding view;

    @Before
    public void setUp() {
        FileProviderReset.reset();
        // The singleton holds the file lists (audioFiles, videoFiles and the rest) that tests fill
        // before calling open.
        app = MyApplication.getInstance();
    }

    /**
     * setup takes the screen to resumed, then idling lets posted work bind the rows before any
     * assertion.
     */
    private void open(int type) {
        controller = Robolectric.buildActivity(DateMusicActivity.class,
                new Intent(app, DateMusicActivity.class).putExtra("type", type)).setup();
        screen = controller.get();
        view = screen.viewBinding;
        idle();
    }

    /**
     * Names come back in display order, so comparing them with a List also checks the sort.
     */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (View row : Rows.of(view.fileList)) {
            names.add(Rows.text(row, R.id.update_date));
        }
        return names;
    }

    // SwipeRecyclerView wraps each row; its click listener sits on the row's own root
    private void tap(String name) {
        // Rows.find locates the row by its update_date text, and the parent of icon_file is the
        // root that holds the listener.
        click((View) Rows.find(view.fileList, R.id.update_date, name).findViewById(R.id.icon_file).getParent());
    }

    /**
     * An in-app viewer is checked by its exact class, and the file path arrives in the "type"
     * extra.
     */
    private void assertStarted(Class<?> screenClass, String path) {
        Intent started = nextStarted(screen);
        assertEquals(screenClass.getName(), started.getComponent().getClassName());
        assertEquals(path, started.getStringExtra("type"));
    }

    // IntentFactory wraps its view intents in a chooser
    private void assertViewIntent(String type) {
        Intent started = nextStarted(screen);
        // The intent is unwrapped only when it is a chooser, so the same check works with or
        // without one.
        if (Intent.ACTION_CHOOSER.equals(started.getAction())) started = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("content", started.getData().getScheme());
        // Passing null skips the MIME check for intents whose type this test does not assert.
        if (type != null) assertEquals(type, started.getType());
    }

    @Test
    public void musicVideoApkAndArchiveListsOpenFilesInTheAppOrOutside() throws Exception {
        add(app.audioFiles, "Music/a.mp3", 10);
        String clip = add(app.videoFiles, "Movies/c.mp4", 10).filePath;
        add(app.apkFiles, "Download/d.apk", 10);
        add(app.compressedFiles, "Download/g.zip", 10);
        add(app.compressedFiles, "Download/i.7z", 10);
        // Type 2 opens on the video list; the music list sits behind tabOneLayout.
        open(2);
        assertEquals(List.of("c.mp4"), rows());
        tap("c.mp4");
        // Option "1" opens the file in the app, and for a video that means VideoActivity with the
        // file's path.
        openWith(screen, "1");
        assertStarted(VideoActivity.class, clip);
        click(view.tabOneLayout);
        assertEquals(List.of("a.mp3"), rows());
        tap("a.mp3");
        openWith(screen, "1");
        assertViewIntent(null);
        tap("a.mp3");
        openWith(screen, "2");
        assertViewIntent("audio/*");

        open(4);
        assertEquals(List.of("d.apk"), rows());
        tap("d.apk");
        openWith(screen, "2");
        assertViewIntent("application/vnd.android.package-archive");

        open(6);
        // Both archives are listed in the order they were added.
        assertEquals(List.of("g.zip", "i.7z"), rows());
        tap("g.zip");
        openWith(screen, "1");
        assertViewIntent(null);
        // a kind ZFileUtil counts as "other" goes outside without asking
        tap("i.7z");
        // No DialogOpen fragment appears, so the tap went straight outside. The view intent
        // carries the type asserted on the next line.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("DialogOpen"));
        assertViewIntent("application/msword");
    }

    @Test
    public void zFileUtilKindsAsTheOpenFlowReadsThem() {
        ZFileUtil kinds = ZFileUtil.INSTANCE;
        // These are the kinds the open flow reads: m4a counts as sound, 3gp as video, and txt and
        // pdf as documents.
        assertTrue(kinds.isFilesMp3("m4a") && kinds.isFilesMp4("3gp") && kinds.isDoc("txt") && kinds.isDoc("pdf"));
        // the extension as written: "MP3" is no sound, so "open in the app" hands it to openFile
        assertFalse(kinds.isFilesMp3("MP3"));
        // Each common kind the screen handles is checked as not "other", and the extension is the
        // assertion message on failure.
        for (String known : new String[]{"jpg", "zip", "rar", "apk", "docx", "mp4", "mp3"}) {
            assertFalse(known, kinds.isOthersFiles(known));
        }
        assertTrue(kinds.isOthersFiles("7z"));
        // Whatever FileUtils.getFileExtension returns for a name with no dot also counts as other.
        assertTrue(kinds.isOthersFiles(FileUtils.getFileExtension("README")));
    }

    /**
     * The tab is clicked first, and the rows must then match the expected names exactly and in
     * order.
     */
    private void tab(View docTab, String... expected) {
        click(docTab);
        assertEquals(List.of(expected), rows());
    }

    @Test
    public void documentTabsFilterByTypeAndOpenTheViewers() throws Exception {
        String pdf = add(app.documentFiles, "Documents/e.pdf", 10).filePath;
        String word = add(app.documentFiles, "Documents/f.docx", 10).filePath;
        add(app.documentFiles, "Documents/g.pptx", 10);
        add(app.documentFiles, "Documents/t.txt", 10);
        open(5);
        List<String> all = List.of("e.pdf", "f.docx", "g.pptx", "t.txt");
        assertEquals(all, rows());
        // docTabTwo narrows the list to the PDF.
        tab(view.docTabTwo, "e.pdf");
        // coming back to the screen keeps the chosen document tab
        controller.pause().resume();
        // The filter survives pause and resume, so the list still holds only the PDF.
        assertEquals(List.of("e.pdf"), rows());
        tap("e.pdf");
        openWith(screen, "1");
        // An in-app PDF goes to PdfActivity with its path in "type".
        assertStarted(PdfActivity.class, pdf);
        tab(view.docTabThree, "g.pptx");
        // docTabThree holds only the presentation and docTabFour only the Word file, which opens
        // in FileDisplayActivity.
        tab(view.docTabFour, "f.docx");
        tap("f.docx");
        openWith(screen, "1");
        assertStarted(FileDisplayActivity.class, word);
        // Both docTabSix and docTabOne show all four documents again.
        tab(view.docTabSix, all.toArray(new String[0]));
        tab(view.docTabOne, all.toArray(new String[0]));
        tap("t.txt");
        openWith(screen, "1");
        // A text file opened in the app gets "txt" in the "outStr" extra of the started intent.
        assertEquals("txt", nextStarted(screen).getStringExtra("outStr"));
        // no spreadsheet: the tab shows the empty view
        click(view.docTabFive);
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
        assertEquals(View.GONE, view.fileList.getVisibility());
    }

    /** Edit, select all, delete and confirm on the tab shown. */
    private void deleteAllShown() {
        click(view.editButton);
        click(view.selectAllText);
        click(view.deleteButton);
        tapInDialog(screen, "PublicDialog1", R.id.tv_ok);
        // Advancing the main looper clock by 3 seconds runs the delayed tasks that the delete
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    @Test
    public void selectAllOnAnEmptyTabDeletesNoHiddenFile() throws Exception {
        // Storage is granted so that a file surviving below proves select all chose nothing, and
        // not that the deletion lacked permission.
        grantStorage();
        File clip = new File(add(app.videoFiles, "Movies/c.mp4", 10).filePath);
        open(2);
        // On type 2, tabOneLayout is the music list. It is empty here while the hidden video list
        // holds c.mp4.
        click(view.tabOneLayout);
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
        deleteAllShown();
        assertTrue(clip.exists());

        File pdf = new File(add(app.documentFiles, "Documents/e.pdf", 10).filePath);
        open(5);
        // docTabFive, the spreadsheet tab, has nothing to show, while the PDF sits in the full
        // document list.
        click(view.docTabFive);
        deleteAllShown();
        assertTrue(pdf.exists());
    }

    @Test
    public void albumGridShowsPicturesAndOpensThePreview() throws Exception {
        // The album starts empty because no mediaFiles have been added.
        open(3);
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
        assertEquals(View.GONE, view.imageList.getVisibility());
        // mediaFiles is read when the screen opens, so the screen is opened again after the
        // pictures are added.
        File picture = put("DCIM/p.jpg", 10);
        app.mediaFiles.add(new MediaBean(picture.getPath(), 10, "p.jpg", false));
        app.mediaFiles.add(new MediaBean(put("DCIM/q.png", 10).getPath(), 10, "q.png", false));
        open(3);
        assertEquals(View.VISIBLE, view.imageList.getVisibility());
        assertEquals(View.GONE, view.fileList.getVisibility());
        List<View> cells = Rows.of(view.imageList);
        assertEquals(2, cells.size());
        click(cells.get(0));
        Intent preview = nextStarted(screen);
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives only the tapped picture's path in "paths".
        assertEquals(List.of(picture.getPath()), preview.getStringArrayListExtra("paths"));
    }

    @Test
    public void shareSendsTheOneSelectedFile() throws Exception {
        add(app.videoFiles, "Movies/c.mp4", 10);
        add(app.videoFiles, "Movies/c2.mp4", 10);
        open(2);
        click(view.shareButton);
        // Share with nothing selected only shows a toast and starts nothing.
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        click(view.editButton);
        tap("c.mp4");
        // In edit mode a tap selects the row, and the title shows the count.
        assertEquals("已选1项", view.titleText.getText().toString());
        click(view.shareButton);
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's fileProvider authority and points at the
        // file's path.
        assertEquals("com.quarono.appmanager.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Movies/c.mp4"));
        // A second selection makes share refuse, because only single files are shared.
        tap("c2.mp4");
        click(view.shareButton);
        assertEquals("分享失败，仅支持单个文件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheSelectedFilesAfterTheConfirmation() throws Exception {
        grantStorage();
        String first = add(app.apkFiles, "Download/d.apk", 10).filePath;
        String second = add(app.apkFiles, "Download/e.apk", 10).filePath;
        add(app.apkFiles, "Download/keep.apk", 10);
        open(4);
        click(view.editButton);
        click(view.selectAllText);
        // The first select all marks every row and changes its own label; the second click clears
        // the selection and restores the label.
        assertEquals("已全选", view.titleText.getText().toString());
        assertEquals("取消全选", view.selectAllText.getText().toString());
        click(view.selectAllText);
        assertEquals("已选0项", view.titleText.getText().toString());
        assertEquals("全选", view.selectAllText.getText().toString());
        tap("d.apk");
        tap("e.apk");
        click(view.deleteButton);
        tapInDialog(screen, "PublicDialog1", R.id.tv_ok);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(new File(first).exists());
        assertFalse(new File(second).exists());
        // After the delete, both the shown list and app.apkFiles hold only the unselected file,
        // and the bottom bar is hidden again.
        assertEquals(List.of("keep.apk"), rows());
        assertEquals(List.of("keep.apk"), names(app.apkFiles));
        assertEquals(View.GONE, view.bottomBar.getVisibility());
    }
}
