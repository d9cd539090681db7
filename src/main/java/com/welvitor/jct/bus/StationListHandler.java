/*
 * Handles the station search reply for the nearby-station fragment. The body is parsed into a
 * BusStationListResult. On success, unless the fragment is paused, stationResults is replaced by
 * the returned stations and pushed to the search result view, with a prompt when nothing came
 * back. On failure the progress dialog is hidden and a no-network message is shown.
 */
package com.welvitor.jct.bus;

import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BusStationListInfo;
import com.welvitor.jct.util.http.resultobj.BusStationListResult;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 公交站点列表
 *
 */
class StationListHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
  final BusStationNearbyFragment fragment;

  StationListHandler(BusStationNearbyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected Object parseResponse(String body, boolean isAutoDecode) throws Throwable {
    return parseStationListResult(body, isAutoDecode);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String content, Object data) {
    handleStationListResult(statusCode, headers, content, (BusStationListResult) data);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable error, String content, Object data) {
    handleStationListFailure(statusCode, headers, error, content, (BusStationListResult) data);
  }

  public void handleStationListFailure(int statusCode, Header[] headers, Throwable error, String content, BusStationListResult data) {
    fragment.host.hideProgress();
    DialogUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.no_network_message2));
  }

  public void handleStationListResult(int statusCode, Header[] headers, String content, BusStationListResult data) {
    fragment.host.hideProgress();
    // The progress dialog is hidden even while paused, but in that case the list and the view are
    // left untouched.
    if (!fragment.paused) {
      ArrayList<BusStationListInfo> stationInfo = data.getStations();
      if (stationInfo != null && stationInfo.size() > 0) {
        // The view is first given the emptied list and then the refilled one, so it receives the
        // same list object twice.
        fragment.stationResults.clear();
        fragment.searchResultView.setStations(fragment.stationResults);
        
        fragment.stationResults.addAll(stationInfo);
        fragment.searchResultView.setStations(fragment.stationResults);
      } else {
        // A null or empty station list clears the results shown earlier before the prompt appears.
        fragment.stationResults.clear();
        fragment.searchResultView.setStations(fragment.stationResults);
        DialogUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.taxi_cost_prompt6));
      }
    }
  }
  
  protected BusStationListResult parseStationListResult(String body, boolean isAutoDecode) throws Throwable {
    return JsonParser.parse(body, BusStationListResult.class);
  }
}
