package app.cache.scan;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

/**
 * Android/data through the storage access framework: the held tree grant, and the document under
 * the Android/data tree for a path of the primary storage ("/storage/emulated/0/...").
 */
public class SafUtils {
    private static final String ROOT = "/storage/emulated/0/";
    private static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    // 是否持有该目录树的持久读取授权
    public static boolean hasPermission(Context context, String treeUri) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && permission.getUri().toString().equals(treeUri)) {
                return true;
            }
        }
        return false;
    }

    // 路径转为 Android/data 目录树下的文档 URI，如 .../Android/data/a/ -> tree/primary:Android/data/document/primary:Android/data/a
    public static Uri pathToUri(String path) {
        String relative = path.substring(ROOT.length());
        if (relative.endsWith("/")) {
            relative = relative.substring(0, relative.length() - 1);
        }
        return DocumentsContract.buildDocumentUriUsingTree(Uri.parse(TREE), "primary:" + relative);
    }

    public static DocumentFile getDocumentFile(Context context, String path) {
        return DocumentFile.fromTreeUri(context, pathToUri(path));
    }
}
