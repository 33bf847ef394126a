package com.dalribex.template.utils;

import java.io.File;
import java.util.Locale;

import commonlibrary.application.BaseApplication;

public class UtilTools {
    private static int lastClickId;
    private static long lastClickTime;

    /** A folder under the app's cache dir, made if missing, e.g. "/imagecache". */
    public static File getFileDir(String sub) {
        File dir = new File(BaseApplication.getMyApplication().getCacheDir(), sub);
        dir.mkdirs();
        return dir;
    }

    /** True when the view with this id was clicked less than 500 ms ago. */
    public static boolean isFastDoubleClick(int id) {
        long now = System.currentTimeMillis();
        boolean fast = id == lastClickId && now - lastClickTime < 500;
        lastClickId = id;
        lastClickTime = now;
        return fast;
    }

    /** Two decimals, e.g. 12.5 -> "12.50". */
    public static String formatMoney(double money) {
        return String.format(Locale.US, "%.2f", money);
    }
}
