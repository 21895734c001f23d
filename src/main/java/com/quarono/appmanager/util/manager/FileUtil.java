package com.quarono.appmanager.util.manager;

import android.os.Environment;

/**
 * Paths on the shared storage.
 */
public class FileUtil {
    /**
     * The root of the shared (external) storage, without a trailing slash.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
