/*
 * Carries a type tag and a payload; compareTo reports every pair as equal.
 */
package com.pelrezo.nsgregistcenter;

public class Msg<T> implements Comparable<Msg<T>> {
    public UnReaderType type;
    public T data;

    @Override
    public int compareTo(Msg<T> o) {
        return 0;
    }
}
