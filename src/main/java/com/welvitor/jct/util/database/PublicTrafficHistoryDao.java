/*
 * Stores named public-transport places with latitude and longitude in SQLite and reads them back
 * as NamedPoint objects that hold Baidu map LatLng values. addTrafficRecord skips keys that
 * existsTrafficKey already finds, and single keys can be deleted or the whole history cleared.
 * Loading returns null rather than an empty list when no rows exist, and every read cursor is
 * closed in a finally block.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.util.entity.NamedPoint;

import java.util.ArrayList;

public class PublicTrafficHistoryDao {
	SQLiteDatabase database;
	Context context;
	public static final String TABLE = "PUBLIC_TRAFFIC_HISTORY";

	public PublicTrafficHistoryDao(Context context, SQLiteDatabase database) {
		this.database = database;
		this.context = context;
	}

	/**
	 * 导入乘公交 历史记录
	 */
	public ArrayList<NamedPoint> loadPublicTrafficHistory() {
		String sql = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_PUBLIC_TRAFFIC_HISTORY);
		Cursor cursor = database.rawQuery(sql, null);
		try {
			return parseTrafficRecords(cursor);
		} finally {
			cursor.close();
		}
	}
	/**
	 * 清空 乘公交历史记录
	 */
	public void clearPublicTrafficHistory() {
		String sql = context.getResources().getString(
				R.string.SQL_DELETE_ALL_FROM_PUBLIC_TRAFFIC_HISTORY);
		database.execSQL(sql);
	}

	/**
	 * 删除乘公交历史记录
	 */
	public void deleteTrafficRecord(String key) {

		String sql = context.getResources().getString(
				R.string.SQL_DELETE_RECORD_FROM_PUBLIC_TRAFFIC_HISTORY);
		database.execSQL(sql, new String[] { key });
	}
	/**
	 * 保存乘公交历史记录
	 * 
	 * @param key
	 *            纬度 Latitude 经度Longitude
	 */
	public void addTrafficRecord(String key, double Latitude, double Longitude) {
		String sql = context.getResources().getString(
				R.string.SQL_INSERT_PUBLIC_TRAFFIC_HISTORY);
		// 关键字不能存在
		if (!existsTrafficKey(key)) {
			// Coordinates are bound as text from String.valueOf in the order key, latitude,
			// longitude, so 29.87 is sent as "29.87"; parseTrafficRecords reads them back with
			// getDouble.
			database.execSQL(sql,
					new String[] { key, String.valueOf(Latitude),
							String.valueOf(Longitude) });
		}
	}

	/**
	 * 查询乘公交关键字是否已经存在
	 */
	private boolean existsTrafficKey(String key) {
		String sql = context.getResources().getString(
				R.string.SQL_QURY_KEY_FROM_PUBLIC_TRAFFIC_HISTORY);
		Cursor cursor = database.rawQuery(sql, new String[] { key });
		try {
			return hasRows(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * 判断数据库返回信息中 是否有值
	 */
	private boolean hasRows(Cursor cursor) {
		// The && short-circuits, so moveToFirst runs only when the cursor has rows.
		return (cursor.getCount() != 0 && cursor.moveToFirst());
	}

	/**
	 * 获得乘公交 历史记录
	 */
	private ArrayList<NamedPoint> parseTrafficRecords(Cursor cursor) {
		int length = cursor.getCount();
		ArrayList<NamedPoint> namedPoints = null;
		// Leaves namedPoints null on an empty cursor; otherwise it builds one point per row over
		// getCount rows.
		if (length == 0 || !cursor.moveToFirst()) {
		} else {
			namedPoints = new ArrayList<NamedPoint>();
			for (int i = 0; i < length; i++) {
				NamedPoint namedPoint = new NamedPoint();
				String key = cursor.getString(cursor.getColumnIndex("key"));
				namedPoint.setName(key);
				double Latitude = cursor.getDouble(cursor
						.getColumnIndex("Latitude"));
				double Longitude = cursor.getDouble(cursor
						.getColumnIndex("Longitude"));
				// LatLng takes latitude first and longitude second, the same order as the Latitude
				// and Longitude columns read just above.
				LatLng point = new LatLng(Latitude, Longitude);
				namedPoint.setLocation(point);
				namedPoints.add(namedPoint);
				cursor.moveToNext();
			}
		}
		return namedPoints;
	}
}
