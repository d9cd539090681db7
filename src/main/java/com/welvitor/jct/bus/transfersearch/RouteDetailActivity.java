/*
 * Shows one transit plan as a vertical list of rows: a start row, one row per walking or riding
 * segment, and an end row. The plan is chosen by its index into the shared transit result held by
 * MapManager. Segment rows hand their clicks to listener classes built with this activity, and
 * this activity offers the calls they use: line station lookups, live-bus flag checks and opening
 * the live-bus screen. A second flow walks the plan's JSON points one at a time and
 * reverse-geocodes each one. It gathers distinct street names into a dialog, and the roads chosen
 * there are sent to the server. Baidu search results come back to this activity, so each
 * reverse-geocode result triggers the next request until the points run out or a lookup fails.
 */
package com.welvitor.jct.bus.transfersearch;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.BusQuery_LiveBus;
import com.welvitor.jct.bus.transfersearch.adapter.RouteCollectionAdapter;
import com.welvitor.jct.bus.transfersearch.route.RouteBuilder;
import com.welvitor.jct.bus.transfersearch.route.RouteSegment;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.util.VerifyUtils;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.BicyclePointRequestParameters;
import com.welvitor.jct.util.http.requestobj.BusLineFlagRequestParameters;
import com.welvitor.jct.util.http.requestobj.CollectPathsRequestParameters;
import com.welvitor.jct.util.http.resultobj.PathObj;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轨道交通与公交换乘路径详细页面
 */
public class RouteDetailActivity extends BaseActivity implements OnGetBusLineSearchResultListener, OnGetGeoCoderResultListener {
	private String tag = "RouteDetailActivity";
	RouteDetailActivity activity = this;
	/**
	 * Segments of the chosen plan, built in onCreate; stays null when no transit result is cached,
	 * and then no segment rows are drawn.
	 */
	ArrayList<RouteSegment> steps;
	LinearLayout routeContainer;
	/**
	 * Index into MapManager's cached route lines, read from the plan_index extra.
	 */
	int planIndex = 0;
	private int stepPosition = 0;
	/**
	 * JSON array of the plan's points, each read for "lat" and "lng" fields by reverseGeocodeStep;
	 * it is the source for the street lookup walk.
	 */
	private String routeJson;
	private String travel;
	
	/** 所在城市 */
	String startCity;
	
	/** 路网 */
	ArrayList<PathObj> pathList;
	
	private RouteCollectionAdapter pathAdapter;
	/**
	 * Built once by initPathDialog and shown again on each later request for the street list.
	 */
	private AlertDialog pathDialog;
	private String endCity;
	private String endStation;
	BusLineSearch busLineSearch;
	BusLineSearchOption busLineSearchOption;
	private GeoCoder geoCoder;
	
	/** 轨道交通界面 */
	View selectedStepView;
	/**
	 * Shared by the back button, the map button and the route detail button wired in initTitleBar.
	 */
	View.OnClickListener clickListener = new RouteDetailClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_plan_detail);
		
		Bundle bundle = getIntent().getExtras();
		// getInt yields 0 when plan_index is absent, so the first plan is shown.
		planIndex = bundle.getInt("plan_index");
		String start = bundle.getString("start_site");
		String end = bundle.getString("end_site");
		travel = bundle.getString("travel");
		endCity = bundle.getString("endCity");
		endStation = bundle.getString("endStation");
		startCity = bundle.getString("startCity");
		// Falls back to a fixed city name when the caller gives none.
		if(startCity == null){
			startCity = "泸州市";
		}
		String detail_title = bundle.getString("detail_title");
		initTitleBar(detail_title);
		// Without a cached result, steps and routeJson stay null: addRouteViews draws nothing and
		// continueRouteLookup returns at once.
		if(MapManager.getTransitResult() != null){
			RouteBuilder builder = new RouteBuilder();
			// planIndex must lie within the cached route lines, or get throws.
			TransitRouteLine line = MapManager.getTransitResult().getRouteLines().get(planIndex);
			builder.setRouteLine(line);
			steps  = builder.getSteps();
			routeJson = builder.getRouteJson();
		}
		addRouteViews(start, end, steps);
		initPathDialog();
		// Both search objects report to this activity and are released in onDestroy.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		busLineSearch = BusLineSearch.newInstance();
		busLineSearch.setOnGetBusLineSearchResultListener(this);
		busLineSearchOption = new BusLineSearchOption();
		initProgressView();
	}
	
	
	/**
	 * Sends every coordinate as a decimal string; the reply goes to BicyclePointHandler, which is
	 * given this activity.
	 */
	final void requestBicycleRoute(String startCity, String endCity, double slat, double slng, String walkInstruction,
			double elat, double elng) {
		BicyclePointRequestParameters param = new BicyclePointRequestParameters(startCity, endCity, String.valueOf(slat), String.valueOf(slng),
				walkInstruction, String.valueOf(elat), String.valueOf(elng));
		ApiClient.queryBicyclePoints(param, new BicyclePointHandler(this));
	}		
	/**
	 * 判断是否是公交
	 */
	void requestBusLineFlag(RouteSegment step){
		// Progress is shown before the request; WalkFlagHandler receives both this activity and
		// the tapped segment.
		showProgress();
		BusLineFlagRequestParameters param = new BusLineFlagRequestParameters(step.getLineName(),step.getStartStation(),step.getEndStation());
		ApiClient.queryBusLineFlag(param, new WalkFlagHandler(this,step));
	}
	/**
	 * 跳转到公交实时界面
	 */
	void openLiveBus(int flag,String bus){
		// Passes the line name and flag to the live-bus screen as the line_name and flagsx extras.
		Bundle bundle = new Bundle();
		bundle.putString("line_name", bus);
		bundle.putInt("flagsx", flag);
		Intent intent = new Intent(activity, BusQuery_LiveBus.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	private void addRouteViews(String start, String end, ArrayList<RouteSegment> steps) {
		// When steps is null the container is not even looked up, so no rows are added.
		if (steps != null) {
			routeContainer = (LinearLayout) findViewById(R.id.route_detail_linearLayout);
			//添加起点
			View startItem = LayoutInflater.from(activity).inflate(R.layout.intelligent_transfer_line2, null);
			TextView startSite = (TextView) startItem.findViewById(R.id.transit_route_line_siteInfo2);
			startSite.setText(start);
			TextView startIndex = (TextView) startItem.findViewById(R.id.transit_route_line_textview2);
			startIndex.setBackgroundResource(R.drawable.icon_bus_010);
			startIndex.setText(getString(R.string.start_point));
			routeContainer.addView(startItem);
			
			for (int i=0; i<steps.size(); i++) {
				View item = LayoutInflater.from(activity).inflate(R.layout.intelligent_transit_route_step, null);
				//步行
				RouteSegment step = steps.get(i);
				// The walking part is filled only when the segment has a walk instruction; its
				// navigation text carries the segment as its tag for WalkNavigationClickListener.
				if (step.getWalkInstruction() != null) {
					TextView instruction = (TextView) item.findViewById(R.id.transit_step_walk_instruction_textview);
					instruction.setText(step.getWalkInstruction());
					ImageView stepType = (ImageView) item.findViewById(R.id.transit_step_type_img);
					stepType.setBackgroundResource(R.drawable.icon_bus_012);
					TextView walkNav = (TextView) item.findViewById(R.id.transit_step_walk_navigation_view);
					walkNav.setTag(step);
					walkNav.setOnClickListener(new WalkNavigationClickListener(this));					
				}
				// A segment whose start station equals the highway-end string (compared ignoring
				// case) gets its start and end blocks hidden instead of a ride description.
				if (!step.getStartStation().equalsIgnoreCase(getString(R.string.highway_end))) { //不是高速公路的终点站
					TextView startStation = (TextView) item.findViewById(R.id.transit_step_start_station_textview);
					startStation.setText(step.getStartStation());
					
					// Bus and subway segments get different icons; other vehicle types keep the
					// layout's default.
					if (step.getVehicleType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
						ImageView buslineIcon = (ImageView) item.findViewById(R.id.transit_step_type_img2);
						buslineIcon.setBackgroundResource(R.drawable.icon_bus_013);
					} else if (step.getVehicleType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
						ImageView buslineIcon = (ImageView) item.findViewById(R.id.transit_step_type_img2);
						buslineIcon.setBackgroundResource(R.drawable.intelligent_transfer_012);
					}
					
					
					final ScrollView stepsScroll = (ScrollView) item.findViewById(R.id.transit_step_stations_scrollview);
					// Starts hidden; addStationsToStep later fills the stations layout held in
					// this row's StepHolder.
					stepsScroll.setVisibility(View.GONE);
					TextView lineName = (TextView) item.findViewById(R.id.transit_step_line_textview);
					lineName.setText(step.getLineName());
					lineName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
					lineName.getPaint().setAntiAlias(true);//抗锯齿
					// Tagged with the segment for BusLineClickListener.
					lineName.setTag(step);
					lineName.setOnClickListener(new BusLineClickListener(this));
					TextView stationNum = (TextView) item.findViewById(R.id.transit_step_pass_stations_num_textview);
					stationNum.setText(step.getPassStationCount() + "" + getString(R.string.stop));
					LinearLayout expandLayout = (LinearLayout) item.findViewById(R.id.transit_step_guid_ll);
					// The holder ties this segment to its expandable views; addStationsToStep
					// reads it back from selectedStepView's tag.
					StepHolder holder  = new StepHolder();
					holder.step = step;
					holder.navigationImage = (ImageView) item.findViewById(R.id.transit_step_navigation_img);
					holder.stepScrollView = stepsScroll;
					holder.stationsLayout = (LinearLayout) item.findViewById(R.id.transit_step_stations_linearLayout);
					expandLayout.setTag(holder);
					expandLayout.setOnClickListener(new RouteExpandClickListener(this));
					ImageView lastStop = (ImageView) item.findViewById(R.id.transit_step_type_img3);
					TextView endStation = (TextView) item.findViewById(R.id.transit_step_end_station_textview);
					endStation.setText(step.getEndStation());
									
					// The intermediate icon goes on the last two rows' end stops only when neither
					// is involved: with 3 steps, i=0 gives 2<3 and uses it, while i=1 and i=2 get
					// the vehicle icon.
					if(i+2 < steps.size()){
						lastStop.setBackgroundResource(R.drawable.intelligent_transfer_011);
					}else {
						if (step.getVehicleType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
							lastStop.setBackgroundResource(R.drawable.icon_bus_013);
						} else if (step.getVehicleType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
							lastStop.setBackgroundResource(R.drawable.intelligent_transfer_012);
						}
					}
					
					
				} else { //针对行驶最后一站为高速路口
					// Both station blocks are hidden, so only a walk part, if any, remains
					// visible.
					LinearLayout llStart = (LinearLayout) item.findViewById(R.id.transit_step_start_linearlayout);
					llStart.setVisibility(View.GONE);
					LinearLayout llEnd = (LinearLayout) item.findViewById(R.id.transit_step_end_linearlayout);
					llEnd.setVisibility(View.GONE);
				}
				routeContainer.addView(item);
			}
			
			//添加终点
			View endItem = LayoutInflater.from(activity).inflate(R.layout.intelligent_transfer_line, null);
			// The end row mirrors the start row, using its own layout, icon and end label.
			TextView endSite = (TextView) endItem.findViewById(R.id.transit_route_line_siteInfo);
			endSite.setText(end);
			TextView endIndex = (TextView) endItem.findViewById(R.id.transit_route_line_textview);
			endIndex.setBackgroundResource(R.drawable.icon_bus_011);
			endIndex.setText(getString(R.string.end_point));
			routeContainer.addView(endItem);
					
			//所有公共交通转换完毕，开始查询自行车路径。
				RouteSegment stepBicycle = steps.get(0);
				// Only the first segment is checked, so a bicycle query goes out only when the
				// plan begins with a walk; steps.get(0) needs a non-empty list and substring(2)
				// needs an instruction of at least two characters.
				if (stepBicycle.getWalkInstruction() != null) {
				requestBicycleRoute(stepBicycle.getWalkInstruction().substring(2), null, stepBicycle.getStartLocation().latitude, 
						stepBicycle.getStartLocation().longitude, stepBicycle.getStartStation(), 
						stepBicycle.getEndLocation().latitude, stepBicycle.getEndLocation().longitude);
				}
		}
	}
	

	
	/**
	 * Lists the stations strictly between the boarding and alighting stops of the segment whose
	 * row was last selected; it does nothing when selectedStepView is null.
	 */
	private void addStationsToStep(BusLineResult result) {
		if (selectedStepView != null) {
			StepHolder holder  = (StepHolder) selectedStepView.getTag();
			RouteSegment step = holder.step;
			LinearLayout stationsLayout = holder.stationsLayout;
			
			int beginIndex = 0;
			int endIndex = 0;
			
			//获得上下车站点的序号，并把它们之间的站点加入到stationsLayout
			for (int j=0; j<result.getStations().size(); j++) {
				BusLineResult.BusStation station = result.getStations().get(j);
				// Each station name loses its last character before a containment test, so a title
				// still matches when only the final character differs; a later start match
				// overwrites an earlier one.
				if (station.getTitle().contains(step.getStartStation().substring(0, step.getStartStation().length() - 1))) {
					beginIndex = j + 1;
				}
				if (station.getTitle().contains(step.getEndStation().substring(0, step.getEndStation().length() - 1))) {
					// The first end match stops the scan, so the segment's stops before it decide
					// beginIndex.
					endIndex = j - 1;
					break;
				}
			}
			
			// Example: stations A,B,C,D,E with start B (j=1) and end E (j=4) give beginIndex 2 and
			// endIndex 3, adding C and D; with no matches both stay 0 and station 0 is added.
			for (int m=beginIndex; m<=endIndex; m++) {
				View railStationItem = LayoutInflater.from(activity).inflate(R.layout.rail_stations_list_item, null);
				TextView railStationView = (TextView) railStationItem.findViewById(R.id.rail_station_name);
				
				railStationView.setText(result.getStations().get(m).getTitle());
				stationsLayout.addView(railStationItem);
			}
		}
	}
	
	
	
	
	
	
	private void initTitleBar(String detail_title){
		TextView back = (TextView) findViewById(R.id.app_left_textview);
		back.setOnClickListener(clickListener);

		TextView titleView = (TextView) findViewById(R.id.app_title_textview);
		// The bar shows a fixed title; the per-plan detail_title goes to the route_detail_title
		// view below.
		titleView.setText(getString(R.string.route_plan_detail_title));
		
		TextView right = (TextView) findViewById(R.id.app_right_textview);
		right.setVisibility(TextView.VISIBLE);
		right.setText(getString(R.string.map));
		right.setOnClickListener(clickListener);
		
		TextView title = (TextView) findViewById(R.id.route_detail_title);
		title.setText(detail_title);
		
		View btn = findViewById(R.id.route_detail_btn);
		btn.setOnClickListener(clickListener);
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Both search objects are destroyed here, so no callback should reach this activity
		// afterwards.
		geoCoder.destroy();
		busLineSearch.destroy();
		steps = null;
		routeContainer = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Groups one segment with its expandable views; stored as the tag of the segment's expand
	 * layout.
	 */
	class StepHolder {
		RouteSegment step;
		ScrollView stepScrollView;
		LinearLayout stationsLayout;
		ImageView navigationImage;

		private StepHolder() {
		}
	}

	/**** 地址编码 ***/
	private JSONObject nextStep() {
		// Returns the point at stepIndex and advances the index; returns null when routeJson
		// cannot be parsed or all points are used.
		JSONObject jo = null;
		
		if (stepArray == null) {
			try {
				// Parsed only on the first call; later calls and later walks reuse the same array.
				stepArray = new JSONArray(routeJson);
			} catch (JSONException e) {
				e.printStackTrace();
				return jo;
			}
		}
		
		try {
			// Past the end, null is returned and stepIndex is not advanced.
			if (stepIndex > (stepArray.length() - 1)) {
				return jo;
			}
			jo = stepArray.getJSONObject(stepIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The index advances even when getJSONObject failed, and the null returned then ends the
		// walk.
		stepIndex++;
		
		return jo;
	}

	/**
	 * Kept for the activity's lifetime; refreshPathList resets only stepIndex, not this array.
	 */
	private JSONArray stepArray ;
	/**
	 * 当前查询索引
	 */
	private int stepIndex;

	/**
	 * 按照路线进行
	 * 
	 * @return
	 */
	private int reverseGeocodeStep(JSONObject step) {
		// Returns 1 when the geocoder accepts the request, and -1 for a null step, a missing
		// geocoder or a refused request; unparseable lat or lng leaves ptCenter null, which is
		// still passed on.
		int state = -1;
		if (step != null) {
			LatLng ptCenter = null;
			
			try {
				ptCenter = new LatLng(Double.valueOf(step.get("lat").toString()), Double.valueOf(step.get("lng").toString()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ptCenter = null;
			} catch (JSONException e) {
				e.printStackTrace();
				ptCenter = null;
			}
			//Reverse Geo Code
			if (geoCoder != null) {
				state = geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter)) ? 1:-1;
			}
		}
		
		return state;
	}

	/**
	 * Resetting stepIndex lets a later walk start again from the first point.
	 */
	private void refreshPathList() {
		pathAdapter.setPaths(pathList);
		pathAdapter.notifyDataSetChanged();
		pathDialog.show();
		
		//重置索引
		stepIndex = 0;
	}
	
	/**
	 * Starts the street lookup walk. When routeJson is empty it returns at once. When a list
	 * already exists the dialog is shown again with no new lookups. Otherwise only the first point
	 * is sent here, and onGetReverseGeoCodeResult sends the rest.
	 */
	final void continueRouteLookup() {
		//轨迹轨道
		if (routeJson == null || routeJson.length() == 0) 
			return ;
			
		//已加入路线直接显示对话框
		if (pathList != null) {
			pathDialog.show();
			return ;
		}
		
		final JSONObject step = nextStep();
		
		//已查询完毕
		if (step == null) {
			// Reached when no point is left to look up, for example when the array is empty or
			// cannot be parsed.
			hideProgress();
			DialogUtil.showAlertDialog(this, getString(R.string.title2),
					getString(R.string.travel_prompt14),
					getString(R.string.sure));
			
			return ;
		}
		
		final int state = reverseGeocodeStep(step);
		
		//查询失败则抛提示框，否则此时显示进度条
		if (state < 0) {
			// A refused first request ends the walk before any progress is shown.
			DialogUtil.showAlertDialog(activity, getString(R.string.title2),
					getString(R.string.z_search_failed),
					getString(R.string.sure));
			
			return ;
		}
		
		// Progress stays up until onGetReverseGeoCodeResult hides it when the walk ends.
		showProgress();
	}
	
	private void initPathDialog() {
		// The dialog and adapter are created only once.
		if (pathDialog == null) {
			LayoutInflater inflater = getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.route_collection_list, null);
			
			ListView pathListView = (ListView) dialogView.findViewById(R.id.route_collection_listView);
			// Called from onCreate, so pathList is still null here; refreshPathList hands the
			// adapter the list later.
			pathAdapter = new RouteCollectionAdapter(this, pathList);
			pathListView.setAdapter(pathAdapter);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			builder.setView(dialogView);
			builder.setPositiveButton(R.string.travel_prompt13, new CollectionConfirmListener(this));
			builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
			pathDialog = builder.create();
		}
	}


	/**
	 * Sends only the paths whose state is 1. Integer.valueOf throws NumberFormatException for a
	 * non-numeric state. The reply goes to ServerResponseHandler.
	 */
	void collectPaths(ArrayList<PathObj> pathList) {
		showProgress();
		CollectPathsRequestParameters param = new CollectPathsRequestParameters();
		
		ArrayList<PathObj> collectionList = new ArrayList<PathObj>();
		param.setROADS_JSON(collectionList);
		
		for (PathObj pathobj : pathList) {
			int state = Integer.valueOf(pathobj.getstate());
			if (state == 1) {
				collectionList.add(pathobj);
			}
		}
		
		ApiClient.collectPaths(param, new ServerResponseHandler(this));
	}

	@Override
	public void initView(View view) {
	}
	public void initTitle() {
		
	}
	
	@Override
	public void initData() {
		
	}
	
	@Override
	public void initListeners() {
	}
	

	@Override
	public void loadData() {
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}
	@Override
	public void onGetReverseGeoCodeResult(
			ReverseGeoCodeResult reverseGeocodeResult) {
		// A successful result may add one street and then continues with the next point; a failed
		// or null result ends the walk.
		if (reverseGeocodeResult != null && reverseGeocodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
			ReverseGeoCodeResult.AddressComponent ac = reverseGeocodeResult.getAddressDetail();
			
			if (pathList == null) {
				pathList = new ArrayList<PathObj>();
			}
			
			//道路加入
			if (VerifyUtils.containsNonAlphanumeric(ac.street)) {
				boolean isFound = false;
				for (int i=0; i < pathList.size(); i++) {
					if (pathList.get(i).getroadName().equals(ac.street)) {
						isFound = true;
						break;
					}
				}
				
				if (!isFound) {
					// New entries start with state "0", so collectPaths leaves them out unless
					// that state becomes 1.
					PathObj path = new PathObj(ac.province, ac.city, ac.district, ac.street, "0");
					pathList.add(path);
				}
			}
		} else {
			//已查询完毕
			if (pathList != null) {
				// After a failure the streets gathered so far are shown; if none were gathered, no
				// dialog opens and stepIndex is not reset, so the next walk resumes after the
				// failed point.
				refreshPathList();
			}
			
			hideProgress();
			return ;
		}
		
		// No points left means the walk is complete: the list is shown, the index is reset and
		// progress is hidden.
		final JSONObject step = nextStep();
		
		//已查询完毕
		if (step == null) {
			//循环查询结束
			refreshPathList();
			hideProgress();
			return ;
		}
		
		// Each accepted request comes back into this method, so the chain advances one point per
		// callback.
		reverseGeocodeStep(step);
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		// Progress is hidden on both paths; only a result without error fills the selected row's
		// station list.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {			
			hideProgress();
			addStationsToStep(result);
	    }else{
	    	hideProgress();
	    	Toast.makeText(activity, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
	    }
	}
	
	public void refreshView() {
		
	}
}
