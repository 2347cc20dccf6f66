package com.shop.plfaovb.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.shop.plfaovb.R;
import com.shop.plfaovb.util.ToastUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The screens' title bar, progress dialog and calls to the shop's user server. Each reply's body
 * comes back on the main thread to getResult with the call's type.
 */
public class BaseActivity extends Activity {
    private TextView titleTv;
    private ProgressDialog progressDialog;

    public void initBaseView() {
        titleTv = findViewById(R.id.top_title_tv);
    }

    /**
     * colorRes 0 keeps the title's own colour.
     */
    public void setBaseTitle(String title, int colorRes) {
        titleTv.setText(title);
        if (colorRes != 0) {
            titleTv.setTextColor(getColor(colorRes));
        }
    }

    public void initBackButton(int id) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTranslucentStatus(int colorRes) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(colorRes));
    }

    public void showProcessDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候...");
        }
        progressDialog.show();
    }

    public void closeProcessDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Receives each server reply; the screens override it.
     */
    public void getResult(String result, int type) {
    }

    /**
     * Receives the type of each call that failed; the screens may override it.
     */
    public void onFailure(int type) {
    }

    public void getPhoneCodeAPI(String phone, String purpose) {
        post("user/getPhoneCode", Constant.API_GET_PHONE_CODE_SUCCESS, "mobile", phone, "purpose", purpose);
    }

    public void postPasswordLoginAPI(String phone, String password) {
        post("user/loginByPassword", 286, "mobile", phone, "password", password);
    }

    public void postCodeLoginAPI(String phone, String code) {
        post("user/loginByCode", 286, "mobile", phone, "code", code);
    }

    /**
     * Sends a form POST off the main thread. params are names and values in turn. A failed call
     * closes the progress dialog, shows a toast and calls onFailure instead of getResult.
     */
    private void post(final String path, final int type, final String... params) {
        new Thread() {
            @Override
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    for (int i = 0; i < params.length; i += 2) {
                        form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                                .append(URLEncoder.encode(params[i + 1], "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(Constant.SERVER_URL + path).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    final String body = new String(conn.getInputStream().readAllBytes(), "UTF-8");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getResult(body, type);
                        }
                    });
                } catch (IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeProcessDialog();
                            ToastUtil.DisplayToast(BaseActivity.this, "网络连接失败!");
                            onFailure(type);
                        }
                    });
                }
            }
        }.start();
    }
}
