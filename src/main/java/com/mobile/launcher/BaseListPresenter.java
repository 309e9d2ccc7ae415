/*
 * Drives a RecyclerView list from a task. refresh rebuilds the items at once when the current task
 * has status 0. Otherwise it runs the task through executeTask with this presenter as receiver,
 * and the result comes back to receiveResult. Subclasses supply the task run and the items.
 * swapItems keeps the previous list in the shared ItemDiffCallback, so onAction can diff the old
 * list against the new one. setTask must be called before refresh, reload or any result arrives,
 * since currentTask starts null.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListPresenter<A extends ModularApplication> implements ResultReceiver {
	private RecyclerView.Adapter adapter;
	private ListStateCallback stateCallback;
	private TaskMark currentTask;
	private ItemDiffCallback itemList;
	protected A app = (A) ModularApplication.getInstance();
	protected VideoDownloadModule browserModule;

	public BaseListPresenter(RecyclerView.Adapter adapter, ListStateCallback stateCallback, ItemDiffCallback itemList) {
		browserModule = (VideoDownloadModule) app.getSubModule("browser_module");
		this.adapter = adapter;
		this.stateCallback = stateCallback;
		this.itemList = itemList;
	}

	protected abstract void executeTask(ResultReceiver receiver, TaskMark mark);

	protected abstract List<CodedValue> createItems();

	public void setTask(TaskMark mark) {
		currentTask = mark;
	}

	public void refresh() {
		// The empty view goes up first. The status 0 branch replaces it at once; when the task is
		// run instead, it stays until receiveResult switches views.
		stateCallback.showEmpty();
		if (currentTask.getTaskStatus() != 0) {
			executeTask(this, currentTask);
		} else {
			updateItems();
			// With no items the loading view is shown, not the empty one.
			if (adapter.getItemCount() == 0) {
				stateCallback.showLoading();
			} else {
				stateCallback.showContent();
			}
		}
	}

	public void reload() {
		// The task is reset before refresh, so refresh picks its branch by the status the task has
		// after reset.
		currentTask.reset();
		refresh();
	}

	private void updateItems() {
		// swapItems moves the current list into the old slot, so this must run before any DiffUtil
		// pass that compares old and new.
		itemList.swapItems(createItems());
	}

	public void onAction(int actionId) {
		updateItems();
		if (itemList.getItemCount() == 0) {
			stateCallback.showLoading();
		} else {
			// msg_browser_flush redraws every row, and msg_browser_compare runs DiffUtil with move
			// detection and sends only the changes. Any other id updates the list without
			// notifying the adapter.
			if (actionId == AppResources.IdRes.msg_browser_flush) {
				adapter.notifyDataSetChanged();
			} else if (actionId == AppResources.IdRes.msg_browser_compare) {
				DiffUtil.calculateDiff(itemList, true).dispatchUpdatesTo(adapter);
			}
			stateCallback.showContent();
		}

	}

	@Override
	public void receiveResult(TaskMark source, ActionException error, Object extra) {
		// Results from any task other than the current one, such as one replaced through setTask,
		// are ignored.
		if (!source.equals(currentTask)) {
			return;
		}
		if (source.getTaskStatus() == 0) {
			updateItems();
			if (adapter.getItemCount() == 0) {
				stateCallback.showLoading();
			} else {
				stateCallback.showContent();
			}
		} else if (source.getTaskStatus() == 2) {
			stateCallback.showError();
		}
	}

	public interface ListStateCallback {

		void showLoading();

		void showContent();

		void showError();

		void showEmpty();
	}
}
