package com.welvitor.jct.earlywarn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.util.http.resultobj.EarlyWarn;
import com.welvitor.jct.util.view.PullRefreshListViewEx;

import luzhouweb.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Early warnings: page by page, newest first; a refresh adds only warnings not shown yet. */
@RunWith(RobolectricTestRunner.class)
public class EarlyWarnTest {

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
    public void warningsComePageByPage() throws Exception {
        Activity warn = TestSupport.launch(TestSupport.openTile("交通预警"));
        PullRefreshListViewEx warnings = (PullRefreshListViewEx) warn.findViewById(R.id.trafic_info_list);
        TestSupport.idleUntil(() -> count(warnings) == 10);
        assertTrue(TestSupport.texts(warn).containsAll(java.util.List.of("交通预警", "【大雾黄色预警】", "2026-12-10 06:30")));

        warnings.notifyLoadMore();
        TestSupport.idleUntil(() -> count(warnings) == 12);
        assertEquals("W012", ((EarlyWarn) warnings.getItemAtPosition(12)).getContInstId());
        warnings.notifyLoadMore();   // past the last page: the list stays
        TestSupport.run(1000);
        warnings.notifyRefresh();    // page 1 again: nothing new to add
        TestSupport.run(1000);
        assertEquals(12, count(warnings));
        assertEquals("W001", ((EarlyWarn) warnings.getItemAtPosition(1)).getContInstId());
    }

    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
