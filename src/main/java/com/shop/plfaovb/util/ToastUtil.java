/*
 * Shows a toast with the given text in the given context; the two-argument form passes
 * Toast.LENGTH_SHORT to the three-argument one.
 */
package com.shop.plfaovb.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void DisplayToast(Context context, String text) {
        DisplayToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void DisplayToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
