package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * Holds views drawn over a ViewGroup without being its children (the group's overlay).
 */
class BaseViewHolder2 {
    final ViewGroupOverlay container;

    BaseViewHolder2(Context ctx, ViewGroup parent, View view) {
        container = parent.getOverlay();
    }

    static BaseViewHolder2 from(ViewGroup view) {
        return new ViewHolderWrapper(view.getContext(), view, view);
    }
}
