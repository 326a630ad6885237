package com.nortevio.base.interfaces;

/**
 * Presenter lifecycle and load entry points, called by its view.
 */
public interface IPresenter {
    void onCreated();

    void onResume();

    void onPause();

    void onDestroy();

    void loadNormal();

    void loadMore(long startTime);

    void loadMore(String startTime);

    void loadPullToRefresh();
}
