/*
 * Lets code switch debug output on and off through a system log-level property instead of through
 * the build.
 */
package com.norvazo.lowbatteryalertfunny.common.utils;

import android.util.Log;

public class CommonDebugUtils {
    private static final String TAG = "LowBatteryAlert";

    /**
     * Debug output is on when the log tag is loggable at DEBUG, e.g. after
     * adb shell setprop log.tag.LowBatteryAlert DEBUG
     */
    public static boolean isDebug() {
        // At the default INFO level this returns false.
        return Log.isLoggable(TAG, Log.DEBUG);
    }
}
