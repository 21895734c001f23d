// Stand-in for the FTP module's settings (com.ydsx.wififtp, not served): the port, a preference with 2121 as default.
package com.ydsx.wififtp;

import android.preference.PreferenceManager;

public class WifiSettings {
    public static int getPortNumber() {
        return PreferenceManager.getDefaultSharedPreferences(WifiApp.getAppContext()).getInt("portNum", 2121);
    }
}
