/*
 * Keeps a history of passenger trip destinations as END_CITY rows, held at 10 by
 * addPassengerRoute. Adding first checks whether the city exists, then counts rows and looks up
 * the oldest row through separate queries, and finally deletes and inserts through deleteRoute and
 * insertRoute. loadPassengerRoutes returns the rows in reverse of the query's order, or null when
 * there are none.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;

import java.util.ArrayList;

public class PassengerRouteDao {
	SQLiteDatabase database;
	Context context;
	public static final String TABLE = "PASSENGER_HISTORY_ROUTE";
	public PassengerRouteDao(Context context,SQLiteDatabase database) {
		this.database = database;
		this.context = context;
	}

	/**
	 * 导入历史行程
	 */
	public ArrayList<String> loadPassengerRoutes() {
		String sql = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_PASSENGER_HISTORY_ROUTE);
		Cursor cursor = database.rawQuery(sql, null);
		try {
			return parseRoutes(cursor);
		} finally {
			cursor.close();
		}
	}
	/**
	 * 统计历史行程记录的条数
	 */
	public int countPassengerRoutes() {
		String sql = context.getResources().getString(
				R.string.SQL_COUNT_FROM_PASSENGER_HISTORY_ROUTE);
		Cursor cursor = database.rawQuery(sql, null);
		// The count query delivers its total in the NUM column of its first row.
		cursor.moveToFirst();
		int tempId = cursor.getInt(cursor.getColumnIndex("NUM"));
		cursor.close();
		return tempId;
	}
	/**
	 * 保存常用行程 关键字不能重复 且最多保存10条
	 * @param endCity
	 */
	public void addPassengerRoute(String endCity) {
		//关键字不存在时需要统计总条数 满10条则删除最早的记录
		if(!existsRoute(endCity))
		{
			if(countPassengerRoutes() == 10)
			{
				String firstEndCity = getOldestRoute();
				// If no oldest row is found, nothing is deleted and the new city is not inserted.
				if(firstEndCity != null)
				{
					deleteRoute(firstEndCity);
					insertRoute(endCity);
				}
			}
			else
			{
				insertRoute(endCity);
			}
		}
		//已经存在 则删除原记录 重新插入
		else
	    {
			// An existing city is deleted and inserted again, so it appears once as a newly added
			// row instead of as a duplicate.
			deleteRoute(endCity);
			insertRoute(endCity);
	    }		
	}
	/**
	 * 查询最早的记录值
	 */
	private String getOldestRoute()
	{
		String firstEndCity = null;
		String sql = context.getResources().getString(R.string.SQL_SELECT_THE_FIRST_RECORD_FROM_PASSENGER_HISTORY_ROUTE);
		Cursor cursor = database.rawQuery(sql,null);
		int length = cursor.getCount();
	    if(length == 0 || !cursor.moveToFirst()){	
		}
		else{
			firstEndCity = cursor.getString(cursor.getColumnIndex("END_CITY"));
		}
		cursor.close();
	    return firstEndCity;
	}
	/**
	 * 删除关键字记录
	 * @param key
	 */
	private void deleteRoute(String key)
	{
		String sql = context.getResources().getString(R.string.SQL_DELETE_RECORD_FROM_PASSENGER_HISTORY_ROUTE);
		database.execSQL(sql,new String[]{key});
	}
	/**
	 * 插入关键字
	 * @param key
	 */
	private void insertRoute(String key)
	{
		String sql = context.getResources().getString(R.string.SQL_INSERT_PASSENGER_HISTORY_ROUTE);
		database.execSQL(sql,new String []{key});
	}
	/**
	 * 查询关键字是否已经存在
	 */
	private boolean existsRoute(String key) {
		String sql = context.getResources().getString(R.string.SQL_QURY_KEY_FROM_PASSENGER_HISTORY_ROUTE);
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
		// The && short-circuits, so moveToFirst runs only when the cursor has rows.
		return (cursor.getCount() != 0 && cursor.moveToFirst());
	}
	/**
	 * 解析行程字符串    获得行程历史记录
	 */
	private ArrayList<String> parseRoutes(Cursor cursor) {
		ArrayList<String> routes = null;
		if(cursor.getCount() == 0 || !cursor.moveToFirst()){
		} 
		else {
			routes = new ArrayList<String>();
			//从最后一条记录开始倒序取出
			cursor.moveToLast();
			do {
				routes.add(cursor.getString(cursor.getColumnIndex("END_CITY")));
			} while (cursor.moveToPrevious());
		}
		return routes;
	}
}
