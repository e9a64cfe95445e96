/*
 * Tests the phone login flow against the server. A gated tap while logged out opens the login
 * screen. Sending a code starts a 60-second countdown on the send button, and a correct code
 * stores the server's token and closes the screen. The field checks run in a fixed order, phone,
 * then code, then agreement, each stopping at its toast before any request goes out, and the
 * agreement links open the web page screen. Every tap goes through tap, which first advances the
 * clock past the screen's tap interval.
 */
package com.bridario.module_second;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.WebViewActivity;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.module_second.login.SecondLoginActivity;
import com.bridario.module_second.login.SecondLoginWidgetUtil;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Test
    public void loggedOutGatedTapFallsBackToPhoneLoginScreen() {
        SecondMainActivity main = startMain();
        // The map trajectory entry needs a login, so with no token stored the next started
        // activity is the login screen.
        click(main.findViewById(R.id.tv_map_trajectory));
        assertEquals(SecondLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void phoneLoginSendsCodeCountsDownAndSavesTheServersToken() throws Exception {
        String phone = newPhone();
        SecondLoginActivity login = start(SecondLoginActivity.class, null);
        TextView send = login.findViewById(R.id.tv_send_check_code);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(send);
        // The toast comes only after the server answers, and only then can the sent code be read
        // back from the server.
        waitForToast("验证码已发送");
        String code = server.smsCode(phone);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after sending, the button reads 59s and stays disabled. After 60 more seconds
        // the countdown has ended, and the button is enabled with its original label.
        assertEquals("59s", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        ((EditText) login.findViewById(R.id.et_check_code)).setText(code);
        tap(login.findViewById(R.id.button_login));
        waitFor(login::isFinishing);
        assertEquals("登录成功", latestToast());
        // Success also stores an accid that starts with nim_. The stored token works: the server's
        // base info for it names the same phone.
        assertTrue(UserInfoManager.getUserNimAccid().startsWith("nim_"));
        String info = post(UserInfoManager.getUserToken(), "/v1/user/baseInfo");
        assertTrue(info, info.contains("\"phone\":\"" + phone + "\""));
    }

    @Test
    public void fieldChecksAgreementAndLinks() throws Exception {
        SecondLoginActivity login = start(SecondLoginActivity.class, null);
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_check_code);
        View send = login.findViewById(R.id.tv_send_check_code);
        View submit = login.findViewById(R.id.button_login);
        tap(send);
        assertEquals("请输入手机号", latestToast());
        tap(submit);
        assertEquals("请输入手机号", latestToast());
        // A ten-digit number fails the format check from both buttons.
        phone.setText("1390000123");
        tap(send);
        assertEquals("请输入正确的手机号", latestToast());
        tap(submit);
        assertEquals("请输入正确的手机号", latestToast());
        phone.setText(newPhone());
        tap(submit);
        assertEquals("请输入验证码", latestToast());
        // A five-digit code is refused here, while four digits pass the local check and lead on to
        // the agreement check.
        code.setText("12345");
        tap(submit);
        assertEquals("请输入正确的验证码", latestToast());
        code.setText("1234");
        tap(login.findViewById(R.id.tv_allow_choose));
        tap(submit);
        assertEquals("请先同意用户协议和隐私协议", latestToast());
        // No SMS for this number is in the server's log, since every send tap before this point
        // was refused on the screen.
        assertTrue(server.smsLog().stream().noneMatch(s -> s.contains(phone.getText())));
        // ticked again, the request goes out and the server refuses a code it never sent
        tap(login.findViewById(R.id.tv_allow_choose));
        tap(submit);
        // The server refuses 1234 because it never sent a code, so no login is stored and the
        // screen stays open.
        waitForToast("验证码错误");
        assertFalse(SecondLoginWidgetUtil.isLogin());
        assertFalse(login.isFinishing());

        tap(login.findViewById(R.id.tv_user_protocol));
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiConfig.UserAgreementUrl, page.getStringExtra("url"));
        tap(login.findViewById(R.id.tv_user_policy));
        assertEquals(ApiConfig.PrivacyAgreementUrl, nextStarted().getStringExtra("url"));
    }

    /** The login screen refuses taps within 500 ms of the last one. */
    static void tap(View view) {
        // A second of clock time before each tap clears the 500 ms interval, and click then idles
        // the looper so the tap's work runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }
}
