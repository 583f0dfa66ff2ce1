/*
 * Drives the lock-screen flow through Robolectric: the settings switch starting and stopping
 * LockScreenService, screen broadcasts reaching that service and opening ScreenSlidePagerActivity,
 * and the lock page's date, clock, battery values and shimmer. It also covers unlocking by sliding
 * and which services the boot receiver starts. Each test begins from AppTestCase's reset state,
 * where the lock setting is off.
 */
package com.norvazo.lowbatteryalertfunny.lockscreen;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;

import com.norvazo.lowbatteryalertfunny.AppTestCase;
import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.batteryindicator.BatteryIndicatorActivity;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.Data;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.DataConfigs;
import com.norvazo.lowbatteryalertfunny.common.utils.CommonUtils;
import com.norvazo.lowbatteryalertfunny.common.utils.DateUtils;
import com.norvazo.lowbatteryalertfunny.lockscreen.service.BootReceiver;
import com.norvazo.lowbatteryalertfunny.lockscreen.service.LockScreenService;
import com.norvazo.lowbatteryalertfunny.lockscreen.viewpage.ui.ScreenSlidePageFragment;
import com.norvazo.lowbatteryalertfunny.lockscreen.viewpage.ui.ScreenSlidePagerActivity;
import com.norvazo.lowbatteryalertfunny.service.BatteryChangedService;
import com.norvazo.lowbatteryalertfunny.service.eventbus.EventGetBatteryIndicator;
import com.romainpiel.shimmer.ShimmerTextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockScreenTest extends AppTestCase {

    @Test
    public void switchSavesSettingAndStartsOrStopsService() {
        BatteryIndicatorActivity activity = Robolectric.buildActivity(BatteryIndicatorActivity.class).setup().get();
        SwitchCompat switchLockScreen = activity.findViewById(R.id.switchLockScreen);
        // Setting up the activity may start services of its own; clearing them leaves only what
        // the switch starts to check.
        shadowOf(app).clearStartedServices();

        // Each toggle both saves isLockScreen through DataConfigs and starts or stops the service.
        switchLockScreen.setChecked(true);
        assertTrue(DataConfigs.getInstance(app).getData().isLockScreen);
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        switchLockScreen.setChecked(false);
        assertFalse(DataConfigs.getInstance(app).getData().isLockScreen);
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * LockScreenReceiver starts the service again with the screen state, as Android would.
     */
    private Intent screenBroadcast(ServiceController<LockScreenService> service, String action) {
        // Once the looper runs, the service's registered receiver gets the broadcast.
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records started services, so the receiver's start is delivered by hand;
        // startId 2 follows the first start's 1.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // Null when the broadcast opened nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffOpensLockScreenWithDateAndBattery() {
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        // A start without screen_state only arms the service and opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // SCREEN_ON reaches the service but opens nothing.
        assertNull(screenBroadcast(service, Intent.ACTION_SCREEN_ON));

        Intent lock = screenBroadcast(service, Intent.ACTION_SCREEN_OFF);
        assertEquals(ScreenSlidePagerActivity.class.getName(), lock.getComponent().getClassName());
        // NEW_TASK is required for an activity started from a service.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Posted before the page is built so the page shows these values at once: 315 reads as
        // 31.5 °C, 4123 as 4.123 V, and health 2 as Good.
        EventBus.getDefault().postSticky(new EventGetBatteryIndicator(315, 2, 4123, "Li-ion", 64));
        // Taken just before the page is built, so the expected date and AM/PM match what the page
        // reads.
        Calendar now = Calendar.getInstance();
        ScreenSlidePagerActivity activity = Robolectric.buildActivity(ScreenSlidePagerActivity.class, lock).setup().get();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        View page = activity.findViewById(R.id.content);
        assertEquals(new SimpleDateFormat("EEEE d MMMM", Locale.ENGLISH).format(now.getTime()), text(page, R.id.tvDate));
        // Under the test's default settings the clock uses the 12-hour h:mm form.
        assertEquals(DateFormat.format("h:mm", new Date()).toString(), text(page, R.id.tvTime));
        assertEquals(now.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM", text(page, R.id.tvAM));
        assertEquals("31.5 °C", text(page, R.id.tvTemp));
        assertEquals("4.123 V", text(page, R.id.tvVol));
        assertEquals("Li-ion", text(page, R.id.tvTech));
        assertEquals("Good", text(page, R.id.tvHealth));
        assertEquals("Slide to unlock >>", text(page, R.id.shimmer_tv));

        // After destroy the receiver is unregistered, so a SCREEN_OFF starts no service.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void pageFollowsTheClockPastMidnight() throws Exception {
        ScreenSlidePagerActivity activity = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup().get();
        // As if the page had been opened yesterday: the clock's next tick shows today's date.
        Field opened = ScreenSlidePageFragment.class.getDeclaredField("now");
        // The field is private; get(0) is the lock page built for position 0, and moving its
        // stored Calendar back a day makes its date stale.
        opened.setAccessible(true);
        ((Calendar) opened.get(activity.getSupportFragmentManager().getFragments().get(0))).add(Calendar.DATE, -1);
        // idleFor advances the looper's clock by a minute, which runs the clock's pending tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(new SimpleDateFormat("EEEE d MMMM", Locale.ENGLISH).format(new Date()), text(activity.findViewById(R.id.content), R.id.tvDate));
    }

    @Test
    public void closingThePageStopsItsShimmer() {
        // Frames wait for the test's clock, so the shimmer is still running when the page closes.
        ShadowChoreographer.setPaused(true);
        ActivityController<ScreenSlidePagerActivity> lock = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup();
        // Runs the page's startup posts so the shimmer begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShimmerTextView slide = lock.get().findViewById(R.id.shimmer_tv);
        assertTrue(slide.isShimmering());

        // After the full teardown the shimmer must already be stopped.
        lock.pause().stop().destroy();
        assertFalse(slide.isShimmering());
    }

    @Test
    public void dateHelpersSurviveDaylightSavingAndBadInput() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A zone with daylight saving makes the span contain a 23-hour day. The original default
        // is restored in finally so other tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // The span is 9 x 24 - 1 = 215 hours, so counting whole 24-hour blocks would give 8; the
        // helper must still count 9 calendar days.
        try {
            // Clocks spring forward on 8 March 2026 in New York.
            assertEquals(9, DateUtils.getDifferenceDays("01/03/2026", "10/03/2026"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // A year-first string counts as bad input here, and the expected result is "" rather than
        // an exception.
        assertEquals("", CommonUtils.getDayOfWeek("2026-03-10"));
    }

    @Test
    public void slidingToTheEmptyPageUnlocks() {
        ScreenSlidePagerActivity activity = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup().get();

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);

        // setCurrentItem calls the page-change listener synchronously, so no looper idle is needed
        // before this check.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bootStartsLockServiceOnlyWhenTheSettingIsOn() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With the setting off, boot starts only BatteryChangedService; the null that follows
        // shows nothing else was queued.
        assertEquals(BatteryChangedService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        Data data = DataConfigs.getInstance(app).getData();
        data.isLockScreen = true;
        DataConfigs.getInstance(app).saveData(data);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With the setting on, LockScreenService is started first and BatteryChangedService after
        // it, in that order.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(BatteryChangedService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
