/*
 * Drives the code login screen through ScreenTest: its code label, input checks that only toast,
 * leaving with result 136, the clear icon and agreement link, and a code login that registers a
 * new mobile on the local user server.
 */
package com.shop.plfaovb.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.shop.plfaovb.R;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.UserServer;

@RunWith(RobolectricTestRunner.class)
public class LoginByCodeActivityTest extends ScreenTest<LoginByCodeActivity> {
    public LoginByCodeActivityTest() {
        super(LoginByCodeActivity.class);
    }

    @Test
    public void opensWithTitleStatusColourCodeLabelAndBack() {
        open(0);
        assertEquals("用户登录", text(R.id.top_title_tv));
        assertEquals(activity.getColor(R.color.top_bar_bg), activity.getWindow().getStatusBarColor());
        assertEquals("获取验证码", text(R.id.check_codeTv));
        click(R.id.top_back_iv);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPhoneOrEmptyCodeOnlyToasts() {
        open(0);
        // Ten digits fail on the code button and again on login, two toasts; a valid number with
        // no code still only toasts.
        type(R.id.login_phoneEt, "1380000000");
        click(R.id.check_codeTv);
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
        click(R.id.login_Btn);
        assertEquals(2, ShadowToast.shownToastCount());
        type(R.id.login_phoneEt, "13800000001");
        click(R.id.login_Btn);
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingClosesWith136AndRefreshesUnlessFlagIs1() {
        EventBus.getDefault().register(this);
        open(0);
        // Leaving by the tourist link sets result 136 and, with login flag 0, posts one refresh
        // event; reopened with flag 1 it posts none, so the list stays at one.
        click(R.id.login_touristTv);
        assertTrue(activity.isFinishing());
        assertEquals(136, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("EVENT_REFRESH_UI"), events);
        open(1);
        click(R.id.login_touristTv);
        assertEquals(136, shadowOf(activity).getResultCode());
        assertEquals(1, events.size());
    }

    @Test
    public void clearPhoneAndAgreementLink() {
        open(0);
        type(R.id.login_phoneEt, "13800000001");
        click(R.id.login_phone_deleteIv);
        assertEquals("", text(R.id.login_phoneEt));
        click(R.id.login_tip2_tv);
        assertEquals(UserAgreementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeLoginRegistersANewMobileAndClosesWith136() throws Exception {
        startServer();
        open(0);
        // 13900000009 is expected to be unknown to the server, so its codeLogin registers it; the
        // toast here is the server's own data text.
        type(R.id.login_phoneEt, "13900000009");
        click(R.id.check_codeTv);
        waitFor(() -> "30秒后重发".equals(text(R.id.check_codeTv)));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // A wrong code gets code 103 with no data, hence the parse-error toast; the code stored in
        // UserServer.codes is then typed in to log in.
        type(R.id.login_codeEt, "wrong");
        click(R.id.login_Btn);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("数据解析异常!", ShadowToast.getTextOfLatestToast());
        type(R.id.login_codeEt, UserServer.codes.get("13900000009"));
        click(R.id.login_Btn);
        waitFor(activity::isFinishing);
        assertEquals(136, shadowOf(activity).getResultCode());
        // The saved JSON must hold the new mobile and a token, which the server makes fresh for
        // each login.
        String user = getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", "");
        assertTrue(user, user.contains("\"mobile\":\"13900000009\"") && user.contains("\"token\""));
    }
}
