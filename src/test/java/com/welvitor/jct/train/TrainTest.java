/*
 * Exercises the train-ticket screens: the query screen opened from its tile, the station list it
 * starts for the from and to fields, the date picker, the list of trains with its strip of days,
 * and a train's detail. Stations are picked by building TrainCityList from the intent the query
 * screen started. Its result intent is then handed back through receiveResult, as the framework
 * would deliver it. Each query screen is used only after its progress view is gone. Each train
 * list is read only once its count text stops reading 正在查询….
 */
package com.welvitor.jct.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.train.dayinfo.DayInfo;
import com.welvitor.jct.train.dayinfo.DayInfoAdapter;
import com.welvitor.jct.util.entity.FourPartRecord;
import com.welvitor.jct.util.view.date.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

/** Train tickets: the main page's train tile and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class TrainTest extends AppTest {

    @Test
    public void stationsChosenByLetterOrSearchWithTheRecentFirst() throws Exception {
        Activity query = queryScreen();
        // Child 0 of the query form is the from field; 1 is the to field and 2 the date.
        field(query, 0).performClick();
        Intent pick = TestSupport.nextStarted(query);
        TrainCityList list = Robolectric.buildActivity(TrainCityList.class, pick).setup().get();
        ListView cities = (ListView) list.findViewById(R.id.city_list);
        View letters = list.findViewById(R.id.cityLetterListView);
        // Layout has to run before the letter bar has a height to compute the touch point from.
        TestSupport.run(100);
        // The touch falls at 14.5/27 of the bar's height. That is the middle of slot 14 when the
        // bar is cut into 27 equal slots, and the asserts below show that slot is N.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 14.5f / 27, 0));
        TestSupport.run(200);
        // The first visible row is the first N city and the row above it the last M one, so the
        // list scrolled exactly to the start of that section.
        int first = cities.getFirstVisiblePosition();
        assertEquals("N", ((FourPartRecord) cities.getItemAtPosition(first)).getSecond());
        assertEquals("M", ((FourPartRecord) cities.getItemAtPosition(first - 1)).getSecond());

        Intent chosen = choose(list, "lz", "泸州");
        // The result carries the station's code as well as its name; LZW is the code the list
        // gives 泸州.
        assertEquals("LZW", chosen.getStringExtra("city_code"));
        shadowOf(query).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("泸州", text(field(query, 0)));

        // A second TrainCityList built from the same intent shows the station picked before under
        // a history heading, so the choice outlives the first list.
        ListView recent = (ListView) Robolectric.buildActivity(TrainCityList.class, pick).setup().get().findViewById(R.id.city_list);
        // getChildAt needs the rows laid out, hence the short run.
        TestSupport.run(100);
        assertEquals("历史选择", ((TextView) recent.getChildAt(0).findViewById(R.id.alpha)).getText().toString());
        assertEquals("泸州", ((FourPartRecord) recent.getItemAtPosition(0)).getFirst());
    }

    @Test
    public void trainsOnTheLastDayTheServerSellsWithADayStrip() throws Exception {
        Activity query = queryScreen();
        choose(query, 0, "lz", "泸州");
        choose(query, 1, "成都东", "成都东");
        // Opening the date field shows a dialog holding a WheelView. Item 99 is set on it, and the
        // field then starts with today plus 19 days, the last of the 20 days the strip below
        // holds.
        field(query, 2).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) shadowOf(picker).getView()).setCurrentItem(99);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.run(100);
        String lastDay = LocalDate.now().plusDays(19).toString();
        // More text follows the ISO date in the field, hence startsWith. LocalDate.now() makes the
        // expected day move with the clock.
        assertTrue(text(field(query, 2)).startsWith(lastDay));

        Activity trains = search(query);
        assertEquals("泸州-成都东", text(trains.findViewById(R.id.train_list_city_text)));
        assertEquals("共2趟列车", text(trains.findViewById(R.id.train_list_count_text)));
        assertShown(trains, "D6201");
        // Station and time share one text view, split by a line break.
        assertShown(trains, "泸州\n07:30");
        assertShown(trains, "成都东\n09:40");
        assertShown(trains, "2小时10分");
        DayInfoAdapter days = (DayInfoAdapter) ((AdapterView<?>) trains.findViewById(R.id.flightquery_content_data_list)).getAdapter();
        // The strip holds 20 days, today through today plus 19, with the day chosen on the query
        // screen selected.
        assertEquals(20, days.getCount());
        assertEquals(lastDay, ((DayInfo) days.getItem(days.getSelectedPosition())).getDate());
    }

    @Test
    public void aTrainsDetailShowsTheTicketsLeft() throws Exception {
        Activity query = queryScreen();
        choose(query, 0, "lz", "泸州");
        choose(query, 1, "成都东", "成都东");
        Activity trains = search(query);
        assertShown(trains, "D6205");
        ListView list = (ListView) trains.findViewById(R.id.activity_train_list_listView);
        // Position 1 is the second train; id 1 is passed along with it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity detail = TestSupport.launch(TestSupport.nextStarted(trains));
        assertEquals("D6205", text(detail.findViewById(R.id.app_title_textview)));
        assertEquals("2小时5分", text(detail.findViewById(R.id.train_detail_time_text)));
        // The four seat fields show the four forms the detail screen uses for tickets left: 无, a
        // count, 有 and --.
        assertEquals("无", text(detail.findViewById(R.id.train_detail_class1)));
        assertEquals("15", text(detail.findViewById(R.id.train_detail_class2)));
        assertEquals("有", text(detail.findViewById(R.id.train_detail_n_sit)));
        assertEquals("--", text(detail.findViewById(R.id.train_detail_business)));
    }

    @Test
    public void stationNotChosenOrNoTrainThatDay() throws Exception {
        Activity query = queryScreen();
        query.findViewById(R.id.train_query_searchBtn).performClick();
        // With no from station the from alert shows. Once it is chosen, the to alert shows
        // instead.
        assertEquals("请选择出发城市", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        choose(query, 0, "lz", "泸州");
        query.findViewById(R.id.train_query_searchBtn).performClick();
        assertEquals("请选择到达城市", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither refused search starts the train list.
        assertNull(shadowOf(query).getNextStartedActivity());

        // K1187, the only train from 泸州 to 成都, leaves on Mondays, Wednesdays, Fridays and Sundays
        choose(query, 1, "成都", "成都");
        Activity trains = search(query);
        // Weekday 2 takes the first Tuesday in the strip, when no train runs. Weekday 3, the first
        // Wednesday, brings one train.
        pickDay(trains, 2);
        assertEquals("共0趟列车", text(trains.findViewById(R.id.train_list_count_text)));
        pickDay(trains, 3);
        assertEquals("共1趟列车", text(trains.findViewById(R.id.train_list_count_text)));
        assertShown(trains, "K1187");
    }

    /** The train tile's screen, once the server has told the selling period. */
    private static Activity queryScreen() throws Exception {
        Intent intent = TestSupport.openTile("火车票");
        // The tile's intent must name TrainQueryActivity before it is launched.
        assertEquals(TrainQueryActivity.class.getName(), intent.getComponent().getClassName());
        Activity query = TestSupport.launch(intent);
        // Tests begin only after the progress view is GONE.
        TestSupport.idleUntil(() -> query.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        return query;
    }

    /**
     * Returns the index-th child of the query form. The child may be a TextView or a layout
     * holding one, and text handles both.
     */
    private static View field(Activity query, int index) {
        return ((ViewGroup) query.findViewById(R.id.train_query_linearlayout)).getChildAt(index);
    }

    /** Picks the from (0) or to (1) station in the city list by typing and tapping the named result. */
    private static void choose(Activity query, int index, String typed, String city) throws Exception {
        field(query, index).performClick();
        Intent pick = TestSupport.nextStarted(query);
        // The city list is built from the very intent the field started, and its result is
        // delivered back as the framework would. The query screen's own result handling then fills
        // the field.
        shadowOf(query).receiveResult(pick, Activity.RESULT_OK,
                choose(Robolectric.buildActivity(TrainCityList.class, pick).setup().get(), typed, city));
    }

    /**
     * Taps the result whose item equals city exactly, so typing 成都 picks 成都 and never 成都东. The
     * list must finish on the tap, and its result intent is returned. If nothing matches, an
     * AssertionError naming both the city and the text typed is thrown.
     */
    private static Intent choose(TrainCityList list, String typed, String city) {
        ((EditText) list.findViewById(R.id.city_editText)).setText(typed);
        ListView found = (ListView) list.findViewById(R.id.cityList_searchlist);
        for (int i = 0; i < found.getAdapter().getCount(); i++) {
            if (city.equals(found.getAdapter().getItem(i))) {
                // A null view is passed; only the position and id identify the row.
                found.performItemClick(null, i, i);
                assertTrue(list.isFinishing());
                return shadowOf(list).getResultIntent();
            }
        }
        throw new AssertionError(city + " not found for " + typed);
    }

    /**
     * Taps search and launches the train list it started. It then waits until the count text
     * leaves 正在查询…, which the list shows while loading.
     */
    private static Activity search(Activity query) throws Exception {
        query.findViewById(R.id.train_query_searchBtn).performClick();
        Activity trains = TestSupport.launch(TestSupport.nextStarted(query));
        TestSupport.idleUntil(() -> !"正在查询…".equals(text(trains.findViewById(R.id.train_list_count_text))));
        return trains;
    }

    /** Taps the first day of the strip that falls on the ISO weekday, and waits for its trains. */
    private static void pickDay(Activity trains, int weekday) throws Exception {
        AdapterView<?> days = (AdapterView<?>) trains.findViewById(R.id.flightquery_content_data_list);
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            // getValue follows ISO numbering, Monday 1 to Sunday 7, so 2 is Tuesday. A strip of 20
            // days holds every weekday at least twice.
            if (LocalDate.parse(((DayInfo) days.getAdapter().getItem(i)).getDate()).getDayOfWeek().getValue() == weekday) {
                days.performItemClick(null, i, 0);
                // The tap makes the list query again, so the same wait as in search follows.
                TestSupport.idleUntil(() -> !"正在查询…".equals(text(trains.findViewById(R.id.train_list_count_text))));
                return;
            }
        }
        // This is reached only when no day in the strip falls on that weekday.
        throw new AssertionError("no day " + weekday);
    }

    /**
     * Has no assert of its own: the wait for a view under the window's decor view showing this
     * text is the check.
     */
    private static void assertShown(Activity activity, String text) throws Exception {
        TestSupport.idleUntil(() -> TestSupport.viewWithText(activity.getWindow().getDecorView(), text) != null);
    }

    /**
     * Reads a TextView's own text, or, for a field that is a layout, the text of its
     * item_textview2 child.
     */
    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : ((TextView) view.findViewById(R.id.item_textview2)).getText().toString();
    }
}
