/*
 * Names each new pool thread with a fixed prefix and a counter that starts at 1, so the first two
 * threads end in #1 and #2. The AtomicInteger keeps numbers unique across concurrent calls.
 */
package com.mobile.launcher;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory
{
    private final AtomicInteger threadNumber;
    
    TaskThreadFactory() {
        this.threadNumber = new AtomicInteger(1);
    }
    
    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(r, "ThreadTask->c #" + this.threadNumber.getAndIncrement());
    }
}
