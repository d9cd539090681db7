/*
 * Shows public-transit route options between two points in three tabs, each tied to one Baidu
 * transit policy, and can look up the street names along a stored path. On creation the activity
 * reads the endpoints and city from the intent extras, then sets up the route searcher, geocoder,
 * path dialog and three list pages. Selecting a tab either redisplays that policy's cached rows or
 * issues a transit search. The search callback carries no policy, so searchPolicy records which
 * policy a pending result belongs to, while transitPolicy tracks the visible tab so a late result
 * is cached but not drawn. processPaths walks the JSON points in pathJson one reverse-geocode
 * request at a time, collecting distinct street names into paths and showing them in a dialog when
 * the points run out or a lookup fails.
 */
package com.welvitor.jct.bus.transfersearch;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRoutePlanOption.TransitPolicy;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.transfersearch.adapter.RouteCollectionAdapter;
import com.welvitor.jct.bus.transfersearch.util.TransitTextFormatter;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.util.http.resultobj.PathObj;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.OnPageChangedListener;
import com.welvitor.jct.util.view.ViewPagerFrameworkView;
import com.welvitor.jct.util.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutePlanList extends BaseActivity implements
		OnGetGeoCoderResultListener, OnGetRoutePlanResultListener, OnPageChangedListener{
	
    /** the tag of class**/
	String TAG="RoutePlanList";
	/** List adapter **/
	private SimpleAdapter listAdapter=null;
	/** the context of class**/
	RoutePlanList activity=this;
	/**
	 * The start and end names are only shown in the header and the failure message; the search
	 * itself uses the coordinates.
	 */
	String startPlace;
	String endPlace;
	/** start LatLng**/
	private LatLng startLatLng;
	/** end LatLng**/
	private LatLng endLatLng;
	/**
	 * Used both as the city of every transit search and in the failure message.
	 */
	String cityName;
	String endCity;
	String travelType;
	/**
	 * Index of the selected page; it picks both the policy in showSelectedTab and the ListView
	 * that showRouteList and clearRouteList touch.
	 */
	private int currentTab;
	boolean isDailyRoutine;
	/** the geoCoder of searching method**/
	private GeoCoder geoCoder;	
	/** the pathJson of RoutePlanList**/
	String pathJson;
	/** the routeDialog of RoutePlanList**/
	private AlertDialog routeDialog;
	/** the paths of RoutePlanList**/
	ArrayList<PathObj> paths;
	/** the parsed path json array**/
	private JSONArray pathArray;
	/** the adapter of the path dialog list**/
	private RouteCollectionAdapter routeAdapter;
	/** the current path index of RoutePlanList**/
	private int pathIndex;
	/** the receiver of changes of network status**/
	private NetworkChangeReceiver networkReceiver;
	/** the text of route**/
	private TextView lineText = null;
	/** List of time data**/
	List<Map<String,Object>> timeFirstItems=new ArrayList<Map<String,Object>>();
	/** List of transfer data**/
	List<Map<String,Object>> transferFirstItems=new ArrayList<Map<String,Object>>();
	/** List of walk data**/
	List<Map<String,Object>> walkFirstItems=new ArrayList<Map<String,Object>>();
	/** transitPolicy**/
	private TransitPolicy transitPolicy = TransitPolicy.EBUS_TIME_FIRST;
	/** policy of the last issued search**/
	private TransitPolicy searchPolicy = TransitPolicy.EBUS_TIME_FIRST;
	/** result of time data**/
	private TransitRouteResult timeFirstResult = null; 
	/** result of transfer data**/
	private TransitRouteResult transferFirstResult = null;
	/** result of walk data**/
	private TransitRouteResult walkFirstResult = null;
	/** pageViews of view page**/
	private ArrayList<View> pageViews=new ArrayList<View>();
	/**search of route**/
	private RoutePlanSearch routeSearch = null; 
	/** transitOption of RoutePlanSearch**/
	private TransitRoutePlanOption transitOption = new TransitRoutePlanOption();
	
	/**
	 * Initialize Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_plan);		
		
		// The extras bundle must be present. A coordinate with either component exactly 0 is
		// treated as missing, which leaves that LatLng null.
		Bundle bundle = getIntent().getExtras();		
	 	startPlace = bundle.getString("start");
	 	endPlace = bundle.getString("end");
		double startLatitude  = bundle.getDouble("startLat");
		double startLongitude  = bundle.getDouble("startLng");		
		if(startLatitude != 0 && startLongitude != 0){
			startLatLng = new LatLng(startLatitude, startLongitude);
		}
		double endLatitude  = bundle.getDouble("endLat");
		double endLongitude  = bundle.getDouble("endLng");
		if(endLatitude != 0 && endLongitude != 0){
			endLatLng = new LatLng(endLatitude, endLongitude);
		}
		cityName = bundle.getString("cityName");
		// Without a city extra, the search falls back to a fixed default city.
		if(cityName == null){
			cityName = "泸州市";
		}
		endCity = bundle.getString("endCity");
		travelType = bundle.getString("travelType");
		isDailyRoutine = bundle.getBoolean("daily_routine_set", false);
		
		// Both searchers deliver their results to this activity's listener methods and are
		// released in onDestroy.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
 		
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		initProgressView();
		// The dialog is built before any paths exist, so its adapter starts with the null list;
		// showPathDialog later hands it the filled list.
		createDialog();
				
		initViews();
		
	}

	/**
	 * 初始化界面
	 */
    public void initViews() {

    	TextView appLeftTextview = (TextView) this.findViewById(R.id.app_left_textview);
    	TextView appTitleTextview = (TextView) this.findViewById(R.id.app_title_textview);
    	appTitleTextview.setText(this.getString(R.string.route_plan_title));
    	appLeftTextview.setOnClickListener(leftClickListener);
    	
    	//view page
		ViewPagerFrameworkView viewPager = (ViewPagerFrameworkView)this.findViewById(R.id.route_plan_view_pager_view);
		viewPager.clearViews();
		viewPager.setPageChangedListener(this);
		
		// Clearing first keeps pageViews indices aligned with tab positions 0 to 2, which
		// currentTab indexes into.
		pageViews.clear();
		
		// The three pages share one layout, and each holds its own route_plan_list ListView.
		View timeFirstView = LayoutInflater.from(this).inflate(
				R.layout.route_plan_list_view, null);
		pageViews.add(timeFirstView);
		
		View transferFirstView = LayoutInflater.from(this).inflate(
				R.layout.route_plan_list_view, null);
		pageViews.add(transferFirstView);
		
		View walkFirstView = LayoutInflater.from(this).inflate(
				R.layout.route_plan_list_view, null);
		pageViews.add(walkFirstView);

		viewPager.setTabs(pageViews, getString(R.string.tabString1),getString(R.string.tabString2),getString(R.string.tabString3));
		viewPager.notifyPageSelected(0);
		//查询内容
    	lineText = (TextView)this.findViewById(R.id.route_plan_line);
    	// The header reads as from start to end, built from the place names passed in.
    	lineText.setText(new StringBuilder().append(getString(R.string.from)).append(" ")
    				.append(startPlace).append(" ").append(getString(R.string.to)).append(" ")
    				.append(endPlace).toString());
    	
    }
    
    
    /**
     * 返回键监听
     */
	View.OnClickListener leftClickListener = new RoutePlanBackListener(this);

	
	/**
	 * 显示当前tab
	 */
	private void showSelectedTab() {
		// Tab 0 is time-first, tab 1 walk-first and tab 2 transfer-first. A non-empty cached list
		// is redisplayed and its stored result handed to MapManager; an empty one triggers a new
		// search.
		if (currentTab == 0) {
			transitPolicy = TransitPolicy.EBUS_TIME_FIRST;
			if (timeFirstItems.size() != 0) {
				MapManager.setTransitResult(timeFirstResult);
				showRouteList(timeFirstItems);
			}else{
				searchTransit(transitPolicy);					
			}
			
		}else if (currentTab == 1) {
			transitPolicy = TransitPolicy.EBUS_WALK_FIRST;
			if (walkFirstItems.size() != 0) {
				MapManager.setTransitResult(walkFirstResult);
				showRouteList(walkFirstItems);
			} else {
				searchTransit(transitPolicy);		
			}
			
		} else if (currentTab == 2) {
			transitPolicy = TransitPolicy.EBUS_TRANSFER_FIRST;
			if (transferFirstItems.size() != 0) {
				MapManager.setTransitResult(transferFirstResult);
				showRouteList(transferFirstItems);
			} else {
				searchTransit(transitPolicy);
			}
		}
	}	
	
	
	/**
	 *  创建路径规划步骤
	 * @param result
	 * @param policy
	 */
	private void buildRouteItems(TransitRouteResult result, TransitPolicy policy){
		hideProgress();
		// The list for this policy is rebuilt from scratch, so a repeated result does not
		// duplicate rows.
		if (policy == TransitPolicy.EBUS_TIME_FIRST) {
			timeFirstItems.clear();
		} else if (policy == TransitPolicy.EBUS_TRANSFER_FIRST){
			transferFirstItems.clear();
		}else{
			walkFirstItems.clear();
		}
		
		if(result != null){
			StringBuilder routeName = new StringBuilder();
	        for (int i=0;i<result.getRouteLines().size();i++){
	        	routeName.delete(0, routeName.length());
	        	HashMap<String, Object> itemMap = new HashMap<String, Object>();
	        	int num=0;
	        	TransitRouteLine routeLine = result.getRouteLines().get(i);
	        	int siteTotal = 0;
	    		// Only steps with vehicle info count as rides. Their passed-station counts are
	    		// summed, their titles are joined with '/', and num counts them.
	    		for (int j = 0; j < routeLine.getAllStep().size(); j++) {
	    			if (routeLine.getAllStep().get(j) != null && routeLine.getAllStep().get(j).getVehicleInfo() != null) {
	    				siteTotal = siteTotal + routeLine.getAllStep().get(j).getVehicleInfo().getPassStationNum();
	    				routeName.append(routeLine.getAllStep().get(j).getVehicleInfo().getTitle()+"/");	    				
	    				num++;
	    			}
	    		}    		
	    		
	    		String time = "";				
	    		// hours is whole hours and minit is total whole minutes. For example, 1500 s gives
	    		// 0 hours and 25 minutes, while 4500 s gives 1 hour plus (4500-3600)/60 = 15
	    		// remaining minutes.
	    		int hours = routeLine.getDuration()/3600;
	    		int minit = routeLine.getDuration()/60;
	    		if(hours == 0){
	    			time = String.valueOf(minit) + getString(R.string.minute);
	    		}else{
	    			time = String.valueOf(hours) + getString(R.string.hours)+ String.valueOf( (routeLine.getDuration()-hours*3600)/60) + getString(R.string.minute);
	    		}

	    		String content="";
	    		// Transfers are the ride count minus one, and the transfer prefix is added
	    		// whenever num is not exactly 1. Distance is whole kilometres by integer division,
	    		// so 2500 m shows as 2.
	    		if(num-1 != 0){
	    			content = getString(R.string.rail_transfer)+String.valueOf(num-1)+"次，"+"约"+time+"，"+String.valueOf(routeLine.getDistance()/1000)+"公里"+" "+String.valueOf(siteTotal)+"站";
	    		}else{
	    			content = "约"+time+"，"+String.valueOf(routeLine.getDistance()/1000)+"公里"+" "+String.valueOf(siteTotal)+"站";
	    		}        		
	    			        		
	    		// The trailing '/' is cut before formatting, and a line with no vehicle steps gets
	    		// an empty title. The index is 1-based.
	    		itemMap.put("item1", routeName.length() > 0 ? TransitTextFormatter.format(routeName.toString().subSequence(0, routeName.length()-1).toString()) : "");
	            itemMap.put("item2", content);
	            itemMap.put("index", i+1);
	            if (policy == TransitPolicy.EBUS_TIME_FIRST) {
	            	timeFirstItems.add(itemMap);
				}else if (policy == TransitPolicy.EBUS_TRANSFER_FIRST){
					transferFirstItems.add(itemMap);
				}else{
					walkFirstItems.add(itemMap);
				}
	        }
	        // If the user has moved to another tab since the search, the rows stay cached for
	        // their policy but are not drawn over the visible tab.
	        if (policy != transitPolicy) {
	        	return;
	        }
	        if (policy == TransitPolicy.EBUS_TIME_FIRST) {            	
				showRouteList(timeFirstItems);
			}else if (policy == TransitPolicy.EBUS_TRANSFER_FIRST){
				showRouteList(transferFirstItems);
			}else{
				showRouteList(walkFirstItems);
			}				
        }else{
			//search failure
        	DialogUtil.showAlertDialog(activity, getString(R.string.title2), 
        			getString(R.string.travel_prompt16),getString(R.string.sure));
        }
	}
	
	
	/**
	 * 在当前选中的Tab显示路径步骤
	 * @param listItems
	 */
	private void showRouteList(List<Map<String,Object>> listItems){
		// A fresh adapter maps item1 and item2 to the two text views and is bound to the list on
		// the page at currentTab. The caller must have set currentTab to the tab the rows belong
		// to.
		listAdapter = new SimpleAdapter(activity, listItems,
				 R.layout.intelligent_route_plan_list_item,
				 new String[] { "item1", "item2" }, 
				 new int[] { R.id.route_plan_itemtext1, R.id.route_plan_itemtext2 });
		 ListView historyList = (ListView)pageViews.get(currentTab).findViewById(R.id.route_plan_list);		 
		 historyList.setAdapter(listAdapter);
		 historyList.setOnItemClickListener(itemClickListener);         
	}
	
	
	/**
	 * 路线上的list点击事件	 
	 */
	AdapterView.OnItemClickListener itemClickListener = new RoutePlanItemClickListener(this);
		
	
	/**
	 * 处理路径
	 */
	final void processPaths() {
		// Nothing happens until pathJson holds text. Earlier streets are dropped, but pathIndex
		// and the once-parsed pathArray are kept, so the walk starts from pathIndex, which
		// showPathDialog resets to 0.
		if(pathJson == null || pathJson.length() == 0){
			return;
		}
		if(paths != null){
			paths.clear();
		}
		JSONObject pathJsonObject = nextPathJson();
		if(pathJsonObject == null){
			hideProgress();
			DialogUtil.showAlertDialog(this, getString(R.string.title2), 
        			getString(R.string.travel_prompt14), getString(R.string.sure));		
			return;
		}
		
		// Only the first request is sent here. onGetReverseGeoCodeResult sends each following one,
		// so progress stays shown until that chain ends.
		if (reverseGeocode(pathJsonObject) < 0){ 
			// 搜索失败
			DialogUtil.showAlertDialog(activity, getString(R.string.title2),
					getString(R.string.z_search_failed),
					getString(R.string.sure));
		} else {
			showProgress();
		}
	}
	
	/**
	 * 反编码路线上的点坐标
	 * @param pathJsonObject
	 * @return
	 */
	private int reverseGeocode(JSONObject  pathJsonObject){
		// Returns 1 when the geocoder accepted the request and -1 otherwise, including for a null
		// object. lat and lng are read via toString and parsed, so numeric and quoted values both
		// work; a parse failure leaves geoPoint null.
		int ce = -1;
		if(pathJsonObject == null){
			return ce;
		}
		LatLng geoPoint = null;
        //latitude and longitude
        try {
        	geoPoint = new LatLng(Double.valueOf(pathJsonObject.get("lat").toString()), 
        			Double.valueOf(pathJsonObject.get("lng").toString()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        if (geoCoder != null) {
            if (geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(geoPoint))) {
            	ce = 1;
            }
        }        		
        return ce;
	}
	
	/**
	 * 获取下个路线
	 * @return
	 */
	private JSONObject nextPathJson(){
		// Parses pathJson into pathArray on first use, then returns the object at pathIndex and
		// advances the index. Null means the points are used up or the JSON could not be read;
		// with 3 points, successive calls return indices 0, 1, 2 and then null.
		JSONObject pathJsonObject = null;
		if(pathArray == null){
			try {
				pathArray = new JSONArray(pathJson);
			} catch (JSONException e) {
				e.printStackTrace();
				return pathJsonObject;
			}
		}
		
		try {
			if(pathIndex <= pathArray.length()-1 ){
				pathJsonObject = pathArray.getJSONObject(pathIndex);
			}else{
				return pathJsonObject;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The index also advances when the element at pathIndex is not an object, in which case
		// null is returned.
		pathIndex++;
		return pathJsonObject;
	}
	
	
	/**
	 * 创建路线集合对话框
	 */
	private void createDialog() {
        // The dialog is built once. Its positive button goes to DailyRoutineConfirmListener and
        // its negative to CancelDialogListener, both given this activity.
        if (routeDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.route_collection_list, null);
            ListView listView = (ListView)v.findViewById(R.id.route_collection_listView);
            routeAdapter = new RouteCollectionAdapter(this, paths);
            listView.setAdapter(routeAdapter);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(v);
            builder.setPositiveButton(R.string.travel_prompt13, new DailyRoutineConfirmListener(this));
            builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
            routeDialog = builder.create();
        }
      
    }
   /**
   * 显示搜索错误
   */
   private void showSearchFailure() {
	   // The message names the city and both places in quotes, followed by the apology text.
	   StringBuilder buff = new StringBuilder()
       	.append(getString(R.string.at)).append(cityName).append(" ")
       	.append(getString(R.string.compute)).append(getString(R.string.from))
       	.append("“").append(startPlace).append("”")
       	.append(getString(R.string.to)).append("“").append(endPlace).append("”")
       	.append(getString(R.string.bus_line)).append("，")
       	.append(getString(R.string.call_taxi_info_submit_sorry));
	   
	   DialogUtil.showAlertDialog(this, getString(R.string.title2), buff.toString(), getString(R.string.sure));
	   hideProgress();
   }
	
   /**
   * 清除路线集合
   */
   private void clearRouteList() {  
		// Detaches the adapter of the current tab's list so rows from an earlier search are no
		// longer shown.
		ListView historyList = (ListView)pageViews.get(currentTab).findViewById(R.id.route_plan_list);   
		historyList.setAdapter(null);
   }
	
	/**
	 * 公交路径查询
	 */
 	private void searchTransit(TransitPolicy policy){
 		// Without a network only a message appears, and neither policy field changes.
 		if(!isNetworkAvailable()){
		  	DialogUtil.showMessage(activity, getString(R.string.no_network_message2));		  
 		}else{	
 			// transitPolicy marks the policy the user is viewing, and searchPolicy the one this
 			// request was sent for; onGetTransitRouteResult files the reply under searchPolicy.
 			transitPolicy = policy;
 			searchPolicy = policy;
			if(routeSearch != null){
				//设置起终点信息
		        PlanNode stNode = PlanNode.withLocation(startLatLng);
			    PlanNode enNode = PlanNode.withLocation(endLatLng);
			    
			    // transitOption is one shared instance reconfigured on every call. A false return
			    // means the request was not accepted, so the list is cleared and the failure
			    // dialog shown instead of progress.
			    boolean b = routeSearch.transitSearch(transitOption.city(cityName)
				                 .policy(policy)
				                 .from(stNode)
				                 .to(enNode));	
			    Log.d("Test", "busTransitSearch result="+b);		    
			    if(!b){
			    	clearRouteList();
			    	showSearchFailure();
			    }else{
			    	showProgress();
			    }
			}
 		}
	}
 	
 	
 	/**
 	 * 显示路线集合对话框
 	 */
 	private void showPathDialog(){
 		// The adapter receives the current paths list before the dialog appears.
 		routeAdapter.setPaths(paths);
 		routeAdapter.notifyDataSetChanged();
 		//显示对话框后重置路径索引
 		routeDialog.show();
 		// Resetting the index lets the next processPaths call walk the points from the start
 		// again.
 		pathIndex = 0;
 	}
 	
 	
 	/**
 	 * 网络更改广播
 	 *
 	 */
 	class NetworkChangeReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any network in the CONNECTED state counts as connected; when none is, the progress
			// indicator is hidden.
			boolean isConnected = false;
			if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				ConnectivityManager connectivityManager = 
						(ConnectivityManager)RoutePlanList.this.getSystemService(Context.CONNECTIVITY_SERVICE);
				if(connectivityManager != null){
					NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
					if(networks != null){
						for(int i=0;i<networks.length;i++){
							if(networks[i].getState() == State.CONNECTED){
								isConnected = true;
								break;
							}
						}
					}
				}
				if(!isConnected){
					hideProgress();
				}
			}
		}
 		
 	}
 	
 	
 	@Override
 	public void onResume(){
 		super.onResume();
 		// The null check keeps repeated resumes from registering a second receiver, which stays
 		// registered until onDestroy.
 		if(networkReceiver == null){
 			IntentFilter intentFilter = new IntentFilter();
 	 		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);		
 	 		networkReceiver = new NetworkChangeReceiver();
 	 		registerReceiver(networkReceiver, intentFilter);	
 		}	 	
 	}
 	
 	
 	@Override
 	public void onDestroy(){
 		// Releases both searchers and unregisters the receiver before the base class tears down.
 		routeSearch.destroy();
 		geoCoder.destroy();
 		if(networkReceiver != null){
 			unregisterReceiver(networkReceiver);
 			networkReceiver = null;
 		}
 		super.onDestroy();
 	}	
	
 	@Override
	protected void onPause() {
		super.onPause();
	}
		
	@Override
	public void onPageSelected(int position) {
		// currentTab must be set before showSelectedTab, since both the policy choice and the list
		// lookup read it.
		currentTab = position;
		showSelectedTab();
	}
	
	
	/**
	 * This class only issues transit searches, so driving results are ignored.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		
	}


    /**
     * 得到公交路线
     */	
	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
		Log.d("Test", "transitRouteResult error="+transitRouteResult.error);
        // A result whose error is not NO_ERROR clears the current tab's list and shows the failure
        // dialog.
        if(transitRouteResult != null 
        		&& transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR){
        	if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
        		// The result is stored under searchPolicy, so a later switch back to that tab can
        		// redisplay it without searching.
        		if (searchPolicy == TransitPolicy.EBUS_TIME_FIRST) {
					timeFirstResult= transitRouteResult;
				}else if (searchPolicy == TransitPolicy.EBUS_TRANSFER_FIRST){
					transferFirstResult = transitRouteResult;
				}else if (searchPolicy == TransitPolicy.EBUS_WALK_FIRST){
					walkFirstResult = transitRouteResult;
				}					
				buildRouteItems(transitRouteResult, searchPolicy);
				// MapManager only receives the result if its policy is still the visible one.
				if (searchPolicy != transitPolicy) {
					return;
				}
		        MapManager.setTransitResult(transitRouteResult);		        
	        }
        }else{
        	clearRouteList();
	    	showSearchFailure();
        }	
	}


	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		
	}


	public void onPageAttached() {
		
	}
	
	@Override
	public void initView(View view) {
		
	}
	
	public void onPageDetached() {
		
	}

	public void onPageHidden() {
		
	}

	public void onPageResumed() {
		
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		//DO nothing
	}

	/**
	 * 查询路线上各点的道路名称
	 */
	@Override
	public void onGetReverseGeoCodeResult(
			ReverseGeoCodeResult reverseGeoCodeResult) {		
		// A failed lookup ends the chain: any streets found so far are shown in the dialog, and
		// progress is hidden.
		if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
        	if(paths != null){
        		showPathDialog();
        	}
        	hideProgress();
        } else {
        	AddressComponent componentAddress = reverseGeoCodeResult.getAddressDetail();
        	if(paths == null){
        		paths = new ArrayList<PathObj>();
        	}
        	// A street is kept only if VerifyUtils.containsNonAlphanumeric accepts it, and only
        	// once. A road name already in paths is skipped, so the list holds distinct streets in
        	// the order first met.
        	if(VerifyUtils.containsNonAlphanumeric(componentAddress.street)){
        		boolean isExits = false;
        		for(int i=0;i<paths.size();i++){
        			if(paths.get(i).getroadName().equals(componentAddress.street)){
        				isExits = true;
        				break;
        			}
        		}
            	if(!isExits){
            		PathObj pathObj = new PathObj(componentAddress.province, componentAddress.city, 
                		componentAddress.district, componentAddress.street,"0");
                	paths.add(pathObj);
            	}    	
        	}
        	
        	// When points remain, the next request is sent, so lookups run one at a time;
        	// otherwise the dialog shows the collected streets.
        	JSONObject pathJsonObject = nextPathJson();
    		if(pathJsonObject == null){
    			showPathDialog();
    			hideProgress();	
    			return;
    		}
    		reverseGeocode(pathJsonObject);
        }
	}
}
