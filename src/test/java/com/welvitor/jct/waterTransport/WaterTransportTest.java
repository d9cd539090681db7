/*
 * Drives the water transport screen end to end. It is opened from the 水上客运 home tile or directly
 * as a child app, and the lines list (4 rows) or the piers list (6 rows) is awaited. A name is
 * then typed into the search, the single matching row is tapped, and the activity it starts is
 * launched to check its texts. Clearing the search then restores the full list. A search matching
 * nothing must empty the list and show a toast naming the term, and a stopped server must produce
 * the network toast.
 */
package com.welvitor.jct.waterTransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.welvitor.jct.AppTest;
import com.welvitor.jct.R;
import com.welvitor.jct.TestSupport;

import luzhouweb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Water transport: lines and piers by name, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class WaterTransportTest extends AppTest {

    @Test
    public void lineFoundByNameOpensItsDetail() throws Exception {
        Activity water = TestSupport.launch(TestSupport.openTile("水上客运"));
        ListView lines = (ListView) water.findViewById(R.id.water_transport_lines_listview);
        TestSupport.idleUntil(() -> lines.getAdapter().getCount() == 4);
        // Going to the piers tab and back leaves the lines tab selected before the search.
        switchTab(water, R.id.mychoose_radioButton2);
        switchTab(water, R.id.mychoose_radioButton1);

        TestSupport.search(water, "合江");
        TestSupport.idleUntil(() -> lines.getAdapter().getCount() == 1);
        TestSupport.tapRow(lines, "泸州—合江");
        List<String> detail = TestSupport.texts(TestSupport.launch(TestSupport.nextStarted(water)));
        // The texts serve as the assertion message, so a failure shows what the detail screen
        // held.
        assertTrue(detail.toString(), detail.containsAll(List.of("泸州—合江", "30元", "合江港客运码头", "高速客船", "0830-12328")));
        TestSupport.search(water, "");
        // Checked without waiting: clearing the search is expected to restore all four rows at
        // once.
        assertEquals(4, lines.getAdapter().getCount());
    }

    @Test
    public void pierFoundByNameOpensItsDetail() throws Exception {
        Activity water = TestSupport.launch(TestSupport.childApp("waterTransport.WaterTransportActivity"));
        switchTab(water, R.id.mychoose_radioButton2);
        switchTab(water, R.id.mychoose_radioButton1);
        // The three taps end on the piers tab, whose list the search below filters.
        switchTab(water, R.id.mychoose_radioButton2);
        ListView piers = (ListView) water.findViewById(R.id.water_transport_stations_listview);
        TestSupport.idleUntil(() -> piers.getAdapter().getCount() == 6);

        TestSupport.search(water, "小市");
        TestSupport.idleUntil(() -> piers.getAdapter().getCount() == 1);
        TestSupport.tapRow(piers, "小市码头");
        Intent next = TestSupport.nextStarted(water);
        // Pier rows open the detail screen marked with the flag "station".
        assertEquals("station", next.getStringExtra("flag"));
        List<String> detail = TestSupport.texts(TestSupport.launch(next));
        assertTrue(detail.toString(), detail.containsAll(List.of("小市码头", "0830-3134567", "泸州市龙马潭区小市下大街")));
        TestSupport.search(water, "");
        assertEquals(6, piers.getAdapter().getCount());
    }

    /** Taps the lines or piers tab and lets its list load. */
    private static void switchTab(Activity water, int tab) throws Exception {
        water.findViewById(tab).performClick();
        TestSupport.run(500);
    }

    @Test
    public void nameMatchingNothingEmptiesTheListAndSaysSo() throws Exception {
        Activity water = TestSupport.launch(TestSupport.childApp("waterTransport.WaterTransportActivity"));
        ListView lines = (ListView) water.findViewById(R.id.water_transport_lines_listview);
        TestSupport.idleUntil(() -> lines.getAdapter().getCount() == 4);
        TestSupport.search(water, "重庆");
        // The toast quotes the search term in Chinese quotation marks.
        TestSupport.idleUntil(() -> "没有找到名称含“重庆”的线路".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lines.getAdapter().getCount());
    }

    @Test
    public void serverFailingIsReported() throws Exception {
        // The finally block restarts the server so that later tests are not left without it.
        StubServer.stop();
        try {
            TestSupport.launch(TestSupport.childApp("waterTransport.WaterTransportActivity"));
            TestSupport.idleUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
    }
}
