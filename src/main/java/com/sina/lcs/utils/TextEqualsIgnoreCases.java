package com.sina.lcs.utils;

/**
 * Compares two texts, such as market codes, ignoring case; two nulls are equal.
 */
public class TextEqualsIgnoreCases {

    public static boolean equals(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equalsIgnoreCase(b);
    }
}
