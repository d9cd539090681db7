/*
 * Shows the user's saved service points as a paged pull-to-refresh list, and lets each point be
 * opened or deleted. loadPoints sends the current page of PagingInfo to ApiClient with a
 * PointListHandler. That handler fills the shared points list, advances the page and ends the
 * list's refresh state. Deletion sends a request with a DeletePointHandler, which calls
 * removePoint when the server does not report failure. The host activity must implement
 * ProgressViewListener, which onAttach enforces, because every request shows its progress view and
 * the handlers hide it.
 */
package com.welvitor.jct.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.bicycle.BicycleActivity;
import com.welvitor.jct.collection.adapter.CollectionItemListener;
import com.welvitor.jct.collection.adapter.CollectionPointAdapter;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.park.ParkMainActivity;
import com.welvitor.jct.service.ServiceActivity;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PagingInfo;
import com.welvitor.jct.util.http.requestobj.ServPosRequestParameters;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.http.resultobj.ServPosObj;
import com.welvitor.jct.util.view.PullRefreshListViewEx;

import java.util.ArrayList;

public class CollectionPointFragment extends BaseFragment implements CollectionItemListener,PullRefreshListViewEx.OnRefreshListener{

	PullRefreshListViewEx listView;
	CollectionPointAdapter adapter;
	PagingInfo paging;
	/**
	 * Backing list shared with the adapter and with PointListHandler, which clears it for page 1
	 * and appends to it for later pages.
	 */
	ArrayList<ServPosObj> points=new ArrayList<ServPosObj>();
	/**
	 * Host activity, cast in onAttach; requests and handlers use it to show and hide progress and
	 * to prompt for login.
	 */
	ProgressViewListener listener;
	
	/**
	 * Set in onStop and cleared in onResume; while it is true, PointListHandler drops any reply,
	 * so neither the list nor the page index changes.
	 */
	boolean stopped=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_my_collection_tab, null);
		paging=null;
		// Each new view gets a fresh PagingInfo of 20 rows per page, shared by every later load
		// until the view is rebuilt.
		paging=new PagingInfo();
		paging.setPageSize(20);
		initView(view);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		stopped=false;
		// Every resume resets the page index kept in paging and requests that page again, so the
		// list is refetched each time the tab becomes visible.
		paging.clearPageIndex();
		loadPoints();
	}
	/**
	 * Removes only the first entry whose collection id equals pointId. The break right after
	 * remove stops the for-each before it steps over the changed list, which would otherwise throw
	 * ConcurrentModificationException. The adapter is refreshed even when nothing matched.
	 */
	void removePoint(String pointId){
		for(ServPosObj obj: points){
			if(obj.getcoltServPosId().equals(pointId)){
				points.remove(obj);
				break;
			}
		}
		adapter.setData(points);
	}
	@Override
	public void onStop() {
		stopped=true;
		super.onStop();
	}
	@Override
	public void onPause() {
			super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the host does not implement ProgressViewListener the cast fails, and the rethrown
			// ClassCastException carries the activity's string in its message.
			listener = (ProgressViewListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement LogInListener");
		}
	}
	public void onLoginSuccess() {
	}
	public void setupViews() {	
	}

	@Override
	public void initView(View parentView) {
		listView = (PullRefreshListViewEx) parentView
				.findViewById(R.id.my_collection_tab_expandableList);
		listView.setonRefreshListener(this);
		// Cleared before the adapter is bound, so a rebuilt view shows no old rows. The adapter is
		// created only once per fragment instance and keeps its reference to this same list.
		points.clear();
		if(adapter==null)
		{
			adapter = new CollectionPointAdapter(this.getActivity(), points, this);
		}
		listView.setAdapter(adapter);
		
	}
	public void onLogout() {
	}
	public void onDataReset() {
		
	}
	public void onNetworkReady() {
	
	}
	@Override
	public void deletePoint(ServPosObj point) {
		// Progress is shown first; DeletePointHandler hides it on success and on failure, and
		// removes the row locally only when the server does not return "false".
		listener.showProgress();
		ApiClient.queryServPosByIdAndCode("api/collect/deleteServPos.json", point.getcoltServPosId(),null,new DeletePointHandler(this, point));
	}
	/**
	 * Routes by the point's app id: "105" opens ParkMainActivity, "111" and "115" open
	 * ServiceActivity ("115" also sets APP_TYPE), and "103" opens BicycleActivity. Any other id
	 * does nothing. Each branch first checks in the local functions table that the matching
	 * function is visible, and shows the app_prompt toast instead when it is not.
	 */
	@Override
	public void openPoint(ServPosObj point) {
		Bundle args=new Bundle();
		if (point.getappId().equals("105")) {
			DatabaseManager dbMgr = DatabaseManager.getInstance();
			if (dbMgr.getFunctionsDao().isFunctionVisible(getString(R.string.function_park))) {
				Intent intent = new Intent(this.getActivity(),
						ParkMainActivity.class);
				args.putString("POINTNAME", point.getservPosName());
				// Coordinates arrive as strings; a value that is not a number makes parseDouble
				// throw NumberFormatException before the activity starts.
				args.putDouble("LATITUDE", Double.parseDouble(point.getgeoLat()));
				args.putDouble("LONGITUDE", Double.parseDouble(point.getgeoLon()));
				args.putString("TYPE", point.getappId());
				intent.putExtras(args);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.app_prompt, Toast.LENGTH_LONG).show();
				return;
			}

		} else if (point.getappId().equals("111")) {
			DatabaseManager dbMgr = DatabaseManager.getInstance();
			if (dbMgr.getFunctionsDao().isFunctionVisible(getString(R.string.function_maintenancepoint_name))) {
				Intent intent = new Intent(this.getActivity(),
						ServiceActivity.class);
				args.putString("POINTNAME", point.getservPosName());
				args.putDouble("LATITUDE", Double.parseDouble(point.getgeoLat()));
				args.putDouble("LONGITUDE", Double.parseDouble(point.getgeoLon()));
				args.putString("TYPE", point.getappId());
				args.putString("TEL", point.getofficePhone());
				args.putString("ADDRESS", point.getaddress());
				intent.putExtras(args);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.app_prompt, Toast.LENGTH_LONG).show();
				return;
			}

		} else if (point.getappId().equals("115")) {
			DatabaseManager dbMgr = DatabaseManager.getInstance();
			if (dbMgr.getFunctionsDao().isFunctionVisible(
					getString(R.string.function_people_service))) {
				Intent intent = new Intent(this.getActivity(),
						ServiceActivity.class);
				args.putString("POINTNAME", point.getservPosName());
				args.putDouble("LATITUDE", Double.parseDouble(point.getgeoLat()));
				args.putDouble("LONGITUDE", Double.parseDouble(point.getgeoLon()));
				args.putString("TYPE", point.getappId());
				args.putString("TEL", point.getofficePhone());
				args.putString("ADDRESS", point.getaddress());
				args.putString("APP_TYPE", "BMFW");
				intent.putExtras(args);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.app_prompt, Toast.LENGTH_LONG).show();
				return;
			}

		} else if (point.getappId().equals("103")) {
			DatabaseManager dbMgr = DatabaseManager.getInstance();
			if (dbMgr.getFunctionsDao().isFunctionVisible(getString(R.string.function_bicycle))) {
				Intent intent = new Intent(this.getActivity(),
						BicycleActivity.class);
				// This branch uses its own lowercase keys and passes the coordinates as raw
				// strings, with the position code as stopsId. BicycleActivity therefore receives a
				// different set of extras from the other targets.
				args.putString("title", point.getservPosName());
				args.putString("lat", point.getgeoLat());
				args.putString("lng", point.getgeoLon());
				args.putString("stopsId", point.getservPosCode());
				args.putString("tel", point.getofficePhone());
				args.putString("address", point.getaddress());
				intent.putExtras(args);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.app_prompt, Toast.LENGTH_LONG).show();
				return;
			}
		}
	}


	/**
	 * First load, refresh and load-more all go through here with the current index and size;
	 * PointListHandler advances the index after each reply it applies.
	 */
	void loadPoints(){
		listener.showProgress();
		ServPosRequestParameters param = new ServPosRequestParameters(paging.getPageIndex(), paging.getPageSize());
		ApiClient.queryServPos(param,new PointListHandler(this));
	}
	@Override
	public void deleteRoad(HomeCompanyObj road) {
	
	}
	public void onSearch(String s) {
		
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh resets the index before loading; load-more below reuses whatever index
		// the last applied reply left.
		paging.clearPageIndex();
		loadPoints();
	}
	@Override
	public void onLoadMore() {
		loadPoints();
	}
	

}
