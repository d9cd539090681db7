/*
 * Robolectric tests drive the running app through its offline map screen and its update prompt,
 * with StubServer as the backend. Each test calls startApp, which writes the installed version
 * name into the shadow package info and opens the main page, storing it in main for later clicks.
 * With "0.9" installed the start is expected to open AppUpdateActivity; with "1.0" it is not. The
 * update tests then press that screen's buttons and check the installer intent, the failure toast,
 * and the weekly alarm that timedCheck finds. Tests that stop StubServer restart it in finally so
 * later tests still reach it.
 */
package com.welvitor.jct.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.popwindow.AppUpdateActivity;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

/** The offline map and the app update, reached from the right menu and the program's start. */
@RunWith(RobolectricTestRunner.class)
public class OfflineUpdateTest extends AppTest {

    /**
     * The Robolectric application, used for the package manager, the alarm service, string lookups
     * and intents started outside an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each startApp call and replaced on the next, so later clicks on the right menu hit
     * the newest main page.
     */
    private Activity main;

    /**
     * Walks one download through start, pause, resume, restart, removal and a second download,
     * checking the progress text after each timed run.
     */
    @Test
    public void offlineMapFindsTheCityAndDownloadsPausesRestartsAndRemovesIt() throws Exception {
        // Version "1.0" is not older than the server's, so no update prompt competes with the
        // offline screen's intent.
        startApp("1.0");
        main.findViewById(R.id.more).performClick();
        // Lets the right menu appear before its offline map item is tapped.
        TestSupport.run(1000);
        main.findViewById(R.id.offline_map_setting_textview).performClick();
        Activity offline = TestSupport.launch(TestSupport.nextStarted(main));
        TextView city = (TextView) offline.findViewById(R.id.offline_map_currentcity);
        // The city row is filled from the server; the spaces between name and size must match
        // exactly.
        TestSupport.idleUntil(() -> city.getText().toString().equals("泸州市      7.7M"));

        TextView download = (TextView) offline.findViewById(R.id.offline_map_download);
        TextView progress = (TextView) offline.findViewById(R.id.offline_progresstext);
        download.performClick();
        // After 600 ms of the first download the progress reads 25%.
        TestSupport.run(600);
        assertEquals("泸州市 : 25%", progress.getText().toString());
        // The second click pauses: after another 1500 ms the progress is still 25% and the button
        // shows the start label again.
        download.performClick();
        TestSupport.run(1500);
        assertEquals("泸州市 : 25%", progress.getText().toString());
        assertEquals(offline.getString(R.string.setting_offline_startdownload), download.getText().toString());
        // The third click resumes rather than restarts, so 600 ms later the progress reaches 50%,
        // not 25%.
        download.performClick();
        TestSupport.run(600);
        assertEquals("泸州市 : 50%", progress.getText().toString());
        // Refresh starts the download over, so after 600 ms the progress is back at 25% instead of
        // going on past 50%.
        offline.findViewById(R.id.offline_map_refresh_download).performClick();
        TestSupport.run(600);
        assertEquals("泸州市 : 25%", progress.getText().toString());

        TestSupport.idleUntil(() -> offline.findViewById(R.id.offline_map_currentstate).isShown());
        android.widget.ListView local = (android.widget.ListView) offline.findViewById(R.id.localmaplist);
        TestSupport.idleUntil(() -> TestSupport.viewWithText(local, "泸州市") != null);
        // The downloaded city's row in the local list is marked with the text "最新".
        assertNotNull(TestSupport.viewWithText(local, "最新"));
        local.getChildAt(0).findViewById(R.id.remove).performClick();
        TestSupport.run(200);
        // Removing the only local map leaves the adapter empty.
        assertEquals(0, local.getAdapter().getCount());
        // After removal a new download starts from the beginning: 25% after 600 ms again.
        download.performClick();
        TestSupport.run(600);
        assertEquals("泸州市 : 25%", progress.getText().toString());
        TestSupport.idleUntil(() -> local.getChildCount() == 1);
        // Removes the map a second time so the test does not leave a downloaded city behind.
        local.getChildAt(0).findViewById(R.id.remove).performClick();
    }

    /**
     * The start with version "0.9" leads to the update screen, whose notes come from the server,
     * and its confirm button must hand a real package file to the installer.
     */
    @Test
    public void newerVersionAtStartShowsItsNotesAndUpdateHandsThePackageToTheInstaller() throws Exception {
        Activity update = TestSupport.launch(updateScreen(startApp("0.9")));
        assertEquals("新增交通预警、旅游景点、火车票查询", ((TextView) update.findViewById(R.id.app_update_content)).getText().toString());
        update.findViewById(R.id.update_app_sure_btn).performClick();
        // The installer is reached by ACTION_VIEW with the package archive MIME type; the data URI
        // points at the downloaded file.
        Intent installer = TestSupport.nextStarted(update);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Opening the file as a zip and finding assets/version.txt shows a whole package was
        // written, not only a file with the right name.
        try (ZipFile apk = new ZipFile(new File(installer.getData().getPath()))) {
            assertNotNull(apk.getEntry("assets/version.txt"));
        }
    }

    @Test
    public void aFailedDownloadIsReported() throws Exception {
        Activity update = TestSupport.launch(updateScreen(startApp("0.9")));
        // The server is stopped only after the update screen opened, so the version check
        // succeeded and only the package download fails.
        StubServer.stop();
        try {
            update.findViewById(R.id.update_app_sure_btn).performClick();
            TestSupport.idleUntil(() -> app.getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarted in finally so a failed wait does not leave later tests without a server.
            StubServer.start();
        }
    }

    @Test
    public void cancelSetsTheTimedCheckAndCancelWithNeverPromptStopsIt() throws Exception {
        // No timed check is scheduled before the user answers the prompt.
        Activity update = TestSupport.launch(updateScreen(startApp("0.9")));
        assertNull(timedCheck());
        // Cancel without "never prompt" finishes the screen and schedules a repeating check every
        // 7 days (7 × INTERVAL_DAY).
        update.findViewById(R.id.update_app_cancel_btn).performClick();
        assertTrue(update.isFinishing());
        assertEquals(7 * AlarmManager.INTERVAL_DAY, timedCheck().interval);

        main.findViewById(R.id.more).performClick();
        TestSupport.run(1000);
        android.widget.GridView rightMenu = (android.widget.GridView) main.findViewById(R.id.right_grid_view);
        // Item 1 of the right menu grid is expected to run a manual check, which opens the update
        // screen again for version "0.9".
        rightMenu.performItemClick(rightMenu.getChildAt(1), 1, 1);
        update = TestSupport.launch(updateScreen(main));
        // Ticking "never prompt" before cancelling removes the alarm and turns the timing
        // preference off.
        update.findViewById(R.id.update_never_prompt).performClick();
        update.findViewById(R.id.update_app_cancel_btn).performClick();
        assertNull(timedCheck());
        assertFalse(AppPreferences.getInstance().isTimingUpdate());
        // A fresh start with the same older version must now start nothing from the main page.
        startApp("0.9");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void timedCheckFromTheAlarmPromptsOnlyWhenTheServerHasANewerVersion() throws Exception {
        // Even with an up-to-date version the start leaves the weekly alarm in place, which the
        // test then fires by hand.
        startApp("1.0");
        ShadowAlarmManager.ScheduledAlarm alarm = timedCheck();
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
        // Sending the alarm's pending intent runs the check; with "1.0" installed nothing is
        // started from the application after 1 s.
        alarm.operation.send();
        TestSupport.run(1000);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Lowering the installed version makes the same alarm open the update screen.
        installed("0.9");
        alarm.operation.send();
        assertEquals(AppUpdateActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    /** Starts the app, with the given version installed, and follows it to the main page; the screen it starts then. */
    private Activity startApp(String versionName) throws Exception {
        // The version has to be set before the main page starts, since the start's update check
        // reads it.
        installed(versionName);
        main = TestSupport.mainPage();
        // Gives the start's update check time to answer before tests read the started intents.
        TestSupport.run(500);
        return main;
    }

    private void installed(String versionName) {
        // Changes versionName in the package info the shadow package manager hands out, so the app
        // sees it as the installed version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    private static Intent updateScreen(Activity from) throws Exception {
        // Asserts that the next screen started from the given activity is the update screen and
        // returns its intent for launching.
        Intent next = TestSupport.nextStarted(from);
        assertEquals(AppUpdateActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The alarm of the timed update check, or null. */
    private ShadowAlarmManager.ScheduledAlarm timedCheck() {
        // Scans every scheduled alarm and matches the action of the intent saved in its pending
        // intent; the first match is returned, and null means the check was cancelled or never
        // set.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if ("com.welvitor.yct.timing_update".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }
}
