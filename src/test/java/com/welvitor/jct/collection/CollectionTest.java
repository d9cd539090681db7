/*
 * Drives the collections screen, reached from the left menu after signing in, across its three
 * tabs: points, roads and bus stations, served by the stub server. The collections field is set by
 * open and read by every other helper, so each test calls open first. list polls until the shown
 * PullRefreshListViewEx holds the expected row count. row builds a row from the adapter at the
 * header-shifted position, and opened and delete tap that row to check the started screen or to
 * confirm removal.
 */
package com.welvitor.jct.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.bicycle.BicycleActivity;
import com.welvitor.jct.bus.BusQuery_LiveBus;
import com.welvitor.jct.park.ParkMainActivity;
import com.welvitor.jct.service.ServiceActivity;
import com.welvitor.jct.util.view.PullRefreshListViewEx;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My collections: collected points page by page, roads and bus stations, opened and removed. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends AppTest {

    /**
     * Set by open to the screen from left-menu entry 2; null until then.
     */
    private Activity collections;

    @Test
    public void pointsComePageByPageAndOpenTheirOwnScreens() throws Exception {
        open("jiucheng", "jc2015");
        PullRefreshListViewEx list = list(20);
        // The first page holds 20 points and one load-more brings a 21st. A second load-more finds
        // nothing more, so after a second the count stays 21 and no toast appears.
        list.notifyLoadMore();
        list = list(21);
        list.notifyLoadMore();
        TestSupport.run(1000);
        assertEquals(21, TestSupport.count(list));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Each kind of point opens its own screen with its own extra: a bicycle station, a park
        // and services.
        assertEquals("百子图广场站", opened(list, 0, BicycleActivity.class).getStringExtra("title"));
        assertEquals("百子图地下停车场", opened(list, 5, ParkMainActivity.class).getStringExtra("POINTNAME"));
        assertEquals("111", opened(list, 9, ServiceActivity.class).getStringExtra("TYPE"));
        assertEquals("BMFW", opened(list, 20, ServiceActivity.class).getStringExtra("APP_TYPE"));
    }

    @Test
    public void emptyCollectionsSaySo() throws Exception {
        open("jiucheng", "jc2015");
        list(20);
        tab(1);
        TestSupport.idleUntil(() -> collections.getString(R.string.collection_str3).equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toast keeps the second wait from passing on the first tab's toast.
        ShadowToast.reset();
        tab(2);
        TestSupport.idleUntil(() -> collections.getString(R.string.collection_str3).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pointIsRemovedButKeptWhenTheServerFails() throws Exception {
        open("lzdemo", "123456");
        PullRefreshListViewEx list = list(2);
        delete(list, 0);
        list = list(1);
        // With the server down the delete fails, so the row removed earlier stays gone while the
        // remaining row stays listed.
        StubServer.stop();
        try {
            delete(list, 0);
            TestSupport.run(1000);
        } finally {
            StubServer.start();
        }
        assertEquals(1, TestSupport.count(list));
        assertEquals("百子图地下停车场\n江阳区江阳中路百子图广场地下", info(list, 0));
    }

    @Test
    public void roadsAreListedAndRemoved() throws Exception {
        open("lzdemo", "123456");
        tab(1);
        PullRefreshListViewEx list = list(3);
        assertEquals("蜀泸大道\n四川省泸州市龙马潭区", info(list, 1));
        // Removing the second of three roads moves the third road up to index 1.
        delete(list, 1);
        list = list(2);
        assertEquals("酒城大道三段\n四川省泸州市江阳区", info(list, 1));
    }

    @Test
    public void busStationOpensItsLinesRealTimePageAndIsRemoved() throws Exception {
        open("lzdemo", "123456");
        tab(2);
        PullRefreshListViewEx list = list(2);
        assertEquals("百子图广场--1路", info(list, 0).split("\n")[0]);
        opened(list, 0, BusQuery_LiveBus.class);
        delete(list, 0);
        list = list(1);
        assertEquals("百子图广场--3路", info(list, 0).split("\n")[0]);
    }

    private void open(String user, String password) throws Exception {
        Activity main = TestSupport.mainPage();
        TestSupport.signIn(main, user, password);
        // Entry 2 of the left menu is the collections screen.
        collections = TestSupport.leftMenu(main, 2);
    }

    /** Selects a tab, as a tap on its label does (Robolectric's TabHost draws no labels). */
    private void tab(int index) throws Exception {
        ((TabHost) collections.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        // The run gives the newly selected tab time to load its list.
        TestSupport.run(300);
    }

    /** The shown tab's list, once it holds that many rows. */
    private PullRefreshListViewEx list(int count) throws Exception {
        // The one-element array lets the lambda hand the found list back out, since a lambda
        // cannot assign a local variable.
        final PullRefreshListViewEx[] list = new PullRefreshListViewEx[1];
        TestSupport.idleUntil(() -> {
            list[0] = (PullRefreshListViewEx) TestSupport.find(collections.getWindow().getDecorView(),
                    view -> view instanceof PullRefreshListViewEx && view.isShown());
            // Only a shown list counts, since the other tabs keep their own lists in the view
            // tree.
            return list[0] != null && TestSupport.count(list[0]) == count;
        });
        return list[0];
    }

    /** A row of the list, as its adapter makes it. */
    private static View row(PullRefreshListViewEx list, int index) {
        // The adapter's positions include the list's header views, so the data index is shifted by
        // the header count; with one header, index 0 is adapter position 1.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    private static String info(PullRefreshListViewEx list, int index) {
        return ((TextView) row(list, index).findViewById(R.id.my_collection_way_info)).getText().toString();
    }

    /** Taps a row and returns the screen it starts, which must be of that kind. */
    private Intent opened(PullRefreshListViewEx list, int index, Class<? extends Activity> screen) throws Exception {
        row(list, index).performClick();
        Intent intent = TestSupport.nextStarted(collections);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a row's delete button and confirms. */
    private static void delete(PullRefreshListViewEx list, int index) throws Exception {
        // The delete button is found on a freshly built row, so the test relies on the listeners
        // the adapter attaches when it makes the row.
        row(list, index).findViewById(R.id.my_collection_way_button1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.run(100);
    }
}
