package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page view: initView fills it with the page's content view. A page that needs loading again is
 * loaded by index through loader, which builds the content anew.
 */
public abstract class BasePage<A extends ModularApplication> extends BaseLinearLayout<A> {

    protected A app = application;

    protected final PageLoader loader = index -> {
        removeAllViews();
        initView(getContext());
    };

    public BasePage(Context context) {
        super(context);
    }

    protected void initView(Context context) {
        addView(createContentView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract View createContentView();

    public abstract boolean needsLoad();

    protected abstract void loadPage(int index);

    interface PageLoader {
        void load(int index);
    }
}
