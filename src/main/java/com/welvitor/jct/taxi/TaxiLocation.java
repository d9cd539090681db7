/*
 * Shows a map for choosing where to hail a taxi and fetches success scores for nearby points.
 * initMap sets the map up and starts location through MapManager, which is given this activity's
 * handler. moveToLocation centres the map on a location fix, or on the configured city centre when
 * the fix is in another city, and then calls loadTaxiScores. TaxiScoreCallback stores the result
 * in scoreInfo and draws markers through addTaxiMarker. The TaxiMapOverlay callbacks then
 * reverse-geocode a marker's address (requestDetail), reload scores around a tapped popup
 * (onPopupClick) and show a walking suggestion (onDetailClick).
 */
package com.welvitor.jct.taxi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.map.MapActionCallback;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.map.MapPointCallback;
import com.welvitor.jct.map.MarkerInfo;
import com.welvitor.jct.map.TaxiMapOverlay;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.resultobj.BicycleObj;
import com.welvitor.jct.util.http.resultobj.ParkObj;
import com.welvitor.jct.util.http.resultobj.TaxiObj;
import com.welvitor.jct.util.http.resultobj.TaxiScoreResultInfo;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.config.AppConfig;

public class TaxiLocation extends BaseActivity implements
		OnGetGeoCoderResultListener,MapActionCallback,MapPointCallback {

	private String logTag = "TheBestLocationToCallTaxi";

	private MapView mapView = null;
	Context context8 = null;
	BaiduMap baiduMap = null;
	private GeoCoder geoCoder = null;
	/**
	 * One option object is reused for every reverse-geocode request; requestDetail overwrites its
	 * location each time.
	 */
	private ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
    /**
     * Stays null until TaxiScoreCallback gets a successful reply; until then showAddress returns
     * without touching the overlay.
     */
    TaxiScoreResultInfo scoreInfo;
	TaxiMapOverlay taxiOverlay;
    private String addressText;
    private String cityText;
    /**
     * Remembers which point the pending reverse-geocode belongs to, because the result arrives
     * later and does not name the marker; a second request before the first reply overwrites it.
     */
    private LatLng selectedPoint;
    private View popupView;
    private View siteSelectView;
    private FrameLayout container;
	/**
	 * Passed to MapManager in initMap so that whatever MapManager posts reaches this activity.
	 */
	private Handler handler = new TaxiMessageHandler(this);
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_fragment_common_layout);
		context8 = this;
		((TextView)findViewById(R.id.app_title_textview)).setText(R.string.function_taxi_location);	
		((TextView)findViewById(R.id.app_left_textview)).setOnClickListener(new BackClickListener(this));
		
		container = (FrameLayout) findViewById(R.id.sign_in_fragment);
		View taxisView = LayoutInflater.from(this).inflate(R.layout.taxis_location,null);
		container.addView(taxisView);
		taxisView.findViewById(R.id.taxis_location_btn).setOnClickListener(new LocateClickListener(this));
		
		// Both popup views are inflated once here because initPopups hands them to TaxiMapOverlay,
		// so they must exist before it runs.
		popupView = LayoutInflater.from(context8).inflate(R.layout.taxi_map_popup, null);
		siteSelectView = LayoutInflater.from(context8).inflate(R.layout.taxi_map_popup_select_site, null);

		// initMap must run before initPopups, since the overlay is built around the baiduMap that
		// initMap assigns.
		initMap(taxisView);
		initPopups();
		initProgressView();
	}
	
	//初始化地图数据
	private void initMap(View taxisView) {
		mapView = (MapView) taxisView.findViewById(R.id.taxis_location_mapView);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		baiduMap = mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
		baiduMap.setMapStatus(msu);
        // The handler is registered before location starts, so anything MapManager posts after
        // startLocation has somewhere to go.
        MapManager.setHandler(handler);
        baiduMap.setMyLocationEnabled(true);
        MapManager.startLocation();
        // Shows the configured city centre until a location fix moves the map.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE)));
	}
	
	private void showAddress(ReverseGeoCodeResult reverseGeoCodeResult){
        if (null == scoreInfo) {
        	return;
        }
        // The address is the street and street number joined with no separator, so street "A Road"
        // and number "12" give "A Road12".
        taxiOverlay.updateDetail(selectedPoint, reverseGeoCodeResult.getAddressDetail().street+reverseGeoCodeResult.getAddressDetail().streetNumber);
		return;
	}
	
	void moveToLocation(BDLocation bdlocation) {
    	LatLng info;
    	// A fix from any other city is replaced by the configured city centre; no my-location
    	// marker is drawn and the map is not moved, but scores are still loaded for that centre.
    	if(!"泸州市".equals(bdlocation.getCity())){
    		info = new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE);
    	}else{
    		info = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
    		MyLocationData locData = new MyLocationData.Builder()
    		.accuracy(bdlocation.getRadius())
    		.direction(100)
    		.latitude(bdlocation.getLatitude())
    		.longitude(bdlocation.getLongitude()).build();
    		baiduMap.setMyLocationData(locData);
    	    //定位时 将地图中点设为定位点
    		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(info));
    	}
    	// Coordinates go to the API as decimal strings; for example, 28.87 becomes "28.87".
    	loadTaxiScores(String.valueOf(info.latitude), String.valueOf(info.longitude));
    	return;
    }
	
	private void initPopups() {
		((TextView)siteSelectView.findViewById(R.id.taxi_popup_select_site_textview)).setText(getString(R.string.convenience_str7));
		taxiOverlay = new TaxiMapOverlay(R.drawable.icon_bus_014,R.drawable.icon_taxi_001,baiduMap,siteSelectView,popupView,this,this);
	}
	
	void addTaxiMarker(TaxiObj info){
		MarkerInfo markerInfo = new MarkerInfo();
		// Coordinates come back from the server as strings; a non-numeric value makes parseDouble
		// throw NumberFormatException.
		markerInfo.setPoint(new LatLng(Double.parseDouble(info.getgeoLat()),
										Double.parseDouble(info.getgeoLon())));
		taxiOverlay.addMarkerInfo(markerInfo);
	}
	
	private void loadTaxiScores(String lat,String lng){
		// The progress view shown here is hidden by TaxiScoreCallback on both success and failure.
		showProgress();
		ApiClient.queryByGeo("api/findTaxiScore.json", lat, lng, new TaxiScoreCallback(this));		
	}

	@Override
	public void initData() {
		;
		
	}

	public void setupViews() {
		;
		
	}

	@Override
	public void initView(View view) {
		
	}

	public void setupListeners() {
		;
		
	}

	@Override
	public void loadData() {
		;
		
	}

	@Override
	public void clearData() {
		;
		
	}

	@Override
	protected void onDestroy() {
		// The geocoder and overlay are released before mapView.onDestroy, because the overlay
		// draws on the map owned by mapView.
		ApiClient.enableCache(this);
		geoCoder.destroy();
		taxiOverlay.clearAll();
		taxiOverlay.releaseResources();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
        // Location updates stop while the activity is not in the foreground.
        MapManager.stopLocation();
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d(logTag, "onResume");
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    	// A null result or any error code shows a toast instead of an address.
    	if ((null != result) && (result.error == SearchResult.ERRORNO.NO_ERROR)) {
    		showAddress(result);
    	} else {
    		Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
    	}		
	}
	
	@Override
	public void onPlaceDetailClick(LatLng arg0, String arg1, String arg2,
			String arg3) {
	}
	
	@Override
	public void onPlaceDetailShown(LatLng arg0, String arg1, String arg2,
			String arg3) {
	}
	
	@Override
	public void onPointSelected(LatLng arg0) {
	}
	
	@Override
	public void onPointLongPress(LatLng arg0) {
	}

	@Override
	public void onPointMarked(LatLng pt) {
	}

	@Override
	public void onPopupClick(LatLng pt) {
		// Closes the popup, resets the zoom to 17 and queries scores around the tapped point; the
		// reply then replaces all markers.
		baiduMap.hideInfoWindow();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
		baiduMap.setMapStatus(msu);
		StringBuilder sb = new StringBuilder(String.valueOf(pt.longitude+""));
		sb.append(",");
		sb.append(pt.latitude+"");
		loadTaxiScores(String.valueOf(pt.latitude), String.valueOf(pt.longitude));
		return;
	}

	@Override
	public void onPointChosen(LatLng pt) {
	}

	@Override
	public void requestDetail(LatLng pt) {
		// The point is stored before the request is sent, so onGetReverseGeoCodeResult can attach
		// the address to this marker.
		selectedPoint = pt;
		geoCoder.reverseGeoCode(reverseGeoCodeOption.location(pt));
		return;
	}

	@Override
	public void onDetailClick(LatLng pt,String desc) {
		// Finds the taxi entry by exact equality with coordinates parsed as in addTaxiMarker, and
		// the first match wins; with distance 120 and score 85, the dialog suggests walking 120
		// metres to desc, where the hailing score is 85.
		for (TaxiObj info:scoreInfo.getresult()){
			LatLng point =new LatLng(Double.parseDouble(info.getgeoLat()),										
                        Double.parseDouble(info.getgeoLon()));
			if ((point.latitude == pt.latitude) && (point.longitude == pt.longitude)){
		        String msg = "建议您步行"+info.getdistance()+"米至"+desc+"，那里召车成功指数为"+info.getscore();
		        DialogUtil.showAlertDialog(context8, getString(R.string.right_list_feedback_2), 
		        			msg, getString(R.string.sure));
		        break;
			}
		}
		return;
	}

	@Override
	public void onParkSelected(ParkObj park) {
	}
	
	@Override
	public void onBicycleSelected(BicycleObj bicycle) {
	}
	
    private class SiteInfo {
    	String title;
    	String text;
    }
}
