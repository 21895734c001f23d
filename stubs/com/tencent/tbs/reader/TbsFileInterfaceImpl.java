// Stand-in for Tencent TBS file reader (com.tencent.tbs.reader, not served here). There is no
// document engine: an opened file is shown by its name, path and size.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

public class TbsFileInterfaceImpl {
    private static final int ACTION_STATUS = 7002;
    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();
    private static boolean engineLoaded;
    private ViewGroup container;
    private TextView readerView;

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in engine needs no licence.
     */
    public static void setLicenseKey(String key) {
    }

    public static boolean isEngineLoaded() {
        return engineLoaded;
    }

    /**
     * Starts the engine and reports status 0 from the main thread.
     */
    public static void initEngineAsync(Context context, ITbsReaderCallback callback) {
        new Handler(context.getMainLooper()).post(() -> {
            engineLoaded = true;
            callback.onCallBackAction(ACTION_STATUS, 0, null);
        });
    }

    /**
     * Shows the file of "filePath" in the container and reports status 0, or -1 when it can't be
     * read.
     */
    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback, ViewGroup container) {
        File file = new File(bundle.getString("filePath", ""));
        int status = file.isFile() && file.canRead() ? 0 : -1;
        if (status == 0) {
            closeFileReader();
            readerView = new TextView(context);
            readerView.setPadding(32, 32, 32, 32);
            readerView.setText(file.getName() + "\n" + file.getPath() + "\n"
                    + Formatter.formatFileSize(context, file.length()));
            this.container = container;
            container.addView(readerView);
        }
        callback.onCallBackAction(ACTION_STATUS, status, null);
        return status;
    }

    public void closeFileReader() {
        if (container != null) {
            container.removeView(readerView);
            container = null;
            readerView = null;
        }
    }
}
