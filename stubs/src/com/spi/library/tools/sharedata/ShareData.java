// Stand-in for the maker's com.spi.library ShareData: string values in the app's SharedPreferences.
package com.spi.library.tools.sharedata;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareData {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /** The stored value, "" when missing. */
    public static String getShareStringData(String key) {
        return preferences.getString(key, "");
    }

    public static void setShareStringData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
