/*
 * Shows the shared page layout under the main title in its default colour, with a back arrow that
 * finishes the screen.
 */
package com.shop.plfaovb.activity.base;

import android.os.Bundle;

import com.shop.plfaovb.R;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        initBaseView();
        setBaseTitle(getString(R.string.main_title), 0);
        initBackButton(R.id.top_back_iv);
    }
}
