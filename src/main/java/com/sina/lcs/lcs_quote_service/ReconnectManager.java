/*
 * Turns connection lifecycle callbacks into a single delayed reconnect attempt. On a failed
 * connect or an unexpected disconnect, it either schedules one reconnect on a background Timer
 * after the configured period or, when auto-reconnect is off, disconnects. A successful connect
 * cancels any pending task and starts subscribe on a new thread. An expected disconnect cancels
 * both the task and the timer. The task and timer fields are only read and changed while holding
 * this instance's lock.
 */
package com.sina.lcs.lcs_quote_service;

import com.sina.lcs.lcs_quote_service.listener.ConnectionListener;

import java.util.Timer;
import java.util.TimerTask;

public class ReconnectManager implements ConnectionListener {

    private ReconnectTask reconnectTask;
    private Timer backgroundTimer;
    private SocketConnection socketConnection;

    public ReconnectManager(SocketConnection socketConnection) {
        this.socketConnection = socketConnection;
    }

    private class ReconnectTask extends TimerTask {
        @Override
        public void run() {
            socketConnection.reconnect();
        }
    }

    /**
     * Each call cancels any pending task and schedules a new one, so at most one reconnect is
     * waiting at a time; a cancelled TimerTask cannot be scheduled again, hence the new instance.
     * The Timer is created lazily because an expected disconnect cancels it and sets it to null.
     * Exceptions from schedule are printed and not rethrown.
     */
    private void connect() {
        if (socketConnection.getConfig().isAutoReconnect()) {
            synchronized (this) {

                try {
                    if (reconnectTask != null) {
                        reconnectTask.cancel();
                    }
                    reconnectTask = new ReconnectTask();

                    if (backgroundTimer == null) {
                        backgroundTimer = new Timer("backgroundTimer");
                    }
                    backgroundTimer.schedule(reconnectTask, socketConnection.getConfig().getReconnectPeriod());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            socketConnection.disconnect();
        }
    }

    @Override
    public void onConnecting() {
        Logger.i("-------onConnecting");
    }

    @Override
    public void onConnected() {
        Logger.i("-------onConnected");
        synchronized (this) {
            if (reconnectTask != null) {
                reconnectTask.cancel();
                reconnectTask = null;
            }
        }
        // subscribe runs on its own thread, so this callback returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                socketConnection.subscribe();
            }
        }).start();
    }

    @Override
    public void onConnectFial() {
        Logger.i("-------onConnectFial");
        connect();
    }

    @Override
    public void onReconnecting(long delay) {
        Logger.i("-------onReconnecting");
    }

    @Override
    public void onDisconnect(boolean isexpected) {
        Logger.i("onDisconnect isExpected: " + isexpected);
        // Only an unexpected disconnect leads to a reconnect; an expected one tears down the
        // pending task and the timer thread.
        if (!isexpected) {
            connect();
        } else {
            synchronized (this) {
                if (reconnectTask != null) {
                    reconnectTask.cancel();
                    reconnectTask = null;
                }
                if (backgroundTimer != null) {
                    backgroundTimer.cancel();
                    backgroundTimer = null;
                }
            }
        }
    }

}
