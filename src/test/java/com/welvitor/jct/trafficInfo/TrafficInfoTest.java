/*
 * Exercises the traffic-alert screen opened from its tile: a paged list of alerts, newest first,
 * whose tapped row starts a page screen that shows the alert's content in a WebView. A second test
 * stops the shared StubServer to check that a failed load is reported by a toast, and restarts it
 * whatever the outcome.
 */
package com.welvitor.jct.trafficInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.util.http.resultobj.TrafficInfoInfo;
import com.welvitor.jct.util.view.PullRefreshListViewEx;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Traffic information: the alerts page by page, newest first, one opening in the page screen. */
@RunWith(RobolectricTestRunner.class)
public class TrafficInfoTest extends AppTest {

    @Test
    public void alertsComePageByPageAndOneOpensInThePageScreen() throws Exception {
        Activity info = TestSupport.launch(TestSupport.openTile("交通资讯"));
        PullRefreshListViewEx alerts = (PullRefreshListViewEx) info.findViewById(R.id.trafic_info_list);
        TestSupport.idleUntil(() -> TestSupport.count(alerts) == 10);
        // Position 1 holds the newest alert. The category label appears as a separate text in
        // brackets.
        assertEquals("长江大桥夜间封闭施工", ((TrafficInfoInfo) alerts.getItemAtPosition(1)).getatcTitle());
        assertTrue(TestSupport.texts(info).contains("【道路施工】"));

        alerts.notifyLoadMore();
        TestSupport.idleUntil(() -> TestSupport.count(alerts) == 12);
        alerts.notifyLoadMore();   // past the last page: the list stays, nothing is said
        TestSupport.run(1000);
        assertEquals(12, TestSupport.count(alerts));
        assertEquals("泸州港客运码头班船恢复", ((TrafficInfoInfo) alerts.getItemAtPosition(12)).getatcTitle());

        TestSupport.tapRow(alerts, "大雾天气出行提示");
        Activity page = TestSupport.launch(TestSupport.nextStarted(info));
        // The page screen hands the content to loadDataWithBaseURL rather than loading a URL, so
        // the shadow's last data is searched for a phrase of the alert.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.myWebview)).getLastLoadDataWithBaseURL().data.contains("能见度不足100米"));
    }

    @Test
    public void serverFailingIsReported() throws Exception {
        StubServer.stop();
        try {
            TestSupport.launch(TestSupport.childApp("trafficInfo.TrafficInfoActivity"));
            TestSupport.idleUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // StubServer is static and used by the other tests, so it is restarted in finally even
            // when the toast never appears and the wait fails.
            StubServer.start();
        }
    }
}
