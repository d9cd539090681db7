/*
 * Robolectric tests of the app's start path, each starting from the fresh state AppTest prepares:
 * the launcher's welcome screen, the guide on a first launch, the app list stored from StubServer
 * or from resource arrays, and the main page's tiles, weather line, collected stations, side menus
 * and app list screen. Screens are driven through TestSupport, which runs the main looper so that
 * loopj answers arrive. Results are read either from visible texts or from the functions table,
 * whose records the tests key by their fifth field and treat as hidden when the seventh field is
 * "0".
 */
package com.welvitor.jct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.park.ParkMainActivity;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.entity.EightFieldRecord;
import com.welvitor.jct.util.http.resultobj.MainPageReminderInfo;
import com.welvitor.jct.util.http.resultobj.MainPageReminderInfoResult;
import com.welvitor.jct.util.view.DraggableGridView;
import com.welvitor.jct.util.view.FlipperLayout;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The program's start: welcome, guide, main page, menus and the app list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstLaunchGoesThroughGuideAndLaterLaunchStraightToMain() throws Exception {
        // In a fresh test the app has not been launched before, so the welcome screen must send
        // the user to the guide.
        Intent next = TestSupport.nextStarted(TestSupport.launchApp());
        assertEquals(YCTGuidepage.class.getName(), next.getComponent().getClassName());

        Activity guide = TestSupport.launch(next);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // The start button is clicked only after paging to the last page, and run lets the page
        // change settle first.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestSupport.run(100);
        guide.findViewById(R.id.iv_start_nbt).performClick();
        assertEquals(YCTMainpage.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A second launch in the same test must skip the guide, which checks that finishing the
        // guide was remembered.
        next = TestSupport.nextStarted(TestSupport.launchApp());
        assertEquals(YCTMainpage.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void welcomeStoresServerAppListAndHidesUnloadedApp() throws Exception {
        // Waiting for the welcome screen's next activity gives it time to store the list it
        // fetched.
        TestSupport.nextStarted(TestSupport.launchApp());
        Map<String, EightFieldRecord> functions = functionsById();
        assertEquals("0", functions.get("112").getSeventh());
        assertFalse("0".equals(functions.get("101").getSeventh()));
        assertEquals("com.welvitor.jct", functions.get("101").getThird());
        assertEquals("bus.BusQuery", functions.get("101").getFourth());
    }

    @Test
    public void welcomeFallsBackToArraysWhenServerFails() throws Exception {
        // Stopping StubServer makes the welcome screen's request fail. The finally block restarts
        // the server even if the launch throws, because it is started only once for the whole
        // class.
        StubServer.stop();
        try {
            TestSupport.nextStarted(TestSupport.launchApp());
        } finally {
            StubServer.start();
        }
        Map<String, EightFieldRecord> functions = functionsById();
        String[] ids = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.child_app_id);
        // The fallback stores one record per id in the child_app_id array, and app 112 is not
        // hidden here, unlike in the server's list.
        assertEquals(ids.length, functions.size());
        assertEquals("A", functions.get("112").getEighth());
        assertFalse("0".equals(functions.get("112").getSeventh()));
    }

    @Test
    public void mainPageShowsTilesAndATileStartsItsChildApp() throws Exception {
        Activity main = TestSupport.mainPage();
        // 酒城好酒 must be absent from the main grid, while the 停车诱导 tile starts ParkMainActivity.
        assertNull(TestSupport.viewWithText(main.findViewById(R.id.master_gridview), "酒城好酒"));
        assertEquals(ParkMainActivity.class.getName(), TestSupport.openTile(main, "停车诱导").getComponent().getClassName());
    }

    @Test
    public void hotlineTileAsksAndDialsTheHotline() throws Exception {
        Activity main = TestSupport.mainPage();
        DraggableGridView grid = (DraggableGridView) main.findViewById(R.id.master_gridview);
        // The hotline tile opens a confirm dialog rather than a screen. Its positive button must
        // start a dial intent for tel:12328.
        TestSupport.tap(grid, tileNamed(grid, "交通热线"));
        TestSupport.run(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = TestSupport.nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12328", dial.getDataString());
    }

    @Test
    public void reminderLineShowsTheServersWeather() throws Exception {
        Activity main = TestSupport.mainPage();
        // Reads the same endpoint straight from StubServer and decodes it as UTF-8, so the
        // expected weather is whatever the server serves rather than fixed text.
        java.net.URLConnection server = new java.net.URL(AppConfig.serverUrl + "api/lzRoadRelease/findNewRelease.json").openConnection();
        MainPageReminderInfo weather = JsonParser.parse(new String(server.getInputStream().readAllBytes(), "UTF-8"),
                MainPageReminderInfoResult.class).getweather().getresult();
        assertEquals(weather.gettemperature(), ((TextView) main.findViewById(R.id.sec_temperature)).getText().toString());
        assertEquals(weather.getWeather(), ((TextView) main.findViewById(R.id.sec_weather_info_tv)).getText().toString());
    }

    @Test
    public void collectedStationShowsItsEstimateAndCanBeRemoved() throws Exception {
        // Logging in first makes ApiClient's cookie session the demo user's, so the main page
        // lists that user's collected stations.
        TestSupport.login("lzdemo", "123456");
        Activity main = TestSupport.mainPage();
        View station = TestSupport.viewWithText(main.getWindow().getDecorView(), "百子图广场--1路");
        assertNotNull(station);
        View item = (View) station.getParent();
        // The matched text sits deep inside its row, so the loop climbs parents until it reaches
        // the view tagged with the collection record, whose ids are searched below.
        while (!(item.getTag() instanceof com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo)) {
            item = (View) item.getParent();
        }
        String estimate = ((TextView) item.findViewById(R.id.bus_timing_time_and_station_count1)).getText().toString();
        // Passing the text as the message shows the actual estimate when the check fails.
        assertTrue(estimate, estimate.contains("4分钟"));

        item.performLongClick();
        item.findViewById(R.id.bus_timing_station_delete).performClick();
        // Removal is asynchronous, so the looper runs until the row is gone. Reopening the main
        // page then checks that the deletion persisted and that only the 1路 entry went.
        TestSupport.idleUntil(() -> TestSupport.viewWithText(main.getWindow().getDecorView(), "百子图广场--1路") == null);
        Activity again = TestSupport.mainPage();
        assertNull(TestSupport.viewWithText(again.getWindow().getDecorView(), "百子图广场--1路"));
        assertNotNull(TestSupport.viewWithText(again.getWindow().getDecorView(), "百子图广场--3路"));
    }

    @Test
    public void plusTileOpensAppListWhereAppsAreAddedAndRemoved() throws Exception {
        Activity main = TestSupport.mainPage();
        DraggableGridView grid = (DraggableGridView) main.findViewById(R.id.master_gridview);
        // The grid's last child is the plus tile that opens the app list.
        TestSupport.tap(grid, grid.getChildAt(grid.getChildCount() - 1));
        Intent next = TestSupport.nextStarted(main);
        assertEquals(AllAppListActivity.class.getName(), next.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<AllAppListActivity> list =
                org.robolectric.Robolectric.buildActivity(AllAppListActivity.class, next).setup();
        ListView apps = (ListView) list.get().findViewById(R.id.app_list_listview);
        toggle(apps, "酒城好酒");
        toggle(apps, "出租车");
        list.pause().stop().destroy();

        Map<String, EightFieldRecord> functions = functionsById();
        assertFalse("0".equals(functions.get("112").getSeventh()));
        // The two toggles flip both states: 112 is no longer hidden, and 104 now is.
        assertEquals("0", functions.get("104").getSeventh());
    }

    @Test
    public void leftAndRightMenusOpenAndUpdateCheckAsksTheServer() throws Exception {
        Activity main = TestSupport.mainPage();
        // The FlipperLayout is the content frame's first child. Each run(1000) lets an open or
        // close animation finish before the state is read.
        FlipperLayout flipper = (FlipperLayout) ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        main.findViewById(R.id.person).performClick();
        TestSupport.run(1000);
        assertEquals(FlipperLayout.SCREEN_STATE_LEFT_OPEN, flipper.getScreenState());
        // The second click on person closes the left menu before the right menu is opened.
        main.findViewById(R.id.person).performClick();
        TestSupport.run(1000);
        main.findViewById(R.id.more).performClick();
        TestSupport.run(1000);
        assertEquals(FlipperLayout.SCREEN_STATE_RIGHT_OPEN, flipper.getScreenState());

        GridView rightMenu = (GridView) main.findViewById(R.id.right_grid_view);
        rightMenu.performItemClick(rightMenu.getChildAt(1), 1, 1);
        // Clicking item 1 of the right menu makes the app ask the server for an update, and the
        // test passes once a toast reports 当前已是最新版本.
        TestSupport.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Keys each stored record by its fifth field, the id the tests look up. If an id appears
     * twice, the last record loaded wins.
     */
    private static Map<String, EightFieldRecord> functionsById() {
        Map<String, EightFieldRecord> byId = new HashMap<String, EightFieldRecord>();
        for (EightFieldRecord record : DatabaseManager.getInstance().getFunctionsDao().loadAllFunctions()) {
            byId.put(record.getFifth(), record);
        }
        return byId;
    }

    /**
     * Returns the grid's child rather than the text view, so the tap lands on the whole tile, and
     * returns null when no tile shows the name.
     */
    private static View tileNamed(DraggableGridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (TestSupport.viewWithText(grid.getChildAt(i), name) != null) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the add/remove button of the app list's row with that name. */
    private static void toggle(ListView apps, String name) {
        // Only rows currently laid out are searched, so a name outside the visible rows fails as
        // not listed.
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (TestSupport.viewWithText(apps.getChildAt(i), name) != null) {
                apps.getChildAt(i).findViewById(R.id.app_list_item_linearLayout1).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
