/*
 * Exercises the scenic-spot screens under Robolectric: the paged list opened from its main-page
 * tile, the name search that swaps that list for a second list of matches, and the detail and map
 * screens a tapped row leads to. Each step reaches the next screen by launching the intent the
 * previous one started. Each step waits on view state through TestSupport rather than sleeping for
 * a set time.
 */
package com.welvitor.jct.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.util.http.resultobj.TourismInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Tourism: the scenic spots page by page and by name, a spot's detail with its picture, its place on the map. */
@RunWith(RobolectricTestRunner.class)
public class TourismTest extends AppTest {

    @Test
    public void spotsComePageByPageAndAreFoundByName() throws Exception {
        Activity tourism = TestSupport.launch(TestSupport.openTile("旅游景点"));
        ListView spots = (ListView) tourism.findViewById(R.id.tourism_listView);
        // The first page holds eight spots. Each notifyLoadMore below asks for the next page, and
        // the second page brings the total to ten.
        TestSupport.idleUntil(() -> TestSupport.count(spots) == 8);
        ((com.welvitor.jct.util.view.PullRefreshListViewEx) spots).notifyLoadMore();
        TestSupport.idleUntil(() -> TestSupport.count(spots) == 10);
        ((com.welvitor.jct.util.view.PullRefreshListViewEx) spots).notifyLoadMore();   // past the last page: the list stays
        // This is a fixed run rather than idleUntil, because the check is that nothing changes.
        // The extra load gets time to land before the count is read again.
        TestSupport.run(1000);
        assertEquals(10, TestSupport.count(spots));
        // Position 10 is the last of the ten spots loaded across both pages.
        assertEquals("天仙硐风景区", ((TourismInfo) spots.getItemAtPosition(10)).getscenicName());

        TestSupport.search(tourism, "古镇");
        ListView found = (ListView) tourism.findViewById(R.id.tourism_key_listView);
        TestSupport.idleUntil(() -> found.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, found.getVisibility());
        // Searching hides the paged list instead of refilling it, so both lists' visibility is
        // checked.
        assertEquals(View.GONE, spots.getVisibility());
        assertEquals("福宝古镇", ((TourismInfo) found.getItemAtPosition(1)).getscenicName());
    }

    @Test
    public void spotDetailShowsTheServersPictureAndItsPlaceOnTheMap() throws Exception {
        Activity tourism = TestSupport.launch(TestSupport.childApp("tourism.TourismActivity"));
        // Rows must be laid out before tapRow can find one by its text, hence the wait on child
        // views.
        TestSupport.idleUntil(() -> ((ListView) tourism.findViewById(R.id.tourism_listView)).getChildCount() > 2);
        TestSupport.tapRow((ListView) tourism.findViewById(R.id.tourism_listView), "泸州老窖旅游区");
        Activity detail = TestSupport.launch(TestSupport.nextStarted(tourism));
        List<String> texts = TestSupport.texts(detail);
        // The list's string form is the failure message, so a miss prints every text the detail
        // screen holds.
        assertTrue(texts.toString(), texts.containsAll(List.of("泸州老窖旅游区", "08:30-17:30", "60", "0830-2398888", "泸州市江阳区三星街")));
        ImageView picture = (ImageView) detail.findViewById(R.id.tourism_detail_img);
        // The picture counts as loaded once the image view holds a BitmapDrawable. 160 is the
        // width expected of the server's image.
        TestSupport.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(160, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        detail.findViewById(R.id.tourism_location_btn).performClick();
        Activity map = TestSupport.launch(TestSupport.nextStarted(detail));
        BaiduMap baiduMap = TestSupport.map(map, R.id.route_bmapView);
        // BaiduMap keeps its current status in the private field mapStatus, which is read here by
        // reflection to get the map's centre.
        Field status = BaiduMap.class.getDeclaredField("mapStatus");
        status.setAccessible(true);
        MapStatus shown = (MapStatus) status.get(baiduMap);
        // The 1e-9 tolerance means the centre must be these coordinates as given, not merely near
        // them.
        assertEquals(28.8936, shown.target.latitude, 1e-9);
        assertEquals(105.4322, shown.target.longitude, 1e-9);
    }

    @Test
    public void noSpotFoundIsSaid() throws Exception {
        Activity tourism = TestSupport.launch(TestSupport.childApp("tourism.TourismActivity"));
        TestSupport.search(tourism, "峨眉");
        // A search with no match is reported by a toast, and the key list below stays without
        // rows.
        TestSupport.idleUntil(() -> "没有找到名称含“峨眉”的景点".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) tourism.findViewById(R.id.tourism_key_listView)).getAdapter().getCount());
    }
}
