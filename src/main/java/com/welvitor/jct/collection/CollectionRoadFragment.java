/*
 * Shows the user's saved roads as a paged pull-to-refresh list with deletion, following the same
 * flow as the point tab but with road endpoints. loadRoads posts the page index and size to the
 * road list address with a RoadListHandler, which fills the shared roads list and advances paging.
 * deleteRoad posts the road's collection id with a DeleteRoadHandler, which calls removeRoad when
 * the server does not report failure. The host must implement ProgressViewListener, because every
 * request shows its progress view.
 */
package com.welvitor.jct.collection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.collection.adapter.CollectionItemListener;
import com.welvitor.jct.collection.adapter.CollectionRoadAdapter;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PagingInfo;
import com.welvitor.jct.util.http.requestobj.ServPosRequestParameters;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.http.resultobj.ServPosObj;
import com.welvitor.jct.util.view.PullRefreshListViewEx;

import java.util.ArrayList;

public class CollectionRoadFragment extends BaseFragment implements CollectionItemListener,PullRefreshListViewEx.OnRefreshListener{

	PullRefreshListViewEx listView;
	CollectionRoadAdapter adapter;
	PagingInfo paging;
	boolean stopped=false;
	ArrayList<HomeCompanyObj> roads=new ArrayList<HomeCompanyObj>();
	ProgressViewListener listener;
	
	/**
	 * Captured in onCreateView before initView builds the adapter with it.
	 */
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context=getActivity();
		paging=null;
		paging=new PagingInfo();
		paging.setPageSize(20);
		View view = inflater.inflate(R.layout.activity_my_collection_tab, null);
		initView(view);
		return view;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (ProgressViewListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement LogInListener");
		}
	}
	/**
	 * Removes the first road whose collection id matches. The break after remove stops the
	 * for-each before it iterates the modified list. The adapter is reset even when nothing
	 * matched.
	 */
	void removeRoad(String roadId){
		for(HomeCompanyObj obj: roads){
			if(obj.getcoltRoadId().equals(roadId)){
				roads.remove(obj);
				break;
			}
		}
		adapter.setData(roads);
	}
	public void onLoginSuccess() {
	}

	public void setupViews() {
	}

	@Override
	public void initView(View parentView) {

		listView = (PullRefreshListViewEx) parentView
				.findViewById(R.id.my_collection_tab_expandableList);
		if(adapter==null){
			adapter = new CollectionRoadAdapter(context, roads, this);
		}
		listView.setonRefreshListener(this);
		listView.setAdapter(adapter);
		// Loads when the view is built, not in onResume as the point tab does. Roads is not
		// cleared here, so old rows stay visible until a first-page reply clears them.
		loadRoads();
	}
	public void onLogout() {
	}
	public void onDataReset() {
	}
	public void onNetworkReady() {
	}
	@Override
	public void onStop() {
		stopped=true;
		super.onStop();
	}
	@Override
	public void onResume() {
		// Clearing stopped lets RoadListHandler apply replies again; replies that arrived while
		// the fragment was stopped were dropped.
		stopped=false;
		super.onResume();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void deletePoint(ServPosObj obj) {
		
	}
	@Override
	public void openPoint(ServPosObj obj) {
		
	}
	void loadRoads(){
		listener.showProgress();
		ServPosRequestParameters param = new ServPosRequestParameters(paging.getPageIndex(), paging.getPageSize());
		// The shared parameter type carries its own interface address, which points this request
		// at the road list endpoint.
		param.setInterfaceAddress("api/collect/findRoad.json");
		ApiClient.queryServPosList(param,new RoadListHandler(this));
	}
	@Override
	public void deleteRoad(HomeCompanyObj road) {
		listener.showProgress();
		ApiClient.queryByColtRoadId("api/collect/deleteRoad.json",road.getcoltRoadId(),new DeleteRoadHandler(this, road));
	}
	public void onSearch(String s) {
		
	}
	@Override
	public void onRefresh() {
		// Refresh replaces paging with a new 20-row PagingInfo, the same starting state that
		// onCreateView sets up.
		paging=new PagingInfo();
		paging.setPageSize(20);
		loadRoads();
	}
	@Override
	public void onLoadMore() {
		loadRoads();
	}

}
