/*
 * Handles password login and phone verification codes on one screen. login checks the phone number
 * and password, then calls the password-login request from the base activity. Replies come back
 * through getResult keyed by a type number, which parses the JSON with Gson and, on a successful
 * login, saves the user and closes the screen with a result. getCheckCode requests a code, and a
 * successful reply starts a background countdown thread whose messages go to a Handler built in
 * onCreate that relabels and re-enables the code button. onDestroy unregisters from EventBus and
 * interrupts the countdown.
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.shop.plfaovb.R;
import com.shop.plfaovb.activity.base.BaseActivity;
import com.shop.plfaovb.activity.base.Constant;
import com.shop.plfaovb.activity.base.MainActivity;
import com.shop.plfaovb.bean.CodeBean;
import com.shop.plfaovb.bean.EventBean;
import com.shop.plfaovb.bean.ReasultBean;
import com.shop.plfaovb.bean.User;
import com.shop.plfaovb.bean.UserBean;
import com.shop.plfaovb.bean.WXBean;
import com.shop.plfaovb.util.DialogUtil;
import com.shop.plfaovb.util.NetWorkUtil;
import com.shop.plfaovb.util.PreferenceUtil;
import com.shop.plfaovb.util.SharePreferenceUtils;
import com.shop.plfaovb.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity {
    @InjectView(R.id.login_phoneEt)
    EditText login_phoneEt;
    @InjectView(R.id.login_codeEt)
    EditText login_codeEt;
    @InjectView(R.id.login_passwordEt)
    EditText login_passwordEt;
    private Handler handler;
    @InjectView(R.id.check_codeTv)
    TextView check_codeTv;
    /**
     * Countdown for the code button. A new one is created each time a code is sent, and onDestroy
     * interrupts it.
     */
    private timeThread thread;
    public static String mAppid = "QQ_APP_ID_PLACEHOLDER";
    /**
     * Static, so the intent that last opened a LoginActivity is kept here beyond the life of this
     * instance.
     */
    private static Intent mPrizeIntent = null;
    private static boolean isServerSideLogin = false;    // 记录是否为服务器的登录。
    private Boolean isOk = true;
    private Boolean isFromReport = false;
    private boolean isLoginSuccess = false;
    private static final int SUCCESS_REQUESTCODE = 2;
    /**
     * Login flag read from the starting intent, 0 when absent. A value of 1 stops jumpToMain()
     * from posting the refresh event.
     */
    private int companyInfoLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before any use of the view fields, including the Handler below, which
        // writes to check_codeTv.
        ButterKnife.inject(this);
        initBaseView();
        String title = getResources().getString(R.string.user_login);
        setBaseTitle(title, 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        // Registered so that onEventMainThread receives EventBean posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        loadIntent();
        if (getIntent() != null) {
            mPrizeIntent = getIntent();
        }

        // Created here on the main thread, so messages sent by the countdown thread are handled on
        // that thread, where check_codeTv may be changed. An arg1 above 0 keeps the button
        // disabled and shows the seconds left, for example 12 followed by the resend label. An
        // arg1 of 0 re-enables the button and clears the isOk gate.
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

        // Only shows a dialog as a warning; the screen stays usable without a connection.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            DialogUtil.showNetWorkDialog(this);
        }
    }

    private void loadIntent() {
        companyInfoLogin = getIntent().getIntExtra(Constant.CONFIG_INTENT_LOGIN_FLAG, 0);
        isFromReport = getIntent().getBooleanExtra(Constant.CONFIG_JUMP_FROM_REPORT, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Closes any open progress dialog when a started activity returns.
        closeProcessDialog();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.login_Btn)
    public void login() {
        // The phone check is by length only. For example, 13800138000 has 11 characters and
        // passes, while an empty field or 10 digits shows the phone toast and sends nothing.
        String phone = login_phoneEt.getText().toString();
        String pwd = login_passwordEt.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        } else {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.DisplayToast(this, "填写信息不能为空!");
            } else {
                // The progress dialog opens after the request is issued, and getResult closes it
                // when a reply of any type arrives.
                postPasswordLoginAPI(phone, pwd);
                showProcessDialog();
            }
        }
    }

    /**
     * Opens MainActivity with the login flag and account, then finishes this screen. The report
     * extra is added only when both isFromReport and loginType are true; isFromReport true with
     * loginType false sends no report extra.
     */
    private void jumpToMain(boolean loginType, String account) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Constant.CONFIG_IS_LOGIN, loginType);
        intent.putExtra(Constant.CONFIG_LOGIN_ACCOUTN, account);
        if (isFromReport && loginType) {
            intent.putExtra(Constant.CONFIG_JUMP_FROM_REPORT, isFromReport);
        }
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.login_phone_deleteIv)
    public void clearPhone() {
        login_phoneEt.setText("");
    }

    @OnClick(R.id.login_touristTv)
    public void touristLogin() {
        // Opens the register screen without finishing this one, so going back returns here.
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_getbackpwdTv)
    public void forgetPwd() {
        Intent intent = new Intent(this, ForgetPwdOneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.check_codeTv)
    public void getCheckCode() {
        String telephone = login_phoneEt.getText().toString();
        if (TextUtils.isEmpty(telephone) || telephone.length() != 11) {
            ToastUtil.DisplayToast(this, "请填写正确的手机号!");
        } else {
            // isOk blocks a second request while one is pending or counting down. It is set false
            // before the request, and a failed request or reply, or the countdown reaching 0, sets it
            // true again.
            if (isOk) {
                isOk = false;
                getPhoneCodeAPI(telephone, "USE_LOGIN");
            }
        }
    }

    @OnClick(R.id.login_wx_rl)
    public void loginByWx() {

    }

    @OnClick(R.id.login_qq_rl)
    public void loginByQq() {

    }

    @OnClick(R.id.login_tip2_tv)
    public void jumpToUserAgreement() {
        Intent intent = new Intent(this, UserAgreementActivity.class);
        startActivity(intent);
    }

    public void onEventMainThread(EventBean bean) {
        closeProcessDialog();
        // For the end action only the dialog closing above takes effect.
        if (bean.getAction().equals("WXENTRY_END")) {
        }
        if (bean.getAction().equals("WXENTRY_CANCEL")) {
            ToastUtil.DisplayToast(this, "登陆取消!");
        }
        if (bean.getAction().equals("WXENTRY_REFUSE")) {
            ToastUtil.DisplayToast(this, "登陆拒绝!");
        }
    }

    /**
     * Returns result code 136 to the starting activity and finishes. Unless companyInfoLogin is 1,
     * it first posts a refresh EventBean so EventBus subscribers can update.
     */
    private void jumpToMain() {
        Log.i("TTLL", "companyInfoLogin" + companyInfoLogin);
        if (companyInfoLogin != 1) {
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
        }
        setResult(136);
        finish();
    }

    @Override
    public void getResult(final String result, int type) {
        // The base class sees every reply first, and the progress dialog is then closed whatever
        // the type.
        super.getResult(result, type);
        Log.i("TTSS", "LoginActivity.getResult,type=" + type);
        closeProcessDialog();
        if (type == 200) {
            Gson gson = new Gson();
            // Only a null parse has an effect here: it shows a toast.
            WXBean data = gson.fromJson(result, WXBean.class);
            if (data == null) {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }

        if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {
            Gson gson = new Gson();
            CodeBean data = gson.fromJson(result, CodeBean.class);
            // A code of "000" counts as success. Any other code, or a null parse, clears isOk so
            // the user can ask again. On success a fresh countdown thread starts, and isOk stays
            // false until that countdown reaches 0.
            if (data != null && data.getCode().equals("000")) {
                ToastUtil.DisplayToast(this, "验证码发送成功!");
                thread = null;
                thread = new timeThread();
                thread.start();
            } else {
                isOk = true;
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        if (type == 286) {
            Log.i("TTSS", "LoginActivity.getResult=--type->>" + type);
            Gson gson = new Gson();
            UserBean data = gson.fromJson(result, UserBean.class);
            if (data != null) {
                if (data.getCode().equals("000")) {
                    // Fields the reply lacks are filled with empty strings or fixed labels. The
                    // saved user and the login preference are written before jumpToMain finishes
                    // the screen.
                    User user = new User("" + data.getData().getUser_id(), data.getData().getMobile(), "", data.getData().getNickname(),
                            "message", data.getData().getAvatar(), data.getData().getToken(), "code"
                            , "", "", data.getData().getFreight());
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
        // Type 405 shows the reply's data text as a long toast.
        if (type == 405) {
            Gson gson = new Gson();
            ReasultBean data = gson.fromJson(result, ReasultBean.class);
            if (data != null) {
                ToastUtil.DisplayToast(this, data.getData(), Toast.LENGTH_LONG);
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    @Override
    public void onFailure(int type) {
        // Only a failed code request reopens the gate; failures of other types change nothing
        // here.
        if (type == Constant.API_GET_PHONE_CODE_SUCCESS) {
            isOk = true;
        }
    }

    private class timeThread extends Thread {
        @Override
        public void run() {
            // Sends 31 messages, 30 down to 0, one per second, so the button re-enables about 30
            // seconds after the code was sent. The sleep runs after the 0 message as well. An
            // interrupt ends it.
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
     * Interrupting the countdown makes its sleep throw, which ends run() so no more messages reach
     * the Handler of this closed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (thread != null) {
            thread.interrupt();
        }
    }
}
