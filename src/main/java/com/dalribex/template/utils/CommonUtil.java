package com.dalribex.template.utils;

import com.dalribex.template.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {
    /** Launcher icon while loading and on failure; cached in memory and on disk. */
    public static final DisplayImageOptions OPTIONS_DEAFAULT = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_launcher).showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true).cacheOnDisk(true).build();

    /** Milliseconds since 1970 (as text) to "yyyy-MM-dd HH:mm". */
    public static String timeToDateStamp(String ms) {
        return timeToDateStamp(ms, "yyyy-MM-dd HH:mm");
    }

    public static String timeToDateStamp(String ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(ms)));
    }

    /** Milliseconds since 1970 (as text) to "yyyy-MM-dd". */
    public static String timeToDateStamp2(String ms) {
        return timeToDateStamp(ms, "yyyy-MM-dd");
    }

    /** Six digits, not starting with 0. */
    public static boolean isValidPostCode(String code) {
        return code.matches("[1-9]\\d{5}");
    }

    /** Eleven digits starting with 1. */
    public static boolean isValidMobiNumber(String mobile) {
        return mobile.matches("1\\d{10}");
    }
}
