/*
 * Repeats a task every interval milliseconds while the owner is resumed: resume posts a
 * self-rescheduling Runnable, pause removes it, and an interval of 0 disables both.
 */
package com.pelrezo.framework.network.httpserver;

import android.os.Handler;

public class TimerLoaderObserver extends SimpleLifeCircleObserver {

    private Handler handler;
    private Runnable run;
    private final int interval;

    public TimerLoaderObserver(final IRun iRun, final int interval) {
        this.interval = interval;
        // The no-argument Handler binds to the constructing thread's Looper, so construction needs
        // a Looper thread, and the task runs there.
        handler = new Handler();
        run = new Runnable() {

            @Override
            public void run() {
                iRun.run();

                //  run()会每隔interval毫秒执行
                handler.postDelayed(this, interval);
            }

        };

    }

    @Override
    public void onResume() {
        start();
    }

    @Override
    public void onPause() {
        stop();
    }

    public interface IRun {
        void run();
    }

    public void stop() {
        if (interval == 0) {
            return;
        }
        handler.removeCallbacksAndMessages(null);

    }

    public void start() {

        if (interval == 0) {
            return;
        }
        // Posts at once, so the first run has no delay; a second start without stop adds another
        // chain and doubles the rate.
        handler.post(run);
    }

}
