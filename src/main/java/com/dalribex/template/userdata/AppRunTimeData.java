package com.dalribex.template.userdata;

import android.content.Context;

import com.dalribex.template.MyApplication;

/**
 * Process-wide runtime values taken from the stored user data at start.
 */
public class AppRunTimeData {
    /** The current city starts as the stored one (the place search falls back to 北京 while it is empty). */
    public static void init(Context context) {
        MyApplication.currentCity = UserData.getCityName();
    }
}
