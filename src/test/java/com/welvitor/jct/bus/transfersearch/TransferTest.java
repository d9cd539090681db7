/*
 * Drives the bus screen's transfer tab under Robolectric, from typing places through the plan
 * list, a plan's details, road collection, the route map and walking navigation. Assertions check
 * started intents, dialog messages, list rows and map overlay counts. The helpers chain: busQuery
 * opens the tab and waits for the start field to fill, choose takes a suggestion, plans runs a
 * search and launches the started activity, and detail opens the third plan of one fixed query.
 * Data comes from StubServer; tests that stop it restart it in a finally block, so later tests
 * find it running.
 */
package com.welvitor.jct.bus.transfersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.bus.BusQuery_LiveBus;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.dailyRoutine.DailyRoutineSettingActivity;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.resultobj.PathObj;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Bus transfer: the query, the route plans, a plan's details, its map and walking navigation. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends AppTest {

    @Test
    public void queryStartsAtMyLocationTakesASuggestionSwapsAndOpensThePlans() throws Exception {
        // busQuery has already waited for the start field to hold the location text, so only the
        // end needs choosing here.
        Activity bus = busQuery().get();
        choose(bus, R.id.endEdit, "国窖", "国窖广场");
        // The swap exchanges both fields. The intent then carries the chosen place's coordinates
        // as the start and the location's coordinates as the end.
        bus.findViewById(R.id.exchangeBtn).performClick();
        assertEquals("国窖广场", TestSupport.text(bus, R.id.startEdit));
        assertEquals("我的位置", TestSupport.text(bus, R.id.endEdit));

        bus.findViewById(R.id.searchBtn).performClick();
        Intent plans = shadowOf(bus).getNextStartedActivity();
        assertEquals(RoutePlanList.class.getName(), plans.getComponent().getClassName());
        assertEquals("国窖广场", plans.getStringExtra("start"));
        assertEquals(28.8869, plans.getDoubleExtra("startLat", 0), 1e-9);
        // Under test the location end resolves to the configured city latitude, so that constant
        // is expected rather than a place coordinate.
        assertEquals(AppConfig.CITY_LATITUDE, plans.getDoubleExtra("endLat", 0), 1e-9);
    }

    @Test
    public void endPickedOnTheMapIsSearchedAndKeptInTheHistoryToRepeatUntilDeleted() throws Exception {
        ActivityController<? extends Activity> controller = busQuery();
        Activity bus = controller.get();
        bus.findViewById(R.id.end_address_relativelayout).performClick();
        // The popup is fetched through the application shadow, which tracks the latest popup
        // window; the fourth entry (position 3) is the one that starts the map picker here.
        ListView places = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popwindow_listview);
        places.performItemClick(null, 3, 3);
        Intent pick = shadowOf(bus).getNextStartedActivity();
        Activity map = TestSupport.launch(pick);
        TestSupport.idleUntil(() -> map.findViewById(R.id.address_info_select_button).isShown());
        map.findViewById(R.id.address_info_select_button).performClick();
        // Robolectric does not route a launched activity's result back to its caller, so the map's
        // result intent is delivered by hand.
        shadowOf(bus).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("白塔街", TestSupport.text(bus, R.id.endEdit));
        choose(bus, R.id.startEdit, "报恩", "报恩塔");
        bus.findViewById(R.id.searchBtn).performClick();
        assertEquals(RoutePlanList.class.getName(), shadowOf(bus).getNextStartedActivity().getComponent().getClassName());

        // Cycling through pause and resume makes the screen show the stored history. The 300 ms
        // run lets the list fill before its children are read.
        controller.pause().resume();
        TestSupport.run(300);
        ListView history = (ListView) bus.findViewById(R.id.transfer_input_list);
        assertEquals("报恩塔", ((TextView) history.getChildAt(0).findViewById(R.id.transfer_history_listText1)).getText().toString());
        assertEquals("白塔街", ((TextView) history.getChildAt(0).findViewById(R.id.transfer_history_listText2)).getText().toString());
        // Tapping the history row repeats its search with the stored coordinates, so the start
        // latitude is the one saved from the earlier suggestion.
        history.performItemClick(history.getChildAt(0), 0, 0);
        Intent again = shadowOf(bus).getNextStartedActivity();
        assertEquals("报恩塔", again.getStringExtra("start"));
        assertEquals(28.8821, again.getDoubleExtra("startLat", 0), 1e-9);
        // Deleting the only row empties the adapter and the table; the DAO's loadAll yields null
        // when nothing is stored.
        history.getChildAt(0).findViewById(R.id.transfer_history_item_del).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertNull(DatabaseManager.getInstance().getBusTransferHistoryDao().loadAll());
    }

    @Test
    public void emptyStartOrEndIsRefused() throws Exception {
        Activity bus = busQuery().get();
        // After this tap the start counts as empty, so the search is refused with the start
        // message before the end is checked.
        bus.findViewById(R.id.start_address_relativelayout).performClick();
        bus.findViewById(R.id.searchBtn).performClick();
        assertEquals("请输入出发地", message());
        choose(bus, R.id.startEdit, "报恩", "报恩塔");
        bus.findViewById(R.id.searchBtn).performClick();
        assertEquals("请输入目的地", message());
        // Neither refused search may start any activity.
        assertNull(shadowOf(bus).getNextStartedActivity());
    }

    @Test
    public void plansOfTheThreePoliciesShowLinesTimeDistanceAndStops() throws Exception {
        Activity plans = plans("医科", "西南医科大学", "附属", "西南医科大学附属医院");
        assertEquals("从 西南医科大学 到 西南医科大学附属医院", TestSupport.text(plans, R.id.route_plan_line));
        // rows() joins each row's lines and summary with a space. The first and third tabs give
        // this same order for this query; the second tab moves the 3路 plan to the top.
        List<String> timeFirst = Arrays.asList("K1路 约19分钟，3公里 1站", "3路 约21分钟，4公里 3站", "1路 约23分钟，3公里 1站");
        assertEquals(timeFirst, rows(plans));
        TestSupport.viewWithText(plans.getWindow().getDecorView(), "少步行").performClick();
        // The run lets the pager settle and the new tab's list fill before currentList picks the
        // shown page by its position.
        TestSupport.run(500);
        assertEquals(Arrays.asList("3路 约21分钟，4公里 3站", "K1路 约19分钟，3公里 1站", "1路 约23分钟，3公里 1站"), rows(plans));
        TestSupport.viewWithText(plans.getWindow().getDecorView(), "少换乘").performClick();
        TestSupport.run(500);
        assertEquals(timeFirst, rows(plans));
    }

    @Test
    public void noLineServingBothEndsFindsNoRoute() throws Exception {
        Activity plans = plans("机场", "泸州云龙机场", "港", "泸州港");
        assertEquals("在泸州市 计算从“泸州云龙机场”到“泸州港”公交线路，抱歉，暂时没有找到合适的方案", message());
        // With no plans the adapter may be null, and rows() then returns an empty list.
        assertEquals(new ArrayList<String>(), rows(plans));
    }

    @Test
    public void detailShowsTheStepsWithBicycleLegsAndOpensTheLiveLineInItsDirection() throws Exception {
        Activity detail = detail();
        List<String> texts = TestSupport.texts(detail);
        // Indexing from the first walk leg keeps the check independent of whatever text precedes
        // the steps.
        int step = texts.indexOf("步行1478米");
        assertEquals(Arrays.asList("步行1478米", "可换乘公共自行车", "步行导航", "百子图广场", "3路", "2站", "佳乐世纪城", "步行560米", "步行导航"),
                texts.subList(step, step + 9));
        detail.findViewById(R.id.transit_step_guid_ll).performClick();
        // A stop name appearing shows that the step's stop list has loaded.
        TestSupport.idleUntil(() -> TestSupport.viewWithText(detail.getWindow().getDecorView(), "泸州汽车站") != null);

        TestSupport.viewWithText(detail.getWindow().getDecorView(), "3路").performClick();
        Intent live = TestSupport.nextStarted(detail);
        assertEquals(BusQuery_LiveBus.class.getName(), live.getComponent().getClassName());
        assertEquals("3路", live.getStringExtra("line_name"));
        // The live page receives the line name and a direction flag, 2 for this plan.
        assertEquals(2, live.getIntExtra("flagsx", 0));
    }

    @Test
    public void collectingTheRouteKeepsTheChosenRoadOnTheServer() throws Exception {
        // The first save reports one road collected and the second save of the same road is
        // refused, so the server keeps the collection between both requests.
        TestSupport.login("lzdemo", "123456");
        Activity detail = detail();
        AlertDialog roads = roadsDialog(detail.findViewById(R.id.route_detail_btn)::performClick);
        roads.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> "收藏成功，共收藏1条道路".equals(message()));
        detail.findViewById(R.id.route_detail_btn).performClick();
        roads.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> "所选道路已收藏".equals(message()));
    }

    @Test
    public void collectingWhileTheServerFailsSaysSo() throws Exception {
        Activity detail = detail();
        AlertDialog roads = roadsDialog(detail.findViewById(R.id.route_detail_btn)::performClick);
        // The stub is stopped only after the roads dialog is up, so only the save request fails.
        StubServer.stop();
        try {
            roads.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.idleUntil(() -> "收藏失败，请稍后再试".equals(message()));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void planChosenForTheDailyRoutineHandsItsRoadsToTheSetting() throws Exception {
        Bundle extras = new Bundle();   // as DailyRoutineSettingActivity.onMoreClicked builds it
        extras.putString("start", "泸州市中医医院");
        extras.putString("end", "国窖广场");
        extras.putDouble("startLat", 28.8757);
        extras.putDouble("startLng", 105.4408);
        extras.putDouble("endLat", 28.8869);
        extras.putDouble("endLng", 105.4461);
        // With this flag, choosing a plan asks for its roads and hands them to the setting screen
        // instead of opening the plan's details.
        extras.putBoolean("daily_routine_set", true);
        Activity plans = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), RoutePlanList.class).putExtras(extras));
        ListView list = currentList(plans);
        AlertDialog roads = roadsDialog(() -> list.performItemClick(list.getChildAt(0), 0, 0));
        roads.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent setting = TestSupport.nextStarted(plans);
        assertEquals(DailyRoutineSettingActivity.class.getName(), setting.getComponent().getClassName());
        // The first parcelled road is the one ticked in the dialog.
        PathObj road = setting.<PathObj>getParcelableArrayListExtra("route_data").get(0);
        assertEquals("春晖路", road.getroadName());
        assertEquals("1", road.getstate());
    }

    @Test
    public void routeIsDrawnOnTheMapAndItsWalkNavigatedOverTheBicycleDocks() throws Exception {
        Activity detail = detail();
        detail.findViewById(R.id.app_right_textview).performClick();
        Activity map = TestSupport.launch(shadowOf(detail).getNextStartedActivity());
        assertEquals(4, overlays(map, R.id.route_bmapView));   // start, boarding, alighting, end

        // The first "步行导航" view found belongs to the first walk leg.
        TestSupport.viewWithText(detail.getWindow().getDecorView(), "步行导航").performClick();
        Activity walk = TestSupport.launch(shadowOf(detail).getNextStartedActivity());
        assertTrue(TestSupport.texts(walk).contains("水井沟站"));
        // the walk's two ends and two docks, then walk - ride - walk, two markers each
        assertEquals(10, overlays(walk, R.id.intelligent_transfer_walk_navigation_mapView));
    }

    /** The main page's 实时公交 tile opens the bus query, whose third tab is the transfer query. */
    private static ActivityController<? extends Activity> busQuery() throws Exception {
        // The tile's target class is known only from the intent, so it is loaded by name; setup()
        // takes the activity through create, start and resume.
        Intent intent = TestSupport.openTile("实时公交");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        ((TabHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("transfer");
        // Waiting for the location text ensures the location has been resolved before any test
        // acts on the fields.
        TestSupport.idleUntil(() -> "我的位置".equals(TestSupport.text(controller.get(), R.id.startEdit)));
        return controller;
    }

    /** Types into a place field and takes the first suggestion, which must be the expected place. */
    private static void choose(Activity bus, int field, String typed, String expected) throws Exception {
        EditText edit = (EditText) bus.findViewById(field);
        // Focus is requested first so the suggestions for the typed text are applied to this
        // field.
        edit.requestFocus();
        edit.setText(typed);
        ListView list = (ListView) bus.findViewById(R.id.transfer_input_list);
        // Suggestions arrive asynchronously, so the wait is for the first item's "key" to equal
        // the expected place, not merely for a non-empty list.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && expected.equals(((Map<?, ?>) list.getAdapter().getItem(0)).get("key")));
        list.performItemClick(null, 0, 0);
        assertEquals(expected, edit.getText().toString());
    }

    /** The route plans of a query typed and chosen in the transfer tab. */
    private static Activity plans(String from, String start, String to, String end) throws Exception {
        Activity bus = busQuery().get();
        choose(bus, R.id.startEdit, from, start);
        choose(bus, R.id.endEdit, to, end);
        bus.findViewById(R.id.searchBtn).performClick();
        return TestSupport.launch(shadowOf(bus).getNextStartedActivity());
    }

    /** The details of the 3路 plan from 泸州市中医医院 to 龙马潭区人民政府, once the server added its bicycle legs. */
    private static Activity detail() throws Exception {
        Activity plans = plans("中医", "泸州市中医医院", "龙马", "龙马潭区人民政府");
        ListView list = currentList(plans);
        // Position 2 is the third plan, the 3路 one.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity detail = TestSupport.launch(shadowOf(plans).getNextStartedActivity());
        // The bicycle plan text becomes visible only once the server's bicycle legs have arrived.
        TestSupport.idleUntil(() -> detail.findViewById(R.id.transit_step_bicycle_plan_textView).isShown());
        assertEquals("约36分钟，4公里 2站", TestSupport.text(detail, R.id.route_detail_title));
        return detail;
    }

    /** The list of the chosen tab's page of the route plans. */
    private static ListView currentList(Activity plans) {
        ViewPager pager = (ViewPager) plans.findViewById(R.id.viewpager_view);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager lays its pages side by side, so the shown page is the child whose left
            // edge equals the current item times the pager width; with item 1 and width 480, that
            // is the child at left 480.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return (ListView) pager.getChildAt(i).findViewById(R.id.route_plan_list);
            }
        }
        // Failing here turns a pager with no laid-out page into a clear test error rather than a
        // null.
        throw new AssertionError("no page shown");
    }

    /** The plans (lines, then summary) the chosen tab shows. */
    private static List<String> rows(Activity plans) {
        ListView list = currentList(plans);
        List<String> rows = new ArrayList<String>();
        // The adapter check stops the loop at once when no plans were set.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Map<?, ?> item = (Map<?, ?>) list.getAdapter().getItem(i);
            rows.add(item.get("item1") + " " + item.get("item2"));
        }
        return rows;
    }

    /** Taps what looks up the roads of a route, waits for their dialog and ticks the first road. */
    private static AlertDialog roadsDialog(Runnable tap) throws Exception {
        tap.run();
        // The wait is for a dialog that actually holds the roads list, since another dialog may be
        // the latest one before it.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.route_collection_listView) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView roads = (ListView) dialog.findViewById(R.id.route_collection_listView);
        // The short run lets the list lay out its children before getChildAt reads them.
        TestSupport.run(100);
        assertEquals("春晖路", ((TextView) roads.getChildAt(0).findViewById(R.id.item_textview)).getText().toString());
        roads.getChildAt(0).findViewById(R.id.multiple_choise_item_layout).performClick();
        return dialog;
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null is returned when there is no dialog or no message, so callers compare with
        // "x".equals(message()) without a null check.
        return dialog == null || shadowOf(dialog).getMessage() == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** How many overlays the screen's map holds. */
    private static int overlays(Activity activity, int mapId) throws Exception {
        // The map's overlays are held in a field read by reflection, and their count is what is
        // compared.
        return ((List<?>) ReflectionHelpers.getField(TestSupport.map(activity, mapId), "overlays")).size();
    }
}
