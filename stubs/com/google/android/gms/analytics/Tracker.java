/*
 * Stand-in for the Google Analytics tracker (see GoogleAnalytics): a hit is logged, not sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GAv4";
    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    /**
     * Here the flag is only recorded; the real Tracker installs its own uncaught-exception
     * reporter when enabled.
     */
    public void enableExceptionReporting(boolean enable) {
        params.put("exceptionReporting", String.valueOf(enable));
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        params.put("&aip", String.valueOf(!enable));
    }

    public void enableAutoActivityTracking(boolean enable) {
        params.put("autoActivityTracking", String.valueOf(enable));
    }

    public void setScreenName(String screenName) {
        params.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        Log.d(TAG, "hit " + sent);
    }
}
