/*
 * Binds a CallerPreviewPresenter and a CallerPreviewView, each built with this instance, to the
 * generic base through its two init overrides.
 */
package com.mobile.launcher;

public class CallerFragment extends BaseActivity4<CallerPreviewPresenter, CallerPreviewView> {

    @Override
    protected CallerPreviewPresenter initPresenter() {
        return new CallerPreviewPresenter(this);
    }

    @Override
    protected CallerPreviewView initProxyView() {
        return new CallerPreviewView(this);
    }
}
