// Stand-in for Universal Image Loader's LimitedMemoryCache as repackaged under
// com.nostra13.sinaimageloader (not in the tree, served by no registry): besides the references of
// BaseMemoryCache it holds bitmaps strongly up to a total size, evicting what removeNext picks.
package com.nostra13.sinaimageloader.cache.memory;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LimitedMemoryCache extends BaseMemoryCache {

    private final int sizeLimit;
    private final AtomicInteger cacheSize = new AtomicInteger();
    private final List<Bitmap> hardCache = Collections.synchronizedList(new LinkedList<Bitmap>());

    public LimitedMemoryCache(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /** True when the bitmap is also held strongly; one as large as the limit only by reference. */
    @Override
    public boolean put(String key, Bitmap value) {
        boolean held = false;
        int valueSize = getSize(value);
        int curCacheSize = cacheSize.get();
        if (valueSize < sizeLimit) {
            while (curCacheSize + valueSize > sizeLimit) {
                Bitmap removed = removeNext();
                if (hardCache.remove(removed)) {
                    curCacheSize = cacheSize.addAndGet(-getSize(removed));
                }
            }
            hardCache.add(value);
            cacheSize.addAndGet(valueSize);
            held = true;
        }
        super.put(key, value);
        return held;
    }

    @Override
    public Bitmap remove(String key) {
        Bitmap value = super.get(key);
        if (value != null && hardCache.remove(value)) {
            cacheSize.addAndGet(-getSize(value));
        }
        return super.remove(key);
    }

    @Override
    public void clear() {
        hardCache.clear();
        cacheSize.set(0);
        super.clear();
    }

    protected abstract int getSize(Bitmap value);

    protected abstract Bitmap removeNext();
}
