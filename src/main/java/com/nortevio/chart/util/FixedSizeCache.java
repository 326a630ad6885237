package com.nortevio.chart.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most maxSize entries, dropping the least recently used one.
 */
public class FixedSizeCache<K, V> {

    private final Map<K, V> map;

    public FixedSizeCache(final int maxSize) {
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    /**
     * Returns value.
     */
    public synchronized V put(K key, V value) {
        map.put(key, value);
        return value;
    }

    public synchronized void clear() {
        map.clear();
    }
}
