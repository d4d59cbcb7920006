/*
 * Singleton that hands out Pool objects; every pool, whatever type is requested, posts its tasks
 * to a Handler on the main Looper, so tasks run later on the main thread in the order they were
 * posted.
 */
package com.q1.common.thread.wheel;

import android.os.Handler;
import android.os.Looper;

/**
 * 按线程池类型执行任务
 */
public class ThreadPoolSchedulerDef {

    private static final ThreadPoolSchedulerDef INSTANCE = new ThreadPoolSchedulerDef();

    public static ThreadPoolSchedulerDef getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance.
     */
    public ThreadPoolSchedulerDef getPoolService() {
        return this;
    }

    public Pool threadPool(ThreadPoolType type) {
        // 只有 MAIN：任务交给主线程执行
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Pool() {
            @Override
            public void run(Runnable task) {
                handler.post(task);
            }
        };
    }

    public interface Pool {
        void run(Runnable task);
    }
}
