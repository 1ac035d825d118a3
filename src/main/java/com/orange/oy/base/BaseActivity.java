/*
 * Base activity whose baseFinish calls finish for subclasses and listeners.
 */
package com.orange.oy.base;

import android.app.Activity;

public class BaseActivity extends Activity {

	public void baseFinish() {
		finish();
	}
}
