/*
 * Handles the reply to FragementWine3's wine-link query. A successful result loads its mall URL
 * into the fragment's web view, and an unsuccessful result or a network failure shows a message.
 * Every path hides the progress overlay; the chrome client shows it again while the loaded page is
 * below full progress.
 */
package com.welvitor.jct.goodwine.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.WineLinkResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class Wine3ResponseHandler extends BaseJsonHttpResponseHandler<WineLinkResult> {
    final FragementWine3 fragment;

    Wine3ResponseHandler(FragementWine3 fragementWine3) {
        this.fragment = fragementWine3;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String errResponse, WineLinkResult result) {
        this.fragment.hideProgress();
        DialogUtil.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.no_network_message2));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJson, WineLinkResult result) {
        // Hidden before the branches as well as inside them; the repeated calls only set the same
        // visibility again.
        this.fragment.hideProgress();
        if(result.getsuccess()) {
            this.fragment.hideProgress();
            // webView was assigned in onActivityCreated before the request was sent, so it is set
            // by the time this runs.
            this.fragment.webView.loadUrl(result.getmallUrl());
        } else {
            this.fragment.hideProgress();
            DialogUtil.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.no_bus_data));
        }

    }

    @Override
    protected WineLinkResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Both success and failure bodies are parsed into WineLinkResult; isFailure is not used.
        return JsonParser.fromJson(rawJsonData, WineLinkResult.class);
    }
}
