package com.ec.peiqi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.UpdataPasswordActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password by SMS code, change the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Phone number of the user registered for the current test.
     */
    private String phone;
    /**
     * Screen opened by open for the current test.
     */
    private UpdataPasswordActivity screen;

    /**
     * Registers and signs in a new user with password 123456.
     */
    @Before
    public void newUser() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
    }

    /**
     * Signed out, as a user who has forgotten the password would be.
     */
    @Test
    public void resetForgottenPasswordBySmsCode() {
        SPUtils.putString("token", "");
        AppConfig.isToken = false;
        open(false);
        TextView send = screen.findViewById(R.id.tv_send);
        text(R.id.et_phone, phone);
        TestSupport.click(send);
        // The send button stops being clickable once the code request has gone through and the
        // countdown has begun.
        TestSupport.idleUntil(() -> !send.isClickable());
        text(R.id.et_pwd, "654321");
        text(R.id.et_pwd2, "654321");
        TestSupport.click(screen.findViewById(R.id.bt_updata));
        // The code field is still empty, so the screen refuses before asking the server.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that is sure to differ from the one sent: 111111 if the real code happens
        // to be 000000, otherwise 000000.
        text(R.id.et_code, "000000".equals(TestSupport.server().lastSmsCode(phone)) ? "111111" : "000000");
        TestSupport.click(screen.findViewById(R.id.bt_updata));
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        text(R.id.et_code, TestSupport.server().lastSmsCode(phone));
        TestSupport.click(screen.findViewById(R.id.bt_updata));
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the new password throws AssertionError unless the reset took effect.
        TestSupport.signIn(phone, "654321");
    }

    /**
     * Runs with the session from signInNewUser still in place, since changing the password needs
     * the token.
     */
    @Test
    public void changePasswordChecksTheOldOneAndDropsTheSession() {
        String token = SPUtils.getString("token");
        open(true);
        // In change mode the code row is hidden and et_phone is reused for the old password, as
        // its hint shows.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_code).getVisibility());
        assertEquals("请输入原密码", ((EditText) screen.findViewById(R.id.et_phone)).getHint().toString());
        text(R.id.et_phone, "123456");
        text(R.id.et_pwd, "abcdef");
        text(R.id.et_pwd2, "abcdeg");
        TestSupport.click(screen.findViewById(R.id.bt_updata));
        // The two new passwords differ, so the screen refuses without a request.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        // The new passwords now match, but the old password is wrong, so the server refuses.
        text(R.id.et_phone, "123457");
        text(R.id.et_pwd2, "abcdef");
        TestSupport.click(screen.findViewById(R.id.bt_updata));
        TestSupport.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        text(R.id.et_phone, "123456");
        TestSupport.click(screen.findViewById(R.id.bt_updata));
        TestSupport.idleUntil(screen::isFinishing);
        // A successful change clears the stored token and sends the user to log in.
        assertEquals("", SPUtils.getString("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The token saved before the change is now rejected by a token-gated path; the catch
        // checks the server's message.
        try {
            TestSupport.post("api/user/capital", "token", token);
            fail("the old token still works");
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("token已失效"));
        }
        TestSupport.signIn(phone, "abcdef");
    }

    /**
     * isPwd picks the mode: true to change the password, false to reset it by SMS code.
     */
    private void open(boolean isPwd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdataPasswordActivity.class).putExtra("isPwd", isPwd);
        screen = Robolectric.buildActivity(UpdataPasswordActivity.class, intent).setup().get();
    }

    /**
     * Sets the text of an EditText on the current screen.
     */
    private void text(int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }
}
