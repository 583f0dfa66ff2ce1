/*
 * Keeps a receiver for screen-off and screen-on broadcasts registered for the service's whole
 * life: added in onCreate and removed in onDestroy, so after destruction those broadcasts reach
 * nothing here. Every start command is checked for a screen state. Only SCREEN_OFF opens
 * ScreenSlidePagerActivity, in a new task because the caller is a service, not an activity.
 */
package com.norvazo.lowbatteryalertfunny.lockscreen.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.norvazo.lowbatteryalertfunny.lockscreen.viewpage.ui.ScreenSlidePagerActivity;

/**
 * Listens for the screen going off or on while it runs. LockScreenReceiver starts it again with
 * the "screen_state" extra, and SCREEN_OFF opens the lock screen.
 */
public class LockScreenService extends Service {
    /**
     * None of the Constants: a start without the extra only arms the service.
     */
    private static final int NO_SCREEN_STATE = -1;
    private final LockScreenReceiver receiver = new LockScreenReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart passes a null intent, which must not open the lock screen.
        if (intent != null && intent.getIntExtra("screen_state", NO_SCREEN_STATE) == Constants.SCREEN_OFF) {
            startActivity(new Intent(this, ScreenSlidePagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // START_STICKY asks Android to recreate the service after it is killed, which registers
        // the receiver again in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
