/*
 * Base for custom views that inflate their own layout and hold a presenter and the hosting
 * activity. The constructor casts the context to BaseActivity4, inflates the layout id returned by
 * init() into this view, and then passes the result to initView. Both hooks therefore run before
 * any subclass field initializers. flushView funnels into onFlush with a null payload, and
 * navigateTo starts another activity with a fade transition.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseCustomView<P extends BasePresenter2, A extends ModularApplication> extends BaseLinearLayout {
    protected BaseActivity4 activity;
    /**
     * This is an unchecked cast, so a mismatch between A and the real application type shows up as
     * a ClassCastException where the field is used as A.
     */
    protected A store = (A) ModularApplication.getInstance();
    /** The same application as store. */
    protected A application = store;
    protected P presenter;
    protected View contentView;
    public abstract int init();
    public abstract void initView(View view);
    public BaseCustomView(Context context) {
        super(context);
        this.activity = (BaseActivity4) context;
        // Inflating with this view as root attaches the layout's views as children and returns the
        // root, so contentView is this view itself.
        contentView = LayoutInflater.from(context).inflate(init(), this);
        initView(contentView);
    }
    @Override
    public final void flushView(int what) {
        // The (Object) cast selects onFlush(int, Object) and passes a null payload.
        onFlush(what, (Object) null);
    }
    public void onFlush(int what, Object obj) {
    }
    public void onReady() {
    }
    public void onResume() {
    }
    public BaseActivity4 getActivity2() {
        return activity;
    }
    public BaseActivity4 getHostActivity() {
        return activity;
    }
    public P getPresenter() {
        return presenter;
    }
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
    public String formatString(int resId, Object... objects) {
        return ResourceUtil.getString(getActivity2(), resId, objects);
    }
    protected void navigateTo(java.lang.Class cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(MessageIds.anim.base_module_fade_in, MessageIds.anim.base_module_fade_out);
    }
}
