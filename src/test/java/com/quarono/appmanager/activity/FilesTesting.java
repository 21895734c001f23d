/*
 * Shared helpers for the files screen tests. They write sized files under Robolectric's external
 * storage, build ZFileBean lists and grant storage permissions. They also tap views or dialog
 * options and then drain the main looper, so the resulting work and started activities are already
 * recorded when a test checks them.
 */
package com.quarono.appmanager.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quarono.appmanager.R;
import com.zp.z_file.content.ZFileBean;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.ClickThrottle;

/**
 * Files of each kind on Robolectric's external storage, and the taps the files screens need.
 */
final class FilesTesting {
    private FilesTesting() {
    }

    /**
     * Creates any missing parent folders and writes size zero bytes, replacing a file already at
     * the path. A size of 0 leaves an empty file.
     */
    static File put(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Puts the file on storage and its bean into the list. */
    static ZFileBean add(List<ZFileBean> list, String path, int size) throws IOException {
        File file = put(path, size);
        // The date string is fixed, while the size comes from the file just written.
        ZFileBean bean = new ZFileBean(file.getName(), file.getPath(), "2024-05-01 10:00", file.length());
        list.add(bean);
        return bean;
    }

    static List<String> names(List<ZFileBean> files) {
        List<String> names = new ArrayList<>();
        for (ZFileBean file : files) {
            names.add(file.fileName);
        }
        return names;
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // Zeroes ClickThrottle.lastClickTime before every tap, so no earlier tap's time affects
        // this one.
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        idle();
    }

    /** Taps a view of the dialog shown under the tag. */
    static void tapInDialog(FragmentActivity screen, String tag, int id) {
        // Drained first so a dialog from a pending transaction is attached before the lookup. An
        // unknown tag leaves dialog null and the next line throws.
        idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        click(dialog.requireView().findViewById(id));
    }

    static void openWith(FragmentActivity screen, String option) {
        // Only "1" picks the first option; any other value, null included, picks the second.
        tapInDialog(screen, "DialogOpen", "1".equals(option) ? R.id.tv_option1 : R.id.tv_option2);
    }

    static Intent nextStarted(FragmentActivity screen) {
        // Pops the next recorded start and returns null once none remain, which the draining loops
        // use as their end.
        return shadowOf(screen).getNextStartedActivity();
    }
}
