/*
 * Stores past route searches as pairs of endpoints. Each pair has start and end keys, their
 * coordinates, and a city. insertRecord first calls exists and writes a row only when exists
 * reports false. loadAll turns rows into maps whose coordinates are rebuilt as LatLng objects. All
 * SQL text comes from string resources; the database handle comes from the constructor and is
 * never closed here.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusTransferHistoryDao {

	SQLiteDatabase database;
	Context context;
	
	public static final String TABLE_NAME = "BUS_TRANSFER_HISTORY";
	
	public BusTransferHistoryDao(Context context, SQLiteDatabase database){
		this.database = database;
		this.context = context;
	}
	
	/**
	 * The cursor is closed in finally. No rows gives null rather than an empty list.
	 */
	public ArrayList<Map<String, Object>> loadAll(){
		
		String sql = context.getResources().getString(R.string.SQL_LOAD_ALL_FROM_BUS_TRANSFER_HISTORY);
		Cursor cursor = database.rawQuery(sql, null);
		try {
			return readCursor(cursor);
		} finally {
			cursor.close();
		}
	}
	
	public void deleteAll(){
		String sql = context.getResources().getString(R.string.SQL_DELETE_ALL_FROM_BUS_TRANSFER_HISTORY);
		database.execSQL(sql);
	}
	
	/**
	 * startKey and endKey bind, in that order, to the two placeholders of the delete statement.
	 */
	public void deleteRecord(String startKey, String endKey){
		String sql = context.getResources().getString(R.string.SQL_DELETE_RECORD_FROM_BUS_TRANSFER_HISTORY);
		database.execSQL(sql, new String[]{startKey, endKey});
	}

	/**
	 * All seven values are bound as strings in the placeholder order of the insert statement. A
	 * coordinate such as 30.5 is bound as "30.5".
	 */
	public void insertRecord(String startKey, double startLat, double startLng,
			String endKey, double endLat, double endLng, String city) {
		String sql = context.getResources().getString(R.string.SQL_INSERT_BUS_TRANSFER_HISTORY);
		
		if (!exists(startKey, endKey)) {
			database.execSQL(sql, new String[] {startKey, String.valueOf(startLat), String.valueOf(startLng), endKey, String.valueOf(endLat), String.valueOf(endLng), city});
		}
		
	}
	
	/**
	 * The query is filtered by startKey alone. Only the first row returned is then compared with
	 * endKey, and the pair counts as existing only when that row's EndKey equals endKey. A null
	 * endKey throws NullPointerException once any row is found.
	 */
	private boolean exists(String startKey, String endKey) {
		String sql = context.getResources().getString(R.string.SQL_QURY_KEY_FROM_BUS_TRANSFER_HISTORY);
		Cursor cursor = database.rawQuery(sql, new String[] {startKey});
		boolean result = true;
		
        int count = cursor.getCount();
        if (count == 0) {
        	result = false;
        } else {
			if (cursor.moveToFirst()) {
				String rowEnd = cursor.getString(cursor.getColumnIndex("EndKey"));
				if (!endKey.equals(rowEnd)) {
					result = false;
				}
				
			} else {
				result = false;
			}
        }
		cursor.close();
		return result;
	}
	
	/**
	 * Each row becomes a map with the keys startKey, startPt, endKey, endPt and city. The two
	 * points are LatLng objects built from the latitude and longitude columns. Zero rows gives
	 * null.
	 */
	private ArrayList<Map<String, Object>> readCursor(Cursor cursor) {
		ArrayList<Map<String, Object>> result = null;
		
		int count = cursor.getCount();
		if (count != 0) {
			if (cursor.moveToFirst()) {
				result = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < count; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					
					map.put("startKey", cursor.getString(cursor.getColumnIndex("StartKey")));
					double lat = cursor.getDouble(cursor.getColumnIndex("SLatitude"));
					double lng = cursor.getDouble(cursor.getColumnIndex("SLongitude"));
					map.put("startPt", new LatLng(lat, lng));
					
					map.put("endKey", cursor.getString(cursor.getColumnIndex("EndKey")));
					// lat and lng are reused for the end point; the start LatLng was already built
					// from them above.
					lat = cursor.getDouble(cursor.getColumnIndex("ELatitude"));
					lng = cursor.getDouble(cursor.getColumnIndex("ELongitude"));
					map.put("endPt", new LatLng(lat, lng));
					
					map.put("city", cursor.getString(cursor.getColumnIndex("City")));
					
					result.add(map);
					
					cursor.moveToNext();
				}
				
			}
		}
		
		return result;
	}
	
}
