/*
 * Shows a walking route on a Baidu map between start and end coordinates passed in the intent,
 * with markers for the start, the end and any public bicycle stations. When both stations are
 * given, the walk is searched in three legs one after another: start to first station, station to
 * station, then second station to end. Otherwise one start-to-end search runs. Each walking result
 * is drawn as its own overlay, and walkStage decides which leg, if any, to request next. The map
 * view's pause, resume and destroy calls follow the activity's own.
 */
package com.welvitor.jct.bus.transfersearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.map.WalkingRouteMarkerOverlay;

public class WalkNavigation extends BaseActivity implements OnGetRoutePlanResultListener {
	
	private String logTag = "IntelligentTransferWalkNavigation";
	/**全局变量地图view**/
	private MapView mapView = null;
	private WalkNavigation activity = this;
	/**标记管理器类**/
	private WalkingRouteMarkerOverlay markerManager;
	/**百度自带的地图**/
	private BaiduMap baiduMap = null;
	/**步行起点**/
	private LatLng startPoint;
	/**步行终点**/
	private LatLng endPoint;
	/**起点公共自行车站**/
	private LatLng startBicyclePoint;
	/**终点公共自行车站**/
	private LatLng endBicyclePoint;
	/**步行路线规划阶段，共3个阶段，起始值：255**/
	private int walkStage = 255;
	/**路线规划类**/
	RoutePlanSearch routePlanSearch = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intelligent_transfer_walk_navigation);
		
		mapView = (MapView) findViewById(R.id.intelligent_transfer_walk_navigation_mapView);
		baiduMap = mapView.getMap();
		
		// Zoom 14 only sets the opening view, since each route result later calls zoomToSpan.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(mapStatusUpdate);
		
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);
		
		// Must run before the extras are read, because it creates markerManager, which the marker
		// calls below rely on.
		initMapViews();
		
		// Each coordinate array holds latitude at index 0 and longitude at index 1, matching how
		// WalkNavigationClickListener fills them.
		Bundle extras = getIntent().getExtras();
		//步行起点
		if (extras.getDoubleArray("start_pt") != null) {
			startPoint = new LatLng(extras.getDoubleArray("start_pt")[0], extras.getDoubleArray("start_pt")[1]);
			markerManager.addNodeMarker(startPoint);
		}
		//步行终点
		if (extras.getDoubleArray("end_pt") != null) {
			endPoint = new LatLng(extras.getDoubleArray("end_pt")[0], extras.getDoubleArray("end_pt")[1]);
			markerManager.addTerminalMarker(endPoint);
		}
		//起点公共自行车站
		if (extras.getString("start_bicycle_name") != null) {
			startBicyclePoint = new LatLng(extras.getDoubleArray("start_bicycle_pt")[0], extras.getDoubleArray("start_bicycle_pt")[1]);
			markerManager.addNamedMarker(startBicyclePoint, extras.getString("start_bicycle_name"));
		}
		//终点公共自行车站
		if (extras.getString("end_bicycle_name") != null) {
			endBicyclePoint = new LatLng(extras.getDoubleArray("end_bicycle_pt")[0], extras.getDoubleArray("end_bicycle_pt")[1]);
			markerManager.addNamedMarker(endBicyclePoint, extras.getString("end_bicycle_name"));
		}
		
		if (extras.getString("start_bicycle_name") != null && extras.getString("end_bicycle_name") != null) {//起点和终点都有公共自行车站
			
			// Counts the legs still to come, the first included; each successful result lowers it
			// by one.
			walkStage = 3;
			//共3个阶段
			PlanNode stNode = PlanNode.withLocation(startPoint);
			PlanNode enNode = PlanNode.withLocation(startBicyclePoint);
			routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
					.from(stNode).to(enNode));
		} else {//直接规划起点到终点的步行路线
			// 255 lies outside 1 to 3, so the single result is drawn and nothing more is
			// requested.
			walkStage = 255;
			PlanNode stNode = PlanNode.withLocation(startPoint);
			PlanNode enNode = PlanNode.withLocation(endPoint);
			routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
					.from(stNode).to(enNode));
		}
	}
	
	public void initMapViews() {
		
		TextView leftTextView = (TextView)findViewById(R.id.app_left_textview);
		leftTextView.setOnClickListener(new WalkNavigationBackListener(this));
		
		TextView titleTextView = (TextView)findViewById(R.id.app_title_textview);
		titleTextView.setText(getString(R.string.walk_navigation));
		
		// The icons set here apply to every marker that the extras add in onCreate.
		markerManager = new WalkingRouteMarkerOverlay(baiduMap);
		//设置默认图标
		markerManager.setIcons(R.drawable.comprehensive_bike,
				LayoutInflater.from(this).inflate(
								R.layout.taxi_map_popup_select_site, null),
				R.drawable.icon_rail_002, R.drawable.icon_rail_005);
	}
	
	@Override
	public void initView(View view) {
		
	}

	@Override
	public void initData() {
		
	}

	public void registerListeners() {
		
	}

	public void refreshView() {
		
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
		
		// A failed leg shows a toast and ends the chain, so no later leg is searched and earlier
		// legs stay on the map.
		if (walkingRouteResult == null
				|| walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity,
					R.string.travel_prompt16,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first route line of each result is drawn. Each leg gets a new overlay,
			// which also becomes the map's marker click listener, and zoomToSpan fits the view to
			// the newest leg.
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(walkingRouteResult.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
			
			//避免重复进入，用于规划下一阶段的步行路线
			if (walkStage > 0 && walkStage <= 3) {
				walkStage-- ;
				//需要处理有公共自行车站的阶段
				if (walkStage == 2) {
					PlanNode stNode = PlanNode.withLocation(startBicyclePoint);
					PlanNode enNode = PlanNode.withLocation(endBicyclePoint);
					routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
							.from(stNode).to(enNode));
				} else if (walkStage == 1) {
					PlanNode stNode = PlanNode.withLocation(endBicyclePoint);
					PlanNode enNode = PlanNode.withLocation(endPoint);
					routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
							.from(stNode).to(enNode));
				}
			}
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		
	}
	
	@Override
	protected void onPause() {
		// The map view's pause and resume are forwarded so its rendering follows the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The route search and marker resources are released before the map view itself is
		// destroyed.
		routePlanSearch.destroy();
		markerManager.releaseResources();
		markerManager.clearAll();
		mapView.onDestroy();
		super.onDestroy();
	}
}
