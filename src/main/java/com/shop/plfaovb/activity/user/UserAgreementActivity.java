/*
 * Shows the agreement text in the shared page layout under its own title; the back arrow finishes
 * the screen.
 */
package com.shop.plfaovb.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.shop.plfaovb.R;
import com.shop.plfaovb.activity.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes first because initBaseView and the text view lookup below search this layout for
        // their views.
        setContentView(R.layout.activity_page);
        initBaseView();
        setBaseTitle(getString(R.string.user_agreement_title), 0);
        initBackButton(R.id.top_back_iv);
        ((TextView) findViewById(R.id.page_textTv)).setText(R.string.user_agreement_text);
    }
}
