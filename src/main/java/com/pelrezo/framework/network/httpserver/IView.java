/*
 * Result callbacks for DataViewModel.load; onLoading is an optional hook that runs before the
 * request subscribes.
 */
package com.pelrezo.framework.network.httpserver;

public abstract class IView<JsonBean, Wrapper extends BaseWrapper<JsonBean>> {
    public abstract void onSuccess(Wrapper dataWrapper);

    public abstract void onError(int code, String msg);

    public void onLoading() {
    }
}
