/*
 * Lists the stations the user has saved. The fragment reloads the list from the server on each
 * resume, pull-to-refresh or load-more, and BusStationListHandler writes the results into the
 * shared stations list. It also opens a station's live-bus screen and sends delete requests. The
 * host activity must implement ProgressViewListener, because every request shows a progress
 * indicator through it.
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
import com.welvitor.jct.bus.BusQuery_LiveBus;
import com.welvitor.jct.bus.model.LiveBusQueryInfo;
import com.welvitor.jct.collection.adapter.CollectionBusStationAdapter;
import com.welvitor.jct.config.BusStore;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;
import com.welvitor.jct.util.view.PullRefreshListViewEx;

import java.util.ArrayList;

/**
 * 收藏的公交站点
 */
public class CollectionBusStationFragment extends BaseFragment implements PullRefreshListViewEx.OnRefreshListener{

	PullRefreshListViewEx listView;
	CollectionBusStationAdapter adapter;
	/**
	 * The one list shared with the adapter and the reply handlers. It is changed in place, not
	 * replaced.
	 */
	ArrayList<BusAndBikeCollectionInfo> stations=new ArrayList<BusAndBikeCollectionInfo>();
	ProgressViewListener listener;

	/**
	 * Set in onStop and cleared in onResume. Reply handlers check it so they do nothing once the
	 * fragment is no longer visible.
	 */
	boolean stopped=false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_my_collection_tab, null);
		initView(view);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		stopped=false;
		// Reloads on every resume, so a return from another screen shows the server's current
		// favourites.
		loadStations();
	}
	@Override
	public void onStop() {
		stopped=true;
		super.onStop();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Any host that is not a ProgressViewListener causes a ClassCastException with the
			// activity's description added.
			listener = (ProgressViewListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement LogInListener");
		}
	}

	@Override
	public void initView(View parentView) {
		listView = (PullRefreshListViewEx) parentView
				.findViewById(R.id.my_collection_tab_expandableList);
		listView.setonRefreshListener(this);
		// The adapter survives view recreation and still points to the same stations list.
		if(adapter==null)
		{
			adapter = new CollectionBusStationAdapter(this.getActivity(), stations, this);
		}
		listView.setAdapter(adapter);
	}

	/**
	 * 获取 收藏的车站 列表
	 */
	void loadStations(){
		listener.showProgress();
		// The progress indicator is hidden by BusStationListHandler in both its success and
		// failure paths.
		ApiClient.queryUrl("api/collect/findNoPageBusSta.json", new BusStationListHandler(this));
	}

	void removeStation(String coltStaId){
		for(BusAndBikeCollectionInfo obj: stations){
			// Removes only the first match, then stops; removing during the for-each loop is
			// allowed only because the loop ends right after. The adapter is refreshed even when
			// nothing matched.
			if(obj.getcoltStaId().equals(coltStaId)){
				stations.remove(obj);
				break;
			}
		}
		adapter.setData(stations);
	}

	/**
	 * 打开 该站点所在线路的实时公交
	 */
	public void openStation(BusAndBikeCollectionInfo station) {
		// Opens live bus only if that function is enabled in the local functions table; otherwise
		// a prompt is shown.
		if (DatabaseManager.getInstance().getFunctionsDao().isFunctionVisible(getString(R.string.function_realtimebus_name))) {
			// strank and flag are parsed with Integer.parseInt, so a null or non-numeric value
			// throws NumberFormatException.
			LiveBusQueryInfo bus = new LiveBusQueryInfo(station.getbusLineId(), station.getstationId(),
					station.getbusStaName(), station.getoriginStaName(),
					station.getteminalStaName(), "l2",
					Integer.parseInt(station.getstrank()), 0, 0, Integer.parseInt(station.getflag()));
			bus.setLineNo(station.getbusLineName());
			// The live-bus screen is given its bus through BusStore, not through intent extras.
			BusStore.setCurrentBus(bus);

			Intent intent = new Intent(this.getActivity(), BusQuery_LiveBus.class);
			startActivity(intent);
		} else {
			Toast.makeText(getActivity(), R.string.app_prompt, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 删除 已收藏 车站
	 */
	public void deleteStation(BusAndBikeCollectionInfo station) {
		listener.showProgress();
		// Deletes by coltStaId. DeleteBusStationHandler receives both the fragment and the
		// station.
		ApiClient.queryByColtStaId("api/collect/deleteBusSta.json", station.getcoltStaId(), new DeleteBusStationHandler(this, station));
	}

	@Override
	public void onRefresh() {
		loadStations();
	}
	@Override
	public void onLoadMore() {
		// Loads the whole list again instead of fetching a next page.
		loadStations();
	}
}
