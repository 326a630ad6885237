package com.sina.lcs.quotation.mvp;

/**
 * The data side of a presenter.
 */
public interface IModel {
}
