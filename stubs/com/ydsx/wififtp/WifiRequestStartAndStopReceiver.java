// Stand-in for the FTP module's request receiver (com.ydsx.wififtp, not served): starts or stops WifiService.
package com.ydsx.wififtp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WifiRequestStartAndStopReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.ydsx.wififtp.ACTION_START_FTPSERVER".equals(intent.getAction())) {
            WifiService.start();
        } else if ("com.ydsx.wififtp.ACTION_STOP_FTPSERVER".equals(intent.getAction())) {
            WifiService.stop();
        }
    }
}
