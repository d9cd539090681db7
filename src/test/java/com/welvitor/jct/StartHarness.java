package com.welvitor.jct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.welvitor.jct.config.AppConfig;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start, with Robolectric as the host: starts the server stand-in, lets Robolectric
 * create the Application from the manifest, starts the MAIN/LAUNCHER activity, runs the looper and
 * clock, follows the activities it starts to the main page and prints each screen with its visible
 * texts. On a first launch the guide waits for the user's tap on its last page; the harness taps.
 * Run: mvn -q test -Dtest=StartHarness
 */
@RunWith(RobolectricTestRunner.class)
public class StartHarness {

    @Test
    public void start() throws Exception {
        // This class does not extend AppTest, so it starts the server and sets the location
        // itself.
        StubServer.start();
        System.setProperty("jct.location", AppConfig.CITY_LATITUDE + "," + AppConfig.CITY_LONGITUDE);
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // It runs at most 300 ticks of 100 ms, about 30 s of looper time, and stops as soon as the
        // main page shows.
        for (int tick = 0; tick < 300 && !(screen instanceof YCTMainpage); tick++) {
            TestSupport.run(100);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = show(next);
            } else if (screen instanceof YCTGuidepage && tick > 10) {
                ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
                // The start button is tapped only after the pager has reached its last page, as a
                // user would do it.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                TestSupport.run(100);
                System.out.println("(the user taps the guide's last page)");
                screen.findViewById(R.id.iv_start_nbt).performClick();
            }
        }
        // This gives the main page's requests time to answer before its texts are printed.
        TestSupport.run(3000);
        System.out.println("== " + screen.getClass().getSimpleName() + " " + TestSupport.texts(screen));
    }

    private static Activity show(Intent intent) throws Exception {
        Activity activity = TestSupport.launch(intent);
        System.out.println("== " + activity.getClass().getSimpleName() + " " + TestSupport.texts(activity));
        return activity;
    }
}
