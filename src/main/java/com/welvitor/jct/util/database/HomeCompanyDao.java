/*
 * Stores saved places such as home and company as rows keyed by a type string, converting between
 * rows and HomeCompanyObj. saveHomeCompany behaves as a replace: it may copy the road name from
 * the stored row, then deletes by type and inserts, so it depends on queryHomeCompany and
 * deleteHomeCompany running in that order. loadHomeCompanyHistory returns every row, and an empty
 * list when there are none, while queryHomeCompany returns null for a type with no row.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;

import java.util.ArrayList;

public class HomeCompanyDao {
	SQLiteDatabase database;
	Context context;
	public  HomeCompanyDao(Context context,SQLiteDatabase database) {
		this.database = database;
		this.context = context;
	}
	/**
	 * 保存我的家 我的公司
	 */
	public void saveHomeCompany(HomeCompanyObj homeCompany) {
		// When the incoming object has no road name, the stored row of the same type supplies one,
		// so re-saving with only new coordinates keeps the previous street text; a stored null
		// becomes "".
		if (homeCompany.getroadName() == null) {
			HomeCompanyObj tempHomeCompany = queryHomeCompany(homeCompany
					.getroadType());
			if (tempHomeCompany != null) {
				Object roadName = tempHomeCompany.getroadName();
				homeCompany.setroadName(roadName != null ? roadName.toString():"");
			}
		}
		// Runs after the lookup above, because deleting first would leave no stored row to copy
		// the road name from.
		deleteHomeCompany(homeCompany.getroadType());
		String sql = context.getResources().getString(
				R.string.SQL_INSERT_MY_HOME_COMPANY_HISTORY);
		// Binds seven values in the order type, longitude, latitude, province, city, district,
		// road name; loadHomeCompanyHistory reads them back from TYPE, LONGITUDE, LATITUDE,
		// PROVINCE, CITY, COUNTY and STRADDR.
		database.execSQL(sql, new String[] {
				homeCompany.getroadType(),homeCompany.getgeoLon(),homeCompany.getgeoLat(),homeCompany.getprovinceName(),
				homeCompany.getcityName(),homeCompany.getdistrictName(),homeCompany.getroadName()});

	}
	/**
	 * 删除我的家 我的公司
	 */
	public void deleteHomeCompany(String key) {
		String sql = context.getResources().getString(
				R.string.SQL_DELETE_KEY_FROM_MY_HOME_COMPANY_HISTORY);
		database.execSQL(sql, new String[] {key});
	}
	/**
	 * 导入我的家 我的公司历史记录
	 */
	public ArrayList<HomeCompanyObj> loadHomeCompanyHistory() {

		ArrayList<HomeCompanyObj> homeCompanyArrayList = new ArrayList<HomeCompanyObj>();
		String sql = context.getResources().getString(
				R.string.SQL_QURY_ALL_FROM_MY_HOME_COMPANY_HISTORY);
		Cursor cursor = database.rawQuery(sql,  null);
		// A fresh cursor sits before its first row, so moveToNext visits each row once and returns
		// false at the end; no rows leaves the list empty rather than null.
		while (cursor.moveToNext()) {
			// Starts from nine empty strings and applies seven setters, so the two fields not set
			// here stay "".
			HomeCompanyObj homeCompanyObj = new HomeCompanyObj("", "", "", "","", "", "", "", "");
			homeCompanyObj.setroadType(cursor.getString(cursor.getColumnIndex("TYPE")));
			homeCompanyObj.setgeoLon(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
			homeCompanyObj.setgeoLat(cursor.getString(cursor.getColumnIndex("LATITUDE")));
			homeCompanyObj.setprovinceName(cursor.getString(cursor.getColumnIndex("PROVINCE")));
			homeCompanyObj.setcityName(cursor.getString(cursor.getColumnIndex("CITY")));
			homeCompanyObj.setdistrictName(cursor.getString(cursor.getColumnIndex("COUNTY")));
			homeCompanyObj.setroadName(cursor.getString(cursor.getColumnIndex("STRADDR")));
			homeCompanyArrayList.add(homeCompanyObj);
		}
		cursor.close();
		return homeCompanyArrayList;
	}
	/**
	 * 查询我的家或者我的公司是否存在
	 */
	public HomeCompanyObj queryHomeCompany(String key) {

		String sql = context.getResources().getString(
				R.string.SQL_QURY_KEY_FROM_MY_HOME_COMPANY_HISTORY);
		Cursor cursor = database.rawQuery(sql, new String[] {key});
		int length = cursor.getCount();
		if (length == 0 || !cursor.moveToFirst())
		{
			cursor.close();
			return null;
		}
		else
		{
			// Only the first matching row is read; any further rows for the same key are ignored.
			HomeCompanyObj homeCompanyObj = new HomeCompanyObj("", "", "", "","", "", "", "", "");
			homeCompanyObj.setroadType(cursor.getString(cursor.getColumnIndex("type")));
			homeCompanyObj.setgeoLon(cursor.getString(cursor.getColumnIndex("longitude")));
			homeCompanyObj.setgeoLat(cursor.getString(cursor.getColumnIndex("latitude")));
			homeCompanyObj.setprovinceName(cursor.getString(cursor.getColumnIndex("province")));
			homeCompanyObj.setcityName(cursor.getString(cursor.getColumnIndex("city")));
			homeCompanyObj.setdistrictName(cursor.getString(cursor.getColumnIndex("county")));
			homeCompanyObj.setroadName(cursor.getString(cursor.getColumnIndex("strAddr")));
			cursor.close();
			return homeCompanyObj;
		}
	}
	/**
	 * 清空历史记录
	 */
	public void clearHomeCompanyHistory()
	{
		String sql = context.getResources().getString(
				R.string.SQL_DELETE_ALL_FROM_MY_HOME_COMPANY_HISTORY);
		database.execSQL(sql);
	}
}
