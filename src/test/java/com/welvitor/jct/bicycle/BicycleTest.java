/*
 * Checks the public bicycle screen against fixed dock data. It covers the docks listed around the
 * location and marked on the Baidu map, a dock's popup with its pile counts, collecting a dock
 * onto the main page, place search, the walking route and failure cases. Most tests open the
 * screen through fromTile, which goes through settled and waits until the dock list exists and the
 * progress view is gone. The helpers below then read marker positions, the popup's five texts and
 * the drawable resource behind the collect button. One test stops StubServer to make the server
 * fail and restarts it in a finally block, so later tests still reach it.
 */
package com.welvitor.jct.bicycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Public bicycles: docks around the location or a searched place, a dock's piles, collecting, the walk there. */
@RunWith(RobolectricTestRunner.class)
public class BicycleTest extends AppTest {

    @Test
    public void docksAroundTheLocationListedByDistanceAndMarkedOnTheMap() throws Exception {
        BicycleActivity bike = fromTile();
        // Rows come nearest first; each shows the dock's name and address.
        assertEquals("[百子图广场站, 江阳区江阳中路百子图广场东侧]", TestSupport.rowTexts(bike.parkListView, 0).toString());
        assertEquals("[水井沟站, 江阳区水井沟佳乐广场]", TestSupport.rowTexts(bike.parkListView, 1).toString());
        assertEquals("[钟鼓楼站, 江阳区钟鼓楼北侧]", TestSupport.rowTexts(bike.parkListView, 2).toString());
        // Five markers: the location first, then the three docks. The last marker repeats the
        // nearest dock's coordinates, which is why marker() keeps the last match for a latitude.
        assertEquals("[28.879538,105.452254, 28.8798,105.45, 28.883,105.4533, 28.8862,105.457, 28.8798,105.45]",
                positions(bike).toString());

        bike.findViewById(R.id.app_right_textview).performClick();
        assertTrue(bike.parkPopup.isShowing());
    }

    @Test
    public void collectedDockOnTheMainPageOpensWithItsBikesAndFreePiles() throws Exception {
        TestSupport.login("lzdemo", "123456");
        Activity main = TestSupport.mainPage();
        View dock = TestSupport.viewWithText(main.getWindow().getDecorView(), "百子图广场站");
        // Climbs from the text view to the ancestor tagged with the collection record, which is
        // the view that handles the click.
        while (!(dock.getTag() instanceof BusAndBikeCollectionInfo)) {
            dock = (View) dock.getParent();
        }
        dock.performClick();
        BicycleActivity bike = settled((BicycleActivity) TestSupport.launch(TestSupport.nextStarted(main)));
        // Marker clicks are sent straight to the overlay manager. The popup reads name, total,
        // bikes, free piles and state; here 12 bikes plus 18 free make up the 30 piles, and the
        // collected dock shows the pressed collect icon.
        bike.overlayManager.onMarkerClick(marker(bike, 28.8798));
        assertEquals("[百子图广场站, 30, 12, 18, 正常]", popupTexts(bike).toString());
        assertEquals(R.drawable.btn_collect_pre, collectIcon(bike));

        bike.overlayManager.onMarkerClick(marker(bike, 28.8862));
        // A dock with 0 bikes and 20 free of 20, which this user has not collected, shows the
        // default icon.
        assertEquals("[钟鼓楼站, 20, 0, 20, 正常]", popupTexts(bike).toString());
        assertEquals(R.drawable.btn_collect_defaut, collectIcon(bike));
    }

    @Test
    public void dockIsCollectedOntoTheMainPageAndUncollected() throws Exception {
        TestSupport.login("lzdemo", "123456");
        BicycleActivity bike = fromTile();
        // Selects the second dock in the list. The 300 ms wait lets its popup and collect button
        // appear before they are used.
        bike.parkListView.performItemClick(null, 1, 0);
        TestSupport.run(300);
        bike.findViewById(R.id.bicycle_collect_btn).performClick();
        TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The main page now carries the dock with its 17 bikes to borrow and 7 piles to return.
        assertTrue(TestSupport.texts(TestSupport.mainPage()).toString().contains("水井沟站, 可借, 17, 可还, 7"));

        // Selecting the dock again redraws the popup, so the icon reflects the collection just
        // made. Pressing once more uncollects it, and the wait ends when the progress view hides.
        bike.parkListView.performItemClick(null, 1, 0);
        assertEquals(R.drawable.btn_collect_pre, collectIcon(bike));
        bike.findViewById(R.id.bicycle_collect_btn).performClick();
        TestSupport.idleUntil(() -> bike.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        bike.parkListView.performItemClick(null, 1, 0);
        assertEquals(R.drawable.btn_collect_defaut, collectIcon(bike));
        assertFalse(TestSupport.texts(TestSupport.mainPage()).contains("水井沟站"));
    }

    @Test
    public void searchedPlaceShowsTheDocksAroundIt() throws Exception {
        BicycleActivity bike = fromTile();
        // Typing alone starts the place search; the result list turns visible when places arrive.
        bike.searchEditText.setText("忠山");
        ListView places = (ListView) bike.findViewById(R.id.bicycle_poi_info_list);
        TestSupport.idleUntil(() -> places.getVisibility() == View.VISIBLE);
        assertEquals("[忠山公园, 江阳区忠山路3号]", TestSupport.rowTexts(places, 0).toString());

        // Choosing a place returns to the map, then searches around it. Exactly one dock is
        // expected there, out of order, as the state field shows.
        places.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, bike.findViewById(R.id.bicycle_bmapsView).getVisibility());
        TestSupport.idleUntil(() -> bike.parkListView.getCount() == 1 && bike.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        assertEquals("泸州医学院站", TestSupport.rowTexts(bike.parkListView, 0).get(0));
        bike.parkListView.performItemClick(null, 0, 0);
        assertEquals("[泸州医学院站, 20, 5, 15, 故障]", popupTexts(bike).toString());
    }

    @Test
    public void walkingRouteFromTheChosenPointToADock() throws Exception {
        BicycleActivity bike = fromTile();
        // Selects the third dock and asks for the walking route from the chosen point to it.
        bike.parkListView.performItemClick(null, 2, 0);
        TestSupport.run(300);
        bike.findViewById(R.id.bicycle_navigate_img).performClick();
        // The route adds two markers to the five: the start at the location and the end at the
        // chosen dock. The popup's title view is gone once the route is drawn.
        TestSupport.idleUntil(() -> positions(bike).size() == 7);
        assertEquals("[28.879538,105.452254, 28.8862,105.457]", positions(bike).subList(5, 7).toString());
        assertNull(bike.findViewById(R.id.bicycle_title));
    }

    @Test
    public void placeWithoutDocksOrWithoutAnyResultIsSaid() throws Exception {
        BicycleActivity bike = fromTile();
        // A place with no result is reported by toast, and the map stays in view.
        bike.searchEditText.setText("火星");
        TestSupport.idleUntil(() -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, bike.findViewById(R.id.bicycle_bmapsView).getVisibility());

        bike.searchEditText.setText("泸州站");
        ListView places = (ListView) bike.findViewById(R.id.bicycle_poi_info_list);
        TestSupport.idleUntil(() -> places.getVisibility() == View.VISIBLE);
        // This place exists but has no dock near it. The list ends empty, and the map holds just
        // the place's own marker.
        places.performItemClick(null, 0, 0);
        TestSupport.idleUntil(() -> "附近暂无公共自行车站点".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bike.parkListView.getCount());
        assertEquals("[28.9533,105.4105]", positions(bike).toString());
    }

    @Test
    public void serverFailingOnCollectIsSaidAndTheDockStaysUncollected() throws Exception {
        TestSupport.login("lzdemo", "123456");
        BicycleActivity bike = fromTile();
        bike.parkListView.performItemClick(null, 2, 0);
        TestSupport.run(300);
        // Stopping the server makes the collect request fail. It is restarted in finally even when
        // the wait times out.
        StubServer.stop();
        try {
            bike.findViewById(R.id.bicycle_collect_btn).performClick();
            TestSupport.idleUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
        bike.parkListView.performItemClick(null, 2, 0);
        // After the failure the dock must still show the default icon when selected again.
        assertEquals(R.drawable.btn_collect_defaut, collectIcon(bike));
    }

    @Test
    public void noLocationFixListsTheDocksAroundTheCityCentre() throws Exception {
        // Without the location property, the docks come from around the city centre, and the map
        // is given no location data at all.
        System.clearProperty("jct.location");
        BicycleActivity bike = fromTile();
        assertEquals("百子图广场站", TestSupport.rowTexts(bike.parkListView, 0).get(0));
        assertNull(ReflectionHelpers.getField(bike.baiduMap, "myLocationData"));
    }

    /** The bicycle screen, reached from the main page's tile, once its docks are shown. */
    private static BicycleActivity fromTile() throws Exception {
        return settled((BicycleActivity) TestSupport.launch(TestSupport.openTile("公共自行车")));
    }

    /** Lets the location, the search around it and the search after the map settled (2 s) answer. */
    private static BicycleActivity settled(BicycleActivity bike) throws Exception {
        // The 2500 ms run covers the waits in the javadoc above. After it, the list must exist and
        // the progress view must be gone, because the search may still be answering.
        TestSupport.run(2500);
        TestSupport.idleUntil(() -> bike.parkListView != null && bike.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        return bike;
    }

    private static List<String> positions(BicycleActivity bike) {
        // Each marker as a "latitude,longitude" string, in the order the map holds them.
        return TestSupport.positions(TestSupport.markers(bike, R.id.bicycle_bmapsView));
    }

    /** The dock's marker (the last at that latitude: the first may be the chosen point's). */
    private static Marker marker(BicycleActivity bike, double latitude) {
        // Exact double comparison means the latitude must be written just as the marker holds it;
        // null comes back when none matches.
        Marker found = null;
        for (Marker m : TestSupport.markers(bike, R.id.bicycle_bmapsView)) {
            if (m.getPosition().latitude == latitude) {
                found = m;
            }
        }
        return found;
    }

    /** The texts of the dock's window on the map. */
    private static List<String> popupTexts(BicycleActivity bike) {
        // The popup is the title view's grandparent, and all five text views are looked up inside
        // it in a fixed order: title, total piles, bikes left, free piles, state.
        View popup = (View) bike.findViewById(R.id.bicycle_title).getParent().getParent();
        List<String> texts = new ArrayList<String>();
        for (int id : new int[]{R.id.bicycle_title, R.id.bicycle_total_piels_textview, R.id.bicycle_remain_count,
                R.id.bicycle_remain_space, R.id.bicycle_fault_count}) {
            texts.add(((TextView) popup.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static int collectIcon(BicycleActivity bike) {
        // Returns the resource id the button's background was created from. btn_collect_pre means
        // collected and btn_collect_defaut means not collected.
        return shadowOf(bike.findViewById(R.id.bicycle_collect_btn).getBackground()).getCreatedFromResId();
    }
}
