/*
 * Fetches the LBS key and table ids from the server and writes them through AppConfig setters.
 * loadTables sends the request, LbsTableHandler parses the reply with JsonParser, and for a
 * non-null result saveTables stores each known table type and then the key. Failures are only
 * logged, and earlier AppConfig values stay as they were.
 */
package com.welvitor.jct.util;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.resultobj.LbsAkId;
import com.welvitor.jct.util.http.resultobj.LbsAkIdResultInfo;

import org.apache.http.Header;

/**
 * 百度LBS云检索的 ak 与各数据表 id：从服务器获取后存入 AppConfig，
 * 公交站点、自行车、停车场、便民服务的周边检索从这里取用
 * （ak → userName，公交 → userEmail，自行车 → userPhone，停车场 → userCardNo，服务 → userAddress）
 */
public class LbsTableLoader {

    private static final String TAG = "LbsTableLoader";

    public static void loadTables() {
        ApiClient.queryLbsAkId("api/lbs/getAkAndTableId.json", new LbsTableHandler());
    }

    static void saveTables(LbsAkIdResultInfo info) {
        // A reply that lacks either the key or the table list saves nothing.
        if (info.getAk() == null || info.gettableList() == null) {
            return;
        }
        // Unknown table types are skipped; if a type appears twice, the later id wins.
        for (LbsAkId table : info.gettableList()) {
            if ("bus".equals(table.gettableType())) {
                AppConfig.setUserEmail(table.gettableId());
            } else if ("bicycle".equals(table.gettableType())) {
                AppConfig.setUserPhone(table.gettableId());
            } else if ("park".equals(table.gettableType())) {
                AppConfig.setUserCardNo(table.gettableId());
            } else if ("service".equals(table.gettableType())) {
                AppConfig.setUserAddress(table.gettableId());
            }
        }
        // The key is written only after the table loop has finished.
        AppConfig.setUserName(info.getAk());
    }

    static class LbsTableHandler extends BaseJsonHttpResponseHandler<LbsAkIdResultInfo> {

        @Override
        protected LbsAkIdResultInfo parseResponse(String response, boolean isFailure) throws Throwable {
            return JsonParser.parse(response, LbsAkIdResultInfo.class);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response, LbsAkIdResultInfo result) {
            // A reply that parses to null is dropped without any log line.
            if (result != null) {
                saveTables(result);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable error, String response, LbsAkIdResultInfo result) {
            Logger.e(TAG, "LBS 数据表获取失败: " + error);
        }
    }
}
