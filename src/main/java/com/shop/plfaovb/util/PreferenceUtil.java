package com.shop.plfaovb.util;

import android.content.Context;

/**
 * App settings, such as the login flag, in the SharedPreferences file "config".
 */
public class PreferenceUtil {
    public static void putBooleanSharePreference(Context context, String key, boolean value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
