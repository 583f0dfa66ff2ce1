/*
 * Forwards screen-off and screen-on broadcasts to LockScreenService as an integer "screen_state"
 * extra, using the codes in Constants.
 */
package com.norvazo.lowbatteryalertfunny.lockscreen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LockScreenReceiver extends BroadcastReceiver {

    /**
     * Kept across calls; for any other action the previous value is sent, which starts as 0
     * (SCREEN_OFF).
     */
    private int type;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            type = Constants.SCREEN_OFF;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            type = Constants.SCREEN_ON;
        }

        Intent service = new Intent(context, LockScreenService.class);
        service.putExtra("screen_state", type);
        context.startService(service);
    }


}
