package com.welvitor.jct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvitor.jct.util.database.DatabaseManager;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helpers: the app keeps process-wide singletons, which outlive Robolectric's per-test
 * Application; loopj answers on the main looper; screens are read by their visible texts.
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

    /** Runs the main looper and its clock, as the time passes, until the condition holds (at most 10 s). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Runs the main looper and its clock for the given time, letting the network answer. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(300);
        return activity;
    }

    /** The next activity the screen started, waiting for it at most 10 s. */
    public static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The shown view whose text is the given one. */
    public static View viewWithText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Starts the app as a later launch and follows it to the main page. */
    public static Activity mainPage() throws Exception {
        AppPreferences.getInstance().setFirstLaunch(false);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Activity main = launch(nextStarted(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))));
        run(2000);
        return main;
    }

    /** Opens the main page's left menu and taps its item; returns the screen that item starts. */
    public static Activity leftMenu(Activity main, int position) throws Exception {
        if (!main.findViewById(R.id.left_list).isShown()) {
            main.findViewById(R.id.person).performClick();
            run(1000);
        }
        android.widget.ListView menu = (android.widget.ListView) main.findViewById(R.id.left_list);
        menu.performItemClick(menu.getChildAt(position), position, position);
        return launch(nextStarted(main));
    }

    /** Signs in from the left menu's first item, as the user does, and returns to the main page. */
    public static void signIn(Activity main, String user, String password) throws Exception {
        Activity signIn = leftMenu(main, 0);
        ((TextView) signIn.findViewById(R.id.edt_common1)).setText(user);
        ((TextView) signIn.findViewById(R.id.edt_common2)).setText(password);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        idleUntil(() -> AppPreferences.getInstance().getUserId() != null);
    }
}
