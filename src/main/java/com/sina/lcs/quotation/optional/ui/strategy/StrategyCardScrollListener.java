package com.sina.lcs.quotation.optional.ui.strategy;

/**
 * Told which strategy card to turn to.
 */
public interface StrategyCardScrollListener {
    void onScroll(int index);
}
