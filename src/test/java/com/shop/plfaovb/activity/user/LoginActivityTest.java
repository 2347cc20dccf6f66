/*
 * Drives the password login screen through ScreenTest: opening offline, input checks that only
 * toast, links to the other user screens, WeChat events, reply handling, and logins with and
 * without the local user server, whose replies arrive through waitFor because BaseActivity posts
 * them to the main thread.
 */
package com.shop.plfaovb.activity.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.shop.plfaovb.R;
import com.shop.plfaovb.activity.base.Constant;
import com.shop.plfaovb.bean.EventBean;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.UserServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ScreenTest<LoginActivity> {
    public LoginActivityTest() {
        super(LoginActivity.class);
    }

    @Test
    public void opensWithTitleStatusColourBackAndOfflineWarning() {
        // Removing the active network makes the screen open offline, where an alert dialog is
        // expected; the back arrow must then finish it.
        shadowOf((ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        open(0);
        assertEquals("用户登录", text(R.id.top_title_tv));
        assertEquals(activity.getColor(R.color.top_bar_bg), activity.getWindow().getStatusBarColor());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(R.id.top_back_iv);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPhoneOrEmptyPasswordOnlyToasts() {
        open(0);
        // Ten digits, one short of a mobile number, so both the login and the code button only
        // toast, two toasts in all.
        type(R.id.login_phoneEt, "1380000000");
        click(R.id.login_Btn);
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
        click(R.id.check_codeTv);
        assertEquals(2, ShadowToast.shownToastCount());
        // A valid number with no password also only toasts and must not open the progress dialog.
        type(R.id.login_phoneEt, "13800000001");
        click(R.id.login_Btn);
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void clearPhoneEmptiesTheField() {
        open(0);
        // No offline alert is expected while the default network is left in place.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        type(R.id.login_phoneEt, "13800000001");
        click(R.id.login_phone_deleteIv);
        assertEquals("", text(R.id.login_phoneEt));
    }

    @Test
    public void linksOpenRegisterForgetPasswordAndAgreement() {
        open(0);
        // Links and screens pair by index; each started screen is built from its recorded intent,
        // and its own back arrow must finish it.
        int[] links = {R.id.login_touristTv, R.id.login_getbackpwdTv, R.id.login_tip2_tv};
        List<Class<? extends Activity>> screens =
                Arrays.asList(RegisterActivity.class, ForgetPwdOneActivity.class, UserAgreementActivity.class);
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens.get(i), next).setup().get();
            screen.findViewById(R.id.top_back_iv).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void weChatEventsCloseTheDialogAndToast() {
        open(0);
        // The dialog is shown first so the cancel event can be seen closing it; the refuse event
        // only needs its toast.
        activity.showProcessDialog();
        EventBus.getDefault().post(new EventBean("WXENTRY_CANCEL"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登陆取消!", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new EventBean("WXENTRY_REFUSE"));
        assertEquals("登陆拒绝!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesShowTheirDataOrAParseError() {
        open(0);
        // Replies go to getResult directly: type 405 with code 001 shows its data as a long toast,
        // and empty bodies for types 200 and 286 each add a toast, three in all, without finishing
        // the screen.
        activity.getResult("{\"code\":\"001\",\"data\":\"账号已在别处登录\"}", 405);
        assertEquals("账号已在别处登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        activity.getResult("", 200);
        assertEquals("数据解析异常!", ShadowToast.getTextOfLatestToast());
        activity.getResult("", 286);
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordLoginStoresTheUserAndClosesWith136() throws Exception {
        startServer();
        // Registered before opening, so onEvent records the refresh event the screen posts; it
        // must be the only one.
        EventBus.getDefault().register(this);
        open(0);
        type(R.id.login_phoneEt, "13800000001");
        // The server answers a wrong password with code 102 and no data; the screen is expected to
        // close the dialog and show the parse-error toast.
        type(R.id.login_passwordEt, "wrong");
        click(R.id.login_Btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("数据解析异常!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The test relies on stubs/users.txt holding 13800000001 with password 123456; success
        // must finish with result 136, store the user JSON and set the login flag in "config".
        type(R.id.login_passwordEt, "123456");
        click(R.id.login_Btn);
        waitFor(activity::isFinishing);
        assertEquals(136, shadowOf(activity).getResultCode());
        String user = getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", "");
        assertTrue(user, user.contains("\"mobile\":\"13800000001\"") && user.contains("\"token\""));
        assertTrue(getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean(Constant.CONFIG_IS_LOGIN, false));
        assertEquals(Arrays.asList("EVENT_REFRESH_UI"), events);
    }

    /**
     * No server is started, so the POST fails with an IOException and BaseActivity's catch closes
     * the dialog, shows the connection-failure toast and calls onFailure.
     */
    @Test
    public void loginWithoutServerClosesTheDialogAndToasts() throws Exception {
        open(0);
        type(R.id.login_phoneEt, "13800000001");
        type(R.id.login_passwordEt, "123456");
        click(R.id.login_Btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络连接失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void codeButtonCountsDownAndAsksOnce() throws Exception {
        startServer();
        open(0);
        type(R.id.login_phoneEt, "13800000001");
        // The first tap must get a code and leave the button disabled with a 30-second countdown.
        click(R.id.check_codeTv);
        waitFor(() -> "30秒后重发".equals(text(R.id.check_codeTv)));
        assertEquals("验证码发送成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.check_codeTv.isEnabled());
        String code = UserServer.codes.get("13800000001");
        // A second tap during the countdown must send nothing: a new request would replace the
        // stored code with a fresh random one and add a toast.
        click(R.id.check_codeTv);
        // Gives any request from that tap time to reach the server and post its reply before the
        // looper is idled.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(code, UserServer.codes.get("13800000001"));
    }
}
