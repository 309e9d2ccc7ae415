/*
 * Per-run holder passed to TaskExecutor2.execute. It keeps the fixed TaskMark, a payload, an extra
 * value, and the ActionException response that is handed to the receiver and read by the session
 * check.
 */
package com.mobile.launcher;

public class TaskContext {

	private TaskMark taskMark;
	private Object payload;
	private ActionException response;
	private Object extra;

	public TaskContext(TaskMark taskMark) {
		this.taskMark = taskMark;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public TaskMark getTaskMark() {
		return taskMark;
	}

	public ActionException getResponse() {
		return response;
	}

	public void setResponse(ActionException response) {
		this.response = response;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}
}
