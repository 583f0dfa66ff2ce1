/*
 * Sets up and tears down every subclass test around the shared application object, app. Before
 * each test the DataConfigs and GAUtils instances are set back to null through reflection and
 * sticky EventBus events are removed. After each test the uncaught-exception handler that was in
 * place is restored. Helpers read a TextView's text and pump the main looper until a condition
 * holds.
 */
package com.norvazo.lowbatteryalertfunny;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.DataConfigs;
import com.norvazo.lowbatteryalertfunny.ga.GAUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from a fresh app: Robolectric keeps static fields between tests, so the app's
 * singletons that hold the first test's context are cleared here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected final Application app = RuntimeEnvironment.getApplication();
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Before
    public void resetApp() throws Exception {
        // Saved before the test runs, so whatever handler the test installs is undone in
        // restoreHandler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // These names must match the private static fields of those classes; after a rename,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        clearStatic(DataConfigs.class, "dataConfigs");
        clearStatic(GAUtils.class, "gaUtils");
        // Otherwise sticky battery events from one test would appear on the next screen that
        // subscribes.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * MainActivity installs ExceptionHandler, which ends the process: it must not outlive a test.
     */
    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper until the condition holds, for work that other threads hand back to it.
     */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 seconds. The condition is checked before each
        // wait, so one that already holds returns at once.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
