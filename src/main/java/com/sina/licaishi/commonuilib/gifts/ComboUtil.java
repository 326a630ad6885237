/*
 * Paces queued click events into combos. onClick appends an event and nudges a Handler-driven
 * state machine, which hands the events to the Callback one at a time, spaced by takeEvtInterval.
 * Each message's what is the state to enter and its arg1 is the state that sent it, and every case
 * returns early on an unexpected sender. After the queue drains, the machine waits noRspTime and
 * then stops, unless a new event arrives and cuts the wait short. The LinkedList is shared by
 * onClick and the handler with no locking, so both must run on the thread whose Looper the handler
 * was built on.
 */
package com.sina.licaishi.commonuilib.gifts;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.LinkedList;

public class ComboUtil<T extends ComboUtil.TimeEvt> {
    private ComboHandler<T> mHandler;
    private LinkedList<T> queue = new LinkedList<>();

    /**
     * noRspTime is the gap between two events that ends a combo, and also the WAITING delay.
     * takeEvtInterval is the spacing between delivered events.
     */
    public ComboUtil(final Callback<T> callback, final long noRspTime, final long takeEvtInterval) {
        mHandler = new ComboHandler<T>(callback, noRspTime, takeEvtInterval) {
            @Override
            public T takeEvt() {
                // Removes and returns the oldest event, or null when none is queued.
                return queue.isEmpty() ? null : queue.removeFirst();
            }

            @Override
            public T getEvt() {
                // Peeks without removing, so the gap to the next event can be measured.
                return queue.isEmpty() ? null : queue.getFirst();
            }

            @Override
            public boolean isEmptyQueue() {
                return queue.isEmpty();
            }
        };
    }

    public void onClick(T evt) {
        queue.add(evt);
        Log.d("连击测试", "enqueue");
        mHandler.onModelEnqueue();
    }

    public void onDestroy() {
        mHandler.onDestroy();
        queue.clear();
    }

    /**
     * The creation time is recorded in milliseconds. The gap test compares these stamps, so an
     * event built long before it is enqueued counts as older.
     */
    public static class TimeEvt {
        private long mills;

        public TimeEvt() {
            mills = System.currentTimeMillis();
        }

        public long getMills() {
            return mills;
        }

    }

    public interface Callback<T> {
        void onStart();

        void onWaiting();

        void onCombo(T evt);

        void onStop();
    }

    public abstract static class ComboHandler<T> extends Handler {
        public static final int START = 1;
        public static final int WORKING = 2;
        public static final int WAITING = 3;
        public static final int STOP = 4;
        private long takeEvtInterval;
        private long noRspTime;
        private ComboUtil.Callback<T> callback;

        public ComboHandler(ComboUtil.Callback<T> callback, long noRspTime, long takeEvtInterval) {
            this.callback = callback;
            this.takeEvtInterval = takeEvtInterval;
            this.noRspTime = noRspTime;
        }

        public abstract T takeEvt();

        public abstract T getEvt();

        public abstract boolean isEmptyQueue();

        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the state of the handler that sent this message
            int lastState = msg.arg1;
            Message message = Message.obtain();
            switch (msg.what) {
                case START:
                    // START is accepted only from an idle handler, whose sendEmptyMessage leaves
                    // arg1 at 0, or after STOP. A sender in states 1 to 3 means a run is already
                    // in progress.
                    if (lastState < STOP && lastState >= START) return;
                    Log.d("连击测试", "receive START msg");
                    message.arg1 = START;
                    if (callback != null) callback.onStart();
                    if (isEmptyQueue()) message.what = WAITING;
                    else message.what = WORKING;
                    sendMessage(message);
                    break;
                case WORKING:
                    if (lastState != WORKING && lastState != WAITING && lastState != START) return;
                    Log.d("连击测试", "receive WORKING msg");
                    message.arg1 = WORKING;
                    T data = takeEvt();
                    // When the queue is empty, a WAITING sender leads to STOP; any other sender
                    // starts the noRspTime wait.
                    if (data == null) {
                        if (lastState == WAITING) {
                            message.what = STOP;
                            sendMessage(message);
                        } else {
                            message.what = WAITING;
                            sendMessage(message);
                        }
                        return;
                    }
                    if (callback != null) callback.onCombo(data);
                    // An arg2 of STOP, set by the previous step, marks this as the last event of
                    // the combo. After delivering it, onStop fires and STOP follows one interval
                    // later.
                    if (msg.arg2 == STOP) {
                        if (callback != null) callback.onStop();
                        message.what = STOP;
                        sendMessageDelayed(message, takeEvtInterval);
                    } else {
                        T head = getEvt();
                        // Example: with noRspTime 3000, an event stamped 1000 followed by one
                        // stamped 5000 gives a gap of 4000, so the next WORKING message carries
                        // the STOP mark.
                        if (head != null && ((TimeEvt) head).getMills() - ((TimeEvt) data).getMills() >= noRspTime) {
                            message.arg2 = STOP;
                            message.what = WORKING;
                            sendMessageDelayed(message, takeEvtInterval);
                        } else {
                            message.what = WORKING;
                            sendMessageDelayed(message, takeEvtInterval);
                        }
                    }
                    break;
                case WAITING:
                    if (lastState != START && lastState != WORKING && lastState != WAITING)
                        return;
                    Log.d("连击测试", "receive WAITING msg");
                    message.arg1 = WAITING;
                    boolean isEmpty = isEmptyQueue();
                    if (callback != null) callback.onWaiting();
                    // On first entry it calls onWaiting and reschedules itself after noRspTime.
                    // When that delayed copy arrives with a WAITING sender, it chooses between
                    // STOP and WORKING.
                    if (lastState == START || lastState == WORKING) {
                        message.what = WAITING;
                        sendMessageDelayed(message, noRspTime);
                    } else if (lastState == WAITING) {
                        if (isEmpty) {
                            message.what = STOP;
                        } else {
                            message.what = WORKING;
                        }
                        sendMessage(message);
                    }
                    break;
                case STOP:
                    if (lastState != WORKING && lastState != WAITING) return;
                    Log.d("连击测试", "receive STOP msg");
                    message.arg1 = STOP;
                    if (callback != null) callback.onStop();
                    // Events queued after the stop restart the cycle with a fresh onStart.
                    if (!isEmptyQueue()) {
                        message.what = START;
                        sendMessage(message);
                    }
            }
        }

        public boolean isIDLE() {
            // Idle means none of the four states is pending, delayed messages included.
            return !(hasMessages(START) || hasMessages(WORKING) || hasMessages(WAITING) || hasMessages(STOP));
        }

        public void onModelEnqueue() {
            if (isIDLE()) {
                sendEmptyMessage(START);
            } else if (hasMessages(WAITING)) {
                removeMessages(WAITING);
                Message message = Message.obtain();
                message.arg1 = WAITING;
                message.what = WORKING;
                sendMessage(message);
            }
        }

        public void onDestroy() {
            // Every pending message is dropped before onStop, so no later state callback follows.
            // onStop fires even when no combo was running.
            removeCallbacksAndMessages(null);
            if (callback != null) callback.onStop();
        }
    }

}
