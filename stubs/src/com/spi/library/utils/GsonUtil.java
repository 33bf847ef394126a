// Stand-in for the maker's com.spi.library GsonUtil: object to JSON.
package com.spi.library.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
