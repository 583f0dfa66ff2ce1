/*
 * Robolectric tests of how the battery service reacts to battery broadcasts. Each test creates
 * BatteryChangedService and then feeds it ACTION_BATTERY_CHANGED intents through sendBattery. The
 * tests then check three things: the alert dialog it shows, the ongoing notification it refreshes,
 * and the sticky EventBus event it posts. One test first saves Data through DataConfigs and an
 * image through ImageCaching, then checks that the next alert reads both back.
 */
package com.norvazo.lowbatteryalertfunny.service;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvazo.imagecaching.ImageCaching;
import com.norvazo.lowbatteryalertfunny.AppTestCase;
import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.batteryindicator.BatteryIndicatorActivity;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.Data;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.DataConfigs;
import com.norvazo.lowbatteryalertfunny.common.font.FontUtils;
import com.norvazo.lowbatteryalertfunny.service.eventbus.EventGetBatteryIndicator;
import com.norvazo.lowbatteryalertfunny.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BatteryAlertTest extends AppTestCase {

    @Before
    public void startService() {
        // Only create() is driven, not onStartCommand, and the tests still expect every later
        // broadcast to get a reaction, so the service must have its receiver in place once
        // onCreate returns.
        Robolectric.buildService(BatteryChangedService.class).create();
    }

    private void sendBattery(int level, int status) {
        // EXTRA_SCALE is fixed at 100, so the level passed in is already the percentage. Android
        // reports temperature in tenths of a degree Celsius and voltage in millivolts, so 305 and
        // 3850 become 30.5°C and 3.85V in the notification text.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // sendBroadcast only queues delivery on the main looper; without idling it, the receiver
        // would not have run when the caller's assertions read the dialog or notification.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lowLevelShowsDefaultAlertWhoseLeftButtonOpensMain() {
        // No Data has been saved in this test, so the alert must show the built-in texts and the
        // "Battery left: N%" form of the percent line.
        sendBattery(10, BatteryManager.BATTERY_STATUS_DISCHARGING);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Low battery!", text(dialog.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(app.getString(R.string.title_content), text(dialog.getWindow().getDecorView(), R.id.tvContent));
        assertEquals("Battery left: 10%", text(dialog.getWindow().getDecorView(), R.id.tvPinPercent));
        assertEquals("OK", text(dialog.getWindow().getDecorView(), R.id.btnOK));

        // The left button must both dismiss the alert and start MainActivity, checked in that
        // order below.
        dialog.findViewById(R.id.btnLeftButton).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The activity is started from a service context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for activity starts from a non-activity context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void alertsOnlyUnpluggedAtOrBelowThresholdAndOncePerLevel() {
        // Trace: 16% discharging, 12% charging and 12% discharging each arrive, and none of them
        // may create a dialog; the first dialog must come from the 15% discharging broadcast that
        // follows.
        sendBattery(16, BatteryManager.BATTERY_STATUS_DISCHARGING);
        sendBattery(12, BatteryManager.BATTERY_STATUS_CHARGING);
        sendBattery(12, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // getLatestDialog is null here because Robolectric resets its shadow state between tests
        // and no dialog was created in this one.
        assertNull(ShadowDialog.getLatestDialog());

        sendBattery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());

        sendBattery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // A repeat of the same level must not create a new dialog, so the latest one is still the
        // dismissed instance from the first 15% broadcast.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void alertShowsSavedTextsFontAndImage() {
        Data data = new Data();
        data.title = "Feed me";
        data.content = "Now, please";
        data.percent_title = "Juice";
        data.button_title = "Later";
        data.font = "ComicSans";
        // The Data and the image are saved before the broadcast, so the alert has to read them
        // when it is shown.
        DataConfigs.getInstance(app).saveData(data);
        // The image goes into the "content" cache, which is what fills ivContent in the alert; the
        // 40 by 30 size is arbitrary.
        ImageCaching.getInstance(app, "content").saveImageToExternalStorage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));

        sendBattery(10, BatteryManager.BATTERY_STATUS_DISCHARGING);

        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Feed me", text(alert, R.id.tvTitle));
        assertEquals("Now, please", text(alert, R.id.tvContent));
        // Once a percent_title is saved, the percent line changes form from "Battery left: 10%" to
        // "Juice (10%)".
        assertEquals("Juice (10%)", text(alert, R.id.tvPinPercent));
        assertEquals("Later", text(alert, R.id.btnOK));
        // assertSame needs FontUtils.getTypeface to hand out the identical Typeface object each
        // time the same name is asked for.
        assertSame(FontUtils.getTypeface(app, "ComicSans"), ((TextView) alert.findViewById(R.id.tvTitle)).getTypeface());
        assertNotNull(((ImageView) alert.findViewById(R.id.ivContent)).getDrawable());
    }

    @Test
    public void everyBroadcastRefreshesNotificationAndPostsStickyEvent() {
        // 80% while charging raises no alert, yet the notification and the event must still be
        // updated: every broadcast refreshes them.
        sendBattery(80, BatteryManager.BATTERY_STATUS_CHARGING);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Battery level: 80%", notification.extras.getString(Notification.EXTRA_TITLE));
        // Trace: BATTERY_HEALTH_GOOD gives "Good", 305 / 10 gives 30.5°C, and 3850 / 1000 gives
        // 3.85V.
        assertEquals("Good / 30.5°C / 3.85V", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(BatteryIndicatorActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Because the event is sticky, a subscriber that registers later still receives this last
        // reading.
        EventGetBatteryIndicator event = EventBus.getDefault().getStickyEvent(EventGetBatteryIndicator.class);
        assertEquals(80, event.level);
        assertEquals("Li-ion", event.tech);
    }
}
