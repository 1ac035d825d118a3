package com.orange.oy.base;

import android.content.Context;

/**
 * 登录用户名：SharedPreferences "appinfo" 的 "name"
 */
public class AppInfo {

	public static String getName(Context context) {
		return context.getSharedPreferences("appinfo", Context.MODE_PRIVATE).getString("name", "");
	}
}
