/*
 * Ringing screen: onCreate reads the caller number from the intent and adds an IncomingCallView
 * bound to it to the root frame. The activity finishes when the view calls close or when an
 * off-hook or idle call-state message arrives.
 */
package com.mobile.launcher;

import android.os.Bundle;
import android.os.Message;
import android.widget.FrameLayout;

/**
 * 响铃过程中的界面
 */
public class RingingActivity extends BaseActivity2 implements IncomingCallView.CallCloseListener {

    /**
     * 响铃过程中的view
     */
    private IncomingCallView ringingView;

    /**
     * @param bundle 传递数据的对象
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(AppConstants.LayoutIds.caller_module_activity_ringing);
        initViewAndData();
    }

    /**
     * 初始化界面及数据
     */
    private void initViewAndData() {
        // This is null if the extra is absent, and it is passed to bindCaller unchanged.
        String number = getIntent().getStringExtra("EXTRA_KEY_NUMBER");

        ringingView = new IncomingCallView(this);

        //set listener
        ringingView.bindCaller(number, this);

        FrameLayout root = (FrameLayout) this.findViewById(AppConstants.MessageCodes.root);

        //add ringing view
        root.addView(ringingView);
    }

    /**
     * 关闭当前的响铃的回调方法
     */
    @Override
    public void close() {
        // close and onDestroy both reset and drop the view; nulling the field keeps the reset from
        // running twice when finish later leads to onDestroy.
        if (ringingView != null) {
            ringingView.init();

            ringingView = null;
        }

        //关闭响铃界面
        this.finish();
    }

    /**
     * 界面销毁的回调方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ringingView != null) {
            ringingView.init();

            ringingView = null;
        }
    }

    /**
     * @param message message对象
     */
    @Override
    public void subHandleMessage(Message message) {
        super.subHandleMessage(message);
        int code = message.what;

        // Either the call being answered (off-hook) or the call ending (idle) makes the ringing
        // screen obsolete.
        if (code == AppConstants.MessageCodes.msg_call_state_off_hook
                || code == AppConstants.MessageCodes.msg_call_state_idle) {
            this.finish();
        }
    }

    /**
     * 响铃界面不启动主框架
     */
    @Override
    protected void startMainFrame() {
    }
}
