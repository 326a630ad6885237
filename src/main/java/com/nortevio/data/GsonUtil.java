/*
 * One default Gson, created once and returned by every getGson call.
 */
package com.nortevio.data;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
