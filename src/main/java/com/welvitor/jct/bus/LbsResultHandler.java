/*
 * Handles the reply to the nearby-station lookup and starts a second request. The body is parsed
 * into a BusStationNearbyLBSResult. On success the fragment's station list is replaced with the
 * results, and their titles are sent in one query for the bus lines at each station, whose reply
 * goes to StationIntroHandler. The progress dialog is hidden here only on failure or on an empty
 * result; otherwise StationIntroHandler hides it.
 */
package com.welvitor.jct.bus;

import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.BusStationListParameters;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyLBSResult;

import org.apache.http.Header;

/**
 * 附近公交查询--百度LBS返回结果处理
 * 
 */
class LbsResultHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
  final BusStationNearbyFragment fragment;

  LbsResultHandler(BusStationNearbyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected Object parseResponse(String body, boolean isAutoDecode) throws Throwable {
    return parseLbsResult(body, isAutoDecode);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String content, Object data) {
    handleLbsResult(statusCode, headers, content, (BusStationNearbyLBSResult) data);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable error, String content, Object data) {
    handleLbsFailure(statusCode, headers, error, content, (BusStationNearbyLBSResult) data);
  }

  public void handleLbsFailure(int statusCode, Header[] headers, Throwable error, String content, BusStationNearbyLBSResult data) {
    fragment.host.hideProgress();
  }

  public void handleLbsResult(int statusCode, Header[] headers, String content, BusStationNearbyLBSResult data) {
    // The list is cleared before the total is checked, so an empty reply also empties the list
    // that was shown earlier.
    fragment.nearbyStations.clear();

    if (data.gettotal() == 0) {
      fragment.host.hideProgress();
      //无数据
      fragment.showNearbyResults();
      return;
    }
    
    fragment.nearbyStations.addAll(data.getcontents());
    // Joins the titles with commas in result order, so stations A, B and C give "A,B,C";
    // StationIntroHandler matches line names back to stations by that same order.
    String stateStationNames = "";
    for(int i = 0; i < data.getcontents().size(); i++) {
      if(i == 0) {
        stateStationNames = data.getcontents().get(i).getTitle();
      } else {
        stateStationNames = stateStationNames + "," + data.getcontents().get(i).getTitle();
      }
    }

    BusStationListParameters parameter = new BusStationListParameters(stateStationNames);
    parameter.setInterfaceAddress("api/ComprehensiveController/queryBusLineNamesByStationNames.json");

    ApiClient.queryBusStationByName(parameter, new StationIntroHandler(this));
  } 
  
  protected BusStationNearbyLBSResult parseLbsResult(String body, boolean isAutoDecode) throws Throwable {
    return JsonParser.parse(body, BusStationNearbyLBSResult.class);
  }
}
