/*
 * Builds and posts a status-bar notification summarising battery level, health, temperature and
 * voltage, which the caller passes in as ready-made strings. Tapping it opens
 * BatteryIndicatorActivity.
 */
package com.norvazo.lowbatteryalertfunny.batteryindicator;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.norvazo.lowbatteryalertfunny.R;

public class Notifications {
    private final int NOTIFICATION_ID = 0;
    private Context context;

    public Notifications(Context context) {
        this.context = context;
    }

    public void showNoti(String level, String health, String temp, String vol) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(context.getResources().getString(R.string.title_battery_level) + ": " + level)
                        .setContentText(String.format("%s / %s / %s", health, temp, vol));
// Creates an explicit intent for an Activity in your app
        Intent notificationIntent = new Intent(context, BatteryIndicatorActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes it
        // on each call.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(contentIntent);
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every call posts under the same fixed id, so each new notification replaces the previous
        // one instead of adding another.
        mNotifyManager.notify(NOTIFICATION_ID, builder.build());
    }
}
