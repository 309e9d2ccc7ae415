/*
 * Serializable state for one task: a status that starts at 3 and counts as idle at 0, a type, an
 * optional dependency mark and the last execution time. TaskExecutor2 runs the request only at
 * status 0 and waits while a dependency is at status 1.
 */
package com.mobile.launcher;

import java.io.Serializable;

public class TaskMark implements Serializable {

	protected int taskStatus = 3;
	private TaskMark dependTask;
	protected int taskType = 0;// 每条执行管道(Task)的类型
	protected long lastExecuteTime;

	public int getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

	public boolean isIdle() {
		return taskStatus == 0;
	}

	public TaskMark getDependTask() {
		return dependTask;
	}

	public void setDependTask(TaskMark dependTask) {
		this.dependTask = dependTask;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	/**
	 * 更新执行任务的时间
	 * @param lastExecuteTime 上次执行时间
	 */
	public void setLastExecuteTime(long lastExecuteTime) {
		this.lastExecuteTime = lastExecuteTime;
	}

	public void reset() {
		this.taskStatus = 3;
		if (this.dependTask != null) {
			// 避免相互依赖时无限递归
			if (this.dependTask.getDependTask() != this) {
				this.dependTask.reset();
			}
		}
		this.taskType = 0;
	}

	@Override
	public String toString() {
		return "ATaskMark{" + "taskStatus=" + taskStatus + ", dependTask="
				+ dependTask + ", taskType=" + taskType + ", lastExecuteTime="
				+ lastExecuteTime + '}';
	}

	/**
	 * 检验task的互斥性
	 */
	public boolean conflictsWith(TaskMark another) {
		// Always false, so no two marks are ever treated as conflicting.
		return false;
	}
}
