package com.mobile.launcher;

import android.content.Context;
import android.os.Message;
import android.widget.TextView;

// 空列表布局
public class BrowserEmptyView extends BaseLinearLayout<ModularApplication> {

    private int flushCount = 0;

    private int tabIndex;

    public BrowserEmptyView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflateLayout(R.layout.browser_view_download_list_empty);
        TextView viewById = (TextView) findViewById(R.id.empty_view_text);
        viewById.setText(ResourceUtil.getString(getContext(),
                R.string.browser_gp_download_list_empty_view_option));
    }

    /**
     * 设置选中的标签分类
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public void onMessage(Message message) {

        if (message.what == R.id.msg_inner_flush) {
            // Each msg_inner_flush schedules the next one 2000 ms later while flushCount is below
            // 10. The chain runs until the cap is reached or onDetachedFromWindow cancels it.
            flushCount++;
            if (flushCount < 10L) {
                sendDelayedMessage(R.id.msg_inner_flush, 1000L * 2);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the 2000 ms chain on attach. Detach cancels the pending message, so no callback
        // reaches a detached view.
        flushCount = 0;
        sendDelayedMessage(R.id.msg_inner_flush, 1000L * 2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelMessage(R.id.msg_inner_flush);
    }
}
