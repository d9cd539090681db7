/*
 * Keeps a list of parking search keywords in SQLite with load, clear and add operations.
 * addParkingHistory first queries for the keyword through existsParkingKey and inserts only when
 * it is absent, so each keyword is stored once. loadParkingHistory returns null rather than an
 * empty list when no rows exist, and every cursor is closed in a finally block.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;

import java.util.ArrayList;

public class ParkingHistoryDao {
	
	SQLiteDatabase database;
	Context context;
	public static final String TABLE = "PARKING_HISTORY";
	
	public ParkingHistoryDao(Context context, SQLiteDatabase database) {
		this.database = database;
		this.context = context;
	}
	/**
	 * 导入搜索历史记录
	 */
	public ArrayList<String> loadParkingHistory() {
		String sql = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_PARKING_HISTORY);
		Cursor cursor = database.rawQuery(sql, null);
		try {
			return parseParkingKeys(cursor);
		} finally {
			cursor.close();
		}
	}
	/**
	 * 删除搜索历史记录
	 */
	public void clearParkingHistory() {
		String sql = context.getResources().getString(
				R.string.SQL_DELETE_ALL_FROM_PARKING_HISTORY);
		database.execSQL(sql);
	}
	/**
	 * 保存搜索历史记录
	 */
	public void addParkingHistory(String key) {
		String sql = context.getResources().getString(
				R.string.SQL_INSERT_PARKING_HISTORY);
		//关键字不能存在
		if(!existsParkingKey(key))
		{
			database.execSQL(sql,new String []{key});
		}
	}
	/**
	 * 查询关键字是否存在
	 */
	private boolean existsParkingKey(String key) {
		String sql = context.getResources().getString(
				R.string.SQL_QURY_KEY_FROM_PARKING_HISTORY);
		Cursor cursor = database.rawQuery(sql, new String []{key});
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
		// The && short-circuits, so moveToFirst runs only when rows exist; true means at least one
		// matching row.
		return (cursor.getCount() != 0 && cursor.moveToFirst());
	}
	
	/**
	 * 解析搜索历史记录
	 */
	private ArrayList<String> parseParkingKeys(Cursor cursor) {
		int length = cursor.getCount();
		ArrayList<String> keys = null;
		// Leaves keys null on an empty cursor; otherwise it reads the "key" column from getCount
		// rows, advancing after each.
		if(length == 0 || !cursor.moveToFirst())
		{
		}
		else
		{
			keys = new ArrayList<String>();
			for(int i= 0; i < length; i++ )
			{
				String key = cursor.getString(cursor.getColumnIndex("key"));				
				keys.add(key);
				cursor.moveToNext();
			}
		}
		return keys;
	}
}
