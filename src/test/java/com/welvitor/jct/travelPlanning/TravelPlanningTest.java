/*
 * Exercises travel planning, opened from its tile, through two tabs. The self-driving tab sends
 * start and end to DrivingRoutePlanList, and on to a map and a road-collection dialog. The
 * public-transport tab picks a destination city and a station type and starts RoutePlanList. Every
 * test starts through travelScreen, which keeps the ActivityController in travel so later steps
 * can pause and resume the screen or build a fresh one from its intent. Both tabs' histories
 * persist across screens, and the city list remembers the last city chosen. Alerts are matched by
 * message through assertAlert, and each query checks which screen the tap started.
 */
package com.welvitor.jct.travelPlanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.bus.transfersearch.RoutePlanList;
import com.welvitor.jct.citylist.CityList;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.util.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Travel planning: the main page's travel tile, self-driving and public transport, and the screens they lead to. */
@RunWith(RobolectricTestRunner.class)
public class TravelPlanningTest extends AppTest {

    // 泸州站, 泸州市中医医院 and 张坝桂圆林 of the Baidu stand-in's place table
    private static final LatLng STATION = new LatLng(28.9533, 105.4105);
    /**
     * Coordinates are compared with a 1e-9 delta, so the app must hand on these values exactly.
     */
    private static final LatLng HOSPITAL = new LatLng(28.8757, 105.4408);
    private static final LatLng PARK = new LatLng(28.8962, 105.4762);

    /**
     * Set by travelScreen, which every test calls first. JUnit makes a new test instance per
     * method, so no controller carries over to the next test.
     */
    private ActivityController<TravelPlanningMainActivity> travel;

    @Test
    public void selfDrivingFromTheLocationToATypedPlaceShowsThreePoliciesAndTheMap() throws Exception {
        Activity screen = travelScreen();
        assertEquals("我的位置", TestSupport.text(screen, R.id.startAddress));
        assertEquals("泸州市", TestSupport.text(screen, R.id.startCityText));
        Intent plan = query(screen, null, "张坝桂圆林");
        // With the start left as 我的位置, the location resolves to AppConfig's city centre here, so
        // startLat equals CITY_LATITUDE.
        assertEquals(AppConfig.CITY_LATITUDE, plan.getDoubleExtra("startLat", 0), 1e-9);
        assertEquals(PARK.longitude, plan.getDoubleExtra("endLng", 0), 1e-9);

        DrivingRoutePlanList list = (DrivingRoutePlanList) TestSupport.launch(plan);
        assertEquals("从 我的位置 到 张坝桂圆林", TestSupport.text(list, R.id.driving_route_title));
        // The distance is given in whole kilometres: rounded metres, then integer division. For
        // example, 5678.4 m rounds to 5678, and 5678 / 1000 gives 5, so the text must read 约 5公里.
        long km = Math.round(DistanceUtil.getDistance(new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE), PARK)) / 1000;
        TestSupport.idleUntil(() -> ("约 " + km + "公里").equals(TestSupport.text(list, R.id.driving_route_distance)));
        // pageViews is private and holds one page per policy tab, so it is read by reflection.
        List<View> pages = ReflectionHelpers.getField(list, "pageViews");
        int[] tabs = {R.id.view_pager_tab1_textView, R.id.view_pager_tab2_textView, R.id.view_pager_tab3_textView};
        for (int i = 0; i < 3; i++) {
            list.findViewById(tabs[i]).performClick();
            View page = pages.get(i);
            // Each tab's page fills on its own, so the wait is per page, until the end's name
            // shows.
            TestSupport.idleUntil(() -> TestSupport.viewWithText(page, "张坝桂圆林") != null);
            // Each policy gives a one-step route: leave the start in some direction, drive some
            // kilometres, arrive.
            assertTrue(((TextView) page.findViewById(R.id.driving_steps_Info)).getText().toString().matches("1\\) 从起点向.+方向出发,行驶.+公里,到达终点"));
        }
        // The first tab is the shortest-distance policy.
        assertEquals("距离最短", TestSupport.text(list, R.id.view_pager_tab1_textView));

        list.findViewById(R.id.app_right_textview).performClick();
        DrivingRouteMap map = (DrivingRouteMap) TestSupport.launch(TestSupport.nextStarted(list));
        // The map screen's BaiduMap holds two overlays, read from its private overlays list.
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(TestSupport.map(map, R.id.route_bmapView), "overlays")).size());
    }

    @Test
    public void publicTransportFromTheLocationOrATypedPlaceToAStationOfAType() throws Exception {
        Activity screen = travelScreen();
        ((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Tab 1 is public transport. The short run lets the switch settle before its fields are
        // read.
        TestSupport.run(300);
        assertEquals("我的位置", TestSupport.text(screen, R.id.travel_planning_departure));
        screen.findViewById(R.id.travel_planning_endCity_layout).performClick();
        Intent pick = TestSupport.nextStarted(screen);
        // The destination city is the first CityList match for 泸州, picked through chooseCity, and
        // it shows as 泸州市.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, chooseCity(pick, "泸州"));
        assertEquals("泸州市", TestSupport.text(screen, R.id.travel_planning_destination));
        ((Spinner) screen.findViewById(R.id.travel_planning_spinner)).setSelection(1);
        // Spinner item 1 makes the search offer bus stations: a dialog titled 选择汽车站 lists four,
        // and the first is tapped.
        Intent route = pickStation(screen, "选择汽车站", 4, 0);
        assertEquals(RoutePlanList.class.getName(), route.getComponent().getClassName());
        assertEquals("我的位置", route.getStringExtra("start"));
        // The location again resolves to the city centre, now checked through startLng.
        assertEquals(AppConfig.CITY_LONGITUDE, route.getDoubleExtra("startLng", 0), 1e-9);
        assertEquals("泸州汽车客运中心站", route.getStringExtra("end"));
        assertEquals(28.9041, route.getDoubleExtra("endLat", 0), 1e-9);
        // The station type and the destination city travel in the intent beside the two ends.
        assertEquals("汽车", route.getStringExtra("travelType"));
        assertEquals("泸州市", route.getStringExtra("endCity"));
        // The route screen's header joins both ends.
        assertEquals("从 我的位置 到 泸州汽车客运中心站", TestSupport.text(TestSupport.launch(route), R.id.route_plan_line));

        // a typed place, chosen among the suggestions, to the airport; then kept in the history
        EditText departure = (EditText) screen.findViewById(R.id.travel_planning_departure);
        departure.requestFocus();
        departure.setText("泸州站");
        ListView list = (ListView) screen.findViewById(R.id.travel_public_traffic_list);
        // Suggestions arrive after typing, so the wait is for a non-empty adapter. The first
        // suggestion is then tapped.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        ((Spinner) screen.findViewById(R.id.travel_planning_spinner)).setSelection(2);
        // Spinner item 2 offers airports, and the single one is tapped. The start now carries
        // 泸州站's coordinates.
        route = pickStation(screen, "选择飞机场", 1, 0);
        assertEquals(STATION.latitude, route.getDoubleExtra("startLat", 0), 1e-9);
        assertEquals("泸州云龙机场", route.getStringExtra("end"));
        assertEquals(29.0352, route.getDoubleExtra("endLat", 0), 1e-9);

        // Pausing and resuming reloads the history, and an emptied departure field then lists the
        // one saved entry.
        travel.pause().resume();
        departure.setText(null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("泸州站", departure.getText().toString());
        // The delete button is clicked on a row built by getView, not on a laid-out child.
        list.getAdapter().getView(0, null, list).findViewById(R.id.transfer_history_item_del).performClick();
        assertEquals(0, list.getAdapter().getCount());
        // Once the last entry is deleted, the stored history reads back as null.
        assertNull(DatabaseManager.getInstance().getPublicTrafficHistoryDao().loadPublicTrafficHistory());
    }

    @Test
    public void selfDrivingHistoryRefillsBothEndsAndIsDeleted() throws Exception {
        Activity screen = travelScreen();
        TextView empty = (TextView) screen.findViewById(R.id.travel_emptyPromptText);
        // A screen with no self-driving history shows the empty prompt.
        assertEquals(View.VISIBLE, empty.getVisibility());
        query(screen, "泸州市中医医院", "张坝桂圆林");
        // The query saved an entry, and resuming hides the prompt.
        travel.pause().resume();
        assertEquals(View.GONE, empty.getVisibility());

        // a new screen: the history alone gives both ends their places
        screen = Robolectric.buildActivity(TravelPlanningMainActivity.class, travel.getIntent()).setup().get();
        TestSupport.run(300);
        ListView history = (ListView) screen.findViewById(R.id.travel_list);
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("泸州市中医医院", ((TextView) row.findViewById(R.id.transfer_history_listText1)).getText().toString());
        assertEquals("张坝桂圆林", ((TextView) row.findViewById(R.id.transfer_history_listText2)).getText().toString());
        // The start button clears the start field, so the refill below comes from the history row
        // alone.
        screen.findViewById(R.id.travelplanning_start_address_button).performClick();
        assertEquals("", TestSupport.text(screen, R.id.startAddress));
        history.performItemClick(row, 0, 0);
        assertEquals("泸州市中医医院", TestSupport.text(screen, R.id.startAddress));
        screen.findViewById(R.id.app_right_textview).performClick();
        Intent plan = shadowOf(screen).getNextStartedActivity();
        // The start's longitude and the end's latitude match HOSPITAL and PARK, so the row keeps
        // coordinates, not only names.
        assertEquals(HOSPITAL.longitude, plan.getDoubleExtra("startLng", 0), 1e-9);
        assertEquals(PARK.latitude, plan.getDoubleExtra("endLat", 0), 1e-9);

        // Deleting the only entry brings the empty prompt back.
        row.findViewById(R.id.transfer_history_item_del).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.travel_emptyPromptText).getVisibility());
    }

    @Test
    public void cityListFindsByLetterOrNameAndKeepsTheChosenCityFirst() throws Exception {
        Activity screen = travelScreen();
        // 张坝桂圆林 is found once while the end city is 泸州市; the last check below relies on that.
        query(screen, null, "张坝桂圆林");
        screen.findViewById(R.id.endCityText).performClick();
        Intent pick = TestSupport.nextStarted(screen);
        CityList list = Robolectric.buildActivity(CityList.class, pick).setup().get();
        ListView cities = (ListView) list.findViewById(R.id.city_list);
        // Before any city is chosen, the first heading is 热门城市.
        assertEquals("热门城市", ((TextView) cities.getAdapter().getView(0, null, cities).findViewById(R.id.alpha)).getText().toString());
        ((EditText) list.findViewById(R.id.city_editText)).setText("c");
        ListView found = (ListView) list.findViewById(R.id.cityList_searchlist);
        // Typing c finds five cities, 成都市 first. The tapped city comes back through the list's
        // result intent.
        assertEquals("成都市", found.getAdapter().getItem(0));
        assertEquals(5, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("成都市", TestSupport.text(screen, R.id.endCityText));

        // A new CityList puts the city just chosen first, under 历史选择.
        cities = (ListView) Robolectric.buildActivity(CityList.class, pick).setup().get().findViewById(R.id.city_list);
        View first = cities.getAdapter().getView(0, null, cities);
        assertEquals("历史选择", ((TextView) first.findViewById(R.id.alpha)).getText().toString());
        assertEquals("成都市", ((TextView) first.findViewById(R.id.name)).getText().toString());

        // the place search knows no place of that city
        ((EditText) screen.findViewById(R.id.endAddress)).setText("春熙路");
        // With 成都市 as end city, 春熙路 is not found and no route screen starts.
        screen.findViewById(R.id.app_right_textview).performClick();
        assertAlert("未找到终点，请换个地名试试");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // nor the place of that name found in 泸州市 before
        ShadowAlertDialog.reset();
        ((EditText) screen.findViewById(R.id.endAddress)).setText("张坝桂圆林");
        // The reset above makes assertAlert wait for a new dialog rather than pass on the earlier
        // one with the same message. 张坝桂圆林 now fails too, so the place search is bound to the
        // chosen city.
        screen.findViewById(R.id.app_right_textview).performClick();
        assertAlert("未找到终点，请换个地名试试");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldOrTheSameStartAndEndIsRefused() throws Exception {
        Activity screen = travelScreen();
        // An empty end is refused first; the start already reads 我的位置.
        screen.findViewById(R.id.app_right_textview).performClick();
        assertAlert("请输入目的地");
        ((EditText) screen.findViewById(R.id.startAddress)).setText("张坝桂圆林");
        ((EditText) screen.findViewById(R.id.endAddress)).setText("张坝桂圆林");
        // Equal start and end texts are refused.
        screen.findViewById(R.id.app_right_textview).performClick();
        assertAlert("出发地和目的地不能相同");

        ((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        TestSupport.run(300);
        // On the public-transport tab, a missing destination city is refused.
        screen.findViewById(R.id.app_right_textview).performClick();
        assertAlert("请选择目的城市");
        ((EditText) screen.findViewById(R.id.travel_planning_departure)).setText(null);
        // The destination city is still unset, yet the alert now names the departure, so an empty
        // departure is checked before the city.
        screen.findViewById(R.id.app_right_textview).performClick();
        assertAlert("请输入出发地");
        // None of the four refusals starts a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void noDrivingRouteWhereYouAlreadyAre() throws Exception {
        // jct.location puts the location on PARK, so start and end coincide and no route can be
        // planned.
        System.setProperty("jct.location", PARK.latitude + "," + PARK.longitude);
        DrivingRoutePlanList list = (DrivingRoutePlanList) TestSupport.launch(query(travelScreen(), null, "张坝桂圆林"));
        assertAlert("查询失败，请稍后再试");
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
        // The distance stays empty, and collecting before a route exists is refused.
        assertEquals("", TestSupport.text(list, R.id.driving_route_distance));
        list.findViewById(R.id.driving_route_distance_collection).performClick();
        assertAlert("路线尚未规划完成，请稍后再收藏");
    }

    @Test
    public void roadsOfADrivingRouteAreCollectedOnceLoggedIn() throws Exception {
        DrivingRoutePlanList list = (DrivingRoutePlanList) TestSupport.launch(query(travelScreen(), "泸州站", "张坝桂圆林"));
        // The distance filling in marks the route as planned, the state the collection button
        // needs.
        TestSupport.idleUntil(() -> TestSupport.text(list, R.id.driving_route_distance).length() > 0);
        list.findViewById(R.id.driving_route_distance_collection).performClick();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog roads = ShadowAlertDialog.getLatestAlertDialog();
        ListView paths = (ListView) roads.findViewById(R.id.route_collection_listView);
        // Two roads of the route are offered, 张坝路 first.
        assertEquals(2, paths.getAdapter().getCount());
        View road = paths.getAdapter().getView(0, null, paths);
        assertEquals("张坝路", ((TextView) road.findViewById(R.id.item_textview)).getText().toString());
        roads.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming with no road ticked is refused.
        assertAlert("请至少选择一条道路");

        // Clicking the row's layout ticks the first road.
        road.findViewById(R.id.multiple_choise_item_layout).performClick();
        roads.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Collecting needs a login. After TestSupport.login, the same confirm button succeeds with
        // the one road ticked.
        assertAlert("您还没有登录，是否现在登录？");
        TestSupport.login("lzdemo", "123456");
        roads.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertAlert("收藏成功，共收藏1条道路");
    }

    /** Waits for the alert dialog with that message. */
    private static void assertAlert(String message) throws Exception {
        // Only the latest dialog is read, hence the reset in the city-list test. String.valueOf
        // turns a null message into "null", so a dialog without a message never matches.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** Taps 查询 on the public-transport tab, checks the station dialog, taps a station: the screen it starts. */
    private static Intent pickStation(Activity screen, String title, int count, int position) throws Exception {
        screen.findViewById(R.id.app_right_textview).performClick();
        // The dialog shows after the tap, so the wait is for it to be showing. Its title and
        // station count are checked before the tap at position.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.route_collection_list_title)).getText().toString());
        ListView stations = (ListView) dialog.findViewById(R.id.route_collection_listView);
        assertEquals(count, stations.getAdapter().getCount());
        stations.performItemClick(null, position, 0);
        return TestSupport.nextStarted(screen);
    }

    /** Types into the city list's search box and taps the first city found: the list's result. */
    private static Intent chooseCity(Intent pick, String typed) {
        // The first search result is tapped whatever it is, and the list must finish on that tap.
        CityList list = Robolectric.buildActivity(CityList.class, pick).setup().get();
        ((EditText) list.findViewById(R.id.city_editText)).setText(typed);
        ((ListView) list.findViewById(R.id.cityList_searchlist)).performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        return shadowOf(list).getResultIntent();
    }

    /** The travel tile's screen, once its location and city are known. */
    private Activity travelScreen() throws Exception {
        Intent intent = TestSupport.openTile("出行规划");
        assertEquals(TravelPlanningMainActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept in travel so tests can later pause, resume or reuse its intent.
        travel = Robolectric.buildActivity(TravelPlanningMainActivity.class, intent).setup();
        Activity screen = travel.get();
        // The start field reading 我的位置 is the located state every test begins from. The extra run
        // lets the rest of the screen settle.
        TestSupport.idleUntil(() -> screen.findViewById(R.id.startAddress) != null && "我的位置".equals(TestSupport.text(screen, R.id.startAddress)));
        TestSupport.run(300);
        return screen;
    }

    /** Types the self-driving start (null: keep it) and end, taps 查询: the screen it starts. */
    private static Intent query(Activity screen, String start, String end) throws Exception {
        // A null start keeps whatever the start field holds, normally 我的位置; the end is always
        // typed.
        if (start != null) {
            ((EditText) screen.findViewById(R.id.startAddress)).setText(start);
        }
        ((EditText) screen.findViewById(R.id.endAddress)).setText(end);
        screen.findViewById(R.id.app_right_textview).performClick();
        Intent next = TestSupport.nextStarted(screen);
        // Only a start of DrivingRoutePlanList counts as a successful query.
        assertEquals(DrivingRoutePlanList.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
