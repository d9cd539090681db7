/*
 * Handles the JSON reply to the taxi-score query that TaxiLocation.loadTaxiScores starts.
 * parseResponse turns the body into a TaxiScoreResultInfo, which the HTTP library passes to
 * onSuccess as its last argument. A reply with its success flag set becomes the activity's
 * scoreInfo and redraws every marker. A reply without the flag shows the server's message, and a
 * transport failure shows a network message. The callback works directly on the activity's fields,
 * so it depends on them being set up in onCreate.
 */
package com.welvitor.jct.taxi;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TaxiObj;
import com.welvitor.jct.util.http.resultobj.TaxiScoreResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

//召车成功指数查询回调
class TaxiScoreCallback extends BaseJsonHttpResponseHandler {
    final TaxiLocation activity;
    
    TaxiScoreCallback(TaxiLocation act) {
       activity = act;
    }
    /**
     * 解析返回的Json数据，生成实体类
     */
    protected TaxiScoreResultInfo parseResult(String response,boolean isFromCache) throws Throwable {
       return JsonParser.parse(response, TaxiScoreResultInfo.class);
    }
    @Override
    protected Object parseResponse(String response,boolean isFromCache) throws Throwable {
        return parseResult(response,isFromCache);
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error,String content,Object response) {
    	activity.hideProgress();
    	DialogUtil.showMessage(activity.context8, activity.getString(R.string.no_network_message2));
    	return;
    }
    
    /**
     * 成功回调方法
     */
     @Override
     public void onSuccess(int statusCode, Header[] headers, String response,Object j) {
    	activity.hideProgress();
        TaxiScoreResultInfo info = (TaxiScoreResultInfo) j;
        if (info.getsuccess()) {
        	TaxiObj geoObj = null;
        	// scoreInfo is set before the markers are redrawn, so onDetailClick searches the same
        	// list that the markers show.
        	activity.scoreInfo = info;
        	// Removes the previous query's markers, so only this reply's points remain.
        	activity.taxiOverlay.clearAll();
            for (TaxiObj taxiObj : info.getresult()) {
            	geoObj = taxiObj;
            	activity.addTaxiMarker(taxiObj);
            }
            // geoObj ends up as the last entry, which becomes the new map centre; an empty result
            // leaves it null and the map stays where it is.
            if (geoObj != null) {
            	LatLng point =new LatLng(Double.parseDouble(geoObj.getgeoLat()),
                                     Double.parseDouble(geoObj.getgeoLon()));
            	activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));            	
            }
        } else {
        	DialogUtil.showMessage(activity.context8, info.getmessage());
        }
        return;
     }
}
