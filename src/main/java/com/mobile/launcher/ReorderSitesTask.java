/*
 * Moves every task in state 5 into the state 6 list, then saves the whole map. The payload is a
 * map from state to task list.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReorderSitesTask extends BaseRequestTask {

	private VideoDownloadModule browserModule;

	public ReorderSitesTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
		this.browserModule = (VideoDownloadModule)app.getSubModule("browser_module");
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		GenericTaskStore store = browserModule.getVideoDownloadDao();
		@SuppressWarnings("unchecked")
		Map<Integer, List<WebVideoTask>> allTasks = (HashMap<Integer, List<WebVideoTask>>)taskContext.getPayload();

		// move pending tasks (status 5) to the paused list (status 6)
		List<WebVideoTask> pendingList = allTasks.get(5);
		if (pendingList != null && pendingList.size() > 0) {
			for (WebVideoTask task : pendingList) {
				task.setState(6);
			}
			// Items are copied into list 6 before list 5 is cleared. Without the clear, each moved
			// task would be saved in both lists.
			allTasks.get(6).addAll(allTasks.get(5));
			allTasks.get(5).clear();
		}

		store.saveAll(allTasks);
	}

}
