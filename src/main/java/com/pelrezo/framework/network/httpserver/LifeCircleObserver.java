/*
 * Lifecycle callbacks implemented through SimpleLifeCircleObserver by the timer and reporter
 * observers.
 */
package com.pelrezo.framework.network.httpserver;

/**
 * 监听Activity或者Fragment的生命周期
 */
public interface LifeCircleObserver {
    void onCreate();
    void onStart();
    void onResume();
    void onPause();
    void onDestroy();
}
