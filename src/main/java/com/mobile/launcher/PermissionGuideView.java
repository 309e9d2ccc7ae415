/*
 * Guide screen that fills five text views and wires two buttons. R.id.wa runs
 * DefaultLauncherClickListener's default-launcher flow, and R.id.wb finishes the activity through
 * FinishClickListener.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wallpaper.themes.launcher.R;

public class PermissionGuideView extends BaseCustomView<SelectLauncherPresenter, LauncherApplication> {
    public PermissionGuideView(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {

        ((TextView)findViewById(R.id.wh)).setText(formatString(R.string.lv));

        ((TextView)findViewById(R.id.wi)).setText(formatString(R.string.lw));

        ((TextView)findViewById(R.id.we)).setText(formatString(R.string.lu));

        ((TextView)findViewById(R.id.wf)).setText(R.string.is);

        ((TextView)findViewById(R.id.wa)).setText(formatString(R.string.lx));

        // R.id.wa shows the lx text and also serves as the button, so label and action are on the
        // same view.
        findViewById(R.id.wa).setOnClickListener(new DefaultLauncherClickListener(this));
        findViewById(R.id.wb).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public int init() {
        return R.layout.fq;
    }
}
