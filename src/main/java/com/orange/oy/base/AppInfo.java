/*
 * Reads the saved user name from private appinfo preferences, defaulting to empty.
 */
package com.orange.oy.base;

import android.content.Context;

public class AppInfo {

	public static String getName(Context context) {
		return context.getSharedPreferences("appinfo", Context.MODE_PRIVATE).getString("name", "");
	}
}
