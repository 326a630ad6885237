/*
 * Null-tolerant helpers for lists and arrays. The emptiness and size checks treat null as empty.
 * The index readers return null or zero instead of throwing when the position is past the end.
 * There are also first and last element readers, clamped sub-lists, in-place replacement, and a
 * deep copy made by serializing a list and reading it back. The item and first/last readers call
 * isEmpty or getSize, so null and empty input take one path.
 */
package com.nortevio.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ConcurrentModificationException;
import java.util.List;

public class ArrayUtils {

    /**
     * Copies by serializing the whole list into memory and deserializing it, so every element must
     * be serializable. On an IO, class-loading or concurrent-modification failure it prints the
     * trace and returns null.
     */
    public static <T> List<T> deepCopyList(List<T> list) {
        List<T> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(list);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<T>) in.readObject();
        } catch (ConcurrentModificationException | IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dest;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static int getSize(List list) {
        return list == null ? 0 : list.size();
    }

    public static <T> T getItem(List<T> list, int position) {
        // Only the upper bound is checked: with three elements, position 3 or more gives null and
        // position 2 gives the last element.
        return list == null || getSize(list) <= position ? null : list.get(position);
    }

    public static double getDoubleItem(List<Double> list, int position) {
        return list == null || getSize(list) <= position ? 0d : list.get(position);
    }

    public static long getLongItem(List<Long> list, int position) {
        return list == null || getSize(list) <= position ? 0 : list.get(position);
    }

    /**
     * 小于size
     */
    public static boolean isLessN(List list, int size) {
        // A null list counts as size 0, so isLessN(null, 1) is true and isLessN(null, 0) is false.
        return (list == null ? 0 : list.size()) < size;
    }

    public static <T> T getFirstData(List<T> mKDatas) {
        if (isEmpty(mKDatas)) {
            return null;
        }

        return mKDatas.get(0);
    }

    public static <T> T getLastData(List<T> mKDatas) {
        if (isEmpty(mKDatas)) {
            return null;
        }
        return mKDatas.get(mKDatas.size() - 1);
    }

    public static <T> T getLastData(T[] mKDatas) {
        if (isEmpty(mKDatas)) {
            return null;
        }
        return mKDatas[mKDatas.length - 1];
    }

    public static Number getLastData(Number[] mKDatas) {
        if (isEmpty(mKDatas)) {
            return 0;
        }
        return mKDatas[mKDatas.length - 1];
    }

    public static long getLastData(long[] mKDatas) {
        if (isEmpty(mKDatas)) {
            return 0;
        }
        return mKDatas[mKDatas.length - 1];
    }

    public static <T> List<T> subList(List<T> mKDatas, int makeIndex, int end) {
        if (ArrayUtils.isEmpty(mKDatas)) {
            return null;
        }

        // Both bounds are clamped, so with five elements subList(list, -2, 9) returns the view
        // from 0 to 5; an empty or null list returns null.
        int startIndex = Math.max(makeIndex, 0);
        int endIndex = Math.min(end, mKDatas.size());

        return mKDatas.subList(startIndex, endIndex);
    }

    /**
     * Removes and then inserts at the same index, so the size stays the same and the list passed
     * in is modified and returned.
     */
    public static <T> List<T> change(List<T> schoolTeachers, int position, T t) {
        schoolTeachers.remove(position);
        schoolTeachers.add(position, t);
        return schoolTeachers;
    }
}
