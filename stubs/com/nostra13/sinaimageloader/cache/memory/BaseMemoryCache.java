// Stand-in for Universal Image Loader's BaseMemoryCache as repackaged under com.nostra13.sinaimageloader
// (not in the tree, served by no registry): bitmaps by key, each held through the reference the
// subclass creates.
package com.nostra13.sinaimageloader.cache.memory;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseMemoryCache {

    private final Map<String, Reference<Bitmap>> refs = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

    public Bitmap get(String key) {
        Reference<Bitmap> ref = refs.get(key);
        return ref == null ? null : ref.get();
    }

    public boolean put(String key, Bitmap value) {
        refs.put(key, createReference(value));
        return true;
    }

    public Bitmap remove(String key) {
        Reference<Bitmap> ref = refs.remove(key);
        return ref == null ? null : ref.get();
    }

    public void clear() {
        refs.clear();
    }

    protected abstract Reference<Bitmap> createReference(Bitmap value);
}
