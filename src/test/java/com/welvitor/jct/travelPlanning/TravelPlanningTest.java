package com.welvitor.jct.travelPlanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.bus.transfersearch.RoutePlanList;
import com.welvitor.jct.citylist.CityList;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.util.database.DatabaseManager;

import luzhouweb.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Travel planning: the main page's travel tile, self-driving and public transport, and the screens they lead to. */
@RunWith(RobolectricTestRunner.class)
public class TravelPlanningTest {

    // 泸州站 and 张坝桂圆林 of the Baidu stand-in's place table
    private static final LatLng STATION = new LatLng(28.9533, 105.4105);
    private static final LatLng PARK = new LatLng(28.8962, 105.4762);

    private ActivityController<TravelPlanningMainActivity> travel;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        StubServer.reset();
        System.setProperty("jct.location", AppConfig.CITY_LATITUDE + "," + AppConfig.CITY_LONGITUDE);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void selfDrivingFromTheLocationToATypedPlaceShowsThreePoliciesAndTheMap() throws Exception {
        Activity screen = travelScreen();
        assertEquals("我的位置", text(screen, R.id.startAddress));
        assertEquals("泸州市", text(screen, R.id.startCityText));
        Intent plan = query(screen, null, "张坝桂圆林");
        assertEquals(AppConfig.CITY_LATITUDE, plan.getDoubleExtra("startLat", 0), 1e-9);
        assertEquals(PARK.longitude, plan.getDoubleExtra("endLng", 0), 1e-9);

        DrivingRoutePlanList list = (DrivingRoutePlanList) TestSupport.launch(plan);
        assertEquals("从 我的位置 到 张坝桂圆林", text(list, R.id.driving_route_title));
        long km = Math.round(DistanceUtil.getDistance(new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE), PARK)) / 1000;
        TestSupport.idleUntil(() -> ("约 " + km + "公里").equals(text(list, R.id.driving_route_distance)));
        List<View> pages = ReflectionHelpers.getField(list, "pageViews");
        int[] tabs = {R.id.view_pager_tab1_textView, R.id.view_pager_tab2_textView, R.id.view_pager_tab3_textView};
        for (int i = 0; i < 3; i++) {
            list.findViewById(tabs[i]).performClick();
            View page = pages.get(i);
            TestSupport.idleUntil(() -> TestSupport.viewWithText(page, "张坝桂圆林") != null);
            assertTrue(((TextView) page.findViewById(R.id.driving_steps_Info)).getText().toString().matches("1\\) 从起点向.+方向出发,行驶.+公里,到达终点"));
        }
        assertEquals("距离最短", text(list, R.id.view_pager_tab1_textView));

        list.findViewById(R.id.app_right_textview).performClick();
        DrivingRouteMap map = (DrivingRouteMap) TestSupport.launch(TestSupport.nextStarted(list));
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(((MapView) map.findViewById(R.id.route_bmapView)).getMap(), "overlays")).size());
    }

    /** The travel tile's screen, once its location and city are known. */
    private Activity travelScreen() throws Exception {
        Intent intent = TestSupport.openTile("出行规划");
        assertEquals(TravelPlanningMainActivity.class.getName(), intent.getComponent().getClassName());
        travel = Robolectric.buildActivity(TravelPlanningMainActivity.class, intent).setup();
        Activity screen = travel.get();
        TestSupport.idleUntil(() -> screen.findViewById(R.id.startAddress) != null && "我的位置".equals(text(screen, R.id.startAddress)));
        TestSupport.run(300);
        return screen;
    }

    /** Types the self-driving start (null: keep it) and end, taps 查询: the screen it starts. */
    private static Intent query(Activity screen, String start, String end) throws Exception {
        if (start != null) {
            ((EditText) screen.findViewById(R.id.startAddress)).setText(start);
        }
        ((EditText) screen.findViewById(R.id.endAddress)).setText(end);
        screen.findViewById(R.id.app_right_textview).performClick();
        Intent next = TestSupport.nextStarted(screen);
        assertEquals(DrivingRoutePlanList.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
