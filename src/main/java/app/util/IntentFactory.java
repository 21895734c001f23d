package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class IntentFactory {
    /**
     * Unlike the other builders, this one adds FLAG_ACTIVITY_CLEAR_TOP instead of NEW_TASK, adds
     * no default category, and puts two integer extras of 0 under the keys shown.
     */
    public static Intent audioIntent(String pathOrUrl, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // the provider declares, and the authority string must match the provider entry in the
            // manifest.
            uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                    new File(pathOrUrl));
        } else {
            uri = Uri.fromFile(new File(pathOrUrl));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "audio/*");
        // The chooser holds the view intent as its target, so the flags, extras and data set above
        // travel inside it; the caller launches the chooser, not the view intent.
        return Intent.createChooser(intent, "");
    }

    public static Intent chmIntent(String path,

                                   Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                    new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        // NEW_TASK lets the chosen activity start from a context that is not an activity; here it
        // is added after the URI is built, while the other builders add it first, and the order
        // does not change the resulting intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/x-chm");
        return Intent.createChooser(intent,
                "");
    }


    public static Intent wordIntent(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                    new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // openFileIntent also sends zip and rar files, and every extension it does not list, to
        // this builder with this MIME type.
        intent.setDataAndType(uri, "application/msword");
        return Intent.createChooser(intent,
                "");
    }

    public static Intent excelIntent(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                    new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        return Intent.createChooser(intent,
                "");
    }


    public static Intent pdfIntent(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                    new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        return Intent.createChooser(intent,
                "");
    }

    public static Intent textIntent(String pathOrUrl, boolean isURL, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A URL is parsed as given and gets no read-grant flag, since no FileProvider URI is
        // involved; a path follows the same content-or-file URI choice as the other builders.
        if (isURL) {
            Uri uri = Uri.parse(pathOrUrl);

            intent.setDataAndType(uri, "text/plain");
        } else {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                        new File(pathOrUrl));
            } else {
                uri = Uri.fromFile(new File(pathOrUrl));
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "text/plain");
        }
        return Intent.createChooser(intent,
                "");
    }

    public static Intent pptIntent(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                    new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        return Intent.createChooser(intent,
                "");
    }

    public static Intent imageIntent(String pathOrUrl, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                    new File(pathOrUrl));
        } else {
            uri = Uri.fromFile(new File(pathOrUrl));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        return Intent.createChooser(intent,
                "");
    }

    public static Intent videoIntent(String pathOrUrl, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                    new File(pathOrUrl));
        } else {
            uri = Uri.fromFile(new File(pathOrUrl));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "video/*");
        return Intent.createChooser(intent,
                "");
    }

    public static Intent apkIntent(String pathOrUrl, Context context) {
        // Pairing ACTION_VIEW with the package-archive MIME type asks the system to offer an
        // installer, and the read grant lets it open the content URI on API 24 and later.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.quarono.appmanager.fileProvider",
                    new File(pathOrUrl));
        } else {
            uri = Uri.fromFile(new File(pathOrUrl));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return Intent.createChooser(intent, "");
    }

    public static Intent openFileIntent(
            String path
            , String pathOrUrl, Context context) {
        // The extension comes from path, while the chosen builder receives pathOrUrl, so the two
        // arguments can differ. Everything after the last dot is lowercased, so "Trip.JPG" gives
        // "jpg". With no dot, lastIndexOf returns -1, the whole lowercased path becomes the
        // extension, and the Word builder is used.
        String ext = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
        // Branches are checked in order and the first match wins; each extension appears in only
        // one branch, so reordering them keeps the same mapping.
        if (ext.equals(
                "mp3")
                || ext.equals(
                "aac")
                || ext.equals("wav")
                || ext.equals("m4a")) {
            return IntentFactory.audioIntent(pathOrUrl, context);
        } else if (ext.equals("mp4")
                || ext.equals("3gp")) {
            return IntentFactory.videoIntent(pathOrUrl, context);
        } else if (ext.equals("jpg")
                || ext.equals("gif")
                || ext.equals("png")
                || ext.equals("jpeg") || ext.equals("bmp")) {
            return IntentFactory.imageIntent(pathOrUrl, context);
        } else if (ext.equals("apk")) {
            return IntentFactory.apkIntent(pathOrUrl, context);
        } else if (ext.equals("ppt") || ext.equals("pptx")) {
            return IntentFactory.pptIntent(pathOrUrl, context);
        } else if (ext.equals("xls") || ext.equals("xlsx")) {
            return IntentFactory.excelIntent(pathOrUrl, context);
        } else if (ext.equals("doc") || ext.equals("docx") || ext.equals(
                "zip")
                || ext.equals("rar")) {
            return IntentFactory.wordIntent(pathOrUrl, context);
        } else if (ext.equals(
                "pdf")) {
            return IntentFactory.pdfIntent(pathOrUrl, context);
        } else if (ext.equals("chm")) {
            return IntentFactory.chmIntent(pathOrUrl, context);
        } else if (ext.equals("txt")) {
            // Text files always take the file branch of textIntent, never the URL branch.
            return IntentFactory.textIntent(pathOrUrl, false, context);
        } else {
            // Any unmatched extension, including the empty one produced by a trailing dot such as
            // "notes.", opens as application/msword.
            return IntentFactory.wordIntent(pathOrUrl, context);
        }
    }
}
