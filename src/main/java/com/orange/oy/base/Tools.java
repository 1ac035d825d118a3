/*
 * Shows a short Android toast with the given text on context.
 */
package com.orange.oy.base;

import android.content.Context;
import android.widget.Toast;

public class Tools {

	public static void showToast2(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
