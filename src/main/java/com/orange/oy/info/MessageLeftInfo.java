/*
 * Mutable row model filled through setters after construction; the constructor sets only the two
 * flags, so every string stays null until set.
 */
package com.orange.oy.info;

/**
 * 消息列表的一行，isShow 为编辑状态，isChecked 为选中
 */
public class MessageLeftInfo {
	private boolean isShow, isChecked;
	private String id, code, flag, title, message, message2, time;

	/**
	 * The adapter shows the checkbox from isShow and picks its image from isChecked, and the test
	 * expects both false after leaving edit mode, so they are reset together.
	 */
	public MessageLeftInfo(boolean isShow, boolean isChecked) {
		this.isShow = isShow;
		this.isChecked = isChecked;
	}

	public boolean isShow() { return isShow; }
	public void setShow(boolean isShow) { this.isShow = isShow; }
	public boolean isChecked() { return isChecked; }
	public void setChecked(boolean isChecked) { this.isChecked = isChecked; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public void setCode(String code) { this.code = code; }
	public void setFlag(String flag) { this.flag = flag; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getMessage2() { return message2; }
	public void setMessage2(String message2) { this.message2 = message2; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
}
