/*
 * Supplies the loading, error and empty views that ListStateViewSwitcher shows in place of the
 * list.
 */
package com.mobile.launcher;

import android.view.View;

public interface StateViewProvider {

	View getLoadingView();

	View getErrorView();

	View getEmptyView();
}
