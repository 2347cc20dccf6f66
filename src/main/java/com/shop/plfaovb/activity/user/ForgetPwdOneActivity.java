/*
 * Shows the shared page layout under the forget-password title; the back arrow finishes the
 * screen.
 */
package com.shop.plfaovb.activity.user;

import android.os.Bundle;

import com.shop.plfaovb.R;
import com.shop.plfaovb.activity.base.BaseActivity;

public class ForgetPwdOneActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        // Must run before setBaseTitle, which writes to the title view found here.
        initBaseView();
        setBaseTitle(getString(R.string.forget_pwd_title), 0);
        initBackButton(R.id.top_back_iv);
    }
}
