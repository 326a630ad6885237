/*
 * Single-method callback interface, fired through onBottom with no arguments or result.
 */
package com.pelrezo.framework.util;

public interface OnBottomListener {
    void onBottom();
}
