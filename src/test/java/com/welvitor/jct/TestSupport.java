package com.welvitor.jct;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvitor.jct.util.database.DatabaseManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Test helpers: the app keeps process-wide singletons, which outlive Robolectric's per-test
 * Application; and loopj answers on the main looper.
 */
public final class TestSupport {

    private TestSupport() {}

    /** Forgets the singletons bound to the previous test's Application. */
    public static void resetSingletons() throws Exception {
        clear(DatabaseManager.class, "instance");
        clear(AppPreferences.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
