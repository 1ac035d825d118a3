/*
 * Read-only holder for one systemmessage row, built by SystemDBHelper.getAll from columns in
 * select order: id, code, title, message, message2, time; any of them may be null.
 */
package com.orange.oy.info;

public class SystemMessageInfo {
	private String id, code, title, message, message2, time;

	public SystemMessageInfo(String id, String code, String title, String message, String message2, String time) {
		this.id = id;
		this.code = code;
		this.title = title;
		this.message = message;
		this.message2 = message2;
		this.time = time;
	}

	public String getId() { return id; }
	public String getCode() { return code; }
	public String getTitle() { return title; }
	public String getMessage() { return message; }
	public String getMessage2() { return message2; }
	public String getTime() { return time; }
}
