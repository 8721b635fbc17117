package com.ec.peiqi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.RegisterActivity;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Register. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Fresh registration screen, built before each test.
     */
    private RegisterActivity register;
    private String phone;

    @Before
    public void openRegistration() {
        TestSupport.server();
        // 137 followed by the last 8 digits of nanoTime gives 11 digits; for example, nanoTime
        // 123456789012 gives 13756789012.
        phone = String.format("137%08d", System.nanoTime() % 100_000_000L);
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void registerBySmsCodeThenLogIn() {
        // A second user is signed in only so that Constant.User_id can form a valid invite code,
        // PQ plus that id.
        TestSupport.signInNewUser();
        String inviteCode = "PQ" + Constant.User_id;
        TextView send = register.findViewById(R.id.btn_send);
        text(R.id.et_phone, phone);
        TestSupport.click(send);
        // Clickable turns false once the code has been sent and the countdown runs; the text then
        // ends in 秒.
        TestSupport.idleUntil(() -> !send.isClickable());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(send.getText().toString().endsWith("秒"));
        fill("abc1234", "abc1234", TestSupport.server().lastSmsCode(phone), inviteCode);
        TestSupport.click(register.findViewById(R.id.bt_register));
        // Waits for the dialog holding the bt_login button, which appears after a successful
        // registration.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_login) != null);

        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_login));
        // Going on to log in stores the phone as username, finishes this screen and passes the
        // phone to LoginActivity, which fills it in.
        assertEquals(phone, SPUtils.getString("username"));
        assertTrue(register.isFinishing());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        TestSupport.signIn(phone, "abc1234");
        // the countdown gives the button back after 60 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Once the 60 seconds have run out, the button text and its clickability are restored.
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void badPhoneDifferentPasswordsAndAWrongCodeAreRefused() {
        text(R.id.et_phone, "1380000");
        TestSupport.click(register.findViewById(R.id.btn_send));
        assertEquals("手机格式有误！", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.server().lastSmsCode("1380000"));

        text(R.id.et_phone, phone);
        // The passwords differ, and the screen refuses before the empty code is looked at.
        fill("abc1234", "abc1243", "", "PQ0001");
        TestSupport.click(register.findViewById(R.id.bt_register));
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        // Matching passwords with a wrong code go to the server, which refuses with 验证码错误.
        fill("abc1234", "abc1234", "000000", "PQ0001");
        TestSupport.click(register.findViewById(R.id.bt_register));
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is not the success dialog, since it has no bt_login, and it has been
        // closed.
        Dialog latest = ShadowDialog.getLatestDialog();
        assertNull(latest.findViewById(R.id.bt_login));
        assertFalse(latest.isShowing());
        assertFalse(register.isFinishing());
    }

    /**
     * Fills the password, repeated password, SMS code and invite code fields.
     */
    private void fill(String pwd, String pwd2, String code, String invite) {
        text(R.id.et_pwd, pwd);
        text(R.id.et_pwd2, pwd2);
        text(R.id.et_code, code);
        text(R.id.et_nvistor_code, invite);
    }

    /**
     * Sets the text of an EditText on the registration screen.
     */
    private void text(int id, String value) {
        ((EditText) register.findViewById(id)).setText(value);
    }
}
