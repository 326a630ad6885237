// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: a thin layer over the served 2.x kernel (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.constant;

/** The states of a refresh layout; each stands for the 2.x state of the same name. */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish;

    public final boolean isOpening;

    RefreshState() {
        isOpening = com.scwang.smart.refresh.layout.constant.RefreshState.valueOf(name()).isOpening;
    }

    public static RefreshState from(com.scwang.smart.refresh.layout.constant.RefreshState state) {
        return valueOf(state.name());
    }
}
