/*
 * Reads city lists for a city picker from an Android SQLite database, taking every SQL statement
 * from string resources through the stored Context. loadAllCities and loadHistoryCities each run a
 * raw query and turn each row into a CityItem. The cursor is closed in a finally block, so it is
 * released even when reading throws. Full-list rows keep the NAME_SORT value as their sort key,
 * history rows get the fixed key "历", and the built-in hot list gets "热". saveHistory writes at
 * most once per instance, guarded by historyInserted, and clearHistory deletes all history rows.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;
import com.welvitor.jct.citylist.CityItem;

import java.util.ArrayList;

public class CityDao {
	public static final String TABLE_NAME = "NBT_ALL_CITY";
	SQLiteDatabase db;
	Context context;
	/**
	 * Set to true on the first saveHistory call, even when the list is empty. This class never
	 * resets it, though the field is public, so later saves on the same instance write nothing.
	 */
	public boolean historyInserted = false;

	public CityDao(Context c, SQLiteDatabase db) {
		this.db = db;
		context = c;
	}

	public ArrayList<CityItem> loadAllCities() {
		String query = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_NBT_ALL_CITY);
		Cursor c = db.rawQuery(query, null);
		try {
			return readSortedCities(c);
		} finally {
			c.close();
		}
	}

	public ArrayList<CityItem> loadHistoryCities() {
		String query = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_NBT_ALL_HISTORY_CITY);
		Cursor c = db.rawQuery(query, null);
		try {
			return readCities(c);
		} finally {
			c.close();
		}
	}

	public void clearHistory() {
		String query = context.getResources().getString(
				R.string.SQL_DELETE_ALL_FROM_NBT_ALL_HISTORY_CITY);
		// Runs without arguments and leaves historyInserted untouched, so after a clear this
		// instance still will not save history again.
		db.execSQL(query);
	}

	// 每个实例只写入一次历史记录
	public void saveHistory(ArrayList<CityItem> history) {
		if (!historyInserted) {
			historyInserted = true;
			String query = context.getResources().getString(
					R.string.SQL_INSERT_NBT_ALL_HISTORY_CITY);
			// Runs one insert per item, binding only its name. Items are not deduplicated here.
			// The flag is set before the loop, so an insert that throws partway still blocks any
			// later save on this instance.
			for (CityItem item : history) {
				db.execSQL(query, new String[] { item.getName() });
			}
		}
	}

	/**
	 * Returns null rather than an empty list when the cursor has no rows, so callers must check
	 * for null. Otherwise it reads exactly getCount rows starting from the first and takes only
	 * CITY_NAME.
	 */
	private ArrayList<CityItem> readCities(Cursor c) {
		int count = c.getCount();
		if (count == 0)
			return null;
		else if (c.moveToFirst()) {
			ArrayList<CityItem> cities = new ArrayList<CityItem>();
			for (int i = 0; i < count; i++) {
				CityItem item = new CityItem();
				item.setName(c.getString(c.getColumnIndex("CITY_NAME")));
				item.setSortKey("历");
				cities.add(item);
				c.moveToNext();
			}
			return cities;
		} else {
			return null;
		}
	}

	/**
	 * Walks the rows the same way as readCities but takes each sort key from the NAME_SORT column.
	 * The result keeps whatever order the resource query returns, and an empty result gives null.
	 */
	private ArrayList<CityItem> readSortedCities(Cursor c) {
		int count = c.getCount();
		if (count == 0)
			return null;
		else if (c.moveToFirst()) {
			ArrayList<CityItem> cities = new ArrayList<CityItem>();
			for (int i = 0; i < count; i++) {
				CityItem item = new CityItem();
				item.setName(c.getString(c.getColumnIndex("CITY_NAME")));
				item.setSortKey(c.getString(c.getColumnIndex("NAME_SORT")));
				cities.add(item);
				c.moveToNext();
			}
			return cities;
		} else {
			return null;
		}
	}
	
	/**
	 * Builds a new list of thirteen fixed cities on every call without touching the database, all
	 * with sort key "热". Because the list is fresh each time, callers may change it freely.
	 */
	public ArrayList<CityItem> hotCities(){

		ArrayList<CityItem> hotCites = new ArrayList<CityItem>();
		CityItem cityItem = new CityItem();
		cityItem.setName("宁波市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("北京市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("上海市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("广州市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("南京市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("成都市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("杭州市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("长沙市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("重庆市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("昆明市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("西安市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("武汉市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		cityItem = new CityItem();
		cityItem.setName("厦门市");
		cityItem.setSortKey("热");
		hotCites.add(cityItem);
		
		
		return hotCites;
	}
}
