// Stand-in for j$.util.concurrent.ConcurrentHashMap (D8 core-library desugaring): hands on to java.util.concurrent.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
    public ConcurrentHashMap() {
    }

    public ConcurrentHashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
