// Stand-in for the maker's com.spi.library LogUtils: error log line.
package com.spi.library.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
