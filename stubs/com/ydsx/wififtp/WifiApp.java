// Stand-in for the FTP module's application class (com.ydsx.wififtp, not served): keeps the app context for WifiSettings.
package com.ydsx.wififtp;

import android.app.Application;
import android.content.Context;

public class WifiApp extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
