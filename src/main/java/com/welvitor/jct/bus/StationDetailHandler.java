/*
 * Turns the station detail reply into the line list of BusQuery_StationDetail. The body is parsed
 * into a BusStationDetailResult. On success the activity's lines list is rebuilt with one
 * BusRouteInfo per run of rows sharing a line name, first and last stops are attached through
 * addStopInfo, and the count label and adapter are refreshed. On failure the progress dialog is
 * hidden and a no-network message is shown.
 */
package com.welvitor.jct.bus;

import com.welvitor.jct.R;
import com.welvitor.jct.bus.model.BusRouteInfo;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BusStationDetail;
import com.welvitor.jct.util.http.resultobj.BusStationDetailResult;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 公交站点详情处理
 */
class StationDetailHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
  final BusQuery_StationDetail activity;
  
  StationDetailHandler(BusQuery_StationDetail activity) {
    this.activity = activity;
  }

  @Override
  protected Object parseResponse(String body, boolean isAutoDecode) throws Throwable {
    return parseDetailResult(body, isAutoDecode);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String content, Object data) {
    handleDetailResult(statusCode, headers, content, (BusStationDetailResult) data);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable error, String content, Object data) {
    handleDetailFailure(statusCode, headers, error, content, (BusStationDetailResult) data);
  }

  public void handleDetailFailure(int statusCode, Header[] headers, Throwable error, String content, BusStationDetailResult data) {
    activity.hideProgress();
    DialogUtil.showMessage(activity, activity.getString(R.string.no_network_message2));
  }

  public void handleDetailResult(int statusCode, Header[] headers, String content, BusStationDetailResult data) {
    activity.hideProgress();
    // While the activity is paused only the count label is set to zero; lines keeps its old
    // entries, and the adapter is still refreshed at the end.
    if(activity.paused){
      activity.lineCountView.setText("共0条线路");
    }
    else {
      activity.lines.clear();
      ArrayList<BusStationDetail> stationDetails = data.getStations();
      if(stationDetails!=null){
        activity.lineNameView.setText(activity.stationName);
        String lastLineName = "";
        for (int i = 0, count = stationDetails.size(); i < count; i++) {
          final BusStationDetail detail = stationDetails.get(i);
          final String busLineName = detail.getBusLineName();
          final String busLineId = detail.getBusLineId();
          final String flag = detail.getFlag();
          final String stationName = detail.getStationName();
          final String startStation = detail.getStartStation();
          final String endStation = detail.getEndStation();
          final int rank = detail.getStrank();
          final int duration = detail.getDura();
          int minutes;
          // Seconds become whole minutes: -1 stays -1, a value under one minute rounds up to 1 (45
          // gives 1), and any other value is truncated (150 gives 2, 0 gives 0).
          if(duration == -1){
            minutes = -1;
          }
          else if( (duration / 60)==0 && (duration % 60)!=0 ){
            minutes = 1;
          }
          else{
            minutes = duration/60;
          }
          final int stationCount = detail.getStations();
          // A zero-minute estimate with stations still to go is also marked -1: duration 0 with
          // stationCount 3 gives -1, while duration 0 with stationCount 0 stays 0.
          if ((stationCount > 0 && minutes == 0) || minutes == -1) {
            minutes = -1;
          }
          // Only consecutive rows with the same non-empty name are merged, and the later row
          // overwrites the destination and id and may add the other end stop. lastLineName starts
          // empty, so the first row always creates a new entry, and rows with empty names never
          // merge.
          if (!"".equals(busLineName) && lastLineName.equals(busLineName)) { // 与上一条线路名相同，合并到前一项
            // 取出list中的前一个item站
            final BusRouteInfo busRouteInfo = activity.lines.get(activity.lines.size() - 1);
            busRouteInfo.setRouteName(busLineName);
            busRouteInfo.setDestination(stationName);
            busRouteInfo.setRouteId(busLineId);
  
            activity.addStopInfo(busRouteInfo, flag, startStation, endStation, minutes, stationCount, rank);
          } else {
            final BusRouteInfo busRouteInfo = new BusRouteInfo();
            busRouteInfo.setRouteName(busLineName);
            busRouteInfo.setDestination(stationName);
            busRouteInfo.setRouteId(busLineId);
            activity.addStopInfo(busRouteInfo, flag, startStation, endStation, minutes, stationCount, rank);
            activity.lines.add(busRouteInfo);
          }
          lastLineName = busLineName;
        }
        activity.lineCountView.setText("共"+activity.lines.size()+"条线路");
      }
    }
    activity.adapter.notifyDataSetChanged();
  }
  
  protected BusStationDetailResult parseDetailResult(String body, boolean isAutoDecode) throws Throwable {
    return JsonParser.parse(body, BusStationDetailResult.class);
  }
}
