/*
 * Sends requests through ApiClient.queryAppResult and waits on the main looper for the handler's
 * callbacks. A known path must parse into a successful AppResultInfo that lists app 101 as 实时公交.
 * An unknown path must reach onFailure with status 404. The handler only records what it receives
 * in the test's fields, which the tests poll.
 */
package com.welvitor.jct.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.AppTest;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.AppObj;
import com.welvitor.jct.util.http.resultobj.AppResultInfo;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends AppTest {

    private AppResultInfo result;
    /**
     * Stays 0 until onFailure runs, which is what the second test waits on.
     */
    private int failureStatus;

    @Test
    public void appListIsAnsweredAndParsed() throws Exception {
        ApiClient.queryAppResult("api/find/appNatureServe.json", new AppListHandler());
        TestSupport.idleUntil(() -> result != null);
        assertTrue(result.getsuccess());
        boolean bus = false;
        for (AppObj app : result.getresult()) {
            bus |= "101".equals(app.getid()) && "实时公交".equals(app.gettext());
        }
        assertTrue(bus);
    }

    @Test
    public void unansweredRequestReachesOnFailure() throws Exception {
        ApiClient.queryAppResult("api/find/nothingHere.json", new AppListHandler());
        TestSupport.idleUntil(() -> failureStatus != 0);
        assertEquals(404, failureStatus);
    }

    /**
     * An inner class so its callbacks can write result and failureStatus; parseResponse runs for
     * failure bodies too, through the same JsonParser call.
     */
    private class AppListHandler extends BaseJsonHttpResponseHandler<AppResultInfo> {
        @Override
        protected AppResultInfo parseResponse(String body, boolean isFailure) throws Throwable {
            return JsonParser.parse(body, AppResultInfo.class);
        }

        @Override
        public void onSuccess(int status, Header[] headers, String body, AppResultInfo response) {
            result = response;
        }

        @Override
        public void onFailure(int status, Header[] headers, Throwable error, String body, AppResultInfo response) {
            failureStatus = status;
        }
    }
}
