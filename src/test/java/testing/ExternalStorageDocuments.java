package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.android.externalstorage.ExternalStorageProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Puts the external-storage documents provider stand-in (stubs/) into Robolectric's package
 * manager, as a system package, so that content resolvers and DocumentsContract find it, and lays
 * the public folders (Download, …) under the storage root as on a device. Call it before the app
 * touches the storage (each test starts with a fresh package manager and storage).
 */
public final class ExternalStorageDocuments {
    private ExternalStorageDocuments() {
    }

    public static void register() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ProviderInfo info = new ProviderInfo();
        info.authority = ExternalStorageProvider.AUTHORITY;
        info.name = ExternalStorageProvider.class.getName();
        info.packageName = "com.android.externalstorage";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        info.applicationInfo.sourceDir = "/system/priv-app/ExternalStorageProvider/ExternalStorageProvider.apk";
        info.exported = true;
        info.grantUriPermissions = true;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addOrUpdateProvider(info);
        pm.addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }
}
