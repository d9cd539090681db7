/*
 * Robolectric tests of the parking screen opened from the main page's "停车诱导" tile. fromTile waits
 * until three parks are listed; tests then read list rows, the info panel through info, and marker
 * icons by comparing a marker's private icon field with the icons held by the screen's
 * markerFactory. Free spaces arrive later from a timer and change the icons, so several tests wait
 * on the icon itself. The location comes from the system property "jct.location", which two tests
 * set or clear. Tests that stop StubServer restart it in finally.
 */
package com.welvitor.jct.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.collection.CollectionPointFragment;
import com.welvitor.jct.collection.MyCollectionActivity;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.resultobj.ServPosObj;

import luzhouweb.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Parking: car parks around the location or a place with their free spaces, search history, collecting, route and navigation. */
@RunWith(RobolectricTestRunner.class)
public class ParkTest extends AppTest {

    /**
     * Every test runs with external storage reported as mounted.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void parksAroundTheLocationListedAndMarkedWithTheirFreeSpacesFromTheTimer() throws Exception {
        ParkMainActivity park = fromTile();
        // The first three rows hold name and address in the order the server lists them.
        assertEquals("[百子图地下停车场, 江阳区江阳中路百子图广场地下]", TestSupport.rowTexts(park.parkListView, 0).toString());
        assertEquals("[佳乐广场停车场, 江阳区水井沟佳乐广场]", TestSupport.rowTexts(park.parkListView, 1).toString());
        assertEquals("[国窖广场停车场, 江阳区国窖广场]", TestSupport.rowTexts(park.parkListView, 2).toString());
        // Before the free spaces arrive every park marker has the plain park icon.
        assertSame(icon(park, "parkIcon"), iconOf(marker(park, 0)));

        // The timer's reply recolours the markers: the first park has 86 free spaces, at least 40,
        // so it gets the high-count icon, and the second gets the low-count one.
        TestSupport.idleUntil(() -> iconOf(marker(park, 0)) == icon(park, "highCountIcon"));
        assertSame(icon(park, "lowCountIcon"), iconOf(marker(park, 1)));
        // The list button shows the list, and tapping row 0 fills the panel with name, distance,
        // free spaces 86, total 320 and address.
        park.findViewById(R.id.park_list_btn).performClick();
        park.parkListView.performItemClick(null, 0, 0);
        assertEquals("[百子图地下停车场, 318.29 米, 86, 320, 江阳区江阳中路百子图广场地下]", info(park).toString());
        // The selected park's marker switches to the selected form of its count icon.
        assertSame(icon(park, "highCountSelectedIcon"), iconOf(marker(park, 0)));
    }

    /**
     * A search for "国窖" offers places in a popup; picking one lists a fourth park near it, stores
     * the word in the history, and that history can then be cleared from the input's drop-down.
     */
    @Test
    public void searchedPlaceShowsItsParksAndIsKeptInAClearableHistory() throws Exception {
        ParkMainActivity park = fromTile();
        park.searchInput.setText("国窖");
        park.findViewById(R.id.search_btn2).performClick();
        TestSupport.run(300);
        // The place list lives in the latest popup window the application shows.
        ListView places = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.postionListView);
        assertEquals("[国窖广场]", TestSupport.rowTexts(places, 0).toString());
        places.performItemClick(null, 0, 0);
        // Picking the place lists four parks around it instead of the three around the location.
        TestSupport.idleUntil(() -> park.parkListView.getCount() == 4);
        assertEquals("万象汇停车场", TestSupport.rowTexts(park.parkListView, 3).get(0));
        assertEquals("[国窖]", DatabaseManager.getInstance().getParkingHistoryDao().loadParkingHistory().toString());

        park.searchInput.setText("国");
        // Typing "国" makes the input's adapter offer the stored "国窖" plus a trailing "清除历史" item.
        ListAdapter history = park.searchInput.getAdapter();
        TestSupport.idleUntil(() -> history.getCount() == 2);
        park.searchInput.showDropDown();
        assertEquals("国窖", history.getItem(0));
        assertEquals("清除历史", history.getItem(1));
        // Tapping item 1, the clear entry, empties the stored history (the DAO returns null) and
        // the input.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertNull(DatabaseManager.getInstance().getParkingHistoryDao().loadParkingHistory());
        assertEquals("", park.searchInput.getText().toString());
    }

    /**
     * Collecting needs a signed-in user; the second tap on the same park must report it as already
     * collected instead of adding it again.
     */
    @Test
    public void selectedParkIsCollectedOnce() throws Exception {
        TestSupport.login("lzdemo", "123456");
        ParkMainActivity park = fromTile();
        park.parkListView.performItemClick(null, 1, 0);
        park.findViewById(R.id.parkInfo_favorite).performClick();
        TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        park.findViewById(R.id.parkInfo_favorite).performClick();
        TestSupport.idleUntil(() -> "您已收藏过该地点".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void drivingRouteToTheParkAndNavigationOpensTheGuideScreen() throws Exception {
        ParkMainActivity park = fromTile();
        park.parkListView.performItemClick(null, 2, 0);
        park.findViewById(R.id.parkInfo_route).performClick();
        assertEquals("正在规划驾车路线…", ShadowToast.getTextOfLatestToast());
        // Planning adds route markers: the three parks plus two more, whose positions are checked
        // as the last two markers.
        TestSupport.idleUntil(() -> markers(park).size() == 5);
        assertEquals("[28.879538,105.452254, 28.89,105.4475]", TestSupport.positions(markers(park).subList(3, 5)).toString());

        // Navigation starts the guide screen with a BNRoutePlanNode under ROUTE_PLAN_NODE_KEY;
        // back finishes it.
        park.findViewById(R.id.parkInfo_navigation).performClick();
        Intent guide = TestSupport.nextStarted(park);
        assertEquals(BNDemoGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getSerializableExtra(ParkMainActivity.ROUTE_PLAN_NODE_KEY) instanceof BNRoutePlanNode);
        Activity screen = TestSupport.launch(guide);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noticeExplainsTheMarkerColours() throws Exception {
        ParkMainActivity park = fromTile();
        // The right title text opens the notice page; its texts give the colour bands used for
        // free spaces: 40 and up, 20 to 39, under 20, and none known.
        park.findViewById(R.id.app_right_textview).performClick();
        Activity notice = TestSupport.launch(TestSupport.nextStarted(park));
        assertEquals("[返回, 停车诱导说明, 绿色：空余车位充足（40个及以上）, 黄色：空余车位较少（20至39个）, 红色：空余车位紧张（20个以下）, 蓝色：暂无空余车位信息, 泸州交通]",
                TestSupport.texts(notice).toString());
        // The left title text closes the notice.
        notice.findViewById(R.id.app_left_textview).performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void collectedParkOpensFromTheCollectionsOnTheMap() throws Exception {
        // Opens the main page first, so the app is set up before the collections screen is
        // launched directly.
        TestSupport.mainPage();
        MyCollectionActivity collections = (MyCollectionActivity) TestSupport.launch(
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        // A collected point whose appId is "105" is expected to open the parking screen centred on
        // it.
        ServPosObj point = new ServPosObj();
        point.setappId("105");
        point.setservPosName("百子图地下停车场");
        point.setgeoLat("28.8793");
        point.setgeoLon("105.4490");
        ((CollectionPointFragment) collections.getSupportFragmentManager().findFragmentByTag("tabPoint")).openPoint(point);
        ParkMainActivity park = (ParkMainActivity) TestSupport.launch(TestSupport.nextStarted(collections));
        // After 1 s the map holds a single marker at the point; "105.4490" reads back as 105.449
        // once stored as a number.
        TestSupport.run(1000);
        assertEquals("[28.8793,105.449]", TestSupport.positions(markers(park)).toString());
        // Clicking that marker fills the panel with name, distance and the name again in the
        // address slot; the space fields are hidden or empty, so info skips them.
        park.markerFactory.onMarkerClick(markers(park).get(0));
        assertEquals("[百子图地下停车场, 318.29 米, 百子图地下停车场]", info(park).toString());
    }

    @Test
    public void noParkInTheTableFallsBackToBaiduPlacesAndNoneAtAllIsSaid() throws Exception {
        // A location with no park from the server's table nearby; the fallback search also finds
        // nothing, which the toast reports, and the map gets no markers.
        System.setProperty("jct.location", "28.8949,105.4047");
        ParkMainActivity park = (ParkMainActivity) TestSupport.launch(TestSupport.openTile("停车诱导"));
        TestSupport.idleUntil(() -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, markers(park).size());
        // With no park listed the list button only shows a toast.
        park.findViewById(R.id.park_list_btn).performClick();
        assertEquals("暂无停车场列表，请先搜索", ShadowToast.getTextOfLatestToast());

        park.searchInput.setText("泸州站");
        park.findViewById(R.id.search_btn2).performClick();
        TestSupport.run(300);
        ListView places = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.postionListView);
        places.performItemClick(null, 0, 0);
        // parkListView may still be null until a search has listed parks, hence the null check
        // before the count.
        TestSupport.idleUntil(() -> park.parkListView != null && park.parkListView.getCount() == 1);
        assertEquals("[泸州站停车场, 龙马潭区站前大道3号]", TestSupport.rowTexts(park.parkListView, 0).toString());
    }

    @Test
    public void noLocationFixListsTheParksAroundTheCityCentre() throws Exception {
        // Without a location the screen still lists the parks, with the same first park, and sets
        // no location data on the map.
        System.clearProperty("jct.location");
        ParkMainActivity park = fromTile();
        assertEquals("百子图地下停车场", TestSupport.rowTexts(park.parkListView, 0).get(0));
        assertNull(ReflectionHelpers.getField(park.baiduMap, "myLocationData"));
    }

    @Test
    public void parkSpaceRequestFailingLeavesTheParksWithoutSpaces() throws Exception {
        ParkMainActivity park = fromTile();
        StubServer.stop();
        try {
            // StubServer stays down for 2.5 s so the space request fails.
            long end = System.currentTimeMillis() + 2500;   // the timer asks for the spaces 1 s after the parks came
            TestSupport.idleUntil(() -> System.currentTimeMillis() > end);
        } finally {
            StubServer.start();
        }
        park.parkListView.performItemClick(null, 0, 0);
        // The panel shows only name, distance and address, because the space and total fields stay
        // hidden or empty.
        assertEquals("[百子图地下停车场, 318.29 米, 江阳区江阳中路百子图广场地下]", info(park).toString());
        // Without space data the selected marker uses the general selected icon, and the others
        // keep the plain park icon.
        assertSame(icon(park, "selectedParkIcon"), iconOf(marker(park, 0)));
        assertSame(icon(park, "parkIcon"), iconOf(marker(park, 1)));
    }

    /** The park screen, reached from the main page's tile, once the parks around the location are listed. */
    private static ParkMainActivity fromTile() throws Exception {
        // The wait needs both the list to exist and all three parks listed before tests read rows.
        ParkMainActivity park = (ParkMainActivity) TestSupport.launch(TestSupport.openTile("停车诱导"));
        TestSupport.idleUntil(() -> park.parkListView != null && park.parkListView.getCount() == 3);
        return park;
    }

    private static List<Marker> markers(ParkMainActivity park) {
        // All markers on the parking map view.
        return TestSupport.markers(park, R.id.parking_bmapsView);
    }

    private static Marker marker(ParkMainActivity park, int index) {
        // Goes through the park object at that adapter position, so the index follows list order
        // rather than the order of markers on the map.
        return ((com.welvitor.jct.util.http.resultobj.ParkObj) park.parkListView.getAdapter().getItem(index)).getParkMarker();
    }

    /** One of the icons the screen's marker manager gives a park by its free spaces. */
    private static Object icon(ParkMainActivity park, String name) {
        // Reads the private field by name; tests compare with assertSame, so the marker must hold
        // that very icon object.
        return ReflectionHelpers.getField(park.markerFactory, name);
    }

    private static Object iconOf(Marker marker) {
        // The private icon field of the map marker.
        return ReflectionHelpers.getField(marker, "icon");
    }

    /** The shown texts of the selected park's panel. */
    private static List<String> info(ParkMainActivity park) {
        // The five panel fields are read in fixed order, and only those shown and non-empty are
        // kept, so missing space data gives a shorter list.
        List<String> texts = new ArrayList<String>();
        for (int id : new int[]{R.id.parkInfoName, R.id.parkInfoDistance, R.id.parkInfoSpace, R.id.parkInfoTotole, R.id.parkInfoAddress}) {
            TextView view = (TextView) park.findViewById(id);
            if (view.isShown() && view.length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}
