/*
 * Tests the express query screen's two pages: a web page, and a page of outlets from the stub
 * server, loaded fifteen at a time with three more on load more. A name search fills a second
 * adapter, keyServiceAdapter. Those outlets can be shown on the map with one marker per outlet and
 * a popup per tapped marker. The tests read the screen's adapters, list and map button as fields,
 * and the web view by reflection.
 */
package com.welvitor.jct.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.util.view.EditTextBlueWithDel;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Express query (快递查询) and the convenience services (汽车服务, 便民服务). */
@RunWith(RobolectricTestRunner.class)
public class ExpressTest extends AppTest {

    @Test
    public void expressTileShowsTheKuaidi100PageAndTheOutletsPageByPage() throws Exception {
        ExpressQuery query = (ExpressQuery) TestSupport.launch(TestSupport.openTile("快递查询"));
        // webView is read by field name through reflection.
        WebView web = ReflectionHelpers.getField(query, "webView");
        assertTrue(web.isShown());
        assertEquals("http://m.kuaidi100.com/index_all.html?", shadowOf(web).getLastLoadedUrl());

        // The second tab switches to the outlet list, which loads its first page of 15.
        query.findViewById(R.id.viewpager_ll2_ex).performClick();
        TestSupport.idleUntil(() -> query.serviceAdapter.getCount() == 15);
        assertEquals("[顺丰速运江阳营业点, 江阳区江阳中路18号, 0830-2288001]", rowTexts(query.serviceAdapter, 0).toString());
        // The map button shows once outlets are listed; the no-result test expects it gone.
        assertEquals(View.VISIBLE, query.mapButton.getVisibility());
        query.serviceListView.notifyLoadMore();
        // The second page adds 3 outlets, making 18. The last row draws only two texts, name and
        // address, as it has no phone.
        TestSupport.idleUntil(() -> query.serviceAdapter.getCount() == 18);
        assertEquals("[速尔快递泸州分部, 江阳区白塔街15号]", rowTexts(query.serviceAdapter, 17).toString());
    }

    @Test
    public void outletsKeepLoadingAfterComingBackFromTheMap() throws Exception {
        // Built through a controller so the test can take it through pause, stop, restart and
        // resume as if the map screen had covered it.
        ActivityController<ExpressQuery> controller = Robolectric.buildActivity(ExpressQuery.class, TestSupport.openTile("快递查询")).setup();
        ExpressQuery query = controller.get();
        query.findViewById(R.id.viewpager_ll2_ex).performClick();
        TestSupport.idleUntil(() -> query.serviceAdapter.getCount() == 15);
        query.mapButton.performClick();
        TestSupport.nextStarted(query);
        // Loading more after coming back still adds the second page and hides the progress view,
        // so paging survives the lifecycle round trip.
        controller.pause().stop().restart().resume();
        query.serviceListView.notifyLoadMore();
        TestSupport.idleUntil(() -> query.serviceAdapter.getCount() == 18);
        assertEquals(View.GONE, query.findViewById(R.id.progress_view).getVisibility());
    }

    @Test
    public void outletsSearchedByNameShownOnTheMapWithTheirPopup() throws Exception {
        ExpressQuery query = outletsPage();
        ((EditTextBlueWithDel) query.findViewById(R.id.express_service_edit)).setText("顺丰");
        // A search for 顺丰 gives two outlets in keyServiceAdapter, apart from the full list in
        // serviceAdapter.
        TestSupport.idleUntil(() -> query.keyServiceAdapter.getCount() == 2);
        assertEquals("顺丰速运龙马潭营业点", rowTexts(query.keyServiceAdapter, 1).get(0));
        query.mapButton.performClick();
        Activity map = TestSupport.launch(TestSupport.nextStarted(query));
        // One marker per searched outlet; tapping the second fills the popup with that outlet's
        // name and phone.
        List<Marker> markers = TestSupport.markers(map, R.id.route_bmapView);
        assertEquals(2, markers.size());
        TestSupport.clickMarker(map, R.id.route_bmapView, markers.get(1));
        assertEquals("顺丰速运龙马潭营业点", ((TextView) map.findViewById(R.id.express_map_title_tv)).getText().toString());
        assertEquals("0830-2288002", ((TextView) map.findViewById(R.id.express_map_phone_tv)).getText().toString());

        ListView keyList = (ListView) query.findViewById(R.id.express_key_service_listview);
        // Tapping a searched row, even with a null view, starts a map for that single outlet,
        // checked by its marker's latitude.
        keyList.performItemClick(null, 0, 0);
        Activity one = TestSupport.launch(TestSupport.nextStarted(query));
        assertEquals(28.8812, TestSupport.markers(one, R.id.route_bmapView).get(0).getPosition().latitude, 1e-9);
        ((EditTextBlueWithDel) query.findViewById(R.id.express_service_edit)).setText("纳溪");
        TestSupport.idleUntil(() -> query.keyServiceAdapter.getCount() == 1);
        keyList.performItemClick(null, 0, 0);
        // An outlet without a position gives a toast instead of a map.
        assertEquals("该网点暂无位置信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outletSearchWithoutResultOrWithTheServerDownIsSaid() throws Exception {
        ExpressQuery query = outletsPage();
        ((EditTextBlueWithDel) query.findViewById(R.id.express_service_edit)).setText("菜鸟");
        TestSupport.idleUntil(() -> "暂无相关快递网点".equals(ShadowToast.getTextOfLatestToast()));
        // No result hides the map button as well as showing the toast.
        assertEquals(View.GONE, query.mapButton.getVisibility());
        StubServer.stop();
        try {
            ((EditTextBlueWithDel) query.findViewById(R.id.express_service_edit)).setText("圆通");
            // With the server stopped, the same search box shows the network message; finally
            // restarts the server for later tests.
            TestSupport.idleUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
    }

    /** The express screen from its tile, on its outlets page. */
    private static ExpressQuery outletsPage() throws Exception {
        ExpressQuery query = (ExpressQuery) TestSupport.launch(TestSupport.openTile("快递查询"));
        query.findViewById(R.id.viewpager_ll2_ex).performClick();
        // Ready only once the first page of 15 has loaded.
        TestSupport.idleUntil(() -> query.serviceAdapter.getCount() == 15);
        return query;
    }

    /** The shown texts of a list's row, as its adapter draws it. */
    private static List<String> rowTexts(BaseAdapter adapter, int position) {
        // getView with no convert view or parent builds a fresh row, so texts can be read even for
        // rows not on screen.
        return TestSupport.rowTexts(adapter.getView(position, null, null));
    }
}
