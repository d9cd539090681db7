/*
 * Keeps function menu entries in SQLite, each mapped to an EightFieldRecord whose eight fields
 * follow the columns ID, NAME, PACKAGE, CLASSNAME, APP_ID, FILE, STATE and VISIBILITY in order.
 * The three load methods run different resource-stored queries but share parseFunctions, so they
 * all return records of the same shape, or null when no rows match. Writes go through execSQL with
 * bound arguments taken from fixed field positions: the name is the second field, the state the
 * seventh, the app id the fifth and the visibility the eighth. isFunctionVisible treats a
 * VISIBILITY value of "A" as visible.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;
import com.welvitor.jct.util.entity.EightFieldRecord;

import java.util.ArrayList;

public class FunctionsDao {
	SQLiteDatabase database;
	Context context;
	public static final String TABLE = "FUCTIONS";
	public boolean loaded = false;
	public FunctionsDao(Context context, SQLiteDatabase database) {
		this.database = database;
		this.context = context;
	}
	/**
	 * 导入常用功能菜单
	 */
	public ArrayList<EightFieldRecord> loadAllFunctions() {
		String sql = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_FUNCTIONS_TABLE);
		Cursor cursor = database.rawQuery(sql, null);
		try {
			return parseFunctions(cursor);
		} finally {
			cursor.close();
		}
	}
	/**
	 * 按排序 导入常用功能菜单
	 */
	public ArrayList<EightFieldRecord> loadFunctionsBySort() {
		String sql = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_FUNCTIONS_TABLE_BY_SORT);
		Cursor cursor = database.rawQuery(sql, null);
		try {
			return parseFunctions(cursor);
		} finally {
			cursor.close();
		}
	}
	/**
	 * 根据是否显示 导入常用功能菜单 
	 */
	public ArrayList<EightFieldRecord> loadFunctionsByVisibility() {
		String sql = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_FUNCTIONS_TABLE_BY_VISIBILITY);
		// Binds the two flag values "A" and "B" to the query's placeholders in that order.
		Cursor cursor = database.rawQuery(sql, new String []{"A","B"});
		try {
			return parseFunctions(cursor);
		} finally {
			cursor.close();
		}
	}
	/**
	 * 统计功能菜单的条数
	 */
	public int countFunctions(){
		// Reuses the full-load query and counts its rows, so the result equals the size of the
		// list from loadAllFunctions, or 0 where that method would return null.
		String sql = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_FUNCTIONS_TABLE);
		Cursor cursor = database.rawQuery(sql, null);
		int length = 0;
		// Each branch closes the cursor itself before returning, since there is no finally block
		// here.
		if (cursor.getCount() == 0 || !cursor.moveToFirst()) 
		{
			cursor.close();
			return length;
		}
		else
		{
			length = cursor.getCount();
			cursor.close();
			return length;
		}
	}
	/**
	 * 根据应用名称获取是否显示
	 */
	public boolean isFunctionVisible(String name) {
		String sql = context.getResources().getString(
				R.string.SQL_QUERY_SET_FUCTIONS_TABLE_BY_NAME);
		Cursor cursor = database.rawQuery(sql, new String [] {name});
		int length = cursor.getCount();
		// A name with no matching row counts as not visible.
		if (length == 0 || !cursor.moveToFirst()) {
			cursor.close();
			return false;
		} else {
			String visibilityFlag = cursor.getString(cursor.getColumnIndex("VISIBILITY"));
			cursor.close();
			// Only the exact value "A" means visible; any other stored flag returns false, and the
			// flag must be non-null for equals to be called.
			return visibilityFlag.equals("A");
		}
	}
	private ArrayList<EightFieldRecord> parseFunctions(Cursor cursor) {
		int length = cursor.getCount();
		ArrayList<EightFieldRecord> functions = null;
		// Leaves functions null on an empty cursor; otherwise the loop reads getCount rows,
		// advancing with moveToNext after each.
		if (length == 0 || !cursor.moveToFirst()) 
		{
		} 
		else 
		{
			functions = new ArrayList<EightFieldRecord>();
			for (int i = 0; i < length; i++) 
			{
				EightFieldRecord eightFieldRecordItem = new EightFieldRecord();
				eightFieldRecordItem.setFirst(cursor.getString(cursor.getColumnIndex("ID")));
				eightFieldRecordItem.setSecond(cursor.getString(cursor.getColumnIndex("NAME")));
			    eightFieldRecordItem.setThird(cursor.getString(cursor.getColumnIndex("PACKAGE")));
				eightFieldRecordItem.setFourth(cursor.getString(cursor.getColumnIndex("CLASSNAME")));
				eightFieldRecordItem.setFifth(cursor.getString(cursor.getColumnIndex("APP_ID")));
				eightFieldRecordItem.setSixth(cursor.getString(cursor.getColumnIndex("FILE")));
				eightFieldRecordItem.setSeventh(cursor.getString(cursor.getColumnIndex("STATE")));
				eightFieldRecordItem.setEighth(cursor.getString(cursor.getColumnIndex("VISIBILITY")));
				functions.add(eightFieldRecordItem);
				cursor.moveToNext();
			}
		}
		return functions;
	}

	/**
	 * 保存常用功能菜单
	 */
	public void insertFunction(EightFieldRecord dbFunction){
		String sql = context.getResources().getString(R.string.SQL_INSERT_TO_FUCTIONS_TABLE);
		// Binds the first through eighth fields in order, the same order in which parseFunctions
		// reads them back from ID through VISIBILITY.
		database.execSQL(sql,new String []{dbFunction.getFirst(),dbFunction.getSecond(),dbFunction.getThird(),dbFunction.getFourth(),
				dbFunction.getFifth(),dbFunction.getSixth(),dbFunction.getSeventh(),dbFunction.getEighth()});
	}
	/**
	 * 更新常用功能菜单 中应用名称的状态
	 */
	public void updateFunctionStateByName(EightFieldRecord dbFunction)
	{
		String sql = context.getResources().getString(R.string.SQL_UPDATE_SET_FUCTIONS_TABLE_BY_NAME);
		// Arguments go in as new state first and name second, so the statement's placeholders must
		// take the state value before the name used as the match key.
		database.execSQL(sql, new String []{dbFunction.getSeventh(),dbFunction.getSecond()});
	    
	}
	/**
	 * 根据应用ID 更新常用功能菜单的是否显示和状态
	 */
	public void updateFunctionVisibilityByAppId(EightFieldRecord dbFunction)
	{
		String sql = context.getResources().getString(R.string.SQL_UPDATE_SET_FUCTIONS_TABLE_BY_APPID);
		// Arguments go in as visibility, then state, then the fifth field, the one parseFunctions
		// reads from APP_ID, as the key.
		database.execSQL(sql, new String []{dbFunction.getEighth(),dbFunction.getSeventh(),dbFunction.getFifth()});
	}
	/**
	 * 根据应用ID 删除常用功能菜单
	 */
	public void deleteFunctionByAppId(EightFieldRecord dbFunction)
	{
		String sql = context.getResources().getString(R.string.SQL_DELETE_SET_FUCTIONS_TABLE_BY_APPID);
		// The key is the fifth field, the one filled from APP_ID when records are parsed.
		database.execSQL(sql, new String []{dbFunction.getFifth()});
	}
}
