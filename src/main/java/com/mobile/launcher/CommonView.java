/*
 * Minimal concrete view that only inflates the shared common layout and does no further view
 * setup.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;

public class CommonView extends BaseCustomView<ViewOnlyPresenter, BaseActivity3> {
    public CommonView(Context context) {
        super(context);
    }
    @Override
    public int init() {
        return MessageIds.layout.base_module_view_common;
    }
    @Override
    public void initView(View view) {
    }
}
