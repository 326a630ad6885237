/*
 * Types that can write themselves out as a JSON string.
 */
package com.nortevio.data;

public interface Jsonable {
    String toJson();
}
