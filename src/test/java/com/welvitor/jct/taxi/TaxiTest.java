/*
 * Drives the taxi pick-up point and free taxi map screens, opened from the main page tiles,
 * through Robolectric and StubServer. The tests move the device location by setting the
 * jct.location system property before asking for a relocation. The helpers read the map's state
 * (status, click listener, info window) through reflection and list markers as lat,lng pairs. The
 * failure test stops StubServer and restarts it in finally, so the stub is running again for
 * whatever runs next.
 */
package com.welvitor.jct.taxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Taxi pick-up points (出租车) and free taxis (我要打车). */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest extends AppTest {

    @Test
    public void pickUpPointsAroundTheLocationShowTheirAddressAndScoreAndFollowARelocation() throws Exception {
        Activity taxi = TestSupport.launch(TestSupport.openTile("出租车"));
        TestSupport.idleUntil(() -> markers(taxi).size() == 3);
        // Three pick-up points arrive for the starting location, listed in marker order.
        assertEquals("[28.8818,105.45, 28.8852,105.4515, 28.884,105.4475]", points(markers(taxi)));
        click(taxi, markers(taxi).get(0));
        TextView shown = (TextView) taxi.findViewById(R.id.taxi_popup_detail_textview);
        assertEquals("白塔街21号", shown.getText().toString());
        // Tapping the shown address opens a dialog with the walking distance and the point's
        // score.
        shown.performClick();
        assertEquals("建议您步行334米至白塔街21号，那里召车成功指数为85.0",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        System.setProperty("jct.location", "28.9041,105.4417");
        taxi.findViewById(R.id.taxis_location_btn).performClick();
        TestSupport.idleUntil(() -> markers(taxi).size() == 2);
        assertEquals("[28.9043,105.442, 28.909,105.4383]", points(markers(taxi)));
        // After the relocation the map centres on 28.909, the second point's latitude, rather than
        // on the new location 28.9041.
        assertEquals(28.909, status(taxi).target.latitude, 1e-9);
    }

    @Test
    public void pinDroppedOnTheMapKeepsItsWindowWhenTapped() throws Exception {
        Activity taxi = TestSupport.launch(TestSupport.openTile("出租车"));
        TestSupport.idleUntil(() -> markers(taxi).size() == 3);
        // The map's click listener is read through reflection so the test can tap the map; the
        // dropped pin becomes the fourth marker, at index 3.
        BaiduMap.OnMapClickListener tap = ReflectionHelpers.getField(TestSupport.map(taxi, R.id.taxis_location_mapView), "mapClickListener");
        tap.onMapClick(new LatLng(28.883, 105.449));
        Marker pin = markers(taxi).get(3);
        click(taxi, pin);
        InfoWindow shown = ReflectionHelpers.getField(TestSupport.map(taxi, R.id.taxis_location_mapView), "infoWindow");
        // The info window opened by tapping the pin sits at the pin's own position.
        assertEquals(pin.getPosition(), ReflectionHelpers.getField(shown, "position"));
    }

    @Test
    public void freeTaxisWithinTheChosenRadiusAndTheDriverDialled() throws Exception {
        Activity take = TestSupport.launch(TestSupport.openTile("我要打车"));
        TestSupport.idleUntil(() -> markers(take).size() == 3);
        // The last point is the one left alone when a request fails in the network test.
        assertEquals("[28.8812,105.453, 28.883,105.4545, 28.879538,105.452254]", points(markers(take)));

        take.findViewById(R.id.taxis_radius_btn).performClick();
        assertEquals(View.VISIBLE, take.findViewById(R.id.taxis_radius).getVisibility());
        ((RadioButton) TestSupport.viewWithText(take.findViewById(R.id.taxis_radius), "1000米")).setChecked(true);
        // Choosing the 1000 m radius reloads to four markers and hides the radius panel.
        TestSupport.idleUntil(() -> markers(take).size() == 4);
        assertEquals(View.GONE, take.findViewById(R.id.taxis_radius).getVisibility());

        click(take, markers(take).get(2));
        assertEquals("王师傅", ((TextView) take.findViewById(R.id.drvName)).getText().toString());
        assertEquals("川E·T3456", ((TextView) take.findViewById(R.id.carNum)).getText().toString());
        ((View) take.findViewById(R.id.drvName).getParent()).performClick();
        Intent dial = shadowOf(take).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13980003333", dial.getDataString());

        System.setProperty("jct.location", "28.9041,105.4417");
        take.findViewById(R.id.taxis_location_btn).performClick();
        TestSupport.idleUntil(() -> status(take).target.latitude == 28.9041);
        // After the extra run the count is still 4, so the relocation did not change the markers.
        TestSupport.run(500);
        assertEquals(4, markers(take).size());
    }

    @Test
    public void noFreeTaxiInTheRadiusIsSaidAndOnlyTheSearchPointShown() throws Exception {
        // The location is set before launch; the default radius named in the message is 500 m.
        System.setProperty("jct.location", "28.8949,105.4047");
        Activity take = TestSupport.launch(TestSupport.openTile("我要打车"));
        TestSupport.idleUntil(() -> "附近500米内暂无空车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[28.8949,105.4047]", points(markers(take)));
    }

    @Test
    public void failingRequestsShowTheNetworkMessage() throws Exception {
        Activity take = TestSupport.launch(TestSupport.openTile("我要打车"));
        TestSupport.idleUntil(() -> markers(take).size() == 3);
        Activity taxi = TestSupport.launch(new Intent(take, TaxiLocation.class));
        TestSupport.idleUntil(() -> markers(taxi).size() == 3);
        StubServer.stop();
        try {
            take.findViewById(R.id.taxis_radius_btn).performClick();
            ((RadioButton) TestSupport.viewWithText(take.findViewById(R.id.taxis_radius), "2000米")).setChecked(true);
            TestSupport.idleUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            // A failed radius request leaves only that one point on the free taxi map.
            assertEquals("[28.879538,105.452254]", points(markers(take)));
            // Resetting the toasts keeps the second wait from passing on the first failure's
            // message.
            ShadowToast.reset();
            taxi.findViewById(R.id.taxis_location_btn).performClick();
            TestSupport.idleUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            // A failed relocation leaves the pick-up screen's three markers in place.
            assertEquals(3, markers(taxi).size());
        } finally {
            StubServer.start();
        }
    }

    private static MapStatus status(Activity activity) {
        // The map's current status, read through reflection; its target is the map centre.
        return ReflectionHelpers.getField(TestSupport.map(activity, R.id.taxis_location_mapView), "mapStatus");
    }

    private static List<Marker> markers(Activity activity) {
        return TestSupport.markers(activity, R.id.taxis_location_mapView);
    }

    private static String points(List<Marker> markers) {
        // The list's string form gives "[lat,lng, lat,lng]", which the tests compare as a whole.
        return TestSupport.positions(markers).toString();
    }

    private static void click(Activity activity, Marker marker) throws Exception {
        TestSupport.clickMarker(activity, R.id.taxis_location_mapView, marker);
    }
}
