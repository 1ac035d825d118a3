/*
 * Holds one progress dialog in a static field; showing another dismisses the previous one first,
 * and Dissmiss clears the field.
 */
package com.orange.oy.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog {
	private static ProgressDialog dialog;

	public static void showProgressDialog(Context context, String text) {
		Dissmiss();
		dialog = ProgressDialog.show(context, null, text);
	}

	public static void Dissmiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
