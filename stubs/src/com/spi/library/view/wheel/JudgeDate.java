// Stand-in for com.spi.library's JudgeDate: readable durations.
package com.spi.library.view.wheel;

public class JudgeDate {

    /** 15 -> "15分钟", 65 -> "1小时5分钟", 120 -> "2小时". */
    public static String getDuration(int minutes) {
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
    }
}
