/*
 * Opens the traffic warning tile and pages through its pull-refresh list: ten warnings on the
 * first page, two more on load more, nothing past the last page, and a refresh that adds no
 * duplicates.
 */
package com.welvitor.jct.earlywarn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.util.http.resultobj.EarlyWarn;
import com.welvitor.jct.util.view.PullRefreshListViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Early warnings: page by page, newest first; a refresh adds only warnings not shown yet. */
@RunWith(RobolectricTestRunner.class)
public class EarlyWarnTest extends AppTest {

    @Test
    public void warningsComePageByPage() throws Exception {
        Activity warn = TestSupport.launch(TestSupport.openTile("交通预警"));
        PullRefreshListViewEx warnings = (PullRefreshListViewEx) warn.findViewById(R.id.trafic_info_list);
        TestSupport.idleUntil(() -> TestSupport.count(warnings) == 10);
        assertTrue(TestSupport.texts(warn).containsAll(java.util.List.of("交通预警", "【大雾黄色预警】", "2026-12-10 06:30")));

        warnings.notifyLoadMore();
        TestSupport.idleUntil(() -> TestSupport.count(warnings) == 12);
        // Positions start at 1 in this list: the item at 12 is W012 and the item at 1 is W001, so
        // position 0 is not a warning.
        assertEquals("W012", ((EarlyWarn) warnings.getItemAtPosition(12)).getContInstId());
        warnings.notifyLoadMore();   // past the last page: the list stays
        TestSupport.run(1000);
        // Reloads page 1; the count staying at 12 with W001 still first shows rows already shown
        // are not added again.
        warnings.notifyRefresh();    // page 1 again: nothing new to add
        TestSupport.run(1000);
        assertEquals(12, TestSupport.count(warnings));
        assertEquals("W001", ((EarlyWarn) warnings.getItemAtPosition(1)).getContInstId());
    }
}
