/*
 * One process-wide instance holds a TreeMap from card position to that card's stock pool, keeping
 * positions in ascending order. put and update both replace whatever pool the position held.
 */
package com.sina.lcs.quotation.optional.ui.strategy;

import com.sina.lcs.quotation.optional.model.NStrategyStock;

import java.util.List;
import java.util.TreeMap;

/**
 * The strategy cards on show: each card's stocks by its page position, and the listener that turns
 * the pager to a card.
 */
public class StrategyCardScrollManager {
    /**
     * volatile, so a thread that sees a non-null instance in the double-checked getInstance sees
     * it fully built.
     */
    private static volatile StrategyCardScrollManager instance;

    private final TreeMap<Integer, List<NStrategyStock>> pools = new TreeMap<>();
    private StrategyCardScrollListener cardScrollListener;

    public static StrategyCardScrollManager getInstance() {
        if (instance == null) {
            synchronized (StrategyCardScrollManager.class) {
                if (instance == null) {
                    instance = new StrategyCardScrollManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps one listener; a later call replaces the earlier one.
     */
    public void setCardScrollListener(StrategyCardScrollListener cardScrollListener) {
        this.cardScrollListener = cardScrollListener;
    }

    public void put(int position, List<NStrategyStock> pool) {
        pools.put(position, pool);
    }

    public void update(int position, List<NStrategyStock> pool) {
        pools.put(position, pool);
    }
}
