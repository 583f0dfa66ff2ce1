/*
 * Sends Google Analytics events and screen views through the default Tracker of the
 * AnalyticsApplication. One lazily created instance is kept, and the first Activity passed in
 * decides the tracker; later getInstance calls return that instance and ignore their argument.
 */
package com.norvazo.lowbatteryalertfunny.ga;

import android.app.Activity;

import com.norvazo.lowbatteryalertfunny.AnalyticsApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GAUtils {
    private static GAUtils gaUtils;

    private Activity context;
    private Tracker mTracker;

    private GAUtils(Activity context) {
        this.context = context;
        // The cast requires the app's Application class to be AnalyticsApplication.
        AnalyticsApplication application = (AnalyticsApplication) this.context.getApplication();
        mTracker = application.getDefaultTracker();
    }

    public static GAUtils getInstance(Activity context) {
        if (gaUtils == null) {
            gaUtils = new GAUtils(context);
        }
        return gaUtils;
    }

    public void trackAction(String actionName) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction(actionName)
                .build());
    }

    public void trackScreen(String screenName) {
        // A name of "Main" is recorded as "Screen: Main".
        mTracker.setScreenName("Screen: " + screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
