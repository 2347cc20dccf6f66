/*
 * Runs sign-in by SMS code. The user asks for a code, waits out a countdown of about 30 seconds on
 * the code button, and submits phone and code through postCodeLoginAPI. Replies arrive in
 * getResult by type number, where a successful login saves the user and the login preference and
 * then returns result 136 through jumpToMain. A successful code reply starts a countdown thread
 * that posts one message per second to a Handler built in onCreate, which relabels the button. The
 * button's label then decides whether another code may be requested, and onDestroy interrupts the
 * thread.
 */
package com.shop.plfaovb.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.shop.plfaovb.R;
import com.shop.plfaovb.activity.base.BaseActivity;
import com.shop.plfaovb.activity.base.Constant;
import com.shop.plfaovb.bean.EventBean;
import com.shop.plfaovb.bean.ReasultBean;
import com.shop.plfaovb.bean.User;
import com.shop.plfaovb.bean.UserBean;
import com.shop.plfaovb.util.LogsUtil;
import com.shop.plfaovb.util.MD5Utils;
import com.shop.plfaovb.util.PreferenceUtil;
import com.shop.plfaovb.util.RegexUtil;
import com.shop.plfaovb.util.SharePreferenceUtils;
import com.shop.plfaovb.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class LoginByCodeActivity extends BaseActivity{
    @InjectView(R.id.login_phoneEt)
    EditText login_phoneEt;
    @InjectView(R.id.login_codeEt)
    EditText login_codeEt;
    Gson gson = new Gson();
    @InjectView(R.id.check_codeTv)
    TextView check_codeTv;
    private Handler handler;
    private timeThread thread;
    private Boolean isOk = true;
    private Boolean isFromReport = false;
    private boolean isLoginSuccess = false;
    /**
     * Login flag from the starting intent, 0 when absent. A value of 1 stops jumpToMain from
     * posting the refresh event.
     */
    private int companyInfoLogin;
    private static final int SUCCESS_REQUESTCODE = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_msg);
        ButterKnife.inject(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.user_login).toString(),0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        loadIntent();
        // Built on the main thread in onCreate, so countdown messages are handled there. An arg1
        // above 0 disables the code button and shows the seconds left; 0 re-enables it with one of
        // the labels that getCheckCode accepts.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int num = msg.arg1;
                if (num > 0) {
                    check_codeTv.setEnabled(false);
                    check_codeTv.setText(num + "秒后重发");
                    check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg2);
                } else {
                    isOk = true;
                    check_codeTv.setEnabled(true);
                    check_codeTv.setText("重新获取");
                    check_codeTv.setBackgroundResource(R.drawable.button_getcode_shape_bg3);
                }
            }
        };

    }

    private void loadIntent() {
        companyInfoLogin = getIntent().getIntExtra(Constant.CONFIG_INTENT_LOGIN_FLAG, 0);
        isFromReport = getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        closeProcessDialog();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.login_Btn)
    public void login() {
        String phone = login_phoneEt.getText().toString();
        String pwd = login_codeEt.getText().toString();
        // The phone format is checked by MD5Utils.isMobileNO and the code only for emptiness. The
        // progress dialog opens before the request, and getResult closes it.
        if(!MD5Utils.isMobileNO(phone)) {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        }else {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.DisplayToast(this, "填写信息不能为空!");
            } else {
                showProcessDialog();
                postCodeLoginAPI(phone, pwd);
            }
        }
    }
    private void jumpToMain() {
        if (companyInfoLogin != 1) {
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
        }
        setResult(136);
        finish();
    }
    @OnClick(R.id.login_phone_deleteIv)
    public void clearPhone() {
        login_phoneEt.setText("");
    }

    /**
     * Skipping login takes the same exit as a successful login: result 136 and, unless
     * companyInfoLogin is 1, a refresh event.
     */
    @OnClick(R.id.login_touristTv)
    public void touristLogin() {
        jumpToMain();
    }
    @OnClick(R.id.login_tip2_tv)
    public void jumpToUserAgreement() {
        Intent intent = new Intent(this, UserAgreementActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.check_codeTv)
    public void getCheckCode() {
        String telephone = login_phoneEt.getText().toString();
        LogsUtil.normal("Phone=" + telephone + ",isOk=" + isOk);
        if (RegexUtil.isMobileNumber(telephone)) {
            // A request goes out only while the button shows one of the two labels compared here,
            // the second being the one the Handler sets when the countdown ends. While the button
            // shows seconds, clicks do nothing; isOk is written here, but the label is what
            // decides.
            if (check_codeTv.getText().toString().equals("获取验证码") || check_codeTv.getText().toString().equals("重新获取")) {
                isOk = false;
                getPhoneCodeAPI(telephone, "USE_REGISTER");
            }
        } else {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        Log.i("TTSS", "LoginActivity.getResult=--->>type=" + type);
        closeProcessDialog();

        if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {
            Gson gson = new Gson();
            ReasultBean data = gson.fromJson(result, ReasultBean.class);
            // A code of "000" counts as success: the reply's data text is shown, and any running
            // countdown is interrupted before a new one starts, so the old one stops instead of
            // running alongside. Any other code, or a null parse, only shows a toast.
            if (data != null && data.getCode().equals("000")) {
                ToastUtil.DisplayToast(this, "" + data.getData());
                if (thread != null) {
                    thread.interrupt();
                }
                thread = null;
                thread = new timeThread();
                thread.start();
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        if (type == 286) {
            Log.i("TTSS", "LoginActivity.getResult=--type->>" + type);
            Gson gson = new Gson();
            UserBean data = gson.fromJson(result, UserBean.class);
            if (data != null) {
                if (data.getCode().equals("000")) {
                    User user = new User("" + data.getData().getUser_id(), data.getData().getMobile(), "", data.getData().getNickname(),
                            "message", data.getData().getAvatar(), data.getData().getToken(), "code"
                            , "", "", data.getData().getFreight());
                    // The user is saved and the login preference set before jumpToMain finishes
                    // the screen.
                    SharePreferenceUtils.getInstance(this).saveUser(user);
                    PreferenceUtil.putBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, true);
                    jumpToMain();
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    private class timeThread extends Thread {
        @Override
        public void run() {
            // Sends 31 messages, 30 down to 0, one per second. An interrupt ends it.
            for (int i = 30; i >= 0; i--) {
                try {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Interrupting makes the countdown's sleep throw, which ends run() so no further messages
     * reach the Handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) {
            thread.interrupt();
        }
    }
}
