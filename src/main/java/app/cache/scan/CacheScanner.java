/*
 * Totals the byte size of an app's external cache folder into the shared MyApplication.fileSizes
 * map, keyed by package name. scanCache picks the route. On API 26+ it requires the SAF grant on
 * Android/data and walks DocumentFile children with sumDocumentFiles; below that it walks
 * java.io.File children with sumFiles. Both walkers recurse into subfolders and add each counted
 * file's length to the package's map entry. Nothing here resets that entry, so a second scan of
 * the same package adds onto the first total.
 */
package app.cache.scan;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.net.common.vo.FileInfo;

import java.io.File;

public class CacheScanner {

    // 递归遍历DocumentFile
    public void sumDocumentFiles(DocumentFile[] cFiles, int appType, String packageName) {

        // Hidden entries, whose name starts with a dot, are skipped together with everything under
        // them; of the rest only files with a dot in the name count, so a.tmp is added, while
        // journal and .nomedia are not.
        for (DocumentFile file : cFiles) {

            // DocumentFile names can be null; such entries are skipped.
            if (file.getName() != null && file.getName().indexOf(".") != 0) {
                if (file.isDirectory()) {
                    DocumentFile[] tFiles = file.listFiles();
                    sumDocumentFiles(tFiles, appType, packageName);
                } else {
                    // The path recorded here is the path part of the document Uri, not a
                    // filesystem path.
                    String filePath = file.getUri().getPath();
                    if (file.getName().contains(".")) {

                        FileInfo cacheFileInfo = new FileInfo();
                        cacheFileInfo.setFileName(file.getName());
                        cacheFileInfo.setModifiedDate(file.lastModified());
                        cacheFileInfo.setFilePath(filePath);
                        cacheFileInfo.setFileSize(file.length());
                        cacheFileInfo.setAccessType(FileInfo.AccessType.Protected);
                        cacheFileInfo.setUri(file.getUri());
                        cacheFileInfo.flagIsDateUrlHeader_DATA = true;

                        // Read-add-write on the shared map: the first counted file creates the
                        // entry and later files add to it, e.g. files of 100 and 250 bytes leave
                        // 350 for the package.
                        if (MyApplication.getInstance().fileSizes.get(packageName) != null) {
                            long temp = MyApplication.getInstance().fileSizes.get(packageName) + file.length();
                            MyApplication.getInstance().fileSizes.put(packageName, temp);
                        } else {
                            MyApplication.getInstance().fileSizes.put(packageName, file.length());
                        }

                    }
                }
            }
        }
    }

    // 递归遍历File
    public void sumFiles(File[] files, int appType, Context context, String packageName) {
        // listFiles() 对无法读取的目录返回 null
        if (files == null) {
            return;
        }

        for (File file : files) {

            // Null array slots are skipped before getName is called.
            if (file != null) {

                if (file.getName().indexOf(".") != 0) {
                    if (file.isDirectory()) {
                        File[] tFiles = file.listFiles();

                        sumFiles(tFiles, appType, context, packageName);
                    } else {
                        String filePath = file.getPath();
                        if (file.getName().contains(".")) {

                            FileInfo cacheFileInfo = new FileInfo();
                            cacheFileInfo.setFileName(file.getName());
                            cacheFileInfo.setModifiedDate(file.lastModified());
                            cacheFileInfo.setFilePath(filePath);
                            cacheFileInfo.setFileSize(file.length());
                            cacheFileInfo.setAccessType(FileInfo.AccessType.Protected);

                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }
                            // false marks entries built from java.io.File; sumDocumentFiles sets
                            // it true.
                            cacheFileInfo.flagIsDateUrlHeader_DATA = false;
                            cacheFileInfo.setUri(uri);

                            if (MyApplication.getInstance().fileSizes.get(packageName) != null) {
                                long temp = MyApplication.getInstance().fileSizes.get(packageName) + file.length();
                                MyApplication.getInstance().fileSizes.put(packageName, temp);
                            } else {
                                MyApplication.getInstance().fileSizes.put(packageName, file.length());
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Returns -1 only when API 26+ lacks the SAF grant on the Android/data tree, and 0 otherwise,
     * even when the folder is missing or empty; the size itself is read from fileSizes.
     */
    public int scanCache(String packageName, int appType, FragmentActivity fa) {

        String cacheFile = "/storage/emulated/0/Android/data/" + packageName + "/cache/";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!SafUtils.hasPermission(fa, "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                return -1;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DocumentFile documentFile = SafUtils.getDocumentFile(fa, cacheFile);

            // A missing cache folder adds nothing to fileSizes.
            if (!documentFile.exists()) {
                return 0;
            } else {
                if (documentFile.isDirectory()) {
                    DocumentFile[] cacheFiles = documentFile.listFiles();

                    sumDocumentFiles(cacheFiles, appType, packageName);
                }
            }
        } else {
            File cache = new File(cacheFile);

            // Below API 26 the same path is opened directly; a missing folder or a plain file
            // leaves fileSizes unchanged.
            if (cache.exists() && cache.isDirectory()) {
                File[] cFiles = cache.listFiles();

                sumFiles(cFiles, appType, fa, packageName);
            }
        }

        return 0;
    }
}
