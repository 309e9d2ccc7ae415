/*
 * A FlushListener under a web-task name that adds no methods.
 */
package com.mobile.launcher;

public interface WebTaskListener extends BasePresenter.FlushListener {
}
