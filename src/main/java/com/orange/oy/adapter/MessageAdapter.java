/*
 * Binds message rows to the item_message layout: one text view joins title, time and messages, and
 * a checkbox icon shows only in edit mode. The adapter reads the caller's list directly, so the
 * caller changes flags on MessageLeftInfo and then refreshes the list. Each bind of a shown row
 * reports that row to the listener.
 */
package com.orange.oy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.orange.oy.R;
import com.orange.oy.info.MessageLeftInfo;

import java.util.ArrayList;

/**
 * 消息列表，编辑状态下每行显示勾选框
 */
public class MessageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MessageLeftInfo> list;
	private OnShowItemClickListener onShowItemClickListener;

	public MessageAdapter(Context context, ArrayList<MessageLeftInfo> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() { return list.size(); }
	public Object getItem(int position) { return list.get(position); }
	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses recycled rows; every bind below resets text, icon visibility and image, so no
		// state from the old row survives.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
		}
		// A null message2 adds no line, so a row shows three lines, or four when message2 is set.
		MessageLeftInfo info = list.get(position);
		((TextView) convertView.findViewById(R.id.itemmessage_text)).setText(info.getTitle() + "\n" + info.getTime() + "\n"
				+ info.getMessage() + (info.getMessage2() == null ? "" : "\n" + info.getMessage2()));
		ImageView itemmessage_ico = convertView.findViewById(R.id.itemmessage_ico);
		itemmessage_ico.setVisibility(info.isShow() ? View.VISIBLE : View.GONE);
		itemmessage_ico.setImageResource(info.isChecked() ? R.mipmap.checkbox2 : R.mipmap.checkbox1);
		// 界面据此维护选中列表
		if (info.isShow() && onShowItemClickListener != null) {
			onShowItemClickListener.onShowItemClick(info);
		}
		return convertView;
	}

	public void setOnShowItemClickListener(OnShowItemClickListener onShowItemClickListener) {
		this.onShowItemClickListener = onShowItemClickListener;
	}

	public interface OnShowItemClickListener { void onShowItemClick(MessageLeftInfo info); }
}
