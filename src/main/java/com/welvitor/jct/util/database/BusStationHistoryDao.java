/*
 * Same pattern as the bus-line history, but for bus stations. SQL text comes from string resources
 * and runs on the handle passed in. Rows become BusNameInfo objects built from the NAME column,
 * each with a fixed short name. insertAll adds one row per item and does not clear the table;
 * deleteAll does that separately. getDefaultItems returns a hard-coded fallback list.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;
import com.welvitor.jct.bus.model.BusNameInfo;

import java.util.ArrayList;

public class BusStationHistoryDao {
	
	SQLiteDatabase database;
	Context context;
	
	public static final String TABLE_NAME = "BUS_STATION_HISTORY";
	
	public BusStationHistoryDao(Context context, SQLiteDatabase database){
		this.database = database;
		this.context = context;
	}

	/**
	 * Closes the cursor in finally whether or not reading succeeds. Returns null when the query
	 * finds no rows.
	 */
	public ArrayList<BusNameInfo> loadAll(){
		
		String sql = context.getResources().getString(R.string.SQL_LOAD_ALL_FROM_BUS_STATION_HISTORY);
		Cursor cursor = database.rawQuery(sql, null);
		
		try {
			return readCursor(cursor);
		} finally {
			cursor.close();
		}
	}

	public void deleteAll() {
		String sql = context.getResources().getString(R.string.SQL_DELETE_ALL_FROM_BUS_STATION_HISTORY);
		database.execSQL(sql);
	}

	/**
	 * The alias of each item is the single bind argument of the insert statement. Duplicates in
	 * the list are inserted as they come, because no existence check is made.
	 */
	public void insertAll(ArrayList<BusNameInfo> items) {
		String sql = context.getResources().getString(R.string.SQL_INSERT_BUS_STATION_HISTORY);
		
		for (BusNameInfo info : items) {
			database.execSQL(sql, new String[] {info.getAlias()});
		}
		
	}
	
	/**
	 * Walks exactly getCount() rows from the first. Zero rows, or a failed moveToFirst, gives
	 * null, so callers must handle null as well as a list.
	 */
	private ArrayList<BusNameInfo> readCursor(Cursor cursor) {
		ArrayList<BusNameInfo> result = null;
		
		int count = cursor.getCount();
		if (count != 0) {
			if (cursor.moveToFirst()) {
				result = new ArrayList<BusNameInfo>();
				for (int i = 0; i < count; i++) {
					BusNameInfo info = new BusNameInfo();
					info.setAlias(cursor.getString(cursor.getColumnIndex("NAME")));
					// Loaded entries all carry this short name, unlike the default entries below.
					info.setShortName("历");
					result.add(info);
					
					cursor.moveToNext();
				}
				
			}
		}
		
		return result;
	}
	
	/*
	 * 默认项
	 */
	public ArrayList<BusNameInfo> getDefaultItems() {
		// Returns a freshly built list of nine station names in fixed order. Nothing here depends
		// on the database.
		ArrayList<BusNameInfo> result = new ArrayList<BusNameInfo>();
		
		BusNameInfo info1 = new BusNameInfo();
		info1.setAlias("客运中心");
		info1.setShortName("热");
		result.add(info1);
		
		BusNameInfo info2 = new BusNameInfo();
		info2.setAlias("解放南路");
		info2.setShortName("热");
		result.add(info2);
		
		BusNameInfo info3 = new BusNameInfo();
		info3.setAlias("家乐福");
		info3.setShortName("热");
		result.add(info3);
		
		BusNameInfo info4 = new BusNameInfo();
		info4.setAlias("汽车");
		info4.setShortName("热");
		result.add(info4);
		
		BusNameInfo info5 = new BusNameInfo();
		info5.setAlias("天一");
		info5.setShortName("热");
		result.add(info5);
		
		BusNameInfo info6 = new BusNameInfo();
		info6.setAlias("火车");
		info6.setShortName("热");
		result.add(info6);
		
		BusNameInfo info7 = new BusNameInfo();
		info7.setAlias("万达广场");
		info7.setShortName("热");
		result.add(info7);
		
		BusNameInfo info8 = new BusNameInfo();
		info8.setAlias("鼓楼");
		info8.setShortName("热");
		result.add(info8);
		
		BusNameInfo info9 = new BusNameInfo();
		info9.setAlias("体育馆");
		info9.setShortName("热");
		result.add(info9);
		
		return result;
	}
	
}
