/*
 * Reads city rows for an air-query city picker from SQLite and turns each into a StringQuad whose
 * first, third and fourth fields hold CITY_NAME, CITY_CODE and CITY_PINYIN, with the second field
 * used as a grouping letter or marker. Every SQL text comes from string resources through the
 * stored Context, and every query runs on the database passed to the constructor. History rows
 * have their own load, clear and save statements, and saveHistoryCities writes at most once per
 * instance. getHotCities builds a fixed list with no database access.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;
import com.welvitor.jct.util.entity.StringQuad;

import java.util.ArrayList;

public class AirQueryCityDao {
	SQLiteDatabase database;
	Context context;
	public static final String TABLE = "NBT_AIRQUERY_CITY";
	
	/**
	 * Guards saveHistoryCities: once true, later calls on this instance insert nothing, and no
	 * shown code sets it back to false.
	 */
	public boolean historyInserted = false;
	
	public AirQueryCityDao(Context context,SQLiteDatabase database) {
		this.database = database;
		this.context = context;
	}
	/**
	 * 导入所有城市
	 */
	public ArrayList<StringQuad> loadAllCities() {
		String sql = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_NBT_AIRQUERY_CITY);
		// The cursor is closed in the finally block even if parsing throws, and it is closed only
		// after parseCities has copied every value out.
		Cursor cursor = database.rawQuery(sql, null);
		try {
			return parseCities(cursor);
		} finally {
			cursor.close();
		}
	}
	/**
	 * load 背景为历史的 数据
	 */
	public ArrayList<StringQuad> loadHistoryCities() {
		String sql = context.getResources().getString(
				R.string.SQL_LOAD_ALL_FROM_NBT_AIRQUERY_HISTORY_CITY);
		Cursor cursor = database.rawQuery(sql, null);
		try {
			// Returns null, not an empty list, when the history query yields no rows.
			return parseHistoryCities(cursor);
		} finally {
			cursor.close();
		}
	}
	/**
	 * 清空 背景为历史的 数据
	 */
	public void clearHistoryCities() {
		String sql = context.getResources().getString(
				R.string.SQL_DELETE_ALL_FROM_NBT_AIRQUERY_HISTORY_CITY);
		database.execSQL(sql);
	}
	/**
	 * 保存 背景为历史的 数据
	 * @param cities
	 */
	public void saveHistoryCities(ArrayList<StringQuad> cities) {
		//只在标识未设置时插入一次
		if (!historyInserted) {
			// The flag is set before the loop, so if an insert throws partway through, later calls
			// still skip and the remaining cities are not written.
			historyInserted = true;
			for (int i = 0; i < cities.size(); i++) {
				StringQuad stringQuad = cities.get(i);
				String sql = context.getResources().getString(
						R.string.SQL_INSERT_NBT_AIRQUERY_HISTORY_CITY);
				// Only the first, third and fourth fields are stored; loadHistoryCities refills
				// the second field with its fixed marker when the rows are read back.
				database.execSQL(sql, new String []{stringQuad.getFirst(),stringQuad.getThird(),stringQuad.getFourth()});
			}
		}
		
	}
	private ArrayList<StringQuad> parseHistoryCities(Cursor cursor) {
		int length = cursor.getCount();
		ArrayList<StringQuad> cities = null;
		// An empty cursor, or one that cannot move to its first row, leaves cities null, so
		// callers must handle null rather than an empty list.
		if (length == 0 || !cursor.moveToFirst()) {
		} else {
			cities = new ArrayList<StringQuad>();
			// The loop runs getCount times, reading the current row and then stepping with
			// moveToNext.
			for (int i = 0; i < length; i++) {
				StringQuad data = new StringQuad();
				data.setFirst(cursor.getString(cursor.getColumnIndex("CITY_NAME")));
				data.setThird(cursor.getString(cursor.getColumnIndex("CITY_CODE")));
				data.setFourth(cursor.getString(cursor.getColumnIndex("CITY_PINYIN")));
				// History rows carry a fixed marker in the second field instead of a pinyin
				// initial, so they group apart from the letter groups built by parseCities.
				data.setSecond("历");
				cities.add(data);
				cursor.moveToNext();
			}
		}
		return cities;
	}
	private ArrayList<StringQuad> parseCities(Cursor cursor) {
		int length = cursor.getCount();
		ArrayList<StringQuad> cities = null;
		if (length == 0 || !cursor.moveToFirst()) {
		} else {
			cities = new ArrayList<StringQuad>();
			for (int i = 0; i < length; i++) {
				StringQuad data = new StringQuad();
				data.setFirst(cursor.getString(cursor.getColumnIndex("CITY_NAME")));
				data.setThird(cursor.getString(cursor.getColumnIndex("CITY_CODE")));
				data.setFourth(cursor.getString(cursor.getColumnIndex("CITY_PINYIN")));
				// The second field is the first pinyin letter upper-cased, so pinyin "beijing"
				// gives "B"; CITY_PINYIN must be non-null and non-empty in every row for
				// substring(0, 1) to succeed.
				data.setSecond(cursor.getString(cursor.getColumnIndex("CITY_PINYIN")).substring(0, 1).toUpperCase());
				cities.add(data);
				cursor.moveToNext();
			}
		}
		return cities;
	}
	public ArrayList<StringQuad> getHotCities(){
		// Builds a new list on each call with 16 fixed cities in this order, each carrying the
		// same second-field marker and a lower-case initials string as its fourth field.
		ArrayList<StringQuad> cities = new ArrayList<StringQuad>();
		
		StringQuad nb = new StringQuad();
		nb.setFirst("宁波");
		nb.setThird("NGB");
		nb.setFourth("nb");
		nb.setSecond("热");
		cities.add(nb);
		
		StringQuad bj = new StringQuad();
		bj.setFirst("北京");
		bj.setThird("BJS");
		bj.setFourth("bj");
		bj.setSecond("热");
		cities.add(bj);
		
		StringQuad sh = new StringQuad();
		sh.setFirst("上海");
		sh.setThird("SHA");
		sh.setFourth("sh");
		sh.setSecond("热");
		cities.add(sh);
		
		StringQuad gz = new StringQuad();
		gz.setFirst("广州");
		gz.setThird("CAN");
		gz.setFourth("gz");
		gz.setSecond("热");
		cities.add(gz);
		
		StringQuad cd = new StringQuad();
		cd.setFirst("成都");
		cd.setThird("CTU");
		cd.setFourth("cd");
		cd.setSecond("热");
		cities.add(cd);
		
		StringQuad hz = new StringQuad();
		hz.setFirst("杭州");
		hz.setThird("HGH");
		hz.setFourth("hz");
		hz.setSecond("热");
		cities.add(hz);
		
		StringQuad cs = new StringQuad();
		cs.setFirst("长沙");
		cs.setThird("CSX");
		cs.setFourth("cs");
		cs.setSecond("热");
		cities.add(cs);
		
		StringQuad cq = new StringQuad();
		cq.setFirst("重庆");
		cq.setThird("CKG");
		cq.setFourth("cq");
		cq.setSecond("热");
		cities.add(cq);
		
		StringQuad km = new StringQuad();
		km.setFirst("昆明");
		km.setThird("KMG");
		km.setFourth("km");
		km.setSecond("热");
		cities.add(km);
		
		StringQuad xa = new StringQuad();
		xa.setFirst("西安");
		xa.setThird("SIA");
		xa.setFourth("xa");
		xa.setSecond("热");
		cities.add(xa);
		
		StringQuad wh = new StringQuad();
		wh.setFirst("武汉");
		wh.setThird("WUH");
		wh.setFourth("wh");
		wh.setSecond("热");
		cities.add(wh);
		
		StringQuad nj = new StringQuad();
		nj.setFirst("南京");
		nj.setThird("NKG");
		nj.setFourth("nj");
		nj.setSecond("热");
		cities.add(nj);
		
		StringQuad qd = new StringQuad();
		qd.setFirst("青岛");
		qd.setThird("TAO");
		qd.setFourth("qd");
		qd.setSecond("热");
		cities.add(qd);
		
		StringQuad sy = new StringQuad();
		sy.setFirst("三亚");
		sy.setThird("SYX");
		sy.setFourth("sy");
		sy.setSecond("热");
		cities.add(sy);
		
		StringQuad xm = new StringQuad();
		xm.setFirst("厦门");
		xm.setThird("XMN");
		xm.setFourth("xm");
		xm.setSecond("热");
		cities.add(xm);
		
		StringQuad sz = new StringQuad();
		sz.setFirst("深圳");
		sz.setThird("SZX");
		sz.setFourth("sz");
		sz.setSecond("热");
		cities.add(sz);
		return cities;
	}
}
