package com.sina.lcs.quotation.mvp;

/**
 * The presenter type of fragments that do their work themselves.
 */
public abstract class BaseFragmentPresenter<M extends IModel, V extends IView> extends FragmentPresenter<M, V> {

    public BaseFragmentPresenter(V view) {
        super(view);
    }
}
