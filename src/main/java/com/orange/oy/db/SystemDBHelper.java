/*
 * Stores system messages in the SQLite table systemmessage inside system.db, one row per message
 * tagged with a user name. getAll reads one user's rows into SystemMessageInfo objects, and
 * deleteMessage removes a single row by id.
 */
package com.orange.oy.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.orange.oy.info.SystemMessageInfo;

import java.util.ArrayList;

/**
 * 系统消息库：表 systemmessage，每行属于一个登录用户 name
 */
public class SystemDBHelper extends SQLiteOpenHelper {

	public SystemDBHelper(Context context) {
		super(context, "system.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table systemmessage (id integer primary key autoincrement, name text, code text, title text,"
				+ " message text, message2 text, time text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<SystemMessageInfo> getAll(String name) {
		ArrayList<SystemMessageInfo> list = new ArrayList<>();
		// The select's column order matches the constructor arguments: id, code, title, message,
		// message2, time. Rows of other names are left out, and with no ORDER BY the row order is
		// whatever SQLite returns.
		Cursor c = getReadableDatabase().rawQuery("select id, code, title, message, message2, time from systemmessage where name = ?",
				new String[]{name});
		while (c.moveToNext()) {
			list.add(new SystemMessageInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
		}
		c.close();
		return list;
	}

	public void deleteMessage(String id) {
		getWritableDatabase().delete("systemmessage", "id = ?", new String[]{id});
	}
}
