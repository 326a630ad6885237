/*
 * Gives empty create, start and destroy callbacks, so subclasses only have to implement onResume
 * and onPause.
 */
package com.pelrezo.framework.network.httpserver;

public abstract class SimpleLifeCircleObserver implements LifeCircleObserver {
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public abstract void onResume();

    @Override
    public abstract void onPause();

    @Override
    public void onDestroy() {

    }
}
