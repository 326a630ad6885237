package com.sina.lcs.quotation.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Watches a DownloadManager download: keeps its subscription and the latest progress; a caller
 * adds what to do on each step and at the end.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {
    protected Disposable d;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
