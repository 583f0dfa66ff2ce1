/*
 * Holds one PowerConnectionReceiver for the service's whole life: registered in onCreate and
 * unregistered in onDestroy. START_STICKY asks Android to recreate the service after it is killed,
 * which registers the receiver again. Start commands carry nothing to act on, so repeated starts
 * only return this mode.
 */
package com.norvazo.lowbatteryalertfunny.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps PowerConnectionReceiver registered for battery changes while it runs. That broadcast
 * cannot be declared in the manifest, so only a running component receives it.
 */
public class BatteryChangedService extends Service {
    private final PowerConnectionReceiver receiver = new PowerConnectionReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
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
