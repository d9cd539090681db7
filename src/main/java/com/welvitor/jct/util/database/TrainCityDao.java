/*
 * Supplies train-station city lists as FourPartRecord values read from SQLite, with the SQL taken
 * from string resources. Each record holds the name in first, an index letter in second, the code
 * in third and the pinyin in fourth. loadAll derives the letter from the first character of the
 * pinyin, loadHistory uses the fixed "历", and hotCities builds a fixed list tagged "热" without any
 * query. Cursors are closed in finally blocks, and saveHistory writes at most once per instance
 * through historyInserted.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;
import com.welvitor.jct.util.entity.FourPartRecord;

import java.util.ArrayList;

public class TrainCityDao {
	public static final String TABLE_NAME = "NBT_TRAINQUERY_CITY";
	SQLiteDatabase db;
	Context context;
	/**
	 * Set on the first saveHistory call, before any insert runs. clearHistory does not reset it,
	 * so an instance saves history at most once.
	 */
	public boolean historyInserted = false;

	public TrainCityDao(Context c, SQLiteDatabase db) {
		this.db = db;
		context = c;
	}

	public ArrayList<FourPartRecord> loadAll() {
		String query = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_NBT_TRAINQUERY_CITY);
		Cursor c = db.rawQuery(query, null);
		try {
			return readCities(c);
		} finally {
			c.close();
		}
	}

	/**
	 * Returns null rather than an empty list when no rows come back; otherwise it reads getCount
	 * rows starting from the first.
	 */
	private ArrayList<FourPartRecord> readCities(Cursor c) {
		int count = c.getCount();
		if (count == 0)
			return null;
		else if (c.moveToFirst()) {
			ArrayList<FourPartRecord> cities = new ArrayList<FourPartRecord>();
			for (int i = 0; i < count; i++) {
				FourPartRecord record = new FourPartRecord();
				record.setFirst(c.getString(c.getColumnIndex("CITY_NAME")));
				record.setThird(c.getString(c.getColumnIndex("CITY_CODE")));// 电报码
				record.setFourth(c.getString(c.getColumnIndex("CITY_PINYIN")));
				// The index letter is the upper-cased first character of the pinyin, so "beijing"
				// gives "B". CITY_PINYIN must be non-null and non-empty, or this line throws.
				record.setSecond(c.getString(c.getColumnIndex("CITY_PINYIN"))
						.substring(0, 1).toUpperCase());
				cities.add(record);
				c.moveToNext();
			}
			return cities;
		} else {
			return null;
		}
	}

	public ArrayList<FourPartRecord> loadHistory() {
		String history = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_NBT_TRAINQUERY_HISTORY_CITY);
		Cursor c = db.rawQuery(history, null);
		try {
			return readHistory(c);
		} finally {
			c.close();
		}
	}

	/**
	 * Uses the same column mapping as readCities but fixes second to "历" instead of deriving it.
	 * An empty pinyin therefore does not throw here, and an empty table again gives null.
	 */
	private ArrayList<FourPartRecord> readHistory(Cursor c) {
		int count = c.getCount();
		if (count == 0)
			return null;
		else if (c.moveToFirst()) {
			ArrayList<FourPartRecord> cities = new ArrayList<FourPartRecord>();
			for (int i = 0; i < count; i++) {
				FourPartRecord record = new FourPartRecord();
				record.setFirst(c.getString(c.getColumnIndex("CITY_NAME")));
				record.setThird(c.getString(c.getColumnIndex("CITY_CODE")));// 电报码
				record.setFourth(c.getString(c.getColumnIndex("CITY_PINYIN")));
				record.setSecond("历");
				cities.add(record);
				c.moveToNext();
			}
			return cities;
		} else {
			return null;

		}
	}

	public void clearHistory() {
		String query = context.getResources().getString(
				R.string.SQL_DELETE_ALL_FROM_NBT_TRAINQUERY_HISTORY_CITY);
		// Deletes every history row and leaves historyInserted as it was.
		db.execSQL(query);
	}

	// 每个实例只写入一次历史记录
	public void saveHistory(ArrayList<FourPartRecord> history) {
		if (!historyInserted) {
			historyInserted = true;
			String query = context.getResources().getString(
					R.string.SQL_INSERT_NBT_TRAINQUERY_HISTORY_CITY);
			// Binds name, code and pinyin in that order. The index letter in second is not stored;
			// readHistory sets it to "历" on load.
			for (FourPartRecord record : history) {
				db.execSQL(query, new String[] { record.getFirst(),
						record.getThird(), record.getFourth() });
			}
		}
	}
	
	/**
	 * Builds a new list of twelve fixed entries on every call without a query. Each entry holds a
	 * name, a code, a short lowercase form such as "bj" for 北京, and the index "热". Callers may
	 * change the returned list freely.
	 */
	public ArrayList<FourPartRecord> hotCities(){

		ArrayList<FourPartRecord> citys = new ArrayList<FourPartRecord>();
		FourPartRecord record = new FourPartRecord();
		record.setFirst("宁波东");
		record.setThird("NVH");
		record.setFourth("nbd");
		record.setSecond("热");
		citys.add(record);
		
		record = new FourPartRecord();
		record.setFirst("北京");
		record.setThird("BJP");
		record.setFourth("bj");
		record.setSecond("热");
		citys.add(record);
		record = new FourPartRecord();
		record.setFirst("上海");
		record.setThird("SHH");
		record.setFourth("sh");
		record.setSecond("热");
		citys.add(record);
		record = new FourPartRecord();
		record.setFirst("天津");
		record.setThird("TJP");
		record.setFourth("tj");
		record.setSecond("热");
		citys.add(record);
		record = new FourPartRecord();
		record.setFirst("重庆");
		record.setThird("CQW");
		record.setFourth("cq");
		record.setSecond("热");
		citys.add(record);
		record = new FourPartRecord();
		record.setFirst("长沙");
		record.setThird("CSQ");
		record.setFourth("cs");
		record.setSecond("热");
		citys.add(record);
		record = new FourPartRecord();
		record.setFirst("南京");
		record.setThird("NJH");
		record.setFourth("nj");
		record.setSecond("热");
		citys.add(record);

		record = new FourPartRecord();
		record.setFirst("成都");
		record.setThird("CDW");
		record.setFourth("cd");
		record.setSecond("热");
		citys.add(record);
		record = new FourPartRecord();
		record.setFirst("广州");
		record.setThird("GZQ");
		record.setFourth("gz");
		record.setSecond("热");
		citys.add(record);
		record = new FourPartRecord();
		record.setFirst("哈尔滨");
		record.setThird("HBB");
		record.setFourth("heb");
		record.setSecond("热");
		citys.add(record);
		record = new FourPartRecord();
		record.setFirst("兰州");
		record.setThird("LZJ");
		record.setFourth("lz");
		record.setSecond("热");
		citys.add(record);
		record = new FourPartRecord();
		record.setFirst("郑州");
		record.setThird("ZZF");
		record.setFourth("zz");
		record.setSecond("热");
		citys.add(record);
		
		return citys;
	}

}
