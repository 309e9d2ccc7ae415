/*
 * Stores a MemoryInfo payload in the repository. It then sends the same object to the application
 * context's handleMobMessage in a Message tagged msg_base_current_memory_radio.
 */
package com.mobile.launcher;

import android.os.Message;

public  class MemoryStatsUpdater extends StatsUpdater {

    public MemoryStatsUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        final MemoryInfo stats = (MemoryInfo) context.getPayload();

        getStatsStore().setMemory(stats);
        // the desk booster icon follows the used ratio
        Message msg = Message.obtain();
        msg.what = R.id.msg_base_current_memory_radio;
        msg.obj = stats;
        this.context.handleMobMessage(msg);
    }
}
