package com.shop.plfaovb.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {
    /**
     * Warns that there is no network; the dialog only closes.
     */
    public static void showNetWorkDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("网络未连接")
                .setMessage("请检查网络设置")
                .setPositiveButton("确定", null)
                .show();
    }
}
