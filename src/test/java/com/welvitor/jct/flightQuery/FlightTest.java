/*
 * Exercises the flight tile's screens: the search form, the city list it opens, the results screen
 * with its strip of days, the trends tab and the airport bus tab. Picking a city is simulated.
 * choose() builds the city list as its own activity, searches it and taps the first hit. Its
 * result intent is then handed back to the caller with receiveResult. search() adds the search
 * button and waits for the results screen to leave its loading text. assertShown waits for a text
 * to appear, but checks absence once, after a fixed wait.
 */
package com.welvitor.jct.flightQuery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.train.dayinfo.DayInfo;
import com.welvitor.jct.util.entity.StringQuad;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Flights and airport buses: the main page's flight tile and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class FlightTest extends AppTest {

    @Test
    public void schedulesBetweenTwoCitiesAndAnotherDayOfTheStrip() throws Exception {
        // The default departure is 泸州.
        FlightQueryContent content = search(flightScreen(), "北京");
        assertEquals("泸州-北京", TestSupport.text(content, R.id.flightquery_tv_fromandto));
        ListView flights = (ListView) content.findViewById(R.id.flightquery_content_list);
        // The count text is built from the adapter's size, so the check holds for any number of
        // flights.
        assertEquals("共" + flights.getAdapter().getCount() + "个航班", TestSupport.text(content, R.id.flightquery_tv_count));
        assertShown(content, "四川航空3U8867", true);
        assertShown(content, "北京首都机场T3", true);

        // CA4196 flies on Mondays, Wednesdays, Fridays and Sundays only
        pickDay(content, 1);
        // ISO weekday 1 is Monday and 2 is Tuesday: CA4196 is shown on the Monday of the strip and
        // gone on the Tuesday, while 3U8867 still shows.
        assertShown(content, "中国国航CA4196", true);
        pickDay(content, 2);
        assertShown(content, "中国国航CA4196", false);
        assertShown(content, "四川航空3U8867", true);
    }

    @Test
    public void cityListJumpsByLetterAndKeepsTheChosenCityFirst() throws Exception {
        Activity flight = flightScreen();
        ((ViewGroup) flight.findViewById(R.id.flightquery_time_ll1)).getChildAt(0).performClick();
        // Child 0 of the city row, unlike search's child 1, opens the city list; the same intent
        // builds it twice below.
        Intent pick = TestSupport.nextStarted(flight);
        FlightQueryCityList list = Robolectric.buildActivity(FlightQueryCityList.class, pick).setup().get();
        ListView cities = (ListView) list.findViewById(R.id.city_list);
        View letters = list.findViewById(R.id.cityLetterListView);
        // The wait lets the letter bar be laid out; with a height of 0 every touch would land at
        // its top.
        TestSupport.run(100);
        // The bar is split into 27 equal slots; 8.5/27 of its height is the middle of slot 8,
        // counted from 0, which the assertion expects to be H.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 8.5f / 27, 0));
        TestSupport.run(200);
        int first = cities.getFirstVisiblePosition();
        assertEquals("H", ((StringQuad) cities.getItemAtPosition(first)).getSecond());
        // The jump puts H's first city at the top, and the row above it still belongs to G.
        assertEquals("G", ((StringQuad) cities.getItemAtPosition(first - 1)).getSecond());

        // Typing sz finds 深圳 by its letters; the result carries its name and its code.
        Intent chosen = choose(list, "sz");
        assertEquals("深圳", chosen.getStringExtra("city_name"));
        assertEquals("SZX", chosen.getStringExtra("city_code"));
        // A second list from the same intent shows the chosen city first under the history header,
        // so the choice outlives the list that made it.
        ListView recent = (ListView) Robolectric.buildActivity(FlightQueryCityList.class, pick).setup().get().findViewById(R.id.city_list);
        TestSupport.run(100);
        assertEquals("历史选择", ((TextView) recent.getChildAt(0).findViewById(R.id.alpha)).getText().toString());
        assertEquals("深圳", ((StringQuad) recent.getItemAtPosition(0)).getFirst());
    }

    @Test
    public void trendsShowTodaysArrivalsThenDeparturesToAChosenCity() throws Exception {
        Activity flight = flightScreen();
        ((TabHost) flight.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Tab 1 starts on arrivals: CZ3451 shows and 3U8867 does not. The first radio button
        // switches to departures and relabels the station as destination.
        assertShown(flight, "CZ3451", true);
        assertShown(flight, "3U8867", false);

        flight.findViewById(R.id.mychoose_radioButton1).performClick();
        assertShown(flight, "3U8867", true);
        assertShown(flight, "CZ3451", false);
        assertEquals("目的地：", TestSupport.text(flight, R.id.flight_trends_station));

        flight.findViewById(R.id.flight_trends_spinner).performClick();
        Intent pick = TestSupport.nextStarted(flight);
        // The trends city comes back the same way as for search; the filtered count then reads 共1趟
        // with only CZ3452 shown.
        shadowOf(flight).receiveResult(pick, Activity.RESULT_OK,
                choose(Robolectric.buildActivity(FlightQueryCityList.class, pick).setup().get(), "广州"));
        TestSupport.idleUntil(() -> "共1趟".equals(TestSupport.text(flight, R.id.flight_trends_count)));
        assertShown(flight, "CZ3452", true);
        assertShown(flight, "3U8867", false);
        assertEquals("广州", TestSupport.text(flight, R.id.flight_trends_spinner));
    }

    @Test
    public void airportBusesAndABusDetail() throws Exception {
        Activity flight = flightScreen();
        ((TabHost) flight.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        assertShown(flight, "机场大巴2号线", true);
        assertShown(flight, "云龙机场－泸州长途汽车站", true);
        ListView buses = (ListView) flight.findViewById(R.id.flightquery_list_bus);
        buses.performItemClick(buses.getChildAt(0), 0, 0);
        Activity detail = TestSupport.launch(TestSupport.nextStarted(flight));
        assertEquals("机场大巴1号线", TestSupport.text(detail, R.id.flight_bus_detail_linename_textview));
        assertShown(detail, "15元", true);
        assertShown(detail, "云龙机场、泸州汽车客运中心站、百子图广场、泸州长途汽车站", true);
    }

    @Test
    public void noEndCitySameCityOrNoFlightShowNoFlights() throws Exception {
        Activity flight = flightScreen();
        // Searching with no arrival city shows a toast and starts no screen.
        flight.findViewById(R.id.flightquery_time_search_btn).performClick();
        assertEquals("请选择到达城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(flight).getNextStartedActivity());

        // An arrival equal to the departure, and a city without flights, both still open the
        // results screen, showing zero flights.
        assertNoFlights(search(flight, "泸州"));
        assertNoFlights(search(flight, "哈尔滨"));
    }

    @Test
    public void serverFailingShowsNoFlightsAndANetworkMessage() throws Exception {
        Activity flight = flightScreen();
        // With the server stopped, a search still opens the results screen, showing no flights,
        // and the bus tab shows the network message; finally restarts the server.
        StubServer.stop();
        try {
            assertNoFlights(search(flight, "北京"));
            ((TabHost) flight.findViewById(android.R.id.tabhost)).setCurrentTab(2);
            TestSupport.idleUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void failingTrendsAnsweredAfterTheScreenClosedAreDropped() throws Exception {
        // The controller lets the test destroy the screen while its trends request is still out.
        ActivityController<FlightQueryActivity> controller = Robolectric.buildActivity(FlightQueryActivity.class, TestSupport.openTile("航班查询")).setup();
        Activity flight = controller.get();
        ((TabHost) flight.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        assertShown(flight, "CZ3451", true);
        TextView count = (TextView) flight.findViewById(R.id.flight_trends_count);
        StubServer.stop();
        try {
            flight.findViewById(R.id.mychoose_radioButton1).performClick();
            // Destroyed right after the request goes out; the count still ends at 共0趟, but no
            // toast is shown for the gone screen.
            controller.pause().stop().destroy();
            TestSupport.idleUntil(() -> "共0趟".equals(count.getText().toString()));
        } finally {
            StubServer.start();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static Activity flightScreen() throws Exception {
        Intent intent = TestSupport.openTile("航班查询");
        // Every test checks first that the tile leads to FlightQueryActivity.
        assertEquals(FlightQueryActivity.class.getName(), intent.getComponent().getClassName());
        return TestSupport.launch(intent);
    }

    /** Chooses the arrival city in the city list, searches, and waits for the flights. */
    private static FlightQueryContent search(Activity flight, String city) throws Exception {
        ((ViewGroup) flight.findViewById(R.id.flightquery_time_ll1)).getChildAt(1).performClick();
        // Child 1 of the city row opens the arrival city list; its result is fed back as if that
        // list had returned it.
        Intent pick = TestSupport.nextStarted(flight);
        shadowOf(flight).receiveResult(pick, Activity.RESULT_OK,
                choose(Robolectric.buildActivity(FlightQueryCityList.class, pick).setup().get(), city));
        flight.findViewById(R.id.flightquery_time_search_btn).performClick();
        FlightQueryContent content = (FlightQueryContent) TestSupport.launch(TestSupport.nextStarted(flight));
        // The count reads 正在查询… until an answer arrives; any other text, 共0个航班 included, ends the
        // wait.
        TestSupport.idleUntil(() -> !"正在查询…".equals(TestSupport.text(content, R.id.flightquery_tv_count)));
        return content;
    }

    /** Types into the city list's search box and taps the first city found: the list's result. */
    private static Intent choose(FlightQueryCityList list, String typed) {
        ((EditText) list.findViewById(R.id.city_editText)).setText(typed);
        // Typing fills a separate search list. Tapping its row 0, even with a null view, finishes
        // the city list with the choice as its result.
        ListView found = (ListView) list.findViewById(R.id.cityList_searchlist);
        found.performItemClick(null, 0, 0);
        // Finishing shows a city was picked before the result intent is read.
        assertTrue(list.isFinishing());
        return shadowOf(list).getResultIntent();
    }

    /** Taps the first day of the strip that falls on the ISO weekday, and waits for its flights. */
    private static void pickDay(FlightQueryContent content, int weekday) throws Exception {
        AdapterView<?> days = (AdapterView<?>) content.findViewById(R.id.flightquery_content_data_list);
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            // Each day's date is parsed as ISO text. The first with the wanted weekday is tapped
            // and its flights waited on, and a strip with no such day throws.
            if (LocalDate.parse(((DayInfo) days.getAdapter().getItem(i)).getDate()).getDayOfWeek().getValue() == weekday) {
                days.performItemClick(null, i, 0);
                TestSupport.idleUntil(() -> !"正在查询…".equals(TestSupport.text(content, R.id.flightquery_tv_count)));
                // The extra wait lets the new flights be drawn after the count changes.
                TestSupport.run(100);
                return;
            }
        }
        throw new AssertionError("no day " + weekday);
    }

    private static void assertNoFlights(FlightQueryContent content) {
        assertEquals("共0个航班", TestSupport.text(content, R.id.flightquery_tv_count));
        assertEquals(0, ((ListView) content.findViewById(R.id.flightquery_content_list)).getAdapter().getCount());
    }

    private static void assertShown(Activity activity, String text, boolean shown) throws Exception {
        if (shown) {
            // A text may appear late, so presence is waited for. Absence is checked once, after a
            // fixed wait, with the text as the failure message.
            TestSupport.idleUntil(() -> TestSupport.viewWithText(activity.getWindow().getDecorView(), text) != null);
        } else {
            TestSupport.run(300);
            assertNull(text, TestSupport.viewWithText(activity.getWindow().getDecorView(), text));
        }
    }
}
