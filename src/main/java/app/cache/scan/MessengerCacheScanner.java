/*
 * Runs a chained scan over a list of messenger folders, gathering every visible file with a dot in
 * its name into fileInfos; at the end it publishes the list and posts ScanFinishedEvent. Control
 * loops from scanNext to getFolderPath, then scanPath, then a collect method, and back to
 * scanNext. Each step shares folderIndex, folderCount, isRoot and the folder path fields on this
 * instance. Starting from folderIndex 0, a call to scanNext scans folder 1 first. On API 26+
 * Android/data paths are read as DocumentFile trees and all other paths as java.io.File trees;
 * fileInfos is never cleared here, so reusing an instance keeps earlier entries.
 */
package app.cache.scan;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import app.event.ScanFinishedEvent;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.net.common.vo.FileInfo;
import com.quarono.appmanager.net.util.SharePreferenceUtils;
import com.quarono.appmanager.util.manager.FileUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects FileInfo entries for WeChat (appType 1) or QQ from a fixed sequence of folders, one per
 * folderIndex. At the end it publishes them to MyApplication.cachedFiles for WeChat or
 * selectedFiles for QQ.
 */
public class MessengerCacheScanner {
    // 1 为微信，其他为 QQ
    public int appType;

    /**
     * Shared by both collect methods across every folder of one run; publishing copies it into a
     * new list rather than handing it over.
     */
    public List<FileInfo> fileInfos = new ArrayList<>();
    /**
     * Index into the getFolderPath sequence. Valid values run from 1 to folderCount; any other value maps
     * to null.
     */
    public int folderIndex;
    // 需要扫描的目录数
    public int folderCount = 9;

    // 按 folderIndex 依次扫描的目录
    public String picturesDir;
    public String downloadDir;
    public String tencentDir;
    public String tencentLowerDir;
    public String sandboxPicturesDir;
    public String sandboxDownloadDir;
    public String sandboxTencentDir;
    public String sandboxTencentLowerDir;
    public String sandboxMicroDir;
    public String qqRecvDir;             // tencent/QQfile_recv/
    public String qqShareDir;            // tencent/QQfile_share/
    public String qqImagesDir;           // tencent/QQ_Images/
    /**
     * Package names that fill in the Android/data folder paths of the long list.
     */
    public String wechatPackage = "com.tencent.mm";
    public String qqPackage = "com.tencent.mobileqq";
    /**
     * Chooses the folder list in getFolderPath: false on API 26+ gives the short public list, and
     * anything else gives the long list that starts with five Android/data folders.
     */
    public boolean isRoot;

    /**
     * appType decides both the folder list and which singleton list is filled at the end.
     */
    public MessengerCacheScanner(int appType) {
        this.appType = appType;
    }

    // 根据 folderIndex 返回路径
    public final String getFolderPath(int folderIndex) {
        // 构建全限定路径
        if (!isRoot && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 外部路径配置
            if (appType == 1) {
                // Each call rewrites the folder fields and folderCount, so folderCount only matches
                // the chosen list after getFolderPath has run once. Without root on API 26+, WeChat
                // gets 4 public folders and QQ gets 7.
                folderCount = 4;
                picturesDir = FileUtil.getRootPath() + "/Pictures/WeiXin/";
                // This branch only runs on API 26+, so downloadDir always takes the public
                // Downloads form, e.g. WeChat folder 2 is Downloads/WeiXin/.
                downloadDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WeiXin/"
                        : FileUtil.getRootPath() + "/Download/WeiXin/";
                tencentDir = FileUtil.getRootPath() + "/Tencent/MicroMsg/";
                tencentLowerDir = FileUtil.getRootPath() + "/tencent/MicroMsg/";
            } else {
                folderCount = 7;
                picturesDir = FileUtil.getRootPath() + "/Pictures/MobileQQ/";
                // For QQ the names do not follow the paths: downloadDir holds Tencent/MobileQQ/
                // and tencentDir holds the public Downloads/MobileQQ/.
                downloadDir = FileUtil.getRootPath() + "/Tencent/MobileQQ/";
                tencentDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MobileQQ/"
                        : FileUtil.getRootPath() + "/Download/MobileQQ/";
                tencentLowerDir = FileUtil.getRootPath() + "/tencent/MobileQQ/";
                qqRecvDir = FileUtil.getRootPath() + "/tencent/QQfile_recv/";
                qqShareDir = FileUtil.getRootPath() + "/tencent/QQfile_share/";
                qqImagesDir = FileUtil.getRootPath() + "/tencent/QQ_Images/";
            }

            // Cases 5 to 7 are only reached for QQ; WeChat stops at folderCount 4.
            switch (folderIndex) {
                case 1:
                    return picturesDir;
                case 2:
                    return downloadDir;
                case 3:
                    return tencentDir;
                case 4:
                    return tencentLowerDir;
                case 5:
                    return qqRecvDir;
                case 6:
                    return qqShareDir;
                case 7:
                    return qqImagesDir;
                default:
                    return null;
            }
        }

        // isRoot 为 true 或 Android < 26
        picturesDir = "/storage/emulated/0/Android/data/" + (appType == 1 ? wechatPackage : qqPackage) + "/cache/";
        // picturesDir above and these four fields point into the messenger's Android/data folder,
        // e.g. WeChat folder 2 is /storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/.
        downloadDir = "/storage/emulated/0/Android/data/" + (appType == 1 ? wechatPackage : qqPackage) + "/MicroMsg/";
        tencentDir = "/storage/emulated/0/Android/data/" + (appType == 1 ? wechatPackage : qqPackage) + "/Pictures/";
        sandboxTencentDir = "/storage/emulated/0/Android/data/" + (appType == 1 ? wechatPackage : qqPackage) + "/Tencent/";
        sandboxTencentLowerDir = "/storage/emulated/0/Android/data/" + (appType == 1 ? wechatPackage : qqPackage) + "/tencent/";

        if (appType == 1) {
            // The long list is always the five Android/data folders as 1 to 5, then four public
            // folders as 6 to 9; QQ adds its three tencent/QQ folders as 10 to 12.
            folderCount = 9;
            sandboxPicturesDir = FileUtil.getRootPath() + "/Pictures/WeiXin/";
            sandboxDownloadDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/WeiXin/"
                    : FileUtil.getRootPath() + "/Download/WeiXin/";
            sandboxMicroDir = FileUtil.getRootPath() + "/Tencent/MicroMsg/";
            // tencentLowerDir, folder 4 in the short list, is folder 9 here.
            tencentLowerDir = FileUtil.getRootPath() + "/tencent/MicroMsg/";
        } else {
            folderCount = 12;
            sandboxPicturesDir = FileUtil.getRootPath() + "/Pictures/MobileQQ/";
            sandboxDownloadDir = FileUtil.getRootPath() + "/Tencent/MobileQQ/";
            sandboxMicroDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MobileQQ/"
                    : FileUtil.getRootPath() + "/Download/MobileQQ/";
            tencentLowerDir = FileUtil.getRootPath() + "/tencent/MobileQQ/";
            // These three are only set for QQ; for WeChat they keep any earlier value, but
            // folderCount 9 keeps cases 10 to 12 out of reach.
            qqRecvDir = FileUtil.getRootPath() + "/tencent/QQfile_recv/";
            qqShareDir = FileUtil.getRootPath() + "/tencent/QQfile_share/";
            qqImagesDir = FileUtil.getRootPath() + "/tencent/QQ_Images/";
        }

        // For example, QQ with folderIndex 10 returns the tencent/QQfile_recv/ folder.
        switch (folderIndex) {
            case 1:
                return picturesDir;
            case 2:
                return downloadDir;
            case 3:
                return tencentDir;
            case 4:
                return sandboxTencentDir;
            case 5:
                return sandboxTencentLowerDir;
            case 6:
                return sandboxPicturesDir;
            case 7:
                return sandboxDownloadDir;
            case 8:
                return sandboxMicroDir;
            case 9:
                return tencentLowerDir;
            case 10:
                return qqRecvDir;
            case 11:
                return qqShareDir;
            case 12:
                return qqImagesDir;
            default:
                return null;
        }
    }


    // 递归遍历 DocumentFile
    public final void collectDocumentFiles(DocumentFile[] cFiles) {
        // Same filter as collectFiles: hidden names and everything under them are skipped, and
        // only names with a dot are kept, e.g. img.jpg but not .nomedia.
        for (DocumentFile file : cFiles) {
            // Null document names are skipped.
            if (file.getName() != null && file.getName().indexOf(".") != 0) {
                if (file.isDirectory()) {
                    DocumentFile[] tFiles = file.listFiles();
                    collectDocumentFiles(tFiles);
                } else {
                    // For SAF entries the stored path is the Uri path, not a filesystem path.
                    String filePath = file.getUri().getPath();
                    if (file.getName().contains(".")) {
                        FileInfo cacheFileInfo = new FileInfo();
                        cacheFileInfo.setFileName(file.getName());
                        cacheFileInfo.setModifiedDate(file.lastModified());
                        cacheFileInfo.setFilePath(filePath);
                        cacheFileInfo.setFileSize(file.length());
                        cacheFileInfo.setAccessType(FileInfo.AccessType.Protected);
                        cacheFileInfo.setUri(file.getUri());
                        // true here and false in collectFiles, tagging SAF-built entries.
                        cacheFileInfo.flagIsDateUrlHeader_DATA = true;
                        // Entries are appended without a duplicate check, so a file reached
                        // through two listed folders appears twice.
                        fileInfos.add(cacheFileInfo);
                    }
                }
            }
        }
    }

    // 递归遍历 File
    public final void collectFiles(File[] files, Context context) {
        // listFiles() 对无法读取的目录返回 null
        if (files == null) {
            return;
        }
        for (File file : files) {
            // One test drops null slots and hidden names; hidden folders are not descended into.
            if (file != null && file.getName().indexOf(".") != 0) {
                if (file.isDirectory()) {
                    // Recursion depth follows folder depth, one call per nested folder.
                    File[] tFiles = file.listFiles();
                    collectFiles(tFiles, context);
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
                        cacheFileInfo.flagIsDateUrlHeader_DATA = false;
                        cacheFileInfo.setUri(uri);
                        fileInfos.add(cacheFileInfo);
                    }
                }
            }
        }
    }

    /**
     * Scans one folder, then chains to the next through scanNext until folderIndex reaches
     * folderCount, then publishes. The nested calls go at most 12 deep.
     */
    public final void scanPath(String path, Context context) {
        // permission stays false below API 26 and is passed to scanNext as isRoot; getFolderPath
        // still picks the long list there because its SDK check fails.
        boolean permission = false;
        // The root flag and the grant are read again on every step, so if both are missing partway
        // through, the chain stops with folderIndex 0 and nothing is published.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+, if neither the stored root flag nor the SAF grant is present, this
            // resets folderIndex to 0 and returns. Nothing is published and no event is sent.
            boolean rooted = (boolean) SharePreferenceUtils.get("isRoot", false);
            // The grant checked is the one on the Android/data tree of primary storage, the same
            // as in CacheScanner.scanCache.
            permission = SafUtils.hasPermission(context, "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
            if (!rooted && !permission) {
                folderIndex = 0;
                return;
            }
        }

        // Only Android/data paths use SAF on API 26+; public folders, and every path below API 26,
        // use java.io.File in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && path.startsWith("/storage/emulated/0/Android/data/")) {
            DocumentFile documentFile = SafUtils.getDocumentFile(context, path);

            // Every branch below ends the same way: while folderIndex < folderCount the next
            // folder is scanned, otherwise the list is published; e.g. WeChat on the long list
            // publishes after folder 9, since 9 < 9 fails.
            if (!documentFile.exists()) {
                if (folderIndex < folderCount) {
                    scanNext(context, permission);
                } else {
                    // Publishing replaces the singleton's list with a new copy of fileInfos:
                    // cachedFiles for appType 1, selectedFiles otherwise.
                    if (appType == 1) {
                        MyApplication.getInstance().cachedFiles = new ArrayList<>();
                        MyApplication.getInstance().cachedFiles.addAll(fileInfos);
                    } else {
                        MyApplication.getInstance().selectedFiles = new ArrayList<>();
                        MyApplication.getInstance().selectedFiles.addAll(fileInfos);
                    }
                    // The list is set before the event is posted, so a subscriber reacting to it
                    // finds the results in place.
                    EventBus.getDefault().post(new ScanFinishedEvent());
                }
            } else {
                if (documentFile.isDirectory()) {
                    DocumentFile[] list = documentFile.listFiles();
                    // Folder contents are collected before deciding whether to continue, so the
                    // last folder's files are included in the published list.
                    collectDocumentFiles(list);

                    if (folderIndex < folderCount) {
                        scanNext(context, permission);
                    } else {
                        // If publishing throws, the stack trace is printed and no event is posted
                        // for this run.
                        try {
                            if (appType == 1) {
                                MyApplication.getInstance().cachedFiles = new ArrayList<>();
                                MyApplication.getInstance().cachedFiles.addAll(fileInfos);
                            } else {
                                MyApplication.getInstance().selectedFiles = new ArrayList<>();
                                MyApplication.getInstance().selectedFiles.addAll(fileInfos);
                            }
                            EventBus.getDefault().post(new ScanFinishedEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The path names a file, not a folder; nothing is collected from it.
                    if (folderIndex < folderCount) {
                        scanNext(context, permission);
                    } else {
                        if (appType == 1) {
                            MyApplication.getInstance().cachedFiles = new ArrayList<>();
                            MyApplication.getInstance().cachedFiles.addAll(fileInfos);
                        } else {
                            MyApplication.getInstance().selectedFiles = new ArrayList<>();
                            MyApplication.getInstance().selectedFiles.addAll(fileInfos);
                        }
                        EventBus.getDefault().post(new ScanFinishedEvent());
                    }
                }
            }
        } else {
            // Below API 26 this also opens Android/data paths directly, without SAF.
            File file = new File(path);
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // An unreadable folder adds nothing here, yet the chain still continues below.
                    collectFiles(files, context);

                    // With QQ on the short list, folderCount is 7: folders 1 to 6 chain on, and
                    // folder 7 publishes.
                    if (folderIndex < folderCount) {
                        scanNext(context, permission);
                    } else {
                        try {
                            if (appType == 1) {
                                MyApplication.getInstance().cachedFiles = new ArrayList<>();
                                MyApplication.getInstance().cachedFiles.addAll(fileInfos);
                            } else {
                                MyApplication.getInstance().selectedFiles = new ArrayList<>();
                                MyApplication.getInstance().selectedFiles.addAll(fileInfos);
                            }
                            EventBus.getDefault().post(new ScanFinishedEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (folderIndex < folderCount) {
                        scanNext(context, permission);
                    } else {
                        try {
                            if (appType == 1) {
                                MyApplication.getInstance().cachedFiles = new ArrayList<>();
                                MyApplication.getInstance().cachedFiles.addAll(fileInfos);
                            } else {
                                MyApplication.getInstance().selectedFiles = new ArrayList<>();
                                MyApplication.getInstance().selectedFiles.addAll(fileInfos);
                            }
                            EventBus.getDefault().post(new ScanFinishedEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // A missing folder adds nothing; the chain moves on or publishes as usual.
                if (folderIndex < folderCount) {
                    scanNext(context, permission);
                } else {
                    try {
                        if (appType == 1) {
                            MyApplication.getInstance().cachedFiles = new ArrayList<>();
                            MyApplication.getInstance().cachedFiles.addAll(fileInfos);
                        } else {
                            MyApplication.getInstance().selectedFiles = new ArrayList<>();
                            MyApplication.getInstance().selectedFiles.addAll(fileInfos);
                        }
                        EventBus.getDefault().post(new ScanFinishedEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 扫描下一个目录
    public void scanNext(Context context, boolean isRoot) {
        // The SAF grant result arrives here as isRoot, so on API 26+ a grant switches getFolderPath to
        // the longer sandbox list. The stored root preference is not passed.
        this.isRoot = isRoot;
        // Pre-increment: when folderIndex is 0, folder 1 is scanned.
        String newPath = getFolderPath(++folderIndex);
        // A null path ends the chain with nothing published and no event posted.
        if (newPath != null) {
            // The whole chain runs on the calling thread, so the caller waits for every folder to
            // finish.
            scanPath(newPath, context);
        }
    }
}
