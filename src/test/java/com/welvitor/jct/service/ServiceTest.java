/*
 * Tests the car service and people service map screens against the stub server: opening a category
 * or searching by name fills both the map markers and the list adapter behind the list popup.
 * Points can be opened, collected (only after login, and only once), and used to plan a walk.
 * Search history is kept in the convenience-history table and can be cleared from the suggestion
 * drop-down. The helpers turn adapter items, nested TextViews and map markers into strings and
 * lists that are easy to assert on.
 */
package com.welvitor.jct.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.collection.CollectionPointFragment;
import com.welvitor.jct.collection.MyCollectionActivity;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.resultobj.ServPosObj;
import com.welvitor.jct.util.http.resultobj.ServiceObj;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Convenience services: car service (汽车服务) and people service (便民服务) points around the location. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends AppTest {

    @Test
    public void carServiceCategoryFindsNearbyPointsListedAndKeptInHistory() throws Exception {
        // Opens the car service screen from its main page tile.
        ServiceActivity service = carService();
        assertEquals("汽车服务", ((TextView) service.findViewById(R.id.app_title_textview)).getText().toString());
        ((GridView) service.findViewById(R.id.child_gridView)).performItemClick(null, 0, 0);
        // The map has three markers, but the list below has only two points, so one marker isn't
        // one of the listed points.
        TestSupport.idleUntil(() -> markers(service).size() == 3);
        assertEquals("[中石化泸州江阳加油站, 中石油小市加油站]", titles(service));
        // Opening a category also records its name in the search history.
        assertEquals("[加油站]", DatabaseManager.getInstance().getConvenienceHistoryDao().loadAll().toString());

        service.findViewById(R.id.conv_list_btn).performClick();
        // The list button opens parkPopup, and choosing row 1 puts that point's title in the bar
        // at the bottom.
        assertTrue(service.parkPopup.isShowing());
        ((ListView) service.parkPopup.getContentView().findViewById(R.id.parkListView2)).performItemClick(null, 1, 0);
        assertEquals("中石油小市加油站", ((TextView) service.findViewById(R.id.conv_item_pop_textview)).getText().toString());
    }

    @Test
    public void pointDetailShownCollectedOnceLoggedInAndWalkedTo() throws Exception {
        ServiceActivity service = carService();
        ((GridView) service.findViewById(R.id.child_gridView)).performItemClick(null, 1, 0);
        // Category 1 gives two markers.
        TestSupport.idleUntil(() -> markers(service).size() == 2);
        // Each action below begins with a fresh marker click, which selects that point.
        click(service, markers(service).get(1));
        service.findViewById(R.id.conv_item_pop_textview).performClick();
        // detailPopup is private, so it is read by reflection.
        PopupWindow detail = ReflectionHelpers.getField(service, "detailPopup");
        // texts walks the popup depth-first and keeps each non-empty TextView: name, address,
        // phone.
        assertEquals("[泸州江阳汽车维修中心, 江阳区大山坪, 0830-3112233]", texts(detail.getContentView()).toString());

        click(service, markers(service).get(1));
        service.findViewById(R.id.collection_img).performClick();
        // Collecting while logged out only asks the user to log in; nothing is saved.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您还没有登录，是否现在登录？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestSupport.login("lzdemo", "123456");
        click(service, markers(service).get(1));
        service.findViewById(R.id.collection_img).performClick();
        // The first collect after logging in succeeds.
        TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(service, markers(service).get(1));
        service.findViewById(R.id.collection_img).performClick();
        // Collecting the same point again is refused as a duplicate.
        TestSupport.idleUntil(() -> "您已收藏过该地点".equals(ShadowToast.getTextOfLatestToast()));

        click(service, markers(service).get(1));
        service.findViewById(R.id.navigation_img).performClick();
        // The walk adds two markers to the two already there: index 2 at AppConfig.CITY_LATITUDE
        // and index 3 at 28.8752.
        TestSupport.idleUntil(() -> markers(service).size() == 4);
        assertEquals(AppConfig.CITY_LATITUDE, markers(service).get(2).getPosition().latitude, 1e-9);
        assertEquals(28.8752, markers(service).get(3).getPosition().latitude, 1e-9);
    }

    @Test
    public void peopleServiceSearchedByNameWithItsHistoryCleared() throws Exception {
        ServiceActivity service = (ServiceActivity) TestSupport.launch(TestSupport.openTile("便民服务"));
        assertEquals("便民服务", ((TextView) service.findViewById(R.id.app_title_textview)).getText().toString());
        // The people service screen offers four categories.
        assertEquals(4, ((GridView) service.findViewById(R.id.child_gridView)).getAdapter().getCount());
        service.searchBox.setText("医院");
        service.findViewById(R.id.conv_search_btn2).performClick();
        // A name search gives two markers but a single listed point.
        TestSupport.idleUntil(() -> markers(service).size() == 2);
        assertEquals("[泸州市人民医院]", titles(service));

        // Typing 医 matches the earlier search 医院 in the history.
        service.searchBox.setText("医");
        // mPopup is the AutoCompleteTextView's private drop-down, read by reflection to obtain its
        // list view.
        ListPopupWindow dropDown = ReflectionHelpers.getField(service.searchBox, "mPopup");
        // Two entries: the saved search and, at index 1, the clear-history entry.
        TestSupport.idleUntil(() -> service.searchBox.getAdapter().getCount() == 2);
        service.searchBox.showDropDown();
        assertEquals("清除历史", service.searchBox.getAdapter().getItem(1));
        // Calling the item listener at index 1 picks the clear-history entry.
        service.searchBox.getOnItemClickListener().onItemClick(dropDown.getListView(), null, 1, 0);
        // An empty table comes back as null from loadAll, not as an empty list.
        assertNull(DatabaseManager.getInstance().getConvenienceHistoryDao().loadAll());
        assertEquals(0, service.searchBox.length());
    }

    @Test
    public void collectedPointOpensFromTheCollectionsWithItsDetail() throws Exception {
        // Entry 2 of the main page's left menu opens the collections screen.
        Activity collections = TestSupport.leftMenu(TestSupport.mainPage(), 2);
        CollectionPointFragment points = (CollectionPointFragment) ((MyCollectionActivity) collections)
                .getSupportFragmentManager().findFragmentByTag("tabPoint");
        // Latitude and longitude arrive as strings in the JSON and end up as the marker's
        // position.
        points.openPoint(JsonParser.parse("{\"appId\":\"111\",\"servPosName\":\"沱江洗车美容店\",\"geoLat\":\"28.8915\","
                + "\"geoLon\":\"105.4545\",\"address\":\"江阳区沱江路\",\"officePhone\":\"0830-3123344\"}", ServPosObj.class));
        ServiceActivity service = (ServiceActivity) TestSupport.launch(TestSupport.nextStarted(collections));
        // A collected point opens as the only entry in the list.
        assertEquals("[沱江洗车美容店]", titles(service));
        assertEquals(28.8915, markers(service).get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void searchWithoutResultOrWithTheServerDownIsSaid() throws Exception {
        ServiceActivity service = carService();
        service.searchBox.setText("充电桩");
        service.findViewById(R.id.conv_search_btn2).performClick();
        // A search with no match shows a toast and leaves no markers on the map.
        TestSupport.idleUntil(() -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, markers(service).size());
        StubServer.stop();
        // The server is restarted in finally so that later tests find it running even if this one
        // fails.
        try {
            service.findViewById(R.id.conv_search_btn2).performClick();
            TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // When the request fails, a dialog appears instead of the no-result toast.
            assertEquals("网络不给力，请稍后再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            StubServer.start();
        }
    }

    private static ServiceActivity carService() throws Exception {
        return (ServiceActivity) TestSupport.launch(TestSupport.openTile("汽车服务"));
    }

    private static String titles(ServiceActivity service) {
        List<String> titles = new ArrayList<String>();
        // Titles are read from the list adapter, not from the markers, so any marker without a
        // list entry is left out.
        for (int i = 0; i < service.parkAdapter.getCount(); i++) {
            titles.add(((ServiceObj) service.parkAdapter.getItem(i)).gettitle());
        }
        return titles.toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // A TextView is kept only if it has text; the loop that follows still runs for any view
        // that is also a ViewGroup.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<Marker> markers(Activity activity) {
        // Markers come from the map view with id conv_mapView.
        return TestSupport.markers(activity, R.id.conv_mapView);
    }

    private static void click(Activity activity, Marker marker) throws Exception {
        // Clicks a marker the way a user tap on the map would.
        TestSupport.clickMarker(activity, R.id.conv_mapView, marker);
    }
}
