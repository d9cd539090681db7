/*
 * Merges each page returned for FragementWine2's query into the fragment's shared items list and
 * refreshes its adapter. On a successful reply it replaces the list when the page index is 1 and
 * appends otherwise. It then advances the page index and ends the list's refresh state. On failure
 * only the overlay and refresh state are reset, and the page index stays the same, so the next
 * load asks for the same page again.
 */
package com.welvitor.jct.goodwine.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.WineCultureInfo;
import com.welvitor.jct.util.http.resultobj.WineCultureInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

import java.util.Iterator;

class Wine2ResponseHandler extends BaseJsonHttpResponseHandler<WineCultureInfoResult> {
    final FragementWine2 fragment;

    Wine2ResponseHandler(FragementWine2 fragementWine2) {
        this.fragment = fragementWine2;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String errResponse, WineCultureInfoResult result) {
        this.fragment.hideProgress();
        // The error dialog appears only when nothing has been shown yet; a failed load-more leaves
        // the existing rows without a message.
        if(this.fragment.items.isEmpty()) {
            DialogUtil.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.no_network_message2));
        }

        // Must run on failure too, or the list would stay in its loading state.
        this.fragment.listView.completeRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJson, WineCultureInfoResult result) {
        this.fragment.hideProgress();
        if(result.getsuccess()) {
            if(result.getdataList().size() != 0) {
                // Page 1 replaces the contents, later pages append. For example, page 1 with 8
                // entries leaves 8 rows, and page 2 with 3 entries makes 11.
                if(this.fragment.pagingInfo.getPageIndex() == 1) {
                    this.fragment.items.clear();

                    WineCultureInfo info;
                    for(Iterator iterator = result.getdataList().iterator(); iterator.hasNext(); this.fragment.items.add(info)) {
                        info = (WineCultureInfo)iterator.next();
                    }
                } else {
                    Iterator iterator2 = result.getdataList().iterator();

                    while (true) {
                        if (! iterator2.hasNext()) {
                            break;
                        }
                        this.fragment.items.add((WineCultureInfo) iterator2.next());

                    }
                }

                // Needed because items is changed in place; without it the list would not redraw
                // the new rows.
                this.fragment.adapter.notifyDataSetChanged();
            } else if(this.fragment.pagingInfo.getPageIndex() == 1) {
                this.fragment.items.clear();
                this.fragment.adapter.notifyDataSetChanged();
                DialogUtil.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.collection_str3));
            }
        }

        // Advances after every successful reply, including empty or unsuccessful results, so the
        // next load asks for the following page.
        this.fragment.pagingInfo.addPageIndex();
        this.fragment.listView.completeRefresh();
    }

    @Override
    protected WineCultureInfoResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        return JsonParser.fromJson(rawJsonData, WineCultureInfoResult.class);
    }
}
