/*
 * Handles the reply that lists the bus lines at each nearby station and finishes the nearby
 * search. The parsed result fills each station's description, markers are added to the map, and
 * the list is sorted by distance. Unless the fragment is paused, the list is then handed to the
 * nearby view. It reads and changes the fragment's nearbyStations list, which LbsResultHandler
 * filled in the same order as the station names it sent.
 */
package com.welvitor.jct.bus;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyInfo;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyInfoResult;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyIntroResult;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyLBSInfo;

import java.util.Collections;

import org.apache.http.Header;

class StationIntroHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
  final LbsResultHandler handler;

  StationIntroHandler(LbsResultHandler handler) {
    this.handler = handler;
  }

  @Override
  protected Object parseResponse(String body, boolean isAutoDecode) throws Throwable {
    return parseIntroResult(body, isAutoDecode);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String content, Object data) {
    handleIntroResult(statusCode, headers, content, (BusStationNearbyIntroResult) data);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable error, String content, Object data) {
    handleIntroFailure(statusCode, headers, error, content, (BusStationNearbyIntroResult) data);
  }

  public void handleIntroFailure(int statusCode, Header[] headers, Throwable error, String content, BusStationNearbyIntroResult data) {
    handler.fragment.host.hideProgress();
  }

  public void handleIntroResult(int statusCode, Header[] headers, String content, BusStationNearbyIntroResult data) {
    handler.fragment.host.hideProgress();

    if (data.getstations() != null) {
      // i counts only the replies that carry bus lines, so the k-th such reply describes
      // nearbyStations at index k.
      int i = 0;
      for(BusStationNearbyInfoResult infoResult:data.getstations()) {
        if(infoResult.getbuslines() != null) {
          String intro = "";
          int j = 0;
          for(BusStationNearbyInfo info:infoResult.getbuslines()) {
            if(j == 0) {
              // Line names are joined with a full-width comma, so lines A and B give "A，B".
              intro = info.getbusLineName();
            } else {
              intro = intro + "，" + info.getbusLineName();
            }
            j++;
          }
          handler.fragment.nearbyStations.get(i).setDescription(intro);
          i++;
        }
      }
    }

    //输出标注点
    for (BusStationNearbyLBSInfo info: handler.fragment.nearbyStations) {
      // The location list holds longitude at index 0 and latitude at index 1, so the two are
      // swapped into LatLng's latitude-then-longitude order.
      handler.fragment.overlayManager.addStationMarker(new LatLng(Double.parseDouble(info.getLocation().get(1)),
              Double.parseDouble(info.getLocation().get(0))), info);
    }

    //按距离排序
    Collections.sort(handler.fragment.nearbyStations, new DistanceComparator(this));
    
    if (!handler.fragment.paused) {
      handler.fragment.nearbyView.setStations(handler.fragment.nearbyStations);
    }
  }
  
  protected BusStationNearbyIntroResult parseIntroResult(String body, boolean isAutoDecode) throws Throwable {
    return JsonParser.parse(body, BusStationNearbyIntroResult.class);
  }
}
