package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jct.R;
import com.welvitor.jct.messagebox.JumpInfo;
import com.welvitor.jct.util.entity.RecordItem;

import java.util.ArrayList;

/**
 * 消息盒子（推送消息表）的读写; MARK 为 "true" 表示已读
 */
public class PushMessageDao {
	public static final String TABLE_NAME = "NBT_PUSH_MESSAGE";
	SQLiteDatabase db;	
	Context context;
	
	public PushMessageDao(Context c, SQLiteDatabase db) {
		this.db = db;		
		this.context =c;
	}
	
	/**
	 * Arguments are bound by position, so their order must match the placeholders in the insert
	 * string resource. getDetail() must not return null.
	 */
	public void insert(RecordItem item) {
		String query=context.getResources().getString(R.string.SQL_INSERT_UNREAD_MESSAGE_PUSH_MESSAGE_TABLE);
		db.execSQL(query, new Object[] {item.getKey(), item.getText(), item.getLabel(), item.getRank(), item.getSize(),
				item.getTimestamp(), item.getDetail().getJumpId(), item.getDetail().getJumpValue(), item.getNote() });	
		
	}
	
	public void updateByPushId(String pushId){
		String query=context.getResources().getString(R.string.SQL_UPDATE_PUSH_MESSAGE_TABLE_BY_PUSHID);
		db.execSQL(query, new String[] {pushId });
	}
	
	public void deleteByPushId(String pushId){
		String query=context.getResources().getString(R.string.SQL_DELETE_PUSH_MESSAGE_TABLE_BY_PUSHID);
		db.execSQL(query, new String[] {pushId});
	}
	
	public void deleteByUserId(String userId){
		// A null userId throws here. "system" binds only itself, while any other user binds itself
		// and then "system", so the two resource strings take one and two placeholders.
		if(userId.equals("system")){
			String query=context.getResources().getString(R.string.SQL_DELETE_ALL_MESSAGE_PUSH_MESSAGE_TABLE);
			db.execSQL(query, new String[] {userId});
		}else{
			String query=context.getResources().getString(R.string.SQL_DELETE_ALL_MESSAGE_PUSH_MESSAGE_TABLE_BY_USERID);
			db.execSQL(query, new String[] {userId,"system"});		
		}		
	}	
	
	public ArrayList<RecordItem> loadByUserId(String userId) {	
		Cursor c=null;
		if(userId.equals("system")){
			String query=context.getResources().getString(R.string.SQL_LOAD_ALL_FROM_PUSH_MESSAGE_TABLE);
			// Both branches bind System.currentTimeMillis() as text in the first slot, then the
			// user values in the same order as deleteByUserId.
			c = db.rawQuery(query, new String[] {String.valueOf(System.currentTimeMillis()),userId});
		}else{
			String query=context.getResources().getString(R.string.SQL_LOAD_ALL_FROM_PUSH_MESSAGE_TABLE_BY_USERID);
			c = db.rawQuery(query, new String[] {String.valueOf(System.currentTimeMillis()),userId,"system"});
		}		
		try {
			return readMessages(c);
		} finally {
			c.close();
		}
	}

	private ArrayList<RecordItem> readMessages(Cursor c) {
		int count = c.getCount();
		if (count == 0)
			return null;
		else if (c.moveToFirst()) {
			ArrayList<RecordItem> messages = new ArrayList<RecordItem>();

			for (int i = 0; i < count; i++) {						
				// Only the exact string "true" counts as read. Null or any other value is unread.
				boolean readState= "true".equals(c.getString(c.getColumnIndex("MARK"))) ? Boolean.TRUE : Boolean.FALSE;
						messages.add(new RecordItem(
								c.getString(c.getColumnIndex("PUSHID")),
								c.getString(c.getColumnIndex("CONTENT")),
								new JumpInfo(c.getInt(c.getColumnIndex("JUMPID")),c.getString(c.getColumnIndex("JUMPVAL"))),
								c.getInt(c.getColumnIndex("NOTICETYPE")),
								c.getInt(c.getColumnIndex("RECEIVER")),
								c.getLong(c.getColumnIndex("EXPIREAT")), 
								c.getString(c.getColumnIndex("TITLE")),								
								readState,
								c.getString(c.getColumnIndex("USERID"))));						
					c.moveToNext();			
			}
			return messages;
		} else {
			return null;
		}
	}
	
	public int countUnread(String userId) {
		Cursor c=null;
		// Same argument layout as loadByUserId: current time first, then the user values.
		if(userId.equals("system")){
			String query = context.getResources().getString(R.string.SQL_LOAD_UNREAD_FROM_PUSH_MESSAGE_TABLE_COUNT);	
			 c = db.rawQuery(query, new String[] { String.valueOf(System.currentTimeMillis()),userId });
		}else{
			String query = context.getResources().getString(R.string.SQL_LOAD_UNREAD_FROM_PUSH_MESSAGE_TABLE_COUNT_BY_USERID);
			c = db.rawQuery(query, new String[] { String.valueOf(System.currentTimeMillis()),userId,"system" });			
		}		
		// The count query must return a row with a column named NUM.
		c.moveToFirst();
		int count = c.getInt(c.getColumnIndex("NUM"));
		c.close();
		return count;
	}
	
}
