/*
 * Tests the type 1 and type 2 cleaner screen. Each test writes files under the external storage
 * root, opens DateWxQQActivity and waits for its background walk and scan to fill five tabs:
 * image, music, video, document and other. Android/data is reached through a document tree grant,
 * which a test gives either by answering the OPEN_DOCUMENT_TREE picker or by taking a persistable
 * permission before opening. The work runs off the main thread, so the checks poll with
 * Waiting.until, and dialogs are looked up by tag after idling. The last tests bypass storage:
 * they feed FileInfo lists through MyApplication.cachedFiles and ScanFinishedEvent.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.event.ScanFinishedEvent;

import com.previewlibrary.GPreviewActivity;
import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityWxQqBinding;
import com.quarono.appmanager.net.AppExecutors;
import com.quarono.appmanager.net.common.vo.FileInfo;
import com.quarono.appmanager.net.util.SharePreferenceUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import testing.ExternalStorageDocuments;
import testing.FdImageDecoder;
import testing.FileProviderReset;
import testing.Rows;
import testing.Waiting;

@RunWith(RobolectricTestRunner.class)
public class DateWxQQActivityTest {
    /**
     * All test files are written under this root.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private DateWxQQActivity screen;
    private ActivityWxQqBinding view;

    @Before
    public void setUp() {
        ExternalStorageDocuments.register();
        FileProviderReset.reset();
    }

    /**
     * Writes 100 bytes and sets the modified time, which is what orders the image tab.
     */
    private File file(String path, long modified) throws Exception {
        File file = new File(root, path);
        HomeTabTest.write(file, 100);
        file.setLastModified(modified);
        return file;
    }

    /**
     * open does not idle or wait; each test waits for the state it needs.
     */
    private void open(int type) {
        screen = Robolectric.buildActivity(DateWxQQActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DateWxQQActivity.class).putExtra("type", type)).setup().get();
        view = screen.viewBinding;
    }

    /**
     * Names are read from txv_name in display order.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : Rows.of(view.rvFiles)) {
            names.add(Rows.text(row, R.id.txv_name));
        }
        return names;
    }

    // SwipeRecyclerView wraps each row; the click listener sits on the row's own root
    private void tap(String name) {
        ((View) Rows.find(view.rvFiles, R.id.txv_name, name).findViewById(R.id.imv_type).getParent()).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first commits a dialog that a click just requested; the cast assumes the tag is
     * present.
     */
    private DialogFragment dialog(String tag) {
        idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void weChatCleanerSortsFilesIntoTabsPreviewsOpensSharesAndDeletes() throws Exception {
        // old and fresh differ only in modified time, so newest first puts new.png before old.jpg.
        File old = file("Pictures/WeiXin/old.jpg", 1_000_000L);
        File fresh = file("Pictures/WeiXin/new.png", 2_000_000L);
        file("Download/WeiXin/report.pdf", 0);
        file("tencent/MicroMsg/voice/v.mp3", 0);
        file("Tencent/MicroMsg/clip.mp4", 0);
        file("Download/WeiXin/trace.log", 0);
        file("Android/data/com.tencent.mm/cache/note.txt", 0);
        // The file with a leading dot stays out of the grid, which is why the image tab ends with
        // two cells.
        file("Pictures/WeiXin/.hidden.jpg", 0);
        open(1);

        // no grant yet: the walk stops and the picker is asked for Android/data
        Waiting.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // Returning RESULT_OK with the tree URI and a read flag stands for the user picking the
        // folder.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .setData(Uri.parse(HomeTabTest.TREE)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        // the walk shows the public folders, then the scan's event brings Android/data (v.mp3 comes last)
        Waiting.until(() -> view.loadingView.getVisibility() == View.GONE
                && screen.docFiles.size() == 2 && screen.audioFiles.size() == 1);

        // the image tab first, newest first
        assertEquals(View.VISIBLE, view.rvImages.getVisibility());
        assertEquals(2, Rows.of(view.rvImages).size());
        // With newest first, the second cell is old.jpg, and the preview gets only its path.
        Rows.of(view.rvImages).get(1).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList(old.getPath()), preview.getStringArrayListExtra("paths"));

        // tabs of one file each share one list, and each shows its own file
        view.tabMusic.performClick();
        assertEquals(Arrays.asList("v.mp3"), names());
        view.tabVideo.performClick();
        assertEquals(Arrays.asList("clip.mp4"), names());
        view.tabOther.performClick();
        assertEquals(Arrays.asList("trace.log"), names());
        tap("trace.log");
        // A file in the other tab opens outside the app: the started intent is a chooser around a
        // VIEW intent.
        Intent external = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, external.getAction());

        // documents: the public PDF and the granted Android/data text file; the PDF opens in the app
        view.tabDoc.performClick();
        assertTrue(names().containsAll(Arrays.asList("report.pdf", "note.txt")));
        tap("report.pdf");
        // Option 1 of the open dialog keeps a PDF in the app.
        dialog("DialogOpen").requireView().findViewById(R.id.tv_option1).performClick();
        assertEquals(PdfActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // select one and share it
        view.btnEdit.performClick();
        tap("report.pdf");
        assertEquals("已选1项", view.tvTitle.getText().toString());
        view.btnShare.performClick();
        // Share starts a chooser, and the intent inside it is SEND.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // select both images and delete them after the confirm: the tab is empty
        view.ivBack.performClick();
        view.tabImage.performClick();
        view.btnEdit.performClick();
        view.tvSelectAll.performClick();
        view.btnDelete.performClick();
        // Nothing is deleted before the confirmation.
        assertTrue(old.exists());
        dialog("PublicDialog1").requireView().findViewById(R.id.tv_ok).performClick();
        idle();
        // After the confirm and an idle, both images are gone and the image tab shows the empty
        // view.
        assertFalse(old.exists() || fresh.exists());
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
        assertEquals(View.GONE, view.rvImages.getVisibility());

        view.ivSearch.performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The type 1 screen searches with type 5, while type 2 uses 15.
        assertEquals(5, search.getIntExtra("type", 0));
    }

    @Test
    public void qqCleanerWithTheGrantScansQqFoldersAndSearchesWith15() throws Exception {
        // Only the document in the QQ receive folder belongs to type 2; the picture in the other
        // folder is not listed, so the image tab is empty.
        file("tencent/QQfile_recv/plan.docx", 0);
        file("Pictures/WeiXin/wx.jpg", 0);
        // as an earlier grant leaves it
        RuntimeEnvironment.getApplication().getContentResolver().takePersistableUriPermission(
                Uri.parse(HomeTabTest.TREE), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Set before open, together with the persisted tree permission.
        SharePreferenceUtils.put("isRoot", true);
        open(2);
        assertEquals("QQ清理", view.tvTitle.getText().toString());
        Waiting.until(() -> view.loadingView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
        // the walk and the scan publish side by side; either shows the one QQ file
        Waiting.until(() -> {
            // The tab is clicked again on every poll, so the check sees whatever list the latest
            // publish produced.
            view.tabDoc.performClick();
            return names().equals(Arrays.asList("plan.docx"));
        });
        view.ivSearch.performClick();
        assertEquals(15, shadowOf(screen).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    @Config(shadows = FdImageDecoder.class)
    public void aPictureUnderAndroidDataIsDrawnInTheGrid() throws Exception {
        // The file sits under Android/data, so it is reached only through the granted tree.
        File picture = file("Android/data/com.tencent.mm/cache/p.png", 0);
        // A real 8×8 PNG replaces the 100 filler bytes so the decoder shadow can produce a
        // drawable.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        RuntimeEnvironment.getApplication().getContentResolver().takePersistableUriPermission(
                Uri.parse(HomeTabTest.TREE), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        SharePreferenceUtils.put("isRoot", true);
        open(1);
        // the walk and the scan publish side by side; the tab shows what is there when tapped
        Waiting.until(() -> {
            view.tabImage.performClick();
            List<View> cells = Rows.of(view.rvImages);
            return cells.size() == 1 && ((ImageView) cells.get(0).findViewById(R.id.image)).getDrawable() != null;
        });
    }

    /**
     * Builds a FileInfo with only a name, a made-up path and a time, because tab sorting reads the
     * name and the modified date.
     */
    private static FileInfo info(String name, long modified) {
        FileInfo info = new FileInfo();
        info.setFileName(name);
        info.setFilePath("/x/" + name);
        info.setModifiedDate(modified);
        return info;
    }

    @Test
    public void fiveTabsSplitByExactExtensionAndImagesSortNewestFirst() {
        List<FileInfo> files = new ArrayList<>();
        for (String name : new String[]{"a.mp3", "b.m4a", "c.mp4", "d.3gp", "e.docx", "f.txt", "g.PNG",
                "h.JPG", "i.MP4", "j.zip", "k.svg"}) {
            files.add(info(name, 5));
        }
        files.add(info("l.jpg", 9));
        files.add(info("m.jpeg", 1));
        // The screen builds its tabs from this list when it opens.
        MyApplication.getInstance().cachedFiles = files;
        open(1);
        assertEquals("[a.mp3, b.m4a]", names(screen.audioFiles));
        assertEquals("[c.mp4, d.3gp]", names(screen.videoFiles));
        assertEquals("[e.docx, f.txt]", names(screen.docFiles));
        // Extensions are matched exactly: g.PNG counts as an image, while h.JPG and i.MP4 fall to
        // other. The images run newest first, 9, 5, 5 and 1, and the two at 5 keep their input
        // order.
        assertEquals("[l.jpg, g.PNG, k.svg, m.jpeg]", names(screen.imageFiles));
        assertEquals("[h.JPG, i.MP4, j.zip]", names(screen.otherFiles));

        // a finished scan rebuilds the tabs on the main thread, before anything binds them, even
        // while every worker is busy
        CountDownLatch busy = new CountDownLatch(1);
        try {
            for (int i = 0; i < 4; i++) {
                AppExecutors.runNetworkIO(() -> {
                    try {
                        busy.await();
                    } catch (InterruptedException ignored) {
                    }
                });
            }
            MyApplication.getInstance().cachedFiles = new ArrayList<>(Arrays.asList(info("n.pdf", 1)));
            // The check comes straight after the post, so the subscriber must handle the event on
            // the posting main thread.
            EventBus.getDefault().post(new ScanFinishedEvent());
            assertEquals("[n.pdf]", names(screen.docFiles));
            assertEquals("[]", names(screen.imageFiles));
        } finally {
            // The latch is released in finally so the parked workers are freed even when an
            // assertion fails.
            busy.countDown();
        }
    }

    @Test
    public void aFileInfoWithItsUriAndBoundsSerializes() throws Exception {
        FileInfo info = info("p.png", 1).setUri(Uri.parse(HomeTabTest.TREE));
        info.setBounds(new Rect(0, 0, 8, 8));
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(info);
    }

    /**
     * The names are joined with List.toString so they compare against strings like "[a.mp3,
     * b.m4a]".
     */
    private static String names(List<FileInfo> files) {
        List<String> names = new ArrayList<>();
        for (FileInfo file : files) {
            names.add(file.getFileName());
        }
        return names.toString();
    }
}
