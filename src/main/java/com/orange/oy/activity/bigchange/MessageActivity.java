/*
 * Shows the current user's stored system messages in a pull-to-refresh list. A background task
 * reads them from SystemDBHelper and turns each row into a MessageLeftInfo. A long press starts
 * selection mode: every row is set to show its checkbox, and the bottom bar appears with
 * select-all and delete buttons. Taps then toggle rows, and selectList tracks the checked rows.
 * Back ends selection mode before it closes the screen. The adapter shares list_left, so every
 * change to it is followed by handler message 0 to redraw.
 */
package com.orange.oy.activity.bigchange;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.oy.R;
import com.orange.oy.adapter.MessageAdapter;
import com.orange.oy.base.AppInfo;
import com.orange.oy.base.BaseActivity;
import com.orange.oy.base.Tools;
import com.orange.oy.db.SystemDBHelper;
import com.orange.oy.dialog.CustomProgressDialog;
import com.orange.oy.info.MessageLeftInfo;
import com.orange.oy.info.SystemMessageInfo;
import com.orange.oy.view.AppTitle;

import java.util.ArrayList;

/**
 * 消息界面
 */
public class MessageActivity extends BaseActivity implements AppTitle.OnBackClickForAppTitle,
		MessageAdapter.OnShowItemClickListener, View.OnClickListener {

	private PullToRefreshListView message_listview;
	private MessageAdapter adapter;
	private ArrayList<MessageLeftInfo> list_left;
	/**
	 * True while selection mode is on. It decides what long press, item click and back do. Being
	 * static, it is shared by every instance of this screen.
	 */
	private static boolean isShow = false;
	/**
	 * The rows the delete button removes. It is kept in step with the checked flags by
	 * onShowItemClick and by the select-all toggle.
	 */
	private ArrayList<MessageLeftInfo> selectList;
	private LinearLayout message_delete_layout;
	/**
	 * These four views are only looked up in showOperate, so they stay null until the first long
	 * press.
	 */
	private ImageView message_select_ico, message_delete_ico;
	private TextView message_select_text, message_delete_text;
	private SystemDBHelper systemDBHelper;


	/**
	 * Message 0 redraws the adapter. Posting it here lets the background load ask for a redraw
	 * without touching views off the main thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				adapter.notifyDataSetChanged();
			}
		}
	};

	private void initTitle() {
		AppTitle appTitle = findViewById(R.id.message_title);
		appTitle.settingName("消息");
		appTitle.showBack(this);
		appTitle.settingExit("广播", new AppTitle.OnExitClickForAppTitle() {
			@Override
			public void onExit() {
				startActivity(new Intent(MessageActivity.this,BroadcastActivity.class));
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		systemDBHelper = new SystemDBHelper(MessageActivity.this);
		list_left = new ArrayList<>();
		selectList = new ArrayList<>();
		initTitle();

		// 刷新数据
		new getLeftData().execute();

		// The load started above delivers its rows in onPostExecute on the main thread, which runs
		// after onCreate returns, so the adapter and list exist by then.
		message_listview = findViewById(R.id.message_listview);
		message_delete_layout = findViewById(R.id.message_delete_layout);
		initListview(message_listview);

		// The adapter gets list_left itself, so reloads must refill this same list rather than
		// replace it.
		adapter = new MessageAdapter(MessageActivity.this, list_left);

		message_listview.setAdapter(adapter);
		adapter.setOnShowItemClickListener(this);

		message_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new getLeftData().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});

		message_listview.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the first long press enters selection mode. Returning true consumes it;
				// once the mode is on, false lets the press pass through unhandled.
				if(!isShow){
					isShow = true;
					for(MessageLeftInfo info : list_left){
						info.setShow(true);
					}
					handler.sendEmptyMessage(0);
					showOperate();
					message_listview.setLongClickable(false);
					return true;
				}

				return false;
			}
		});

		message_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Outside selection mode a tap does nothing. Here only the row's checked flag
				// flips; selectList is not changed in this listener.
				if(isShow){
					MessageLeftInfo info = list_left.get(position);

					if(info.isChecked()){
						info.setChecked(false);
					}else{
						info.setChecked(true);
					}
					handler.sendEmptyMessage(0);

				}
			}
		});
	}

	private void initListview(PullToRefreshListView listView) {
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置为下拉刷新
		listView.setPullLabel(getResources().getString(R.string.listview_down));
		listView.setRefreshingLabel(getResources().getString(R.string.listview_refush));
		listView.setReleaseLabel(getResources().getString(R.string.listview_down2));
	}

	@Override
	public void onBack() {
		baseFinish();
	}


	@Override
	public void onShowItemClick(MessageLeftInfo info) {
		// Adds a checked row that is not yet listed and removes an unchecked row that is listed.
		// Any other combination leaves selectList unchanged, so it never holds duplicates.
		if(info.isChecked() && !selectList.contains(info)){
			selectList.add(info);
		}else if(!info.isChecked() && selectList.contains(info)){
			selectList.remove(info);
		}
	}


	/**
	 * The database read runs on a worker thread and returns a fresh list. onPostExecute then
	 * copies it into list_left on the main thread, ends the pull refresh and closes any progress
	 * dialog.
	 */
	class getLeftData extends AsyncTask{

		@Override
		protected Object doInBackground(Object[] params) {
			ArrayList<SystemMessageInfo> list = systemDBHelper.getAll(AppInfo.getName(MessageActivity.this));
			int size = list.size();
			ArrayList<MessageLeftInfo> list_new = new ArrayList<MessageLeftInfo>();
			for (int i = 0; i < size; i++) {
				SystemMessageInfo systemMessageInfo = list.get(i);

				MessageLeftInfo mMessageLeftInfo = new MessageLeftInfo(false, false);
				mMessageLeftInfo.setTime(systemMessageInfo.getTime());
				mMessageLeftInfo.setTitle(systemMessageInfo.getTitle());
				mMessageLeftInfo.setCode(systemMessageInfo.getCode());
				// Rows with code "2" carry a second message as well; other rows copy only the
				// first. The code is also stored as the row's flag.
				if ("2".equals(systemMessageInfo.getCode())) {
					mMessageLeftInfo.setMessage(systemMessageInfo.getMessage());
					mMessageLeftInfo.setMessage2(systemMessageInfo.getMessage2());
				} else {
					mMessageLeftInfo.setMessage(systemMessageInfo.getMessage());
				}
				mMessageLeftInfo.setFlag(systemMessageInfo.getCode());
				mMessageLeftInfo.setId(systemMessageInfo.getId());
				list_new.add(mMessageLeftInfo);
			}
			handler.sendEmptyMessage(0);
			return list_new;
		}

		@Override
		protected void onPostExecute(Object o) {
			// The list is cleared and refilled in place, keeping the adapter's reference valid.
			if (list_left == null) {
				list_left = new ArrayList<MessageLeftInfo>();
			} else {
				list_left.clear();
			}
			list_left.addAll((ArrayList<MessageLeftInfo>) o);
			handler.sendEmptyMessage(0);
			message_listview.onRefreshComplete();
			CustomProgressDialog.Dissmiss();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.message_select_ico:
			case R.id.message_select_text:
				// The label text doubles as the toggle state. "全选" checks every row, adds the
				// missing ones to selectList and switches the label to "反选". "反选" unchecks every
				// row, drops them from selectList and switches back.
				if("全选".equals(message_select_text.getText().toString())){
					for(MessageLeftInfo info : list_left){
						if(!info.isChecked()){
							info.setChecked(true);
							if(!selectList.contains(info)){
								selectList.add(info);
							}
						}
					}
					handler.sendEmptyMessage(0);
					message_select_ico.setImageResource(R.mipmap.checkbox2);
					message_select_text.setText("反选");

				}else if("反选".equals(message_select_text.getText().toString())){
					for(MessageLeftInfo info : list_left){
						info.setChecked(false);
						if(selectList.contains(info)){
							selectList.remove(info);
						}
					}
					handler.sendEmptyMessage(0);
					message_select_ico.setImageResource(R.mipmap.checkbox1);
					message_select_text.setText("全选");
				}
				break;
			case R.id.message_delete_ico:
			case R.id.message_delete_text:
				// The dialog is shown and dismissed within this same main-thread call.
				CustomProgressDialog.showProgressDialog(this, "删除中...");

				// Each selected id is deleted from the database, and then the same objects are
				// removed from list_left. Clearing selectList afterwards keeps deleted rows from
				// being deleted again. With nothing selected, only a toast appears.
				if(selectList != null && selectList.size() > 0){
					for(int i = 0; i < selectList.size(); i ++){
						systemDBHelper.deleteMessage(selectList.get(i).getId());
					}
					list_left.removeAll(selectList);
					handler.sendEmptyMessage(0);
					selectList.clear();
				}else{
					Tools.showToast2(this, "请选择条目");
				}
				CustomProgressDialog.Dissmiss();
				break;
		}
	}
	/**
	 * Looks up the bar's views on every call and attaches this activity as their click listener.
	 */
	private void showOperate() {
		message_delete_layout.setVisibility(View.VISIBLE);
		message_select_ico = findViewById(R.id.message_select_ico);
		message_delete_ico = findViewById(R.id.message_delete_ico);
		message_select_text = findViewById(R.id.message_select_text);
		message_delete_text = findViewById(R.id.message_delete_text);
		message_select_ico.setOnClickListener(this);
		message_delete_ico.setOnClickListener(this);
		message_select_text.setOnClickListener(this);
		message_delete_text.setOnClickListener(this);
	}


	private void dismissOperate(){
		message_delete_layout.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// The first back in selection mode clears every selection, hides the checkboxes, restores
		// long clicks, hides the bar and stays on screen. A later back finishes the activity.
		if(isShow){
			selectList.clear();
			for(MessageLeftInfo info : list_left){
				info.setChecked(false);
				info.setShow(false);
			}
			handler.sendEmptyMessage(0);
			isShow = false;
			message_listview.setLongClickable(true);
			dismissOperate();
		}else{
			super.onBackPressed();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The same reset runs on destroy because isShow is static and would otherwise still be
		// true in the next instance of this screen.
		if(isShow){
			selectList.clear();
			for(MessageLeftInfo info : list_left){
				info.setChecked(false);
				info.setShow(false);
			}
			handler.sendEmptyMessage(0);
			isShow = false;
			message_listview.setLongClickable(true);
			dismissOperate();
		}
	}
}
