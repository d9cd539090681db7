/*
 * Robolectric tests of the coach ticket screens opened from the main page's "客运查询" tile, against
 * StubServer. openCityPicker taps the search screen's destination row, launches the picker and
 * stores its intent and activity in fields; pick then taps a city and hands the picker's result
 * back with receiveResult, so pick only works after openCityPicker. ticketsTo chains both with a
 * search and launches the ticket list. Tests check titles, list counts and texts, the stored route
 * history, and the toasts or dialog when a search cannot go ahead.
 */
package com.welvitor.jct.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.PassengerRouteDao;
import com.welvitor.jct.util.view.MyWebView;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Coach tickets: destination, search, filters, route history, stations and guide, from the main page's tile. */
@RunWith(RobolectricTestRunner.class)
public class PassengerTest extends AppTest {

    @Test
    public void tileOpensSearchWhereTheDestinationIsPickedFromTheServersCities() throws Exception {
        Activity search = searchScreen();
        // Row 0 holds the departure city; the picker lists ten destinations in the server's order.
        assertEquals("泸州市", cityText(search, 0));
        ListView cities = (ListView) openCityPicker(search).findViewById(R.id.passenger_end_city_listview);
        assertEquals(Arrays.asList("成都市", "重庆市", "宜宾市", "自贡市", "内江市", "合江县", "叙永县", "古蔺县", "泸县", "赤水市"),
                items(cities));
        pick(search, "重庆市");
        assertEquals("重庆市", cityText(search, 1));
    }

    @Test
    public void searchListsTheDaysCoachesAndStoresTheRoute() throws Exception {
        Activity tickets = ticketsTo("成都市");
        assertEquals("泸州市——成都市", ((TextView) tickets.findViewById(R.id.app_title_textview)).getText().toString());
        ListView list = (ListView) tickets.findViewById(R.id.passenger_list_view);
        // Five coaches go to 成都市 that day.
        assertEquals(5, list.getAdapter().getCount());
        List<String> texts = TestSupport.texts(tickets);
        // The six texts from "07:00" on are the first coach's time, station, destination, type,
        // code and price.
        List<String> first = texts.subList(texts.indexOf("07:00"), texts.indexOf("07:00") + 6);
        assertEquals(Arrays.asList("07:00", "泸州汽车客运中心站", "成都五桂桥", "大型高一", "K0700", "￥118"), first);
        // A successful search stores the destination as the newest route.
        assertEquals("成都市", DatabaseManager.getInstance().getPassengerRouteDao().loadPassengerRoutes().get(0));
    }

    @Test
    public void filterAsksForTheChosenTimeAndStation() throws Exception {
        Activity tickets = ticketsTo("成都市");
        // The right title text switches the same screen to its filter, whose title reads "筛选";
        // pressing it again applies the filter.
        tickets.findViewById(R.id.app_right_textview).performClick();
        TestSupport.run(300);
        assertEquals("筛选", ((TextView) tickets.findViewById(R.id.app_title_textview)).getText().toString());
        View root = tickets.getWindow().getDecorView();
        TestSupport.viewWithText(root, "下午").performClick();
        TestSupport.viewWithText(root, "泸州汽车客运中心站").performClick();
        tickets.findViewById(R.id.app_right_textview).performClick();
        // Afternoon from the chosen station leaves a single coach, the 14:00 one.
        TestSupport.idleUntil(() -> ((ListView) tickets.findViewById(R.id.passenger_list_view)).getAdapter().getCount() == 1);
        assertTrue(TestSupport.texts(tickets).containsAll(Arrays.asList("14:00", "K1400", "￥118")));
    }

    @Test
    public void historyKeepsTheTenNewestRoutesAndFillsTheDestination() throws Exception {
        Activity search = searchScreen();
        PassengerRouteDao routes = DatabaseManager.getInstance().getPassengerRouteDao();
        // Ten routes "城市0" to "城市9" are stored first, so the search below adds an eleventh.
        for (int i = 0; i < 10; i++) {
            routes.addPassengerRoute("城市" + i);
        }
        openCityPicker(search);
        pick(search, "重庆市");
        // Pressing search stores "重庆市"; the started ticket intent is taken but not launched.
        search.findViewById(R.id.passenger_search_btn).performClick();
        TestSupport.nextStarted(search);

        search.findViewById(R.id.passenger_history_route).performClick();
        AdapterView<?> grid = (AdapterView<?>) search.findViewById(R.id.passenger_search_history_route);
        List<String> history = items(grid);
        // Only the ten newest are kept, newest first: "重庆市" at 0 and "城市1" at 9, so "城市0" has
        // dropped out.
        assertEquals(10, history.size());
        assertEquals("重庆市", history.get(0));
        assertEquals("城市1", history.get(9));
        // Item 1 is "城市9"; tapping it fills the destination and removes the history grid from the
        // screen.
        grid.performItemClick(null, 1, 0);
        assertEquals("城市9", cityText(search, 1));
        assertNull(search.findViewById(R.id.passenger_search_history_route));
    }

    @Test
    public void moreShowsTheCoachStationsAndTheGuide() throws Exception {
        Activity search = searchScreen();
        // The right title text opens the "more" screen.
        search.findViewById(R.id.app_right_textview).performClick();
        Activity more = TestSupport.launch(TestSupport.nextStarted(search));
        View root = more.getWindow().getDecorView();
        ((View) TestSupport.viewWithText(root, "客运站点").getParent()).performClick();
        // The station list gets its adapter only once the server has answered.
        TestSupport.idleUntil(() -> ((ListView) more.findViewById(R.id.passenger_stations_listview)).getAdapter() != null);
        assertEquals(4, ((ListView) more.findViewById(R.id.passenger_stations_listview)).getAdapter().getCount());
        assertTrue(TestSupport.texts(more).containsAll(Arrays.asList("客运站点", "泸州汽车客运中心站", "泸州市龙马潭区蜀泸大道三段",
                "0830-3102345，0830-3102346", "泸州小市客运站")));

        // The left title text goes back to the menu inside the same activity, so root still holds
        // the guide row.
        more.findViewById(R.id.app_left_textview).performClick();
        TestSupport.run(300);
        ((View) TestSupport.viewWithText(root, "乘车指南").getParent()).performClick();
        TestSupport.run(300);
        assertEquals("乘车指南", ((TextView) more.findViewById(R.id.app_title_textview)).getText().toString());
        // The guide is shown in a MyWebView, the first child of the fragment view inside
        // sign_in_fragment.
        ViewGroup fragment = (ViewGroup) ((ViewGroup) more.findViewById(R.id.sign_in_fragment)).getChildAt(0);
        MyWebView guide = (MyWebView) fragment.getChildAt(0);
        assertEquals("file:///android_asset/passengerGuid.html", shadowOf(guide).getLastLoadedUrl());
        // The loaded asset is read from the app's assets and must carry the guide's title.
        try (InputStream page = more.getAssets().open("passengerGuid.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<title>乘车指南</title>"));
        }
    }

    @Test
    public void searchWithoutDestinationAsksForOne() throws Exception {
        Activity search = searchScreen();
        search.findViewById(R.id.passenger_search_btn).performClick();
        // Searching with no destination shows an alert, and 500 ms later still nothing has been
        // started.
        assertEquals("请选择到达城市", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestSupport.run(500);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void noCoachOnThatDayShowsTheServersMessage() throws Exception {
        Activity search = searchScreen();
        openCityPicker(search);
        pick(search, "赤水市");
        search.findViewById(R.id.passenger_search_btn).performClick();
        // For 赤水市 the server says there is no coach today; its message is shown as a toast, no
        // screen opens and no route is stored.
        TestSupport.idleUntil(() -> "今日没有发往赤水市的班次".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertNull(DatabaseManager.getInstance().getPassengerRouteDao().loadPassengerRoutes());
    }

    @Test
    public void serverFailureShowsTheNetworkMessage() throws Exception {
        Activity search = searchScreen();
        openCityPicker(search);
        pick(search, "成都市");
        // The server is stopped only after the picker loaded its cities, so just the search
        // request fails.
        StubServer.stop();
        try {
            search.findViewById(R.id.passenger_search_btn).performClick();
            TestSupport.idleUntil(() -> search.getString(R.string.no_network_message2).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
        // The failure leaves the search screen without starting the ticket list.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /** The search screen, reached from the main page's 客运查询 tile as the user does. */
    private static Activity searchScreen() throws Exception {
        // Each call opens a new search screen from the tile.
        return TestSupport.launch(TestSupport.openTile("客运查询"));
    }

    /**
     * Shared by openCityPicker and pick; JUnit makes a new instance for each test, so they never
     * carry over between tests.
     */
    private Intent pickerIntent;
    private Activity picker;

    /** Taps the destination row and waits for the server's destinations. */
    private Activity openCityPicker(Activity search) throws Exception {
        ((ViewGroup) search.findViewById(R.id.passenger_ll)).getChildAt(1).performClick();
        // Child 1 of the search rows is the destination row; the intent it starts is kept for the
        // result hand-back in pick.
        pickerIntent = TestSupport.nextStarted(search);
        picker = TestSupport.launch(pickerIntent);
        ListView cities = (ListView) picker.findViewById(R.id.passenger_end_city_listview);
        // Waits until the picker's list is filled from the server.
        TestSupport.idleUntil(() -> cities.getAdapter().getCount() > 0);
        return picker;
    }

    /** Taps a city in the open picker and hands its result back to the search screen. */
    private void pick(Activity search, String city) {
        // The position comes from the list's own items, so the tap lands on the named city.
        ListView cities = (ListView) picker.findViewById(R.id.passenger_end_city_listview);
        cities.performItemClick(null, items(cities).indexOf(city), 0);
        // The picker finishes itself after the tap; its result code and intent are delivered to
        // the search screen as the system would on return.
        assertTrue(picker.isFinishing());
        shadowOf(search).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private Activity ticketsTo(String city) throws Exception {
        Activity search = searchScreen();
        openCityPicker(search);
        pick(search, city);
        search.findViewById(R.id.passenger_search_btn).performClick();
        return TestSupport.launch(TestSupport.nextStarted(search));
    }

    private static String cityText(Activity search, int row) {
        ViewGroup rows = (ViewGroup) search.findViewById(R.id.passenger_ll);
        // Row 0 is the departure city and row 1 the destination; each shows its city in
        // item_textview2.
        return ((TextView) rows.getChildAt(row).findViewById(R.id.item_textview2)).getText().toString();
    }

    private static List<String> items(AdapterView<?> list) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is cast to String, so the adapters read here must hold plain strings.
            items.add((String) list.getItemAtPosition(i));
        }
        return items;
    }
}
