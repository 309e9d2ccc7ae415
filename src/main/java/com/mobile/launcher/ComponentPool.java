/*
 * Action pool that lazily creates and holds one shared ReferrerState.
 */
package com.mobile.launcher;

public class ComponentPool<T extends TaskMark> extends ActionRegistry {

	public ReferrerState getReferrerState() {
		// Keyed by simple class name, so each caller gets the same instance once the first call
		// has created it.
		String taskName = ReferrerState.class.getSimpleName();
		ReferrerState taskContext = (ReferrerState) services.get(taskName);
		if (taskContext == null) {
			taskContext = new ReferrerState();
			services.put(taskName, taskContext);
		}
		return taskContext;
	}
}
