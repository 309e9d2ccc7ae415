/*
 * View holder that implements ViewListener by adding attached views to the inherited container and
 * removing detached views from it. wrap casts the result of BaseViewHolder2.from, so it throws
 * ClassCastException when that holder is of another subclass.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class ViewHolderWrapper extends BaseViewHolder2 implements ViewListener {
    ViewHolderWrapper(Context ctx, ViewGroup parent, View view) {
        super(ctx, parent, view);
    }

    static ViewHolderWrapper wrap(ViewGroup view) {
        return (ViewHolderWrapper) BaseViewHolder2.from(view);
    }

    @Override
    public void attachView(View view) {
        container.add(view);
    }

    @Override
    public void detachView(View view) {
        container.remove(view);
    }
}
