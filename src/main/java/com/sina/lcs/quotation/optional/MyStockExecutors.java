/*
 * Hands out one shared pair of executors through a lazily built singleton. Work sent to netWorkIO
 * runs on a single thread, one task at a time, in the order given. Work sent to mainThread is
 * posted to the main looper.
 */
package com.sina.lcs.quotation.optional;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The watchlist's two executors: one background thread for reading its stored lists and the main
 * thread for handing lists to the screen.
 */
public class MyStockExecutors {
    private static volatile MyStockExecutors instance;

    private final ExecutorService netWorkIO = Executors.newSingleThreadExecutor();
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting queues the command even when it is called on the main thread, so it runs
            // after the current work and not inline.
            handler.post(command);
        }
    };

    public static MyStockExecutors getInstance() {
        // The volatile field plus the second null check inside the lock keeps two threads from
        // building two instances.
        if (instance == null) {
            synchronized (MyStockExecutors.class) {
                if (instance == null) {
                    instance = new MyStockExecutors();
                }
            }
        }
        return instance;
    }

    public Executor netWorkIO() {
        return netWorkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
