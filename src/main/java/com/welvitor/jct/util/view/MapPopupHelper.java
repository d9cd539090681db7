/*
 * Builds the travel-origin popup through one lazily created instance. showPopup stores the context
 * and rebuilds four rows (current location, home, company, map), each a map with title and pt keys
 * plus city for the first three. It then inflates the popup layout, binds a TravelPopupAdapter and
 * a click listener that receives the callback, and returns the window made by DialogUtil. The
 * current location comes from setLocation and setCity, while home and company are read from the
 * database on every load.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 出行位置选择悬浮窗
 */
public class MapPopupHelper {
	
	private static final String FLAG_ONE = "1"; 
	private static final String FLAG_TWO = "2";
	/**
	 * 标题项的名称：1、当前位置；2、家的位置；3、公司的位置；4、地图
	 */
	static int[] titleResIds = {R.string.hint_info1, R.string.my_home, R.string.my_company, R.string.travel_map};
	
	private LocationHolder locationHolder;
	private Context context;
	
	private ArrayList<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
	
	private String city;
	public static MapPopupHelper instance;
	private TravelPopupAdapter adapter;
	
	private MapPopupHelper() {
		if (locationHolder == null) {
			locationHolder = new LocationHolder();
		}		
	}
	
	public static MapPopupHelper getInstance() {
		if (instance == null) {
			instance = new MapPopupHelper();
		}
		return instance;
	}
	
	public PopupWindow showPopup(Context context, ResultCallback callback) {
		this.context = context;
		loadItems();
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = mInflater.inflate(R.layout.travel_popwindow_layout, null);

		ListView mListView = (ListView)popupView.findViewById(R.id.popwindow_listview);
		adapter = new TravelPopupAdapter(context, itemList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new PopupItemClickListener(this, context, callback));
		
		return DialogUtil.createPopupWindow(context, popupView);
	}
	
	public void setLocation(LatLng location) {
		locationHolder.location = location;
	}
	
	public void setCity(String city) {
		locationHolder.city = city;
	}
	
	
	private void loadItems() {
		itemList.clear();
		// Home uses ROAD_TYPE_CODE_A and company uses ROAD_TYPE_CODE_B; a missing record leaves
		// that row's pt and city null.
		HomeCompanyObj companyObj = DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany(AppConfig.ROAD_TYPE_CODE_B);
		HomeCompanyObj homeObj = DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany(AppConfig.ROAD_TYPE_CODE_A);
		LatLng homeLocation = null;
		LatLng companyLocation = null;
		String homeCity = null, companyCity = null;
		if (homeObj != null ) {
			homeLocation = (new LatLng(Double.valueOf(homeObj.getgeoLat()), Double
					.valueOf(homeObj.getgeoLon())));
			homeCity = homeObj.getcityName();
		}							
		
		if (companyObj != null ) {
			companyLocation = (new LatLng(Double.valueOf(companyObj.getgeoLat()), Double
					.valueOf(companyObj.getgeoLon())));
			companyCity = companyObj.getcityName();
		}		
		
		for(int i = 0; i < titleResIds.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (i == 0) {
				//如果是当前位置的话
				map.put("title", context.getString(R.string.hint_info1));
				map.put("pt", locationHolder.location);
				map.put("city", locationHolder.city);
			} else if (i == 1) {	
				//如果是家
				map.put("title", context.getString(R.string.my_home));
				map.put("pt", homeLocation);
				map.put("city", homeCity);
			} else if (i == 2) {
				//如果是公司
				map.put("title", context.getString(R.string.my_company));
				map.put("pt", companyLocation);
				map.put("city",companyCity);
			}
			else if (i == 3) {
				//如果是地图
				map.put("title", context.getString(R.string.travel_map));
				// The map row's pt is the Integer 255 rather than a LatLng, so refresh never
				// counts it as missing.
				map.put("pt", 255);	
			}
			
			itemList.add(map);
		}
	}
	
	/**
	 * 列表为空或有位置缺失时重新加载并刷新列表
	 */
	public void refresh() {
		// Needs showPopup to have run first, since reloading uses the stored context and the
		// adapter it created.
		boolean needLoad = false;
		int size = itemList.size();
		if (size == 0) {
			needLoad = true;
		} else {
			for (int i = 0; i < size; i++) {
				Map<String, Object> map = itemList.get(i);
				if (map.get("pt") == null) {
					needLoad = true;
					break;
				}
			}
		}
		
		if (needLoad) {
			loadItems();
			adapter.setData(itemList);
			adapter.notifyDataSetChanged();
		}
	}
	
	class LocationHolder {
		LatLng location;
		String city;
	}
}
