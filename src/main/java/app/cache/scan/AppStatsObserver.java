/*
 * Receives per-package storage stats from the system and stores cache size and data size, each the
 * sum of internal and external bytes, in the AppInfo given at construction.
 */
package app.cache.scan;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import com.quarono.appmanager.bean.AppInfo;

public class AppStatsObserver extends IPackageStatsObserver.Stub {
    public final AppInfo appInfo;

    public AppStatsObserver(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
        // Null stats leave the AppInfo unchanged.
        if (pStats != null) {
            appInfo.cachesize = pStats.cacheSize + pStats.externalCacheSize;
            appInfo.datasize = pStats.dataSize + pStats.externalDataSize;
        }
    }
}
