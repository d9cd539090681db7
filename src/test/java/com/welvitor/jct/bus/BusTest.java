/*
 * Checks the real-time bus screens against fixed line and station data. It covers the line query
 * and its history, the live line, collecting a stop, nearby stations and their radius, station
 * search with its history and detail, and failure cases. busQuery builds BusQuery from the main
 * page tile's intent inside an ActivityController, so tests can drive pause, stop, restart and
 * resume. The history DAOs of DatabaseManager are read after a pause, which is when the saved
 * history is expected. stationTab switches to the second tab and returns the fragment tagged
 * station, and the location comes from the jct.location system property that some tests set or
 * clear.
 */
package com.welvitor.jct.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.bus.model.BusNameInfo;
import com.welvitor.jct.bus.view.HistoryListView;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Real-time bus: line query, live line, nearby stations, station detail. */
@RunWith(RobolectricTestRunner.class)
public class BusTest extends AppTest {

    @Test
    public void lineQueryFromMainTileListsLinesKeepsClearableHistoryAndOpensLiveLine() throws Exception {
        ActivityController<BusQuery> query = busQuery();
        // The line tab's fragment is found by its tag "line"; its public text field drives the
        // search.
        BusLineQueryFragment lines = (BusLineQueryFragment) query.get().getSupportFragmentManager().findFragmentByTag("line");
        lines.lineEditText.setText("1");
        ListView list = (ListView) query.get().findViewById(R.id.lv_line_info);
        // Typing "1" matches two lines, so the wait lasts until exactly two rows are laid out.
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("[1路]", TestSupport.rowTexts(list, 0).toString());
        assertEquals("[K1路]", TestSupport.rowTexts(list, 1).toString());
        list.performItemClick(list.getChildAt(1), 1, 0);
        TestSupport.nextStarted(query.get());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent live = TestSupport.nextStarted(query.get());
        assertEquals(BusQuery_LiveBus.class.getName(), live.getComponent().getClassName());
        assertEquals("L001", live.getStringExtra("line_id"));

        query.pause().stop();
        assertEquals("1路", DatabaseManager.getInstance().getBusLineHistoryDao().loadAll().get(0).getAlias());
        // An empty query field makes the history list show when the screen resumes.
        lines.lineEditText.setText("");
        query.restart().resume();
        ListView history = (ListView) query.get().findViewById(R.id.lv_station_info);
        assertEquals("[1路]", TestSupport.rowTexts(history, 0).toString());
        history.getAdapter().getView(0, null, history).findViewById(R.id.holder).performClick();
        history.performItemClick(null, 0, 0);
        assertEquals("K1路", TestSupport.nextStarted(query.get()).getStringExtra("line_name"));
        query.pause();
        List<BusNameInfo> kept = DatabaseManager.getInstance().getBusLineHistoryDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("K1路", kept.get(0).getAlias());
    }

    @Test
    public void liveLineFromCollectedStationShowsStopsVehiclesNextBusAndOtherDirection() throws Exception {
        TestSupport.login("lzdemo", "123456");
        Activity main = TestSupport.mainPage();
        // A collected station appears on the main page as its name and line joined by two dashes.
        View station = TestSupport.viewWithText(main.getWindow().getDecorView(), "百子图广场--1路");
        while (!(station.getTag() instanceof BusAndBikeCollectionInfo)) {
            station = (View) station.getParent();
        }
        station.performClick();
        BusQuery_LiveBus live = (BusQuery_LiveBus) TestSupport.launch(TestSupport.nextStarted(main));
        ListView stops = (ListView) live.findViewById(R.id.busquery_live_lv);
        // The wait lasts until all 8 stops are listed and the vehicle data has marked stop 6 as
        // arrived. Stop 3 is in transit.
        TestSupport.idleUntil(() -> stops.getAdapter().getCount() == 8 && TestSupport.rowTexts(stops, 5).contains("已到站"));
        assertEquals("[1, 泸州站]", TestSupport.rowTexts(stops, 0).toString());
        assertEquals("[3, 龙马潭区人民政府, 在途中]", TestSupport.rowTexts(stops, 2).toString());
        assertEquals("[6, 国窖广场, 已到站]", TestSupport.rowTexts(stops, 5).toString());
        assertEquals("泸州站", TestSupport.text(live, R.id.busquery_live_line_start));

        // Tapping the last stop loads its next two arrivals, each with minutes and stops to go.
        stops.performItemClick(null, 7, 0);
        TestSupport.idleUntil(() -> TestSupport.rowTexts(stops, 7).contains("下一班: 约 4分钟(2站)"));
        assertTrue(TestSupport.rowTexts(stops, 7).contains("下下班: 约 12分钟(6站)"));

        // The right text of the title bar switches to the other direction, so the start becomes
        // the former last stop and the vehicles move to new rows.
        live.findViewById(R.id.app_right_textview).performClick();
        TestSupport.idleUntil(() -> stops.getAdapter().getCount() == 8 && TestSupport.rowTexts(stops, 3).contains("在途中"));
        assertEquals("[1, 百子图广场]", TestSupport.rowTexts(stops, 0).toString());
        assertEquals("[4, 泸州汽车站, 在途中]", TestSupport.rowTexts(stops, 3).toString());
        assertEquals("百子图广场", TestSupport.text(live, R.id.busquery_live_line_start));
    }

    @Test
    public void stopIsCollectedAndUncollectedAndTheLineShownOnTheMap() throws Exception {
        TestSupport.login("lzdemo", "123456");
        ActivityController<BusQuery> query = busQuery();
        // The live line needs both extras. It is launched twice from this intent, the second time
        // to check that the collection was stored.
        Intent intent = new Intent(query.get(), BusQuery_LiveBus.class).putExtra("line_name", "1路").putExtra("line_id", "L001");
        BusQuery_LiveBus live = (BusQuery_LiveBus) TestSupport.launch(intent);
        ListView stops = (ListView) live.findViewById(R.id.busquery_live_lv);
        TestSupport.idleUntil(() -> stops.getAdapter().getCount() == 8);
        stops.performItemClick(null, 4, 0);
        // The collect image is clicked on a row newly built by getView, not on the child shown on
        // screen. The stop is selected first.
        stops.getAdapter().getView(4, null, stops).findViewById(R.id.busquery_collect_image).performClick();
        TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        BusQuery_LiveBus again = (BusQuery_LiveBus) TestSupport.launch(intent);
        // The relaunched screen must load the stop as collected before the second click uncollects
        // it.
        TestSupport.idleUntil(() -> again.stations.size() == 8 && again.stations.get(4).isCollect());
        ListView againStops = (ListView) again.findViewById(R.id.busquery_live_lv);
        againStops.performItemClick(null, 4, 0);
        againStops.getAdapter().getView(4, null, againStops).findViewById(R.id.busquery_collect_image).performClick();
        TestSupport.idleUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.stations.get(4).isCollect());

        // The map button starts the route screen, which shows one marker per stop, 8 in all. The
        // first and last positions are checked.
        again.findViewById(R.id.busquery_live_button_map).performClick();
        Activity map = TestSupport.launch(TestSupport.nextStarted(again));
        TestSupport.idleUntil(() -> TestSupport.markers(map, R.id.route_bmapView).size() == 8);
        List<Marker> markers = TestSupport.markers(map, R.id.route_bmapView);
        assertEquals(28.9533, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(105.4509, markers.get(7).getPosition().longitude, 1e-9);
    }

    @Test
    public void nearbyStationsWithinTheChosenRadiusListedAndOnTheMap() throws Exception {
        // The fixed location sits on the first station, hence its 0 m distance. At the starting
        // radius, the map holds two markers.
        System.setProperty("jct.location", "28.9041,105.4417");
        BusStationNearbyFragment nearby = stationTab(busQuery());
        ListView list = (ListView) nearby.nearbyView.getContentView().findViewById(R.id.lv_station_info);
        TestSupport.idleUntil(() -> TestSupport.markers(nearby.getView(), R.id.bus_station_nearby_layout_map).size() == 2);
        assertEquals("[泸州汽车站, 0m, 1路，3路，K1路]", TestSupport.rowTexts(list, 0).toString());

        nearby.radiusLabel.performClick();
        // The second radio button is the 1000 m radius. Confirming it saves the radius in the
        // preferences, relabels the view and searches again, which gives four markers and a
        // station at 948 m.
        nearby.radiusDialog.findViewById(R.id.radius_radiobutton2).performClick();
        nearby.radiusDialog.findViewById(R.id.radius_setting_sure).performClick();
        TestSupport.idleUntil(() -> TestSupport.markers(nearby.getView(), R.id.bus_station_nearby_layout_map).size() == 4);
        assertEquals(1000, AppPreferences.getInstance().getTravelRadius());
        assertEquals("周边-1000米", nearby.radiusLabel.getText().toString());
        assertEquals("佳乐世纪城", TestSupport.rowTexts(list, 1).get(0));
        assertEquals("[西南医科大学, 948m, 3路]", TestSupport.rowTexts(list, 2).toString());
    }

    @Test
    public void nearbyStationOpensItsLinesEachOpeningItsLiveLine() throws Exception {
        System.setProperty("jct.location", "28.9041,105.4417");
        BusStationNearbyFragment nearby = stationTab(busQuery());
        ListView list = (ListView) nearby.nearbyView.getContentView().findViewById(R.id.lv_station_info);
        // With one station near the location, tapping it opens the list of its 6 lines, each with
        // its ends and first and last times.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Activity lines = TestSupport.launch(TestSupport.nextStarted(nearby.getActivity()));
        ListView rows = (ListView) lines.findViewById(R.id.activity_comprehensivetravel_businfo_list);
        TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 6);
        assertEquals("[1路, 泸州站-百子图广场, 06:30, 21:30]", TestSupport.rowTexts(rows, 0).toString());
        assertEquals("[K1路, 西南医科大学附属医院-泸州云龙机场, 07:00, 20:00]", TestSupport.rowTexts(rows, 5).toString());
        // A click on a row built by getView opens that line live. K1 has 4 stops, starting from
        // its first terminal.
        rows.getAdapter().getView(5, null, rows).performClick();
        BusQuery_LiveBus live = (BusQuery_LiveBus) TestSupport.launch(TestSupport.nextStarted(lines));
        TestSupport.idleUntil(() -> live.stations.size() == 4);
        assertEquals("K1路", TestSupport.text(live, R.id.busquery_live_line_name));
        assertEquals("西南医科大学附属医院", live.stations.get(0).getStationName());
    }

    @Test
    public void stationSearchedByNameKeptInHistoryAndItsDetailOpensALiveLine() throws Exception {
        ActivityController<BusQuery> query = busQuery();
        BusStationNearbyFragment nearby = stationTab(query);
        // The station search runs on typing; the name fragment matches three stations.
        nearby.searchEdit.setText("广场");
        ListView results = (ListView) nearby.searchResultView.getContentView().findViewById(R.id.lv_station_info);
        TestSupport.idleUntil(() -> results.getAdapter().getCount() == 3);
        assertEquals("[百子图广场]", TestSupport.rowTexts(results, 0).toString());
        results.performItemClick(null, 0, 0);
        // The first result's intent is kept and launched at the end. The second result, tapped
        // later, is the most recent and heads the saved history.
        Intent detailIntent = TestSupport.nextStarted(query.get());
        String other = TestSupport.rowTexts(results, 1).get(0);
        results.performItemClick(null, 1, 0);
        TestSupport.nextStarted(query.get());
        query.pause();
        assertEquals(other, DatabaseManager.getInstance().getBusStationHistoryDao().loadAll().get(0).getAlias());

        // the history as shown: deleting the first row, the next one is what a tap opens
        query.resume();
        // historyView is a private field of the fragment, read through reflection.
        HistoryListView historyView = ReflectionHelpers.getField(nearby, "historyView");
        ListView history = (ListView) historyView.getContentView().findViewById(R.id.lv_station_info);
        history.getAdapter().getView(0, null, history).findViewById(R.id.holder).performClick();
        history.performItemClick(null, 0, 0);
        assertEquals("百子图广场", TestSupport.nextStarted(query.get()).getStringExtra("stationname"));

        // The detail lists the station's 3 lines, each with both directions: one with an arrival
        // estimate and one with none.
        Activity detail = TestSupport.launch(detailIntent);
        ListView lines = (ListView) detail.findViewById(R.id.busquery_station_list);
        TestSupport.idleUntil(() -> "共3条线路".equals(TestSupport.text(detail, R.id.tv_line_count)));
        List<String> first = TestSupport.rowTexts(lines, 0);
        assertEquals("[1路, 百子图广场, 泸州站—百子图广场, 剩余2站,约4分钟后到站, 百子图广场—泸州站, 暂无数据]", first.toString());
        // Tapping the left arrival area opens that line live in the direction whose first stop is
        // this station.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.busquery_line_detail_arrive_left_ll).performClick();
        BusQuery_LiveBus live = (BusQuery_LiveBus) TestSupport.launch(TestSupport.nextStarted(detail));
        TestSupport.idleUntil(() -> live.stations.size() == 8);
        assertEquals("百子图广场", TestSupport.text(live, R.id.busquery_live_line_start));
    }

    @Test
    public void lineNameMatchingNothingShowsTheRetryView() throws Exception {
        ActivityController<BusQuery> query = busQuery();
        BusLineQueryFragment lines = (BusLineQueryFragment) query.get().getSupportFragmentManager().findFragmentByTag("line");
        lines.lineEditText.setText("99");
        View warn = query.get().findViewById(R.id.ll_warn_tip);
        // Only the warning view is shown, and the list area stays gone.
        TestSupport.idleUntil(() -> warn.isShown());
        assertNotNull(TestSupport.viewWithText(warn, "没有找到相关线路"));
        assertEquals(View.GONE, query.get().findViewById(R.id.ll_showlineinfo).getVisibility());
    }

    @Test
    public void serverFailingShowsTheMessageAndTheQueryWorksAgainAfter() throws Exception {
        ActivityController<BusQuery> query = busQuery();
        BusLineQueryFragment lines = (BusLineQueryFragment) query.get().getSupportFragmentManager().findFragmentByTag("line");
        // While the server is stopped, typing a line fails with the network toast. The restart in
        // finally keeps later tests working.
        StubServer.stop();
        try {
            lines.lineEditText.setText("3");
            TestSupport.idleUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
        // The query button repeats the search once the server is back, and it now returns the
        // single matching line.
        query.get().findViewById(R.id.busquery_line_button).performClick();
        ListView list = (ListView) query.get().findViewById(R.id.lv_line_info);
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("[3路]", TestSupport.rowTexts(list, 0).toString());
    }

    @Test
    public void noLocationFixSearchesAroundTheCityCentre() throws Exception {
        ActivityController<BusQuery> query = busQuery();
        // Cleared after the screen is built but before the station tab opens, so the nearby search
        // runs with no location. It uses the city centre instead and gives the map no location
        // data.
        System.clearProperty("jct.location");
        BusStationNearbyFragment nearby = stationTab(query);
        ListView list = (ListView) nearby.nearbyView.getContentView().findViewById(R.id.lv_station_info);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("报恩塔", TestSupport.rowTexts(list, 0).get(0));
        MapView map = (MapView) nearby.getView().findViewById(R.id.bus_station_nearby_layout_map);
        assertNull(ReflectionHelpers.getField(map.getMap(), "myLocationData"));
    }

    /** The real-time bus screen, reached from the main page's tile. */
    private static ActivityController<BusQuery> busQuery() throws Exception {
        // setup() takes the activity through create, start and resume. The 300 ms run that follows
        // lets the first tab settle.
        ActivityController<BusQuery> query = Robolectric.buildActivity(BusQuery.class, TestSupport.openTile("实时公交")).setup();
        TestSupport.run(300);
        return query;
    }

    private static BusStationNearbyFragment stationTab(ActivityController<BusQuery> query) throws Exception {
        ((TabHost) query.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        TestSupport.run(300);
        return (BusStationNearbyFragment) query.get().getSupportFragmentManager().findFragmentByTag("station");
    }
}
