/*
 * Builds a list of AppInfo records for every package the PackageManager reports, and produces hex
 * hashes of an app's signing certificates. getInstalledApps walks the installed packages and, on
 * Android M and later, also fills version, install-time, uid, target-SDK and signature-hash fields
 * by calling getMd5, getSha1 and getSha256. Each of those asks getSignatureHashes, which loads the
 * signatures through getSignatures, turns each one into hex text with hashSignature, and keeps
 * only the first result. Failures are absorbed along the way: null inputs give null, lookup errors
 * give empty lists or the text "error!", and the three public getters turn an empty or null list
 * into an empty string.
 */
package app.cache.scan;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.quarono.appmanager.bean.AppInfo;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AppInfoUtils {
    
    /**
     * 获取应用列表
     * @param context
     * @return
     */
    public static List<AppInfo> getInstalledApps(Context context) {
        // Only this branch fills version, times, uid, target SDK and the three hashes; the pre-M
        // branch below leaves them unset by this method, while both branches handle name, path,
        // size and flags the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = context.getPackageManager();
            // Flags 0 requests no extra PackageInfo data; signatures are fetched separately, so
            // each package costs three more getPackageInfo lookups, one per hash.
            List<PackageInfo> packInfos = pm.getInstalledPackages(0);
            List<AppInfo> apps = new ArrayList<>();
            NetworkStatsManager statsManager = (NetworkStatsManager)
                    context.getSystemService(Context.NETWORK_STATS_SERVICE);
            for (PackageInfo info : packInfos) {
                AppInfo app = new AppInfo(0);
                String pack = info.packageName;
                app.versionCode = info.versionCode;
                app.versionName = info.versionName;
                app.firstInstallTime = info.firstInstallTime;
                app.lastUpdateTime = info.lastUpdateTime;
                app.uid = info.applicationInfo.uid;
                app.targetSdkVersion = info.applicationInfo.targetSdkVersion;
                // Each hash is taken from the first signature only, or is an empty string when
                // none could be read.
                app.md5 = AppInfoUtils.getMd5(context, pack);
                app.sha1 = AppInfoUtils.getSha1(context, info.packageName);
                app.sha256 = AppInfoUtils.getSha256(context, info.packageName);
                app.setPackname(pack);
                app.setName(info.applicationInfo.loadLabel(pm).toString());
                String apkPath = info.applicationInfo.sourceDir;
                app.setApkpath(apkPath);
                // Size is the byte length of the base APK at sourceDir; File.length() gives 0 when
                // the file cannot be read.
                app.setAppSize(new File(apkPath).length());
                // FLAG_EXTERNAL_STORAGE set means the app is installed on external storage, so
                // inRom is false; otherwise it is true.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                    app.setInRom(false);
                } else {
                    app.setInRom(true);
                }
                // Packages with FLAG_SYSTEM are marked as non-user apps; everything else counts as
                // user-installed.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    app.setUserApp(false);
                } else {
                    app.setUserApp(true);
                }
                apps.add(app);
            }
            return apps;
        } else {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packInfos = pm.getInstalledPackages(0);
            List<AppInfo> apps = new ArrayList<>();
            for (PackageInfo info : packInfos) {
                AppInfo app = new AppInfo(0);
                app.setPackname(info.packageName);
                app.setName(info.applicationInfo.loadLabel(pm).toString());
                String apkPath = info.applicationInfo.sourceDir;
                app.setApkpath(apkPath);
                app.setAppSize(new File(apkPath).length());
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                    app.setInRom(false);
                } else {
                    app.setInRom(true);
                }
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    app.setUserApp(false);
                } else {
                    app.setUserApp(true);
                }
                apps.add(app);
            }
            return apps;
        }
    }
    
    /**
     * Returns the MD5 of the first signing certificate, or an empty string when getSignatureHashes
     * gives null or no entries; getSha1 and getSha256 follow the same pattern with their own
     * algorithm names.
     */
    public static String getMd5(Context context, String packageName) {
        ArrayList<String> appSignatureMD5List
                = getSignatureHashes(context, "MD5", packageName);
        return appSignatureMD5List == null || appSignatureMD5List.size() == 0
                ? "" : appSignatureMD5List.get(0);
    }
    
    public static String getSha1(Context context, String packageName) {
        ArrayList<String> appSignatureSHA1List
                = getSignatureHashes(context, "SHA1", packageName);
        return appSignatureSHA1List == null || appSignatureSHA1List.size() == 0
                ? "" : appSignatureSHA1List.get(0);
    }
    
    public static String getSha256(Context context, String packageName) {
        ArrayList<String> appSignatureSHA256List
                = getSignatureHashes(context, "SHA256", packageName);
        return appSignatureSHA256List == null || appSignatureSHA256List.size() == 0
                ? "" : appSignatureSHA256List.get(0);
    }
    
    /**
     * 获取app的签名消息摘要信息
     * @param context
     * @param algorithm
     * @param packageName
     * @return
     */
    public static ArrayList<String> getSignatureHashes(Context context, String algorithm,
                                                       String packageName) {
        if (context == null || algorithm == null) {
            return null;
        }
        
        if (packageName == null) {
            return null;
        }
        
        // Holds one entry per signature, in the order PackageManager returns them.
        ArrayList<String> result = new ArrayList<>();
        
        try {
            // getSignatures returns null when the lookup fails; iterating that null throws inside
            // this try, so the caller receives an empty list rather than null.
            Signature[] signatures = getSignatures(context, packageName);
            String signatureString;
            for (Signature signature : signatures) {
                
                // An algorithm other than the three names below keeps this placeholder, so the
                // list still gets one "error!" entry per signature.
                signatureString = "error!";
                
                if ("MD5".equals(algorithm)) {
                    signatureString = hashSignature(signature, "MD5");
                } else if ("SHA1".equals(algorithm)) {
                    signatureString = hashSignature(signature, "SHA1");
                } else if ("SHA256".equals(algorithm)) {
                    signatureString = hashSignature(signature, "SHA256");
                }
                
                result.add(signatureString);
            }
            
        } catch (Exception e) {
            // ignore exceptions
        }
        
        return result;
    }
    
    /**
     * MD5,SHA1,SHA256摘要
     * @param signature
     * @param algorithm
     * @return
     */
    public static String hashSignature(Signature signature, String algorithm) {
        MessageDigest messageDigest;
        // Returned unchanged whenever the digest cannot be computed, for example for an algorithm
        // name no installed provider recognises.
        String sigStr = "error!";
        // The digest input is the raw encoded certificate from Signature.toByteArray().
        byte[] sigByte = signature.toByteArray();
        
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
            
            if (messageDigest == null) {
                return sigStr;
            }
        
            byte[] digest = messageDigest.digest(sigByte);
            StringBuilder builder = new StringBuilder();
            
            for (byte aDigest : digest) {
                // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps a zero-padded
                // pair: byte 0x0A becomes 0x10A, then "10a", then "0A". The result is upper-case
                // hex without separators, such as 32 characters for MD5 and 64 for SHA-256.
                builder.append(Integer.toHexString((aDigest & 0xFF) | 0x100).substring(1, 3).toUpperCase());
            }
        
            sigStr = builder.toString();
        } catch (Exception e) {
            return sigStr;
        }
        
        return sigStr;
    }
    
    /**
     * 获取app的签名情况
     * @param context
     * @param packageName
     * @return
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        PackageManager packageManager;
        
        try {
            packageManager = context.getPackageManager();
            // GET_SIGNATURES asks PackageManager to fill the signatures array of the returned
            // PackageInfo.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Reached on any failure, such as NameNotFoundException for a package that is not
        // installed; callers must handle null.
        return null;
    }
    
}
