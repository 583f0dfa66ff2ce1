/*
 * Application subclass that builds one Google Analytics tracker on first request and caches it for
 * the whole app, with exception reporting, advertising-ID collection and automatic activity
 * tracking switched on.
 */
package com.norvazo.lowbatteryalertfunny;

import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends MultiDexApplication {
    private Tracker mTracker;


    /**
     * Synchronized so two threads calling at once cannot each build a tracker; every later call
     * returns the cached instance.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // To enable debug logging use: adb shell setprop log.tag.GAv4 DEBUG
            mTracker = analytics.newTracker("UA-XXXXXXXX-X");
            mTracker.enableExceptionReporting(true);
            mTracker.enableAdvertisingIdCollection(true);
            mTracker.enableAutoActivityTracking(true);
        }
        return mTracker;
    }

}
