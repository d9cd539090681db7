/*
 * Handles the reply to FragementWine1's wine-culture query, parsing the JSON body into a
 * WineCultureInfoResult. A successful result with at least one entry puts the first entry's
 * content into the fragment's web view. An empty list or a network failure hides the overlay and
 * shows a message, and an unsuccessful result only hides it.
 */
package com.welvitor.jct.goodwine.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.WineCultureInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class Wine1ResponseHandler extends BaseJsonHttpResponseHandler<WineCultureInfoResult> {
    final FragementWine1 fragment;

    Wine1ResponseHandler(FragementWine1 fragementWine1) {
        this.fragment = fragementWine1;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String errResponse, WineCultureInfoResult result) {
        this.fragment.hideProgress();
        DialogUtil.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.no_network_message2));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJson, WineCultureInfoResult result) {
        // Only the first entry is used, even when the page holds up to eight.
        if(result.getsuccess()) {
            if(result.getdataList().size() != 0) {
                // 显示第一条的内容
                this.fragment.webView.setContent(result.getdataList().get(0).getatcContent());
            } else {
                // The query worked but returned no entries, so the user is told there is no data.
                this.fragment.hideProgress();
                DialogUtil.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.no_bus_data));
            }
        } else {
            this.fragment.hideProgress();
        }

    }

    @Override
    protected WineCultureInfoResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // The library calls this for both success and failure bodies; isFailure is ignored, so
        // both are parsed the same way.
        return JsonParser.fromJson(rawJsonData, WineCultureInfoResult.class);
    }
}
