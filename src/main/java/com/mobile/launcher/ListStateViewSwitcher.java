/*
 * Puts one of four views in the place of the current one, to show list content, loading, error or
 * empty state. The loading, error and empty views are fetched from the StateViewProvider the first
 * time they are needed and then reused. The RecyclerView is the view in place at start.
 * currentView changes only when ViewUtils.replaceView returns true.
 */
package com.mobile.launcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListStateViewSwitcher implements BaseListPresenter.ListStateCallback {

	private StateViewProvider provider;

	private RecyclerView contentView;
	private View emptyView;
	private View loadingView;
	private View errorView;
	private View currentView;

	public ListStateViewSwitcher(StateViewProvider provider, RecyclerView contentView) {
		this.provider = provider;
		this.contentView = contentView;
		currentView = contentView;
	}

	@Override
	public void showLoading() {
		if (loadingView == null) {
			loadingView = provider.getLoadingView();
		}
		if (ViewUtils.replaceView(currentView, loadingView)) {
			currentView = loadingView;
		}
	}

	@Override
	public void showContent() {
		if (ViewUtils.replaceView(currentView, contentView)) {
			currentView = contentView;
		}
	}

	@Override
	public void showError() {
		if (errorView == null) {
			errorView = provider.getErrorView();
			// The retry listener is attached once, when the error view is first fetched. Clicks
			// call onRetry, which subclasses can override.
			errorView.findViewById(AppResources.IdRes.retry).setOnClickListener((v) -> onRetryClick(v));
		}
		if (ViewUtils.replaceView(currentView, errorView)) {
			currentView = errorView;
		}
	}

	private void onRetryClick(View v) {
		onRetry();
	}

	public void onRetry() {

	}

	@Override
	public void showEmpty() {
		if (emptyView == null) {
			emptyView = provider.getEmptyView();
		}
		if (ViewUtils.replaceView(currentView, emptyView)) {
			currentView = emptyView;
		}
	}
}
