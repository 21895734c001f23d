/*
 * Robolectric tests of the search screen. setUp puts six files into the application's per-category
 * lists and opens SearchActivity with the "type" extra set to 1. Each test types a query, lets the
 * main looper idle, and reads the matching rows by their name text. Row actions go through menu(),
 * which opens a row's popup and taps one of its items. The click, idle, open-with, next-started
 * and dialog steps come from the statically imported FilesTesting helpers.
 */
package com.quarono.appmanager.activity;

import static com.quarono.appmanager.activity.FilesTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivitySearchBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testing.FileProviderReset;
import testing.Rows;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private MyApplication app;
    private ActivityController<SearchActivity> controller;
    private SearchActivity screen;
    private ActivitySearchBinding view;

    @Before
    public void setUp() throws Exception {
        FileProviderReset.reset();
        app = MyApplication.getInstance();
        // Four of the six names contain "report", while song.mp3 and plan.docx do not, so the main
        // test can tell filtering from listing.
        add(app.videoFiles, "Movies/report_v.mp4", 10);
        add(app.audioFiles, "Music/song.mp3", 10);
        add(app.apkFiles, "Download/report.apk", 10);
        add(app.documentFiles, "Documents/plan.docx", 10);
        add(app.documentFiles, "Documents/report.pdf", 10);
        add(app.compressedFiles, "Download/report.zip", 10);
        controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("type", 1)).setup();
        screen = controller.get();
        view = screen.viewBinding;
    }

    /**
     * Collects the name text of every row in the order the recycler shows them.
     */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (View row : Rows.of(view.recyclerView)) {
            names.add(Rows.text(row, R.id.name));
        }
        return names;
    }

    private void menu(String name, int item) {
        // Asserting that the popup is showing makes a missing menu fail here rather than at the
        // item lookup.
        click(Rows.find(view.recyclerView, R.id.name, name).findViewById(R.id.more));
        assertTrue(screen.searchAdapter.popupWindow.isShowing());
        click(screen.searchAdapter.popupWindow.getContentView().findViewById(item));
    }

    @Test
    public void typingFiltersAcrossCategoriesAndTheRowMenuActs() throws Exception {
        view.etSearch.setText("report");
        idle();
        // Only the four "report" files remain, and they keep the order in which they were seeded
        // across categories.
        assertEquals(List.of("report_v.mp4", "report.apk", "report.pdf", "report.zip"), rows());
        Spanned name = (Spanned) ((TextView) Rows.find(view.recyclerView, R.id.name, "report.pdf")
                .findViewById(R.id.name)).getText();
        // The first colour span must cover characters 0 to 6, which is the length of "report" at
        // the start of "report.pdf".
        ForegroundColorSpan mark = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, name.getSpanStart(mark));
        assertEquals(6, name.getSpanEnd(mark));

        menu("report_v.mp4", R.id.rename);
        // Answering "1" in the open-with prompt after the menu item is expected to start the video
        // viewer.
        openWith(screen, "1");
        assertEquals(VideoActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        menu("report.zip", R.id.detail);
        // The started intent carries the share intent inside EXTRA_INTENT, as a chooser does, and
        // the stream URI's path must end in the archive's path.
        Intent send = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/Download/report.zip"));

        // Index 1 is report.pdf because plan.docx was added first. The File is captured before
        // deletion removes the entry from the list.
        File pdf = new File(app.documentFiles.get(1).filePath);
        menu("report.pdf", R.id.delete);
        tapInDialog(screen, "PublicDialog1", R.id.tv_ok);
        assertFalse(pdf.exists());
        // The row disappears from the results and the file disappears from the application's
        // document list.
        assertEquals(List.of("report_v.mp4", "report.apk", "report.zip"), rows());
        assertEquals(List.of("plan.docx"), names(app.documentFiles));
    }

    @Test
    public void aDeletedArchiveStaysGoneAfterTheScreenResumes() throws Exception {
        view.etSearch.setText("report");
        idle();
        menu("report.zip", R.id.delete);
        tapInDialog(screen, "PublicDialog1", R.id.tv_ok);
        // A full pause-to-resume cycle with the query still "report" checks that resuming does not
        // bring the deleted archive back.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(List.of("report_v.mp4", "report.apk", "report.pdf"), rows());
        assertTrue(app.compressedFiles.isEmpty());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        // No seeded name contains "nothing", so the recycler is hidden and the empty view is
        // shown.
        view.etSearch.setText("nothing");
        idle();
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
        assertEquals(View.GONE, view.recyclerView.getVisibility());
    }
}
