/*
 * Sets up file, image-picker, cache and access-policy helpers when the process starts, and keeps
 * scanned file lists, app lists and storage figures in memory for the rest of the app. onCreate
 * stores the instance in a static field, so other code reaches the shared lists through
 * getInstance. Typed helpers filter, total or remove list entries by a small integer type code
 * whose meaning differs between methods: type 1 means audio plus video in getFileSizeByType but
 * audio alone in removeFileByPath. The two FileInfo lists start null and must be assigned
 * elsewhere before their remove methods run.
 */
package com.quarono.appmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import lib.android.util.core.AppUtils;
import app.ads.core.policy.AccessPolicy;
import app.util.FileUtils;
import app.util.GlideImageLoader;
import lib.picker.ImagePicker;

import com.ydsx.wififtp.WifiApp;
import com.quarono.appmanager.bean.AppInfo;
import com.quarono.appmanager.bean.MediaBean;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.common.vo.FileInfo;
import com.quarono.appmanager.util.manager.MyFileImageListener;
import com.zp.z_file.content.ZFileBean;
import com.zp.z_file.content.ZFileContentKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends WifiApp, so super.onCreate and super.attachBaseContext run that class's setup before the
 * steps here.
 */
public class MyApplication extends WifiApp {
    public static boolean globalFlag;
    public static boolean initialized;
    /**
     * Set before asking for the Android/data grant; BaseActivity322 posts EventMermoryON once granted.
     */
    public boolean pendingMemoryOn;
    /**
     * Set in onCreate; getInstance returns null before that point.
     */
    public static MyApplication instance;
    public Map<String, Bitmap> thumbnailCache = new HashMap<String, Bitmap>();
    public Map<String, Long> fileSizes = new HashMap<String, Long>();
    public List<AppInfo> allApps = new ArrayList<AppInfo>();
    public List<AppInfo> selectedApps = new ArrayList<AppInfo>();
    public Map<String, Integer> appVersions = new HashMap<String, Integer>();
    public List<AppInfo> installedApps = new ArrayList<AppInfo>();
    /**
     * Per-category ZFileBean lists read by getDocumentFiles, getFileSizeByType and
     * removeFileByPath, which total their sizes through each bean's originaSize field.
     */
    public ArrayList<ZFileBean> audioFiles = new ArrayList<>();
    public ArrayList<ZFileBean> videoFiles = new ArrayList<>();
    public ArrayList<ZFileBean> apkFiles = new ArrayList<>();
    public ArrayList<ZFileBean> documentFiles = new ArrayList<>();
    public ArrayList<ZFileBean> compressedFiles = new ArrayList<>();
    /**
     * Totalled by getFileSizeByType type 3 through MediaBean.size rather than originaSize.
     */
    public ArrayList<MediaBean> mediaFiles = new ArrayList<MediaBean>();

    /**
     * Both FileInfo lists are null until assigned elsewhere. The remove methods below call size()
     * on them first, so they need an assigned list.
     */
    public List<FileInfo> cachedFiles;
    public List<FileInfo> selectedFiles;

    public static MyApplication getInstance() {
        return instance;
    }
    /**
     * Storage figures stored exactly as passed to the setters below; no unit conversion happens
     * here.
     */
    public long cacheSize;
    public long freeSpace;
    public boolean isLoaded;
    public boolean isScanning;
    /**
     * Scans for an entry with the same file name and path. Once one is found, it calls
     * List.remove(Object) with fileInfo itself, which drops the first element equal to it, and
     * stops.
     */
    public void removeCachedFile(FileInfo fileInfo){
        for (int i = 0; i < cachedFiles.size(); i++) {
            if (cachedFiles.get(i).getFileName().equals(fileInfo.getFileName())  &&
                    cachedFiles.get(i).getFilePath().equals(fileInfo.getFilePath())) {
                cachedFiles.remove(fileInfo);
                return ;
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super, so the extra dex files are loaded before onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Same name-and-path scan as removeCachedFile, applied to selectedFiles.
     */
    public void  removeSelectedFile(FileInfo fileInfo){
        for (int i = 0; i < selectedFiles.size(); i++) {
            if (selectedFiles.get(i).getFileName().equals(fileInfo.getFileName())  &&
                    selectedFiles.get(i).getFilePath().equals(fileInfo.getFilePath())) {
                selectedFiles.remove(fileInfo);
                return ;
            }
        }

    }

    // type: 0 all documents, 1 pdf, 2 ppt, 3 doc, 4 xls, 5 every document
    public ArrayList<ZFileBean> getDocumentFiles(int type){
        // Type 0 returns the documentFiles list itself on the first pass, not a copy, so changes
        // to the result change the shared list. With no documents the loop never runs, and a new
        // empty list is returned instead. Type 5 copies every entry into a new list.
        ArrayList<ZFileBean> documentTempFiles = new ArrayList<>();
        for (int i = 0; i < documentFiles.size(); i++) {
            // Matching uses String.equals on whatever extension FileUtils returns, with no case
            // folding here.
            String extension = FileUtils.getFileExtension(documentFiles.get(i).filePath);
            if(type == 3 && (extension.equals("doc") || extension.equals("docx"))){
                documentTempFiles.add(documentFiles.get(i));
            }else if (type == 0){
                return documentFiles;
            }else if (type == 1 && extension.equals("pdf")){
                documentTempFiles.add(documentFiles.get(i));
            }else if (type == 2 && (extension.equals("ppt") || extension.equals("pptx"))){
                documentTempFiles.add(documentFiles.get(i));
            } else if (type==4 && ( extension.equals("xls") || extension.equals("xlsx"))) {
                documentTempFiles.add(documentFiles.get(i));
            }else if (type == 5){
                documentTempFiles.add(documentFiles.get(i));
            }
        }

        return documentTempFiles;
    }

    // Returns null when the total size is zero.
    public Long getFileSizeByType(int type) {
        long fileSize = 0;
        // Type 1 covers audio and videos together. For example, audio of 100 and 200 plus a
        // video of 50 give 350. Type 2 and any type not listed here total 0.
        if (type == 1) {
            for (int i = 0; i < audioFiles.size(); i++) {
                fileSize += audioFiles.get(i).originaSize;
            }
            for (int i = 0; i < videoFiles.size(); i++) {
                fileSize += videoFiles.get(i).originaSize;
            }
        }
        else if (type == 3) {
            // Type 3 is the only branch that reads mediaFiles.
            for (int i = 0; i < mediaFiles.size(); i++) {
                fileSize += mediaFiles.get(i).size;
            }
        } else if (type == 5) {
            // Type 5 totals documentFiles, type 6 compressedFiles and type 4 apkFiles, each
            // through originaSize.
            for (int i = 0; i < documentFiles.size(); i++) {
                fileSize += documentFiles.get(i).originaSize;
            }
        }else if (type == 6){
            for (int i = 0; i < compressedFiles.size(); i++) {
                fileSize += compressedFiles.get(i).originaSize;
            }
        }else if (type == 4){
            for (int i = 0; i  < apkFiles.size(); i++) {
                fileSize += apkFiles.get(i).originaSize;
            }
        }

        if (fileSize == 0) {
            return null;
        }
        return fileSize;
    }

    public int getInstalledAppCount() {
        return installedApps.size();
    }

    public int getSelectedAppCount() {
        return selectedApps.size();
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public long getFreeSpace() {
        return freeSpace;
    }
    /**
     * Type codes here are 1 audio, 2 video, 4 apk, 5 document and 6 compressed (zip/rar). Any other
     * type, including 3, removes nothing and returns false. Only the first entry with that path is
     * removed.
     */
    public boolean removeFileByPath(String filePath, int type) {
        boolean removed = false;

        if (type == 1) {
            for (int i = 0; i < audioFiles.size(); i++) {
                if (audioFiles.get(i).filePath.equals(filePath)) {
                    audioFiles.remove(i);
                    removed = true;
                    break;
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < videoFiles.size(); i++) {
                if (videoFiles.get(i).filePath.equals(filePath)) {
                    videoFiles.remove(i);
                    removed = true;
                    break;
                }
            }
        }else if (type == 4) {
            for (int i = 0; i < apkFiles.size(); i++) {
                if (apkFiles.get(i).filePath.equals(filePath)) {
                    apkFiles.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        else if (type == 5) {
            for (int i = 0; i < documentFiles.size(); i++) {
                if (documentFiles.get(i).filePath.equals(filePath)) {
                    documentFiles.remove(i);
                    removed = true;
                    break;
                }
            }
        } else if (type == 6) {
            for (int i = 0; i < compressedFiles.size(); i++) {
                if (compressedFiles.get(i).filePath.equals(filePath)) {
                    compressedFiles.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }



    /**
     * Matches on the exact path and modified date, removes that entry by index, and returns true
     * on the first hit; later entries with the same pair stay.
     */
    public boolean removeCachedFileByDate(String path, long date) {
        for (int i = 0; i < cachedFiles.size(); i++) {
            FileInfo fileInfo = cachedFiles.get(i);
            if (fileInfo.getFilePath().equals(path) && fileInfo.getModifiedDate() == date) {
                cachedFiles.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as removeCachedFileByDate, applied to selectedFiles.
     */
    public boolean removeSelectedFileByDate(String path, long date) {
        for (int i = 0; i < selectedFiles.size(); i++) {
            FileInfo fileInfo = selectedFiles.get(i);
            if (fileInfo.getFilePath().equals(path) && fileInfo.getModifiedDate() == date) {
                selectedFiles.remove(i);
                return true;
            }
        }
        return false;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the helper inits, so code they run that calls getInstance already sees
        // this object.
        instance = this;
        // Registers MyFileImageListener with the ZFile helper obtained from ZFileContentKt.
        ZFileContentKt.getZFileHelp().init(new MyFileImageListener());
        AppUtils.init(this);
        CacheUtils.init(this);
        AccessPolicy.init(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Replaces the process VM policy with the one built from this new builder at this point.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
        // Gives the ImagePicker singleton a Glide-backed loader for showing images.
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }
}
