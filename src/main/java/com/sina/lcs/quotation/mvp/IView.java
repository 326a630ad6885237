package com.sina.lcs.quotation.mvp;

/**
 * A screen a presenter talks to.
 */
public interface IView {
}
