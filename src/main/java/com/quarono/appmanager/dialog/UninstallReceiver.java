/*
 * Turns every broadcast it receives into an Event2 posted on the default EventBus. It ignores the
 * intent's action and extras, so subscribers learn only that a broadcast arrived.
 */
package com.quarono.appmanager.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarono.appmanager.bean.Event2;

import org.greenrobot.eventbus.EventBus;

public class UninstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new Event2());
    }
}
