/*
 * Receives the line list reply for the search started in queryLines and fills the fragment's
 * shared busLines list in place. Progress is hidden in both callbacks. A failure shows a
 * no-network dialog, and a success is applied only while the fragment is not paused.
 */
package com.welvitor.jct.bus;

import android.widget.Button;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BusLineListInfo;
import com.welvitor.jct.util.http.resultobj.BusLineListResult;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 线路查询的回调。
 */
class LineQueryResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<BusLineListResult> {
    LineQueryResponseHandler(BusLineQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected BusLineListResult parseResponse(String response, boolean isCache)
            throws Throwable {
        return JsonParser.parse(response, BusLineListResult.class);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable error, String content, BusLineListResult obj) {
        fragment.host.hideProgress();
        DialogUtil.showMessage(fragment.getActivity(),
                fragment.getString(R.string.no_network_message2));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String content, BusLineListResult result) {
        fragment.host.hideProgress();

        // A reply that arrives while paused is dropped, and the list and view keep their previous
        // contents.
        if (!fragment.paused) {
            ArrayList<BusLineListInfo> busLines = result.getBusLines();

            if (busLines != null && busLines.size() > 0) {
                // Clearing and adding to busLines, rather than replacing it, keeps the list the
                // result view was given in initView.
                fragment.busLines.clear();
                fragment.lineResultView.refresh(fragment.busLines);
                fragment.lineResultView.showEmptyView(false);
                fragment.busLines.addAll(busLines);
                fragment.lineResultView.refresh(fragment.busLines);
            } else {
                fragment.busLines.clear();
                fragment.lineResultView.refresh(fragment.busLines);
                fragment.lineResultView.showEmptyView(true);
                // An empty or missing result shows the empty view. Its retry button, when present,
                // repeats the query with the current text through RetryClickListener.
                Button button = fragment.lineResultView.getRetryButton();

                if (button != null) {
                    button.setOnClickListener(new RetryClickListener(this));
                }
            }
        }
    }

    final BusLineQueryFragment fragment;
}
