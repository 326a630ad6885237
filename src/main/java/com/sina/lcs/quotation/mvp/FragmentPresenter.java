package com.sina.lcs.quotation.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter living as long as its fragment: the fragment hands on its lifecycle, and the
 * subscriptions added here end with onDestroy.
 */
public abstract class FragmentPresenter<M extends IModel, V extends IView> {
    protected V view;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FragmentPresenter(V view) {
        this.view = view;
    }

    protected void addSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void onCreated() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        compositeDisposable.clear();
    }

    /** Ends the subscriptions added so far. */
    protected void unscbscribe() {
        compositeDisposable.clear();
    }
}
