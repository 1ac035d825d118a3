/*
 * Title bar with three text children made at construction: back at index 0, title at 1, right
 * button at 2. Both buttons stay hidden until showBack or settingExit shows them and sets their
 * click callback.
 */
package com.orange.oy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：返回、标题、右侧按钮
 */
public class AppTitle extends LinearLayout {
	/**
	 * Field initializers run after the LinearLayout super constructor, so addView works here and
	 * the children are added in declaration order.
	 */
	private TextView title_back = addText("返回", GONE), title_name = addText(null, VISIBLE), title_exit = addText(null, GONE);

	public AppTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private TextView addText(String text, int visibility) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setPadding(30, 30, 30, 30);
		textView.setGravity(Gravity.CENTER);
		textView.setVisibility(visibility);
		// Weight 1 goes only to the title, which starts visible, so it takes the spare width.
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, visibility == VISIBLE ? 1 : 0));
		return textView;
	}

	public void settingName(String name) {
		title_name.setText(name);
	}

	public void showBack(OnBackClickForAppTitle onBackClickForAppTitle) {
		title_back.setVisibility(VISIBLE);
		title_back.setOnClickListener(v -> onBackClickForAppTitle.onBack());
	}

	public void settingExit(String text, OnExitClickForAppTitle onExitClickForAppTitle) {
		title_exit.setText(text);
		title_exit.setVisibility(VISIBLE);
		title_exit.setOnClickListener(v -> onExitClickForAppTitle.onExit());
	}

	public interface OnBackClickForAppTitle { void onBack(); }

	public interface OnExitClickForAppTitle { void onExit(); }
}
