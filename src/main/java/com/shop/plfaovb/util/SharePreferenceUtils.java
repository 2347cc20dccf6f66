package com.shop.plfaovb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.shop.plfaovb.bean.User;

/**
 * Keeps the logged-in user's fields, as JSON under the key "user" of the SharedPreferences file
 * "user".
 */
public class SharePreferenceUtils {
    private final SharedPreferences preferences;

    private SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance(Context context) {
        return new SharePreferenceUtils(context);
    }

    public void saveUser(User user) {
        preferences.edit().putString("user", new Gson().toJson(user)).apply();
    }
}
