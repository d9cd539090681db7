/*
 * Shows a driving route between two points under three route policies, one pager tab each, and
 * lets the user turn the selected route into a list of streets to collect. Choosing a tab sets the
 * current policy and shows the cached result for it, or starts a route search whose callback
 * caches the result and renders its steps. The collection path samples coordinates from a cached
 * route and reverse-geocodes them one at a time, each callback requesting the next point. The
 * gathered street list is then shown in a dialog, and the confirmed entries are sent to the
 * server. A connectivity receiver hides the progress indicator when no network is connected.
 */
package com.welvitor.jct.travelPlanning;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.transfersearch.adapter.RouteCollectionAdapter;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.CollectPathsRequestParameters;
import com.welvitor.jct.util.http.resultobj.PathObj;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.OnPageChangedListener;
import com.welvitor.jct.util.view.ViewPagerFrameworkView;
import com.welvitor.jct.util.VerifyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for geocoding, route-plan and pager callbacks, so all search
 * results come back through the methods below and share its fields.
 */
public class DrivingRoutePlanList extends BaseActivity implements OnGetGeoCoderResultListener, OnGetRoutePlanResultListener, OnPageChangedListener {
	String tag = DrivingRoutePlanList.class.getSimpleName();
	DrivingRoutePlanList activity = DrivingRoutePlanList.this;

	/**
	 * 广播实现网络状态的监听，当无网络连接时候，取消progress 提示
	 */
	private NetworkChangeReceiver networkReceiver = null;

	/**
	 * Names are read from the launching intent and used only as display text; routing uses the
	 * coordinates below.
	 */
	private String startName = null;// 起点名称
	private String endName = null;// 终点名称

	private String startCity = null;// 起点市
	private String endCity = null;// 终点市

	private TextView titleView = null;// 路线规划标题

	/**
	 * Policy of the tab now shown. A result is rendered only when its policy matches this value.
	 */
	private DrivingRoutePlanOption.DrivingPolicy drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST;// 路线规划

	/**
	 * First-in, first-out queue of policies whose searches were accepted but not yet answered.
	 * Results are matched to requests in the order they were issued.
	 */
	private List<DrivingRoutePlanOption.DrivingPolicy> pendingPolicies = new ArrayList<DrivingRoutePlanOption.DrivingPolicy>();// 等待结果的搜索策略

	private LatLng startLatLng = null;// 起点经纬度

	private LatLng endLatLng = null;// 终点经纬度

	/**
	 * These three results are per-policy caches, filled once and reused whenever the matching tab
	 * is selected again.
	 */
	private DrivingRouteResult disFirstResult = null;// 距离优先的结果

	private DrivingRouteResult feeFirstResult = null;// 费用优先的结果

	private DrivingRouteResult timeFirstResult = null;// 时间优先的结果

	/**
	 * Holds exactly three inflated pages, and their index is the tab index used by selectedTab.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();// PageView包含的views

	/**
	 * Tab index 0, 1 or 2, standing for distance-first, fee-first and time-first. Defaults to 0
	 * before any page event.
	 */
	private int selectedTab;// 被选中的Tab

	/**
	 * Sampled coordinates for each tab, built once per tab by cacheRouteLatLngs. A null list means
	 * the route has not been shown yet.
	 */
	private ArrayList<LatLng> routeOneLatLngs;// 距离优先的路线
	private ArrayList<LatLng> routeTwoLatLngs;// 费用优先的路线
	private ArrayList<LatLng> routeThreeLatLngs;// 时间优先的路线
	private ArrayList<LatLng> currentLatLngs;// 当前被选择的路线
	/**
	 * Street entries built by reverse geocoding for each tab. Once non-null they are reused, so
	 * collecting again skips the geocoding.
	 */
	private ArrayList<PathObj> routeOnePaths;// 距离优先路线点集合
	private ArrayList<PathObj> routeTwoPaths;// 费用优先路线点集合
	private ArrayList<PathObj> routeThreePaths;// 时间优先路线点集合
	ArrayList<PathObj> currentPaths;// 当前选中的路线点集合

	/**
	 * Position in currentLatLngs of the next point to reverse-geocode. It is reset to 0 after each
	 * collection dialog is shown.
	 */
	private int nextPointIndex;
	private AlertDialog routeCollectionDialog;

	private RouteCollectionAdapter routeCollectionAdapter;

	/*
	 * 搜索服务，根据经纬度进行反geo 的搜索
	 */
	private GeoCoder geoCoder = null;

	/*
	 * 反geo 搜索的参数
	 */
	private ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();

	/*
	 * 搜索服务，进行路径规划
	 */
	private RoutePlanSearch routePlanSearch = null;

	/*
	 * 路径规划的参数设置
	 */
	private DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();

	/**
	 * One shared click handler serves the back, map and collect views wired up in initViews.
	 */
	View.OnClickListener clickListener = new DrivingRoutePlanListClickListener(this);

	/**
	 * 广播实现网络状态的监听，当无网络连接时候，取消progress 提示
	 */
	class NetworkChangeReceiver extends BroadcastReceiver {
		/**
		 * Scans every network the system reports and hides progress only when none of them is in
		 * the CONNECTED state.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean isConnection = false;// 是否联网
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager != null) {
					NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
					if (info != null) {
						// Stops at the first connected network. One is enough to keep the progress
						// indicator.
						for (int i = 0; i < info.length; i++) {
							if (info[i].getState() == NetworkInfo.State.CONNECTED) {
								isConnection = true;
								break;
							}

						}
					}
				}

				if (!isConnection) {
					// 无网络连接，隐藏掉 progressDialog
					hideProgress();
				}
			}
		}

	}

	/**
	 * Reads route endpoints from the intent, creates both search services with this activity as
	 * listener, then builds the views. The first search is started later, from onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {// 初始化数据
		super.onCreate(savedInstanceState);

		setContentView(R.layout.driving_route_plan);

		// 获取数据
		Bundle bundle = getIntent().getExtras();
		// Bundle.getString returns null for a missing key, and the null then shows up as text in
		// the title.
		startName = bundle.getString("start");
		endName = bundle.getString("end");
		startCity = bundle.getString("startCity");
		endCity = bundle.getString("endCity");
		Double startLat = bundle.getDouble("startLat");
		Double startLng = bundle.getDouble("startLng");
		// getDouble returns 0.0 for a missing key, so a zero latitude or longitude is treated as
		// absent and the LatLng stays null.
		if (startLat != 0.0 && startLng != 0.0) {
			startLatLng = new LatLng(startLat, startLng);
		}

		Double endLat = bundle.getDouble("endLat");
		Double endLng = bundle.getDouble("endLng");
		if (endLat != 0.0 && endLng != 0.0) {
			endLatLng = new LatLng(endLat, endLng);
		}

		// 获得搜索
		geoCoder = GeoCoder.newInstance();
		// Listeners must be attached before any search, because results arrive only through these
		// callbacks.
		geoCoder.setOnGetGeoCodeResultListener(this);
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);

		// 初始化视图
		initViews();
		// 初始化进度视图
		initProgressView();

	}

	/**
	 * 初始化视图
	 * 
	 */
	public void initViews() {
		TextView left_textview = (TextView) findViewById(R.id.app_left_textview);
		left_textview.setOnClickListener(clickListener);
		TextView title = (TextView) findViewById(R.id.app_title_textview);
		title.setText(getString(R.string.title5));

		TextView right_btn = (TextView) findViewById(R.id.app_right_textview);
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setText(getString(R.string.map));
		right_btn.setOnClickListener(clickListener);

		findViewById(R.id.driving_route_distance_collection).setOnClickListener(clickListener);

		// Builds the collection dialog up front. It is created only once and kept in a field.
		initRouteCollectionDialog();

		// 初始化View
		pageViews.clear();
		ViewPagerFrameworkView viewPagerFrameworkView = (ViewPagerFrameworkView) findViewById(R.id.driving_route_plan_viewpager);
		viewPagerFrameworkView.clearViews();

		View view1 = LayoutInflater.from(this).inflate(R.layout.driving_route_plan_list_view, null);
		pageViews.add(view1);
		View view2 = LayoutInflater.from(this).inflate(R.layout.driving_route_plan_list_view, null);
		pageViews.add(view2);
		View view3 = LayoutInflater.from(this).inflate(R.layout.driving_route_plan_list_view, null);
		pageViews.add(view3);

		viewPagerFrameworkView.setPageChangedListener(this);
		viewPagerFrameworkView.setTabs(pageViews, getString(R.string.tabString4), getString(R.string.tabString5), getString(R.string.tabString6));
		// Starts the pager on the distance-first tab, which matches selectedTab's default of 0 and
		// the first search in onResume.
		viewPagerFrameworkView.setPageSelectedByIndex(0);

		titleView = (TextView) findViewById(R.id.driving_route_title);
		// Title reads as "from <start> to <end>" using the localized connector strings.
		titleView.setText(getString(R.string.from) + " " + startName + " " + getString(R.string.to) + " " + endName);

	}

	/**
	 * 显示被选中的路线
	 */
	private void showSelectedRoute() {
		// Each branch sets the policy first, so a search started here and its later callback agree
		// on which tab is current.
		if (selectedTab == 0) {
			drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST;
			if (disFirstResult != null) {
				MapManager.setDrivingResult(disFirstResult);
				showRouteDetails(disFirstResult);
			} else {
				searchRoute(drivingPolicy);
			}

		} else if (selectedTab == 1) {
			drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST;
			if (feeFirstResult != null) {
				MapManager.setDrivingResult(feeFirstResult);
				showRouteDetails(feeFirstResult);
			} else {
				searchRoute(drivingPolicy);
			}
		} else if (selectedTab == 2) {
			drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST;
			if (timeFirstResult != null) {
				MapManager.setDrivingResult(timeFirstResult);
				showRouteDetails(timeFirstResult);
			} else {
				searchRoute(drivingPolicy);
			}
		}
	}

	/**
	 * 路线搜索失败，提示用户
	 */
	private void showSearchFailed() {
		// Shows a failure alert and ends any progress, used both when a search cannot be sent and
		// when the result is an error.
		DialogUtil.showAlertDialog(this, getString(R.string.title2), getString(R.string.z_search_failed), getString(R.string.sure));
		hideProgress();
	}

	/**
	 * 显示驾车路线规划具体内容
	 * 
	 * @param drivingRouteResult
	 */
	private void showRouteDetails(DrivingRouteResult drivingRouteResult) {
		// Rendering always ends the progress indicator, whether the result was cached or has just
		// arrived.
		hideProgress();
		cacheRouteLatLngs(drivingRouteResult);

		TextView distance = (TextView) findViewById(R.id.driving_route_distance);

		// Writes into the page of the current tab, so selectedTab must already point at the tab
		// this result belongs to.
		View pageView = pageViews.get(selectedTab);

		ScrollView scrollView = (ScrollView) pageView.findViewById(R.id.driving_route_scrollview);
		scrollView.smoothScrollTo(0, 0);

		LinearLayout linearLayout = (LinearLayout) pageView.findViewById(R.id.driving_route_linearLayout);
		// Clears the steps of any earlier render so that selecting a tab again does not add
		// duplicate rows.
		linearLayout.removeAllViews();

		View startView = LayoutInflater.from(activity).inflate(R.layout.plan_detail_1, null);
		TextView startTextView = (TextView) startView.findViewById(R.id.siteInfo);
		startTextView.setText(startName);
		startTextView = (TextView) startView.findViewById(R.id.planDetailTextView);
		startTextView.setBackgroundResource(R.drawable.icon_bus_010);
		startTextView.setText(getString(R.string.start_point));
		linearLayout.addView(startView);

		int distanceStr = 0;
		// Sums the distances of all route lines and lists every step, numbering steps from 1 again
		// for each route line.
		for (int i = 0; i < drivingRouteResult.getRouteLines().size(); i++) {
			// 路线长度
			distanceStr += drivingRouteResult.getRouteLines().get(i).getDistance();

			// 遍历一次的路线
			for (int j = 0; j < drivingRouteResult.getRouteLines().get(i).getAllStep().size(); j++) {
				View view = LayoutInflater.from(activity).inflate(R.layout.plan_detail_3, null);
				TextView textView = (TextView) view.findViewById(R.id.driving_steps_Info);
				// For example, the third step of a line becomes "3) " followed by that step's
				// instruction text.
				textView.setText(String.valueOf(j + 1) + ")" + " " + drivingRouteResult.getRouteLines().get(i).getAllStep().get(j).getInstructions());
				linearLayout.addView(view);
			}

		}
		
		// Integer division drops the remainder, so a total of 12345 is shown as 12 and anything
		// below 1000 as 0.
		distance.setText(getString(R.string.taxi_cost_prompt5) + " " + String.valueOf(distanceStr / 1000) + getString(R.string.bus_custom_hint29_str));

		View endView = LayoutInflater.from(activity).inflate(R.layout.plan_detail_1, null);
		TextView endTextView = (TextView) endView.findViewById(R.id.siteInfo);
		endTextView.setText(endName);
		endTextView = (TextView) endView.findViewById(R.id.planDetailTextView);
		endTextView.setBackgroundResource(R.drawable.icon_bus_011);
		endTextView.setText(getString(R.string.end_point));
		linearLayout.addView(endView);
	}

	/**
	 * 缓存路线点，主要用于路线收藏
	 * 
	 * @param drivingRouteResult
	 */
	private void cacheRouteLatLngs(DrivingRouteResult drivingRouteResult) {
		// Samples a handful of coordinates from the route for later reverse geocoding instead of
		// sending every way point.
		ArrayList<LatLng> latLngs = null;
		
		// Returns early when the tab's result is missing or its points are already cached, so
		// sampling happens at most once per tab.
		if (selectedTab == 0) {
			if (disFirstResult != null && routeOneLatLngs == null) {
				routeOneLatLngs = new ArrayList<LatLng>();
				latLngs = routeOneLatLngs;
			} else {
				return;
			}
		} else if (selectedTab == 1) {
			if (feeFirstResult != null && routeTwoLatLngs == null) {
				routeTwoLatLngs = new ArrayList<LatLng>();
				latLngs = routeTwoLatLngs;
			} else {
				return;
			}
		} else if (selectedTab == 2) {
			if (timeFirstResult != null && routeThreeLatLngs == null) {
				routeThreeLatLngs = new ArrayList<LatLng>();
				latLngs = routeThreeLatLngs;
			} else {
				return;
			}
		}

		// For each route line, the terminal and starting locations are added first, then points
		// from up to three sampled steps.
		for (int i = 0; i < drivingRouteResult.getRouteLines().size(); i++) {
			List<DrivingRouteLine.DrivingStep> steps = drivingRouteResult.getRouteLines().get(i).getAllStep();
			if (latLngs != null) {
				latLngs.add(drivingRouteResult.getRouteLines().get(i).getTerminal().getLocation());
				latLngs.add(drivingRouteResult.getRouteLines().get(i).getStarting().getLocation());
			} else {
				return;
			}

			// A route line with no steps contributes only its two end locations.
			if (steps == null || steps.size() == 0) {
				continue;
			} else {
				// Steps are sampled at index 1, at size/2 and at size-2. With 5 steps that gives
				// indices 1, 2 and 3, and with 2 steps index 1 is taken twice.
				if (1 < steps.size()) {
					addWayPoints(steps.get(1).getWayPoints(), latLngs);
				}

				// 取中间点
				int median = steps.size() / 2;
				if (median != 0) {// 判断是否取余数为0
					addWayPoints(steps.get(median).getWayPoints(), latLngs);
				}

				if ((steps.size() - 2) > 0) {// 判断是否大于最后一个值
					addWayPoints(steps.get(steps.size() - 2).getWayPoints(), latLngs);
				}
			}
		}

	}

	/**
	 * 添加关键点
	 * 
	 * @param wayPoints
	 * @param latLngs
	 */
	private void addWayPoints(List<LatLng> wayPoints, ArrayList<LatLng> latLngs) {
		// A single way point is taken as is. Longer lists give up to six indices across the list.
		if (wayPoints.size() == 1) {
			latLngs.add(wayPoints.get(0));
		} else {
			// top point
			int top = wayPoints.size() / 4;
			// Worked example for 10 points: top=2, centerTop=3, centerBottom=6, bottom=8 and
			// centerOfCenter=7, so indices 1, 2, 3, 6, 7 and 8 are added.
			int centerTop = wayPoints.size() / 2 - 2;

			if (1 != wayPoints.size()) {
				latLngs.add(wayPoints.get(1));
			}

			// The >= 0 and != size checks skip indices that fall outside short lists. With 2
			// points, centerTop is -1 and centerBottom is 2, so both are skipped.
			if (top >= 0 && top != wayPoints.size()) {
				latLngs.add(wayPoints.get(top));
			}

			if (centerTop >= 0 && centerTop != wayPoints.size()) {
				latLngs.add(wayPoints.get(centerTop));
			}

			// bottom point
			int bottom = wayPoints.size() - 2;
			int centerBottom = wayPoints.size() / 2 + 1;
			// Midpoint between centerBottom and bottom. Short lists can give indices that repeat
			// earlier ones, and repeated streets are dropped later in the geocode handler.
			int centerOfCenter = (bottom - centerBottom) / 2 + centerBottom;

			if (centerBottom >= 0 && centerBottom != wayPoints.size()) {
				latLngs.add(wayPoints.get(centerBottom));
			}

			if (centerOfCenter >= 0 && centerOfCenter != wayPoints.size()) {
				latLngs.add(wayPoints.get(centerOfCenter));
			}

			if (bottom >= 0 && bottom != wayPoints.size()) {
				latLngs.add(wayPoints.get(bottom));
			}

		}
	}

	/**
	 * Fills the dialog with the current tab's street list.
	 */
	private void showRouteCollection() {
		routeCollectionAdapter.setPaths(currentPaths);
		routeCollectionAdapter.notifyDataSetChanged();
		routeCollectionDialog.show();
		// Rewinds the point cursor so the next collection run starts from the first sampled point.
		nextPointIndex = 0;
	}

	/**
	 * The adapter starts with no paths. They are supplied by showRouteCollection each time the
	 * dialog opens.
	 */
	private void initRouteCollectionDialog() {
		if (routeCollectionDialog == null) {
			View routeList = getLayoutInflater().inflate(R.layout.route_collection_list, null);
			ListView route_collection_listview = (ListView) routeList.findViewById(R.id.route_collection_listView);
			routeCollectionAdapter = new RouteCollectionAdapter(this, null);
			route_collection_listview.setAdapter(routeCollectionAdapter);

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setView(routeList);
			dialogBuilder.setPositiveButton(R.string.travel_prompt13, new RouteCollectConfirmListener(this));

			dialogBuilder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
			routeCollectionDialog = dialogBuilder.create();
		}
	}

	/**
	 * 提交收藏路段
	 * 
	 * @param paths
	 */
	void submitCollectedPaths(ArrayList<PathObj> paths) {
		// Only entries whose state equals 1 are sent. Entries created by reverse geocoding start
		// with state "0".
		showProgress();
		CollectPathsRequestParameters params = new CollectPathsRequestParameters();

		ArrayList<PathObj> collectedPaths = new ArrayList<PathObj>();
		params.setROADS_JSON(collectedPaths);
		for (PathObj path : paths) {
			if (Integer.valueOf(path.getstate()) == 1) {
				collectedPaths.add(path);
			}
		}
		// The response handler receives this activity, so it can act on the activity when the
		// request finishes.
		ApiClient.collectPaths(params, new RouteCollectResponseHandler(this));
	}

	/**
	 * 收藏路段
	 */
	final void collectRoute() {
		// A tab whose route has not been rendered has no sampled points, so the user gets a prompt
		// instead.
		if (selectedTab == 0) {
			if (routeOneLatLngs == null) {
				DialogUtil.showAlertDialog(this, getString(R.string.title2), getString(R.string.travel_prompt18), getString(R.string.sure));
				return;
			} else {
				currentLatLngs = routeOneLatLngs;
				// A street list already built for this tab is shown again without new geocoding
				// requests.
				if (routeOnePaths != null) {
					showRouteCollection();
					return;
				} else {
					routeOnePaths = new ArrayList<PathObj>();
					currentPaths = routeOnePaths;
				}
			}
		} else if (selectedTab == 1) {
			if (routeTwoLatLngs == null) {
				DialogUtil.showAlertDialog(this, getString(R.string.title2), getString(R.string.travel_prompt18), getString(R.string.sure));
				return;
			} else {
				currentLatLngs = routeTwoLatLngs;
				if (routeTwoPaths != null) {
					showRouteCollection();
					return;
				} else {
					routeTwoPaths = new ArrayList<PathObj>();
					currentPaths = routeTwoPaths;
				}
			}
		} else if (selectedTab == 2) {
			if (routeThreeLatLngs == null) {
				DialogUtil.showAlertDialog(this, getString(R.string.title2), getString(R.string.travel_prompt18), getString(R.string.sure));
				return;
			} else {
				currentLatLngs = routeThreeLatLngs;
				if (routeThreePaths != null) {
					showRouteCollection();
					return;
				} else {
					routeThreePaths = new ArrayList<PathObj>();
					currentPaths = routeThreePaths;
				}
			}
		}

		// Starts the asynchronous chain: each reverse-geocode callback asks for the next point
		// until none remain.
		showProgress();

		// If the tab's point list is empty or the cursor is already past its end, nothing is
		// geocoded and a prompt is shown instead.
		LatLng latLng = nextPoint();
		if (latLng != null) {
			reverseGeocode(latLng);
		} else {
			hideProgress();
			DialogUtil.showAlertDialog(this, getString(R.string.title2), getString(R.string.travel_prompt14), getString(R.string.sure));
		}

	}

	/**
	 * 下一个点
	 * 
	 * @return
	 */
	private LatLng nextPoint() {
		// Returns null once the cursor passes the last point, which ends the geocoding chain.
		LatLng latLng = null;
		if (currentLatLngs != null && nextPointIndex <= currentLatLngs.size() - 1) {
			latLng = currentLatLngs.get(nextPointIndex);
			nextPointIndex++;
		}

		return latLng;
	}

	/**
	 * 反向地址解析
	 * 
	 * @param latLng
	 *            位置点
	 */
	private void reverseGeocode(LatLng latLng) {
		// Reuses one option object, replacing its location on every request.
		if (latLng != null)
			geoCoder.reverseGeoCode(reverseGeoCodeOption.location(latLng));
	}

	/**
	 * 搜索驾车路线方案
	 * 
	 * @param drivingPolicy
	 *            策略
	 */
	private void searchRoute(DrivingRoutePlanOption.DrivingPolicy drivingPolicy) {
		// Without a network no request is sent and drivingPolicy keeps its old value.
		if (!isNetworkAvailable()) {
			DialogUtil.showMessage(activity, getString(R.string.no_network_message2));
		} else {
			// Recorded before the request so the callback can tell whether the result belongs to
			// the visible tab.
			this.drivingPolicy = drivingPolicy;

			if (routePlanSearch != null) {
				PlanNode stMassTansitSNode = PlanNode.withLocation(startLatLng);
				PlanNode stMassTansitENode = PlanNode.withLocation(endLatLng);
				// drivingSearch returns false when the request could not be sent, and then no
				// callback is expected.
				boolean searched = routePlanSearch.drivingSearch((drivingRoutePlanOption.policy(drivingPolicy).from(stMassTansitSNode).to(stMassTansitENode)));
				if (!searched) {
					clearRouteView();
					showSearchFailed();
				} else {
					// Only accepted requests are queued, which keeps the queue aligned with the
					// callbacks that will arrive.
					pendingPolicies.add(drivingPolicy);
					showProgress();
				}
			}
		}

	}

	/**
	 * 清除路线试图
	 */
	private void clearRouteView() {
		// Clears only the step list of the current page. The shared distance text is left as it
		// was.
		View pageView = pageViews.get(selectedTab);

		LinearLayout linearLayout = (LinearLayout) pageView.findViewById(R.id.driving_route_linearLayout);
		linearLayout.removeAllViews();
	}

	/**
	 * 监听函数，地理编码结果
	 * 
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	/**
	 * 监听函数，反地址解析返回结果
	 * 
	 * @param result
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Each successful answer may add one street and then requests the next point. Any error
		// ends the chain and shows whatever was gathered so far.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
			if (currentPaths != null) {
				// Only streets that pass VerifyUtils.containsNonAlphanumeric are kept.
				if (VerifyUtils.containsNonAlphanumeric(addressDetail.street)) {
					boolean repeated = false;

					// Road names are compared exactly, so repeated sample points on the same
					// street add one entry only.
					for (int i = 0; i < currentPaths.size(); i++) {
						if (currentPaths.get(i).getroadName().equals(addressDetail.street)) {
							repeated = true;
							break;
						}
					}

					if (!repeated) {
						// New entries begin with state "0", so they are not submitted until their
						// state becomes 1.
						PathObj pathObj = new PathObj(addressDetail.province, addressDetail.city, addressDetail.district, addressDetail.street, "0");
						currentPaths.add(pathObj);
					}

				}

				// The chain stops when nextPoint returns null. At that point the dialog opens and
				// the progress indicator is hidden.
				LatLng latLng = nextPoint();
				if (latLng != null) {
					reverseGeocode(latLng);
				} else {
					showRouteCollection();
					hideProgress();
				}
			}
		} else {
			// After a failed lookup the partial list is still offered, so earlier successful
			// points are not lost.
			Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
			if (currentPaths != null) {
				showRouteCollection();
			}
			hideProgress();
		}
	}

	/**
	 * 返回驾车路线规划结果
	 * 
	 * @param drivingRouteResult
	 *            包含规划结果信息的对象
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
		// Takes the oldest queued policy as this result's policy. If nothing is queued, the
		// current policy is assumed.
		DrivingRoutePlanOption.DrivingPolicy resultPolicy = pendingPolicies.isEmpty() ? drivingPolicy : pendingPolicies.remove(0);
		// A successful result is cached under its own policy even if the user has moved to another
		// tab, so returning to that tab shows it without a new search.
		if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
			if (resultPolicy == DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST) {
				disFirstResult = drivingRouteResult;
			} else if (resultPolicy == DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST) {
				feeFirstResult = drivingRouteResult;
			} else if (resultPolicy == DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST) {
				timeFirstResult = drivingRouteResult;
			}

			// Only the result for the visible tab updates the map result and the page.
			if (resultPolicy == drivingPolicy) {
				MapManager.setDrivingResult(drivingRouteResult);

				showRouteDetails(drivingRouteResult);
			}
		} else if (resultPolicy == drivingPolicy) {
			// Errors for a tab that is no longer visible are dropped silently. Only the visible
			// tab shows the failure.
			Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_SHORT).show();
			clearRouteView();
			showSearchFailed();
		}
	}

	/*
	 * 返回换乘线路规划结果
	 * 
	 * @param transitRouteResult 包含规划结果信息的对象
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	/*
	 * 返回步行路线规划结果
	 * 
	 * @param walkingRouteResult 包含规划结果信息的对象
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

	}

	/**
	 * Each tab change re-evaluates the policy and either renders the cached result or searches for
	 * it.
	 */
	@Override
	public void onPageSelected(int position) {
		selectedTab = position;
		showSelectedRoute();
	}

	public void onPageScrolled() {

	}

	public void onPageScrollStateChanged() {

	}

	public void onPageReset() {

	}

	public void onPageDestroyed() {

	}

	@Override
	public void initView(View view) {

	}

	/**
	 * Runs on every resume, so the distance-first search is repeated until a result for it has
	 * been cached.
	 */
	@Override
	protected void onResume() {

		if (disFirstResult == null) {
			searchRoute(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
		}

		// The receiver is registered once and stays registered until onDestroy, not only while the
		// activity is paused.
		if (networkReceiver == null) {
			// 实例化广播接收者
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			networkReceiver = new NetworkChangeReceiver();
			registerReceiver(networkReceiver, filter);
		}
		// The superclass call comes after the search and registration in this method.
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Releases both search services and the receiver. No search callbacks can be served after
	 * this.
	 */
	@Override
	protected void onDestroy() {
		// 释放地图资源
		geoCoder.destroy();
		// The null check on the receiver guards against unregistering twice, since the field is
		// cleared after unregistering.
		routePlanSearch.destroy();
		if (networkReceiver != null) {
			// 注销广播接收
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
		super.onDestroy();
	}

}
