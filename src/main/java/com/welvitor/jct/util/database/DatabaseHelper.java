/*
 * Builds and rebuilds the app's SQLite database from SQL scripts stored as raw resources. On
 * creation, four scripts run in a fixed order inside one transaction: the schema first, then the
 * three city data sets. runScript splits each script into statements on lines ending with ';'. On
 * any version change, onUpgrade runs the cleanup script, then onCreate, then resets three app
 * preferences to true. A failure in either path is logged and rethrown as a RuntimeException.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.R;
import com.welvitor.jct.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * DEBUG tag
	 */
	private static final String	TAG				= "DBHelper";

	private static final String	DATABASE_NAME	= "DEFAULT.db";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on an existing database, which drops and
	 * recreates everything.
	 */
	private static final int	DATABASE_VERSION	= 1;
	
	private Context context;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

    /**
     * Lets a caller choose the database file name and version instead of the defaults.
     */
    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

	@Override
	public void onCreate(SQLiteDatabase database) {
		try {
			// If any script throws, setTransactionSuccessful is skipped and endTransaction rolls
			// back every script run so far.
			database.beginTransaction();
			// The schema script runs before the data scripts, which insert into its tables.
			runScript(database, R.raw.db_create);
            runScript(database, R.raw.db_all_city);
            runScript(database, R.raw.db_airquery_city);
            runScript(database, R.raw.db_trainquery_city);
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(getClass().getName(), "", ex);
			throw new RuntimeException("Database create error! Please contact the support or developer.", ex);
		} finally {
			database.endTransaction();
		}
	}
	
	/**
	 * Lines are joined until one whose trimmed text ends with ';', so "CREATE TABLE T (" followed
	 * by "A TEXT);" runs as one statement. Text after the last semicolon is never executed.
	 */
	private void runScript(SQLiteDatabase database, int resourceId) throws IOException {
        InputStream input = context.getResources().openRawResource(resourceId);
        InputStreamReader reader = new InputStreamReader(input);
        BufferedReader buffer = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer();
        // Statements may span several lines; each one ends with ';'
        for (String line = buffer.readLine(); line != null; line = buffer.readLine()) {
            sb = sb.append(line).append('\n');
            if (line.trim().endsWith(";")) {
                database.execSQL(sb.toString());
                sb = new StringBuffer();
            }
        }
        buffer.close();
        reader.close();
        input.close();
    }

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		try {
			// onCreate opens a nested transaction inside this one; if it fails, the whole upgrade
			// rolls back, including the cleanup script.
			database.beginTransaction();
			
			runScript(database, R.raw.db_clean);
			
			// Every version change rebuilds the full database; oldVersion and newVersion are not
			// consulted.
			onCreate(database);
			
			database.setTransactionSuccessful();
			
            //重置处理
            //是否首次启动
            AppPreferences.getInstance().setFirstLaunch(true);
            //是否可定时更新数据
            AppPreferences.getInstance().setTimingUpdate(true);
            //是否显示公交收藏提示
            AppPreferences.getInstance().setBusCollectionHelpFlag(true);
		} catch (Exception ex) {
            Logger.e(TAG, ex.toString());
			throw new RuntimeException("Database upgrade error! Please contact the support or developer.", ex);
		} finally {
			database.endTransaction();
		}
	}

}
