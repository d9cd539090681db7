/*
 * Stores driving routes between two endpoints in an SQLite table, with the SQL taken from string
 * resources. insertRecord first asks existsRecord whether the start key already leads to the same
 * end key, and inserts only when it does not. deleteRecord removes a route by both keys, and
 * clearAll empties the table. loadAll maps each row into a RouteEndpoints with start and end
 * LatLng points built from the stored latitude and longitude, closing the cursor in a finally
 * block.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.util.entity.RouteEndpoints;

import java.util.ArrayList;

public class SelfDrivingHistoryDao {
	SQLiteDatabase db;
	Context context;
	public static final String TABLE_NAME = "SELF_DRIVING_HISTORY";

	public SelfDrivingHistoryDao(Context c, SQLiteDatabase db) {
		this.db = db;
		context = c;
	}

	public ArrayList<RouteEndpoints> loadAll() {
		String query = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_SELF_DRIVING_HISTORY);
		Cursor c = db.rawQuery(query, null);
		try {
			return readRecords(c);
		} finally {
			c.close();
		}
	}

	public void clearAll() {
		String query = context.getResources().getString(
				R.string.SQL_DELETE_ALL_FROM_SELF_DRIVING_HISTORY);
		db.execSQL(query);
	}

	public void deleteRecord(String startKey, String endKey) {
		String query = context.getResources().getString(
				R.string.SQL_DELETE_RECORD_FROM_SELF_DRIVING_HISTORY);
		// Binds startKey and then endKey, so the resource statement's placeholders must expect
		// them in that order.
		db.execSQL(query, new String[] { startKey, endKey });

	}

	public void insertRecord(String startKey, String startCity,
			double startLatitude, double startLongitude, String endKey,
			String endCity, double endLatitude, double endLongitude) {
		String query = context.getResources().getString(
				R.string.SQL_INSERT_SELF_DRIVING_HISTORY);
		// An existing pair is skipped silently; nothing is updated or reported.
		if (!existsRecord(startKey, endKey)) {
			// Binds eight values in this order: start key, city, latitude and longitude, then the
			// same four for the end. Coordinates go in as text through String.valueOf, so 29.87
			// becomes "29.87".
			db.execSQL(query, new String[] { startKey, startCity,
					String.valueOf(startLatitude),
					String.valueOf(startLongitude), endKey, endCity,
					String.valueOf(endLatitude), String.valueOf(endLongitude) });
		}

	}

	// 只比较按起点查到的第一条记录的终点
	private boolean existsRecord(String startKey, String endKey) {
		boolean flag = true;
		String query = context.getResources().getString(
				R.string.SQL_QURY_KEY_FROM_SELF_DRIVING_HISTORY);
		// Example: if start key A has rows ending at B and then C, and the query returns B first,
		// checking A to C returns false.
		Cursor c = db.rawQuery(query, new String[] { startKey });
		try {
			int count = c.getCount();
			if (count == 0)
				return false;
			else {
				if (c.moveToFirst()) {
					String temp = c.getString(c.getColumnIndex("EndKey"));
					// Calls equals on endKey, so endKey must not be null. A null EndKey column
					// value simply compares unequal.
					if (!endKey.equals(temp)) {
						return false;
					}
				} else {
					return false;
				}
			}
			return flag;
		} finally {
			c.close();
		}
	}

	/**
	 * Returns null when there are no rows. Otherwise it reads getCount rows from the first and
	 * reads coordinates back with getDouble to build the two LatLng points.
	 */
	private ArrayList<RouteEndpoints> readRecords(Cursor c) {
		int count = c.getCount();
		if (count == 0)
			return null;
		else if (c.moveToFirst()) {
			ArrayList<RouteEndpoints> routes = new ArrayList<RouteEndpoints>();
			for (int i = 0; i < count; i++) {
				RouteEndpoints record = new RouteEndpoints();
				record.setCode(c.getString(c.getColumnIndex("StartKey")));
				record.setName(c.getString(c.getColumnIndex("StartCity")));
				double sLatitude = c.getDouble(c.getColumnIndex("SLatitude"));
				double sLongitude = c.getDouble(c.getColumnIndex("SLongitude"));
				record.setStartPoint(new LatLng(sLatitude, sLongitude));
				record.setStartText(c.getString(c.getColumnIndex("EndKey")));
				record.setEndText(c.getString(c.getColumnIndex("EndCity")));
				double eLatitude = c.getDouble(c.getColumnIndex("ELatitude"));
				double eLongitude = c.getDouble(c.getColumnIndex("ELongitude"));
				record.setEndPoint(new LatLng(eLatitude, eLongitude));
				routes.add(record);
				c.moveToNext();
			}
			return routes;
		} else {
			return null;
		}
	}
}
