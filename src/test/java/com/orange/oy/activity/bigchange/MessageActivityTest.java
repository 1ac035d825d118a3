/*
 * Robolectric tests for MessageActivity on a real system.db: u1 is signed in and owns 甲 and 丙,
 * while u2 owns 乙, so the list shows two of three rows. AsyncTasks run inline and the main looper
 * is idled after each action, so assertions see finished loads and deletes.
 */
package com.orange.oy.activity.bigchange;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.oy.R;
import com.orange.oy.db.SystemDBHelper;
import com.orange.oy.info.MessageLeftInfo;
import com.orange.oy.view.AppTitle;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
	private ActivityController<MessageActivity> controller;
	private MessageActivity activity;
	private SQLiteDatabase db;

	@Before
	public void setUp() {
		// Runs AsyncTask work on the calling thread, so loads finish inside setup without a
		// background executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("appinfo", 0).edit().putString("name", "u1").commit();
		db = new SystemDBHelper(context).getWritableDatabase();
		insert("u1", "甲");
		insert("u2", "乙");
		insert("u1", "丙");
		start();
	}

	@After
	public void tearDown() {
		controller.destroy();
	}

	private void insert(String name, String title) {
		db.execSQL("insert into systemmessage (name, code, title) values (?, '1', ?)", new Object[]{name, title});
	}

	private void start() {
		// setup drives the activity through create, start and resume, so the first load is queued
		// before idle runs.
		controller = Robolectric.buildActivity(MessageActivity.class).setup();
		activity = controller.get();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView list() {
		return ((PullToRefreshListView) activity.findViewById(R.id.message_listview)).getRefreshableView();
	}

	private MessageLeftInfo row(int position) {
		return (MessageLeftInfo) list().getAdapter().getItem(position);
	}

	private void longPress() {
		// Invokes the long-click listener directly with a null view at position 0 to enter edit
		// mode.
		list().getOnItemLongClickListener().onItemLongClick(list(), null, 0, 0);
		idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private int bar() {
		return activity.findViewById(R.id.message_delete_layout).getVisibility();
	}

	/**
	 * count is rows in the adapter, tableCount is rows of every user; at start these are 2 and 3.
	 */
	private void assertRows(int count, long tableCount) {
		assertEquals(count, list().getAdapter().getCount());
		assertEquals(tableCount, DatabaseUtils.queryNumEntries(db, "systemmessage"));
	}

	@Test
	public void startListsSignedInUsersRows() {
		assertEquals("消息", ((TextView) ((AppTitle) activity.findViewById(R.id.message_title)).getChildAt(1)).getText());
		assertRows(2, 3);
		assertEquals("丙", row(1).getTitle());
	}

	@Test
	public void pullDownReloads() {
		insert("u1", "丁");
		// Runs the reload on another thread and checks, inside the task, that the adapter still
		// has 2 rows while the table has 4.
		ShadowPausedAsyncTask.overrideExecutor(r -> { CompletableFuture.runAsync(r).join(); assertRows(2, 4); });
		// Each pair is an action and a y; dragging from 0 to 2000 is far enough to release a
		// pull-to-refresh.
		for (int[] event : new int[][]{{ACTION_DOWN, 0}, {ACTION_MOVE, 30}, {ACTION_MOVE, 40}, {ACTION_MOVE, 2000}, {ACTION_UP, 2000}}) {
			activity.findViewById(R.id.message_listview).dispatchTouchEvent(obtain(0, 0, event[0], 10, event[1], 0));
		}
		idle();
		assertRows(3, 4);
	}

	@Test
	public void deleteRemovesTappedRows() {
		longPress();
		assertEquals(View.VISIBLE, bar());
		assertFalse(list().isLongClickable());
		list().performItemClick(null, 1, 1);
		idle();
		// Deleting the tapped 丙 leaves u1 one row and the table two.
		click(R.id.message_delete_text);
		assertRows(1, 2);
		assertEquals("甲", row(0).getTitle());
	}

	@Test
	public void selectAllThenInvertThenDeleteNothing() {
		longPress();
		// Select-all checks every row and relabels the button 反选; the icon then inverts both rows
		// back to unchecked.
		click(R.id.message_select_text);
		assertTrue(row(0).isChecked() && row(1).isChecked());
		assertEquals("反选", ((TextView) activity.findViewById(R.id.message_select_text)).getText());
		click(R.id.message_select_ico);
		assertFalse(row(0).isChecked() || row(1).isChecked());
		click(R.id.message_delete_ico);
		assertEquals("请选择条目", ShadowToast.getTextOfLatestToast());
		assertRows(2, 3);
	}

	@Test
	public void backLeavesEditModeThenCloses() {
		longPress();
		list().performItemClick(null, 0, 0);
		// The first back only leaves edit mode and clears the flags; the second back finishes.
		activity.onBackPressed();
		idle();
		assertFalse(activity.isFinishing());
		assertEquals(View.GONE, bar());
		assertTrue(list().isLongClickable());
		assertFalse(row(0).isShow() || row(0).isChecked());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nextScreenOpensNormalAfterLeavingInEditMode() {
		longPress();
		// Leaves while in edit mode; the new instance must start in normal mode, so a long press
		// enters edit mode again.
		controller.destroy();
		start();
		longPress();
		assertEquals(View.VISIBLE, bar());
	}

	@Test
	public void titleBackClosesAndBroadcastOpens() {
		AppTitle title = activity.findViewById(R.id.message_title);
		// Child 2, the right button, opens BroadcastActivity; child 0, back, finishes each screen.
		title.getChildAt(2).performClick();
		assertEquals(BroadcastActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		BroadcastActivity broadcast = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
		((AppTitle) broadcast.findViewById(R.id.broadcast_title)).getChildAt(0).performClick();
		assertTrue(broadcast.isFinishing());
		title.getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
	}
}
