/*
 * When the watched view leaves its window, removes the popup's global layout listener from the
 * tree observer and then unregisters itself, so it acts only once.
 */
package com.mobile.launcher;

import android.view.View;

class GlobalLayoutDetacher implements View.OnAttachStateChangeListener {
    final ListMenuPopup listenerHolder;
    GlobalLayoutDetacher(ListMenuPopup listenerHolder) {
        this.listenerHolder = listenerHolder;
    }
    @Override
    public void onViewAttachedToWindow(View view) {
    }
    @Override
    public void onViewDetachedFromWindow(View view) {
        if (listenerHolder.treeObserver != null) {
            // A ViewTreeObserver that is no longer alive rejects calls, so the view's current
            // observer is fetched and used instead.
            if (!listenerHolder.treeObserver.isAlive()) {
                listenerHolder.treeObserver = view.getViewTreeObserver();
            }
            listenerHolder.treeObserver.removeGlobalOnLayoutListener(listenerHolder.globalLayoutListener);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
