/*
 * Broadcast screen whose title bar shows "广播" and a back button; a back click finishes the
 * activity.
 */
package com.orange.oy.activity.bigchange;

import android.os.Bundle;

import com.orange.oy.R;
import com.orange.oy.base.BaseActivity;
import com.orange.oy.view.AppTitle;

/**
 * 广播界面
 */
public class BroadcastActivity extends BaseActivity implements AppTitle.OnBackClickForAppTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broadcast);
		AppTitle appTitle = findViewById(R.id.broadcast_title);
		appTitle.settingName("广播");
		// Passes this activity as the listener, so the back click lands in onBack below.
		appTitle.showBack(this);
	}

	@Override
	public void onBack() {
		baseFinish();
	}
}
