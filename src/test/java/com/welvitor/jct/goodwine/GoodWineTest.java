/*
 * Tests the good wine screen, a hidden app reached from the all-apps list or launched by class
 * name. The culture article is loaded into a web view as HTML data. Famous wines come in a
 * pull-refresh list, eight then two, and each row opens a web page screen. A mall tab shows a web
 * view. A last test checks the network message with the stub server stopped.
 */
package com.welvitor.jct.goodwine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.welvitor.jct.AllAppListActivity;
import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.util.http.resultobj.WineCultureInfo;
import com.welvitor.jct.util.view.PullRefreshListViewEx;
import com.welvitor.jct.webview.WebViewActivity;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Good wine: the culture article, the famous wines page by page, the wine mall. */
@RunWith(RobolectricTestRunner.class)
public class GoodWineTest extends AppTest {

    @Test
    public void hiddenAppOpenedFromTheAppListShowsTheCultureArticle() throws Exception {
        // First launch is turned off before the app starts; the screen it starts is taken off the
        // queue without being launched.
        AppPreferences.getInstance().setFirstLaunch(false);
        TestSupport.nextStarted(TestSupport.launchApp());
        Activity apps = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AllAppListActivity.class));   // the main page's "+" tile
        // The hidden app is found in the app list by its row text, not by position.
        TestSupport.tapRow((ListView) apps.findViewById(R.id.app_list_listview), "酒城好酒");
        Activity wine = TestSupport.launch(TestSupport.nextStarted(apps));

        WebView article = (WebView) wine.findViewById(R.id.myWebview);
        // The article arrives through loadDataWithBaseURL, so the test waits for that call and
        // then checks its HTML for a known phrase.
        TestSupport.idleUntil(() -> shadowOf(article).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains("国宝窖池群"));
    }

    @Test
    public void famousWinesComePageByPageAndOpenInThePageScreen() throws Exception {
        Activity wine = TestSupport.launch(TestSupport.childApp("goodwine.GoodWineActivity"));
        // The second radio button shows the famous wines list, whose first page holds eight.
        wine.findViewById(R.id.wine_radioButton2).performClick();
        TestSupport.run(300);
        PullRefreshListViewEx wines = (PullRefreshListViewEx) wine.findViewById(R.id.wine_listView);
        assertTrue(wines.isShown());
        TestSupport.idleUntil(() -> TestSupport.count(wines) == 8);

        wines.notifyLoadMore();
        TestSupport.idleUntil(() -> TestSupport.count(wines) == 10);
        wines.notifyLoadMore();   // past the last page: the list stays
        TestSupport.run(1000);
        assertEquals(10, TestSupport.count(wines));
        // Positions start at 1 here, so the item at 10 is the tenth and last wine.
        assertEquals("古蔺郎酒·郎牌特曲", ((WineCultureInfo) wines.getItemAtPosition(10)).getatcTitle());

        TestSupport.tapRow(wines, "国窖1573");
        Intent page = TestSupport.nextStarted(wine);
        // Tapping a wine starts WebViewActivity, which shows the title and loads the wine's text
        // as HTML data.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Activity web = TestSupport.launch(page);
        assertTrue(TestSupport.texts(web).contains("国窖1573"));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.myWebview)).getLastLoadDataWithBaseURL().data.contains("窖香幽雅"));
    }

    @Test
    public void mallTabLoadsTheServersMallLink() throws Exception {
        Activity wine = TestSupport.launch(TestSupport.childApp("goodwine.GoodWineActivity"));
        // The third radio button shows the mall web view, loaded from the link the server returns.
        wine.findViewById(R.id.wine_radioButton3).performClick();
        TestSupport.run(300);
        WebView mall = (WebView) wine.findViewById(R.id.webView);
        assertTrue(mall.isShown());
        assertEquals("http://m.lzlj.com/mall/index.html", shadowOf(mall).getLastLoadedUrl());
    }

    @Test
    public void serverFailingIsReported() throws Exception {
        // Just opening the screen with the server stopped shows the network message; finally
        // restarts the server for later tests.
        StubServer.stop();
        try {
            TestSupport.launch(TestSupport.childApp("goodwine.GoodWineActivity"));
            TestSupport.idleUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
    }
}
