/*
 * Wraps an int array and returns the element at a position, or 0 after logging when the position
 * is out of range.
 */
package com.pelrezo.framework.util;

public class EnumUtils {

    private int[] mEnums;

    public EnumUtils(int[] pageResources) {
        this.mEnums = pageResources;
    }

    public int get(int position) {
        try {
            return mEnums[position];
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
