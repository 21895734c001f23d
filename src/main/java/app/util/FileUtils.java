package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.quarono.appmanager.R;
import com.quarono.appmanager.bean.Event4;
import com.quarono.appmanager.bean.MediaBean;
import com.quarono.appmanager.net.AppExecutors;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件处理工具类。
 */

public class FileUtils {
    /**
     * Checked by deleteDocumentTree and deleteDirectory before each entry. Nothing in this class
     * resets it, so a caller that sets it to stop one delete must clear it before starting the
     * next.
     */
    public static boolean cancelDelete;

    /**
     * 复制文字到剪贴板。<br/>
     * Copy plain text to system clipboard.
     *
     * @param context 上下文 / Context
     * @param text    要复制的文本 / the text to copy
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 复制文本到剪贴板并弹出提示。<br/>
     * Copy text to clipboard and show a toast.
     *
     * @param context 上下文 / Context
     * @param text    要复制的文字 / text to copy
     */
    public static void copyTextWithToast(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(
                        text
                );
        // The toast text is fixed and does not depend on the copied text.
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 格式化日期。<br/>
     * Format date object with given pattern.
     *
     * @param date   要格式化的 Date / Date to format
     * @param pattern 日期格式（如 "yyyy-MM-dd HH:mm"）/ date pattern like "yyyy-MM-dd HH:mm"
     * @return 格式化后的字符串 / formatted date string
     */
    public static String formatDate(Date date, String pattern) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. It uses the
        // default locale.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 通过 SAF URI 删除文件，若 SAF 删除失败则尝试使用系统 File API 删除本地路径。<br/>
     * Delete a file by SAF URI; if SAF fails, attempt to delete local path via File API.
     *
     * @param dirUri       文件 URI / file URI
     * @param activity     上下文 / context
     * @param absolutePath 要删除的绝对路径 / absolute path of the file to delete
     * @return true 表示删除成功 / true if deletion succeeded
     */
    public static boolean deleteFileByUri(Uri dirUri, Context activity, String absolutePath) {
        try {
            DocumentFile file = DocumentFile.fromSingleUri(activity, dirUri);
            if (file != null) {
                boolean delete = file.delete();
                File file2 = new File(absolutePath);
                // The path copy is removed even after a SAF success. The returned value still
                // reflects only the SAF delete.
                if (delete) {
                    if (file2.exists()) {
                        file2.delete();
                    }
                    refreshMediaStore(activity, absolutePath);
                } else {
                    if (file2.exists()) {
                        delete = file2.delete();
                        if (delete) {
                            refreshMediaStore(activity, absolutePath);
                        }
                    }
                }
                // When SAF fails and nothing exists at the path, this returns false without any
                // media refresh.
                return delete;
            } else {
                // fromSingleUri returned null, so only the File API is tried.
                File file2 = new File(absolutePath);
                if (file2.exists()) {
                    if (file2.delete()) {
                        refreshMediaStore(activity, absolutePath);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 递归删除文档树（SAF 版本），每删除一个文件发送一次 Event4；cancelDelete 为 true 时中止。<br/>
     * Recursively delete items under the given document tree URI using SAF, posting an Event4 per deleted file.
     *
     * @param uri      目录 URI / document tree URI
     * @param activity 上下文 / context
     * @return 始终返回 false / always false
     */
    public static boolean deleteDocumentTree(Uri uri, Context activity) {
        DocumentFile documentFile = DocumentFile.fromTreeUri(activity, uri);
        try {
            // Only files are deleted and reported; directories are descended into but left in
            // place.
            for (DocumentFile file : documentFile.listFiles()) {
                if (file.isFile()) {
                    if (cancelDelete) {
                        return false;
                    }
                    // Size is read before deleting, since the document no longer exists
                    // afterwards. Event4 carries this size only when the delete succeeds.
                    long fileSize = file.length();
                    {
                        if (file.delete()) {
                            EventBus.getDefault()
                                    .post(
                                            new Event4(fileSize)
                                    );
                        }
                    }
                } else if (file.isDirectory()) {
                    if (cancelDelete) {
                        return false;
                    }
                    // The child's return value is ignored. A cancel seen deeper in the tree is
                    // caught again here by the flag check on the next entry.
                    deleteDocumentTree(file.getUri(), activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always false, whether the walk finished, was cancelled or failed, so callers cannot use
        // the result to tell these apart.
        return false;
    }

    /**
     * 兼容删除文件，使用 File API 在低版本删除，并在高版本通过 FileProvider + DocumentFile 删除。<br/>
     * Compatible deletion: use File API on old SDK and SAF + DocumentFile on newer SDK.
     *
     * @param absolutePath 绝对路径 / absolute path
     * @param activity     上下文 / context
     * @return true 如果删除成功 / true if deletion succeeded
     */
    public static boolean deleteFileCompat(String absolutePath, Context activity) {
        boolean mSuccess = false;
        File file = new File(absolutePath);
        // Below API 24 a plain File delete is used, and only this branch shows the success toast.
        if (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        ) {
            try {
                mSuccess = file.delete();
                if (mSuccess) {
                    ToastUtils.showShortToast(
                            activity, activity.getString(R.string.delete_ok)

                    );
                    refreshMediaStore(activity, absolutePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // The authority string must match the provider declared in the manifest. This call is
            // outside the try, so a path the provider does not cover throws to the caller instead
            // of returning false.
            Uri uri = FileProvider.getUriForFile(activity, "com.quarono.appmanager.fileProvider", file);
            DocumentFile documentFile = DocumentFile.fromSingleUri(activity, uri);

            try {
                if (documentFile != null) {
                    if (documentFile.delete()) {
                        File file2 = new File(absolutePath);
                        if (!file2.exists()) {
                            refreshMediaStore(activity, absolutePath);
                            return true;
                        }
                        // SAF reported success but the file is still at its path, so the File API
                        // removes it too.
                        mSuccess = file2.delete();

                        if (mSuccess) {
                            refreshMediaStore(activity, absolutePath);
                            return true;
                        }
                    } else {
                        File file2 = new File(absolutePath);
                        if (file2.exists()) {
                            if (file2.delete()) {
                                refreshMediaStore(activity, absolutePath);
                                return true;
                            }
                        }
                    }
                } else {
                    File file2 = new File(absolutePath);
                    if (file2.exists()) {
                        if (file2.delete()) {
                            refreshMediaStore(activity, absolutePath);
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception on the API 24+ path means false, with no media refresh.
                return false;
            }
        }
        // Reached by the pre-N branch with File.delete()'s result, or by the N+ branch after every
        // attempt has failed, in which case it is false.
        return mSuccess;
    }

    /**
     * 递归删除目录中的文件，每删除一个文件发送一次 Event4；cancelDelete 为 true 时中止。<br/>
     * Recursively delete the files of a directory by absolute path, posting an Event4 per deleted file.
     *
     * @param absolutePath 要删除的目录绝对路径 / absolute directory path
     * @param activity     上下文 / context
     * @return 始终返回 false / always false
     */
    public static boolean deleteDirectory(String absolutePath, Context activity) {
        File file = new File(absolutePath);
        try {
            if (file.exists() && file.isDirectory()) {
                // An unreadable directory makes listFiles() return null. The resulting exception
                // lands in the catch below and ends this level of the walk.
                for (File filepath : file.listFiles()) {
                    if (filepath.isFile()) {
                        if (cancelDelete) {
                            return false;
                        }
                        long fileSize = filepath.length();
                        {
                            if (filepath.delete()) {
                                EventBus.getDefault()
                                        .post(
                                                new Event4(fileSize)
                                        );
                            }
                        }

                    } else if (filepath.isDirectory()) {
                        if (cancelDelete) {
                            return false;
                        }
                        // Same cancel handling as the SAF version: the child's result is ignored
                        // and the flag is rechecked at the next entry.
                        deleteDirectory(filepath.getPath(), activity);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除系统图库中的图片并尝试通过 SAF 删除本地文件。<br/>
     * Delete an image from the system MediaStore and also try SAF deletion for the file.
     *
     * @param photoPath 图片绝对路径 / absolute photo path
     * @param context   FragmentActivity 上下文 / FragmentActivity context
     */
    public static void deleteImage(String photoPath, FragmentActivity context) {
        // 先从媒体库删除
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Removes the MediaStore row whose DATA column equals the path. It does not remove the
            // file.
            int count = context.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA   + "=?",
                    new String[]{photoPath}
            );
            // Zero rows means no row matched this path, so deletion falls back to the file itself.
            if (count == 0) {
                try {
                    Uri uri = FileProvider.getUriForFile(context,
                            "com.quarono.appmanager.fileProvider", new File(
                            photoPath

                    ));

                    DocumentFile file = DocumentFile.fromSingleUri(context, uri);
                    if (file != null) {
                        if (file.delete()) {
                            ToastUtils.showShortToast(
                                    context, "删除成功"
                            );
                        }
                    }
                    File file2 = new File(photoPath);
                    if (file2.exists()) {
                        file2.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 通知系统图库更新
            MediaScannerConnection.scanFile(context, new String[]{photoPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
            refreshMediaStore(context, photoPath);
        } else {
            // Same as above, but without the FileProvider/SAF attempt.
            int count = context.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA   + "=?",
                    new String[]{photoPath}
            );
            if (count == 0) {
                // 按路径删除失败，尝试直接删除文件
                File file = new File(photoPath);
                if (file.exists() && file.delete()) {
                    ToastUtils.showShortToast(
                            context, "删除成功"
                    );
                }
            }

            // 通知系统图库更新
            MediaScannerConnection.scanFile(context, new String[]{photoPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // 实现该接口，在接口中发送广播，可以单独新建一个类实现MediaScannerConnectionClient
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
            refreshMediaStore(context, photoPath);
        }
    }

    /**
     * dp 转 px。<br/>
     * Convert density-independent pixels (dp) to pixels.
     *
     * @param dpValue dp 值 / density-independent pixel value
     * @param context 上下文 / Context
     * @return 转换后的像素值 / pixel value
     */
    public static int dpToPx(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before truncation: 3 dp at density 2.5 is 7.5,
        // which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 从系统 MediaStore 中加载图片并回调。<br/>
     * Load images from MediaStore in background and callback with list.
     *
     * @param context  上下文 / Context
     * @param callback 回调接口 / MediaCallback
     */
    public static void loadImages(Context context, final MediaCallback callback) {
        // Runs on a background executor. The callback is invoked on that thread, so UI work in it
        // must be posted to the main thread.
        AppExecutors.runNetworkIO(() -> {
            try {
                List<MediaBean> images = new ArrayList<>();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                //只查询jpeg和png的图片
                ContentResolver mContentResolver = context.getContentResolver();

                String[] projection = {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA, // 绝对路径
                        MediaStore.Images.Media.SIZE, // 文件大小
                        MediaStore.Images.Media.DISPLAY_NAME // 文件名
                };

                // Only JPEG and PNG rows are returned, newest modification first.
                Cursor mCursor = mContentResolver.query(

                        mImageUri,
                        projection,

                        MediaStore.Images.Media.MIME_TYPE   + "=? or " +
                                MediaStore.Images.Media.MIME_TYPE   + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED   + " desc"
                );
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {

                        // 输出文件的完整路径
                        String data = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                        //文件大小 字节
                        int size = mCursor.getInt(
                                mCursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                        //文件名
                        String name = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        // Rows whose file is gone from disk, or whose path has no dot, are
                        // skipped.
                        if (new File(data).exists() &&
                                data.contains(
                                    "."
                            )) {
                            images.add(new MediaBean(data,
                                    size,
                                    name, false));
                        }
                    }
                    mCursor.close();
                }
                callback.callback(images);
            } catch (Exception e) {
                // On any failure the callback receives null rather than a partial list, so callers
                // must handle null.
                if (callback != null) callback.callback(null);
                e.printStackTrace();
            }
        });


    }

    /**
     * 媒体加载完成回调接口。<br/>
     * MediaCallback used by {@link #loadImages(Context, MediaCallback)}.
     */
    public interface MediaCallback {
        void callback(List<MediaBean> list);
    }

    /**
     * 创建带时间戳的照片目录（兼容 Android 版本）。<br/>
     * Create a photo directory either under external files or public DCIM with timestamped folders.
     *
     * @param context 上下文 / Context
     * @return 创建的目录 File，失败则返回 null / created directory or null on failure
     */
    public static File createPhotoDir(Context context) {
        // Called before the version check, so the public Pictures/DCIM/Camera folder may be
        // created even on the branch that does not use it.
        String dirPath = getCameraDirectory();
        // Above API 29 photos go to app-specific external storage. The folder name is "IMG_" plus
        // a yyyyMMdd_HHmmss stamp, so two calls within the same second return the same folder.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            String dir = context.getExternalFilesDir(null).getAbsolutePath();
            String date = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINESE).format(new Date());
            File photoDir = new File(dir + File.separator + "IMG_" + date);
            if (!photoDir.exists())
                photoDir.mkdir();
            return photoDir;
        }
        if (!TextUtils.isEmpty(dirPath)) {
            String date = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINESE).format(new Date());
            File photoDir = new File(dirPath + File.separator + "IMG_" + date);
            if (!photoDir.exists())
                photoDir.mkdir();
            return photoDir;
        }
        // Used only when the public camera directory could not be made. Returns null if anything
        // fails.
        try {
            String dir = context.getExternalFilesDir("").getAbsolutePath() + "/Camera";
            File cameraDir = new File(dir);
            if (!cameraDir.exists() && !cameraDir.mkdirs()) {
                return null;
            }
            String date = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINESE).format(new Date());
            File photoDir = new File(cameraDir.getPath() + File.separator + "IMG_" + date);
            if (!photoDir.exists())
                photoDir.mkdir();
            return photoDir;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取公共图片目录下的 DCIM/Camera 目录路径，如不存在则创建。<br/>
     * Get the DCIM/Camera directory under the public pictures directory and create if necessary.
     *
     * @return 目录路径字符串，失败返回 null / directory path or null on failure
     */
    @Nullable
    public static String getCameraDirectory() {
        // This resolves to DCIM/Camera inside the public Pictures directory, not the top-level
        // DCIM directory.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "DCIM/Camera");
        if (!f.exists() && !f.mkdirs()) return null;
        return f.getPath();
    }

    /**
     * 获取文件扩展名。<br/>
     * Get file extension from file path (without dot).
     *
     * @param path 文件路径 / file path
     * @return 文件扩展名字符串 / extension without dot
     */
    public static String getFileExtension(String path) {
        // With no dot, lastIndexOf gives -1 and the whole path comes back. "a/b.tar.gz" gives
        // "gz", and "dir.v2/file" gives "v2/file".
        return path.substring(path.lastIndexOf(".") + 1);
    }

    /**
     * 获取屏幕高度。<br/>
     * Get screen height in pixels from WindowManager.
     *
     * @param context 上下文 / Context
     * @return 屏幕高度（像素） / screen height in pixels
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        @SuppressWarnings("deprecation")
        int height = windowManager.getDefaultDisplay().getHeight();

        return height;
    }

    /**
     * 隐藏键盘（若有 view）。<br/>
     * Hide soft keyboard associated with given view if possible.
     *
     * @param v 触发键盘的 View / view linked with keyboard
     */
    public static void hideKeyboard(View v) {
        // A null view is a no-op.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 将时间戳按指定格式格式化后再解析回 Date，去掉格式之外的精度。<br/>
     * Format epoch millis with the pattern and parse it back, dropping precision beyond the pattern.
     *
     * @param times   时间戳（毫秒） / epoch millis
     * @param pattern 日期格式 / date pattern
     * @return 处理后的 Date / resulting Date
     * @throws ParseException 解析异常 / on parse error
     */
    public static Date normalizeDate(long times, String pattern) throws ParseException {
        // Drops precision the pattern does not show. With "yyyy-MM-dd" the result is local
        // midnight of that day.
        String dateStr = formatDate(new Date(times), pattern);
        return parseDate(dateStr, pattern);
    }

    /**
     * Formats, parses, then formats again with the same pattern. ParseException comes only if the
     * pattern cannot read back its own output.
     */
    public static String formatTimestamp(long times, String pattern) throws ParseException {
        return formatDate(normalizeDate(times, pattern), pattern);
    }

    /**
     * 触发媒体扫描器扫描给定路径，通知系统图库有新文件。<br/>
     * Notify media scanner to scan the given file path so gallery/apps can see the file.
     *
     * @param filePath 文件绝对路径 / absolute file path
     * @param context  上下文 / Context
     */
    public static void notifyMediaScanner(String filePath, Context context) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context,
                    "com.quarono.appmanager.fileProvider", new File(filePath));
            intent.setData(contentUri);
        } else {
            intent.setData(Uri.fromFile(new File(filePath)));
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        context.sendBroadcast(intent);
    }

    /**
     * 分享文件到外部应用。<br/>
     * Share a file via system share sheet (Intent.ACTION_SEND).
     *
     * @param path    文件绝对路径 / absolute file path
     * @param context 上下文 / Context
     */
    public static void shareFile(String path, Context context) {
        File file = new File(path);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider", file));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    /**
     * 分享 Bitmap（插入到媒体库并返回 Uri 后通过系统分享）。<br/>
     * Share a Bitmap by inserting into MediaStore and sharing resulting Uri.
     *
     * @param b        要分享的 Bitmap / Bitmap to share
     * @param activity 上下文 / Activity or Context
     */
    public static void shareBitmap(Bitmap b, Context activity) {
        // insertImage adds a new gallery entry on every call, including repeated shares of the
        // same bitmap.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                b, null, null));
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SEND);
        mIntent.setType("image/*");
        mIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(mIntent, "分享"));
    }

    /**
     * 解析指定格式的时间字符串。<br/>
     * Parse date string using provided pattern.
     *
     * @param date   要解析的日期字符串 / date string to parse
     * @param pattern 日期格式 / date pattern
     * @return 解析后的 Date / parsed Date
     * @throws ParseException 解析异常 / on parse error
     */
    public static Date parseDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(date);
    }

    /**
     * 刷新系统媒体库。<br/>
     * Refresh media store by notifying the media scanner with the given path.
     *
     * @param context      上下文 / Context
     * @param absolutePath 文件绝对路径 / absolute file path
     */
    public static void refreshMediaStore(Context context, String absolutePath) {
        notifyMediaScanner(absolutePath, context);
    }

    /**
     * 打开应用设置界面。<br/>
     * Open application's system settings page for the specified package.
     *
     * @param packageName 目标包名 / package name
     * @param activity    上下文 / Activity or Context
     */
    public static void openAppSettings(String packageName, Context activity) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The settings action expects a "package:" URI naming the target app.
        localIntent.setData(Uri.parse("package:" + packageName));
        activity.startActivity(localIntent);
    }

    /**
     * 获取屏幕宽度。<br/>
     * Get screen width in pixels from WindowManager.
     *
     * @param context 上下文 / Context
     * @return 屏幕宽度（像素） / screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        @SuppressWarnings("deprecation")
        int width = windowManager.getDefaultDisplay().getWidth();

        return width;
    }
}
