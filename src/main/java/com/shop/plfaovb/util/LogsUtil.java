/*
 * Writes the message to the Android log at info level, tagged LogsUtil.
 */
package com.shop.plfaovb.util;

import android.util.Log;

public class LogsUtil {
    public static void normal(String msg) {
        Log.i("LogsUtil", msg);
    }
}
