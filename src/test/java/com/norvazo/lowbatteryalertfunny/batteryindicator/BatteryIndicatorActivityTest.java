/*
 * Checks that BatteryIndicatorActivity shows the values of the sticky EventGetBatteryIndicator,
 * updates when a newer one is posted, and closes on Up. It also checks that the share item opens
 * the Facebook login activity.
 */
package com.norvazo.lowbatteryalertfunny.batteryindicator;

import android.view.View;

import com.norvazo.lowbatteryalertfunny.AppTestCase;
import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.service.eventbus.EventGetBatteryIndicator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BatteryIndicatorActivityTest extends AppTestCase {

    @Test
    public void showsStickyEventValuesAndUpCloses() {
        // The event is posted before the activity is built, so it is delivered when the activity
        // subscribes. The assertions show the units: 325 reads as 32.5 °C, 4150 as 4.15 V, and
        // health 3 as Overheat.
        EventBus.getDefault().postSticky(new EventGetBatteryIndicator(325, 3, 4150, "Li-ion", 42));
        BatteryIndicatorActivity activity = Robolectric.buildActivity(BatteryIndicatorActivity.class).setup().get();

        View screen = activity.findViewById(R.id.main);
        assertEquals("32.5 °C", text(screen, R.id.tvTemp));
        assertEquals("4.15 V", text(screen, R.id.tvVol));
        assertEquals("Li-ion", text(screen, R.id.tvTech));
        assertEquals("Overheat", text(screen, R.id.tvHealth));

        // A new sticky post reaches the screen that is already open; health 5 reads as Bad.
        EventBus.getDefault().postSticky(new EventGetBatteryIndicator(300, 5, 3700, "Li-poly", 41));
        assertEquals("Bad", text(screen, R.id.tvHealth));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsFacebookLogin() {
        BatteryIndicatorActivity activity = Robolectric.buildActivity(BatteryIndicatorActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_share);

        // Only the class name of the next started activity is checked, not its extras.
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
