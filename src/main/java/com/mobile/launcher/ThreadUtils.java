/*
 * Holds a static Handler for delayed posts and a thread pool. The handler starts on the main
 * looper, and init rebinds it to the calling thread and creates a five-thread pool.
 */
package com.mobile.launcher;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    /**
     * Created when the class loads, so postDelayed works on the main thread even if init is never
     * called.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ExecutorService executor;

    // 初始化时创建当前线程的Handler和线程池
    public static void init() {
        // Handler() takes the calling thread's Looper, so after init delayed tasks run on the
        // thread that called init; that thread must have a Looper or the constructor throws.
        mainHandler = new Handler();
        executor = Executors.newFixedThreadPool(5); // 创建一个固定大小的线程池
    }

    // 使用 postDelayed 方法将任务延迟执行
    // 这个方法是非阻塞的，即立即返回，并不会等待任务被执行
    // 任务会在指定的延迟时间后被添加到消息队列中，由 Handler 所在线程按照队列的顺序依次执行
    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
