/*
 * Drives the daily routine screen under Robolectric. A signed-in user opens it from the main
 * page's left menu. Each step expands one group of its expandable list and taps a child button to
 * start a map or setting screen, which the test launches by hand. back() then feeds that screen's
 * result to the daily screen. The fields daily and request carry state between the helpers: open()
 * records the intent it started, and back() answers that same request. Assertions read the shown
 * texts, the setting rows by position, and the home/company rows stored under "A" and "B".
 */
package com.welvitor.jct.dailyRoutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.SignInActivity;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.map.MapCommonActivity;
import com.welvitor.jct.util.database.DatabaseManager;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily routine: home and company places picked on the map, commute trips with days, time and route. */
@RunWith(RobolectricTestRunner.class)
public class DailyRoutineTest extends AppTest {

    /**
     * Set by openDaily or, in the sign-in test, straight from the left menu. child, open and back
     * all read it.
     */
    private Activity daily;
    /**
     * Overwritten by every open(), so back() answers only the most recent one; a second open()
     * before back() would hand the result against the wrong request.
     */
    private Intent request;

    @Test
    public void homeIsPickedWhereTheUserIsCompanyFoundBySearchAndRemoved() throws Exception {
        openDaily("lzdemo", "123456");
        // Group 2 writes the row keyed "A". Confirming without moving the map keeps the address
        // the map starts on, which the assertions below expect on 白塔街.
        Activity map = open(2, R.id.daily_routine_group_child_setting);
        map.findViewById(R.id.address_info_select_button).performClick();
        back(map);
        map = open(3, R.id.daily_routine_group_child_setting);
        ((TextView) map.findViewById(R.id.map_geochoose_editText)).setText("泸州站");
        // Typing the name starts a search; the wait lets the result list fill before its first row
        // is tapped.
        TestSupport.run(300);
        ListView places = (ListView) map.findViewById(R.id.taxis_poi_info_list);
        places.performItemClick(places.getChildAt(0), 0, 0);
        // The longer wait lets the tapped result's address be filled in before it is confirmed.
        TestSupport.run(500);
        map.findViewById(R.id.address_info_select_button).performClick();
        back(map);
        assertTrue(TestSupport.texts(daily).contains("四川省泸州市江阳区白塔街"));
        assertTrue(TestSupport.texts(daily).contains("四川省泸州市龙马潭区站前大道"));
        // The DAO is read directly so the check covers the saved row, not just the screen; group 3
        // is stored under "B".
        assertEquals("站前大道", DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany("B").getroadName());

        child(3, R.id.daily_routine_group_child_del).performClick();
        // Delete asks for confirmation first, and only the positive button removes the place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> !TestSupport.texts(daily).contains("四川省泸州市龙马潭区站前大道"));
        assertNull(DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany("B"));
        // Row "A" keeps its road after "B" is removed, so delete touches only its own group.
        assertEquals("白塔街", DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany("A").getroadName());
    }

    @Test
    public void pickerWithoutPlaceTypeHandsThePickedAddressBack() throws Exception {
        // With no extras in the intent, confirming finishes the picker and hands the street back
        // in the result intent under "street".
        Activity map = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MapCommonActivity.class));
        map.findViewById(R.id.address_info_select_button).performClick();
        assertTrue(map.isFinishing());
        assertEquals("白塔街", shadowOf(map).getResultIntent().getStringExtra("street"));
    }

    @Test
    public void tripIsSavedWithItsDaysTimeAndRouteAndEditedLater() throws Exception {
        openDaily("jiucheng", "jc2015");
        // This account already has a place on 蜀泸大道; the wait makes sure places are loaded before a
        // trip is set.
        TestSupport.idleUntil(() -> TestSupport.texts(daily).contains("四川省泸州市龙马潭区蜀泸大道"));
        // Group 0 opens the trip setting screen, whose rows are used by position: 2 days, 3 time,
        // 4 route.
        Activity setting = open(0, R.id.daily_routine_group_child_setting);
        setDays(setting, 5);
        setTime(setting, 7, 30);
        item(setting, 4).performClick();
        // The route row opens a drop-down of roads; its first road later reads back as 滨江路.
        roads().getChildAt(0).performClick();
        setting.findViewById(R.id.daily_routine_setting_btn).performClick();
        back(setting);
        // Enabled once group 0 has a saved trip; the end of the test waits for it to turn disabled
        // again after the delete.
        assertTrue(child(0, R.id.daily_routine_group_child_del).isEnabled());

        setting = open(0, R.id.daily_routine_group_child_setting);
        // Five days ticked from the first give Monday to Friday joined by commas; a route ends
        // with a comma after each road.
        assertEquals("周一,周二,周三,周四,周五", text(setting, 2));
        assertEquals("07:30", text(setting, 3));
        assertEquals("滨江路,", text(setting, 4));
        // Only the time changes here, and the route is checked again after the second save to show
        // an edit keeps it.
        setTime(setting, 8, 15);
        setting.findViewById(R.id.daily_routine_setting_btn).performClick();
        back(setting);
        setting = open(0, R.id.daily_routine_group_child_setting);
        assertEquals("08:15", text(setting, 3));
        assertEquals("滨江路,", text(setting, 4));
        // Closed without back(), so no result is delivered; the delete below acts on the daily
        // screen directly.
        setting.finish();

        child(0, R.id.daily_routine_group_child_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> !child(0, R.id.daily_routine_group_child_del).isEnabled());
    }

    @Test
    public void tripIsNotSavedWithoutRouteNorWithTheServerDownAndTakesItsRouteFromThePlans() throws Exception {
        openDaily("jiucheng", "jc2015");
        TestSupport.idleUntil(() -> TestSupport.texts(daily).contains("四川省泸州市龙马潭区蜀泸大道"));
        // Group 1 gets days and time but no route, so saving is refused with a toast and the
        // screen stays open.
        Activity setting = open(1, R.id.daily_routine_group_child_setting);
        setDays(setting, 1);
        setTime(setting, 18, 0);
        setting.findViewById(R.id.daily_routine_setting_btn).performClick();
        assertEquals(setting.getString(R.string.route_is_required), ShadowToast.getTextOfLatestToast());

        item(setting, 4).performClick();
        ListView roads = roads();
        // The last row of the road drop-down starts the plans screen instead of choosing a road.
        roads.getChildAt(roads.getChildCount() - 1).performClick();
        Activity plans = TestSupport.launch(TestSupport.nextStarted(setting));
        ListView list = (ListView) TestSupport.find(plans.getWindow().getDecorView(),   // the list of plans that has its plans
                view -> view instanceof ListView && ((ListView) view).getAdapter() != null);
        // The first plan shows its roads in a dialog; the second road is ticked before confirming.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestSupport.run(1000);
        AlertDialog planRoads = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) planRoads.findViewById(R.id.route_collection_listView)).getChildAt(1).performClick();
        planRoads.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chosen = TestSupport.nextStarted(plans);
        // Because the setting screen is single-task, Android hands the new intent to the running
        // instance through onNewIntent, which the test calls itself.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, setting.getPackageManager().getActivityInfo(chosen.getComponent(), 0).launchMode);
        ((DailyRoutineSettingActivity) setting).onNewIntent(chosen);
        // The route taken from the plan fills the empty route row.
        assertEquals("龙马大道,", text(setting, 4));

        // finally restarts the server even when the wait fails, so later tests still have it.
        StubServer.stop();
        try {
            setting.findViewById(R.id.daily_routine_setting_btn).performClick();
            TestSupport.idleUntil(() -> setting.getString(R.string.data_save_failed).equals(
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        } finally {
            StubServer.start();
        }
        // A failed save leaves the setting screen unfinished.
        assertFalse(setting.isFinishing());
    }

    @Test
    public void notSignedInTheScreenAsksForSignIn() throws Exception {
        // No sign-in here, so daily is opened directly and shows a login dialog whose positive
        // button starts the sign-in screen.
        Activity main = TestSupport.mainPage();
        daily = TestSupport.leftMenu(main, 3);
        TestSupport.run(1000);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(daily.getString(R.string.confirm_login), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignInActivity.class.getName(), TestSupport.nextStarted(daily).getComponent().getClassName());
    }

    /**
     * Signs in on the main page, then opens left-menu entry 3, the entry the sign-in test also
     * uses, and waits for it to load.
     */
    private void openDaily(String user, String password) throws Exception {
        Activity main = TestSupport.mainPage();
        TestSupport.signIn(main, user, password);
        daily = TestSupport.leftMenu(main, 3);
        TestSupport.run(1000);
    }

    /** The button of a group's child, with that group expanded alone. */
    private View child(int group, int button) throws Exception {
        ExpandableListView list = (ExpandableListView) daily.findViewById(R.id.daily_routine_expandableList);
        // Collapsing every group first leaves a single group's child on screen, so findViewById
        // returns that group's button and not one from another expanded group.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.collapseGroup(g);
        }
        list.expandGroup(group);
        // Lets the expanded child be laid out before its button is looked up.
        TestSupport.run(300);
        return daily.findViewById(button);
    }

    /** Taps the button of a group's child and returns the screen it starts. */
    private Activity open(int group, int button) throws Exception {
        child(group, button).performClick();
        request = TestSupport.nextStarted(daily);
        // Robolectric does not start activities on its own, so the screen is built from the
        // recorded intent.
        Activity screen = TestSupport.launch(request);
        TestSupport.run(500);
        return screen;
    }

    /** Waits for the screen to finish and hands its result back to the daily routine screen. */
    private void back(Activity screen) throws Exception {
        TestSupport.idleUntil(screen::isFinishing);
        // receiveResult calls the daily screen's onActivityResult with the result code and intent
        // the finished screen set.
        shadowOf(daily).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestSupport.run(1000);
    }

    private static View item(Activity setting, int position) {
        // The setting screen's rows sit in one linear layout; position counts children from 0.
        return ((android.view.ViewGroup) setting.findViewById(R.id.daily_routine_linearlayout)).getChildAt(position);
    }

    private static String text(Activity setting, int position) {
        // The value of a row is read from its item_textview2, e.g. "07:30" for the time row.
        return ((TextView) item(setting, position).findViewById(R.id.item_textview2)).getText().toString();
    }

    /** The roads of the route's drop-down list, once the route is found. */
    private static ListView roads() throws Exception {
        // The wait lets the roads be found; the list lives in the application's latest popup
        // window, not in the activity's views.
        TestSupport.run(1000);
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.new_line_recruit_listview);
    }

    /** Ticks the first days of the week in the days picker. */
    private static void setDays(Activity setting, int count) throws Exception {
        // Ticks rows 0 to count-1 of the days dialog, so 5 gives the first five days and 1 only
        // the first, then confirms.
        item(setting, 2).performClick();
        TestSupport.run(100);
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        for (int day = 0; day < count; day++) {
            days.getListView().performItemClick(days.getListView().getChildAt(day), day, day);
        }
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.run(100);
    }

    private static void setTime(Activity setting, int hour, int minute) throws Exception {
        // updateTime sets the picker, and the positive button passes it to the screen as if the
        // user had chosen it.
        item(setting, 3).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.run(100);
    }
}
