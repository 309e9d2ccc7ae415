/*
 * Scroll listener that keeps an alert dialog's scroll indicators in step with its scroll position.
 */
package com.mobile.launcher;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class AlertScrollListener implements NestedScrollView.OnScrollChangeListener {

    final AlertController controller;
    final View contentPanel;
    final View buttonPanel;

    public AlertScrollListener(AlertController controller, View contentPanel, View buttonPanel) {
        this.controller = controller;
        this.contentPanel = contentPanel;
        this.buttonPanel = buttonPanel;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX,
                                   int oldScrollY) {
        // The scroll offsets are not used; on every change the controller recomputes the
        // indicators from the scroll view's current state and the two panels.
        AlertController.manageScrollIndicators(nestedScrollView, contentPanel, buttonPanel);
    }
}
