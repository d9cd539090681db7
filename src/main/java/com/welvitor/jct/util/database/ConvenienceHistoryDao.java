/*
 * Keeps a history of single string keys for the convenience-service searches. insert checks exists
 * first, so an existing key is not written again. exists runs a keyed query and hands its cursor
 * to hasRows. loadAll returns the keys as strings, or null when there are none. The SQL comes from
 * string resources and runs on the handle supplied at construction.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;

import java.util.ArrayList;

public class ConvenienceHistoryDao {
	SQLiteDatabase database;
	Context context;
	
	public static final String TABLE_NAME = "CONVENIENCE_HISTORY";
	
	public ConvenienceHistoryDao(Context context, SQLiteDatabase database){
		this.database = database;
		this.context = context;
	}
	
	public ArrayList<String> loadAll(){
		
		String sql = context.getResources().getString(R.string.SQL_LOAD_ALL_FROM_CONVENIENCE_HISTORY);
		Cursor cursor = database.rawQuery(sql, null);
		
		try {
			return readCursor(cursor);
		} finally {
			cursor.close();
		}
	}

	public void deleteAll() {
		String sql = context.getResources().getString(R.string.SQL_DELETE_ALL_FROM_CONVENIENCE_HISTORY);
		database.execSQL(sql);
	}

	/**
	 * Writes the key only when exists finds no row for it, so repeated inserts of the same key add
	 * one row.
	 */
	public void insert(String key) {
		String sql = context.getResources().getString(R.string.SQL_INSERT_CONVENIENCE_HISTORY);
		
		if (!exists(key)) {
			database.execSQL(sql, new String[] {key});
		}
		
	}
	
	/**
	 * The finally block closes the cursor after hasRows inspects it, including when hasRows
	 * throws.
	 */
	private boolean exists(String key){
		String sql = context.getResources().getString(R.string.SQL_QURY_KEY_FROM_CONVENIENCE_HISTORY);
		Cursor cursor = database.rawQuery(sql, new String[] {key});
		
		try {
			return hasRows(cursor);
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * True only when the cursor has at least one row and moveToFirst succeeds. The empty branch
	 * exists only so that moveToFirst is called.
	 */
	private boolean hasRows(Cursor cursor){
		boolean result = true;
        int count = cursor.getCount();
        if (count == 0) {
        	result = false;
        } else {
			if (cursor.moveToFirst()) {
				
			} else {
				result = false;
			}
        }
		return result;
	}
	
	/**
	 * Reads the lower-case "key" column from exactly getCount() rows. Zero rows gives null.
	 */
	private ArrayList<String> readCursor(Cursor cursor) {
		ArrayList<String> result = null;
		
		int count = cursor.getCount();
		if (count != 0) {
			if (cursor.moveToFirst()) {
				result = new ArrayList<String>();
				for (int i = 0; i < count; i++) {
					result.add(cursor.getString(cursor.getColumnIndex("key")));
					cursor.moveToNext();
				}
				
			}
		}
		
		return result;
	}
	
}
