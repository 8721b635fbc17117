package com.ec.peiqi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.RegisterActivity;
import com.ec.peiqi.activitys.UpdataPasswordActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Phone number of the user registered for the current test.
     */
    private String phone;

    /**
     * signInNewUser leaves a session behind; resetting the token and the three session fields
     * makes every test start signed out.
     */
    @Before
    public void signedOutUser() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
        SPUtils.putString("token", "");
        AppConfig.isToken = false;
        Constant.User_id = "";
        AppConfig.UserType = "";
    }

    @Test
    public void logInStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, phone, "123456");
        TestSupport.click(login.findViewById(R.id.bt_login));
        TestSupport.idleUntil(login::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(32, SPUtils.getString("token").length());
        assertTrue(AppConfig.isToken);
        assertEquals("1", AppConfig.UserType);
        assertFalse(Constant.User_id.isEmpty());
        // the stored token opens the token-gated paths
        TestSupport.post("api/user/capital", "token", SPUtils.getString("token"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, phone, "");
        // Empty fields are rejected on the screen itself without a request, so the toast can be
        // read straight away.
        TestSupport.click(login.findViewById(R.id.bt_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, "", "123456");
        TestSupport.click(login.findViewById(R.id.bt_login));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(login, phone, "654321");
        TestSupport.click(login.findViewById(R.id.bt_login));
        // A wrong password needs a server round trip, so the test waits for the reply's toast.
        TestSupport.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AppConfig.isToken);
        assertEquals("", SPUtils.getString("token"));
    }

    @Test
    public void linksOpenRegistrationAndThePasswordReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.tv_register));
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(login.findViewById(R.id.tv_forget));
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(UpdataPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // The default of true means this assertion only passes if the extra was put with false.
        assertFalse(reset.getBooleanExtra("isPwd", true));
    }

    /**
     * Fills the phone and password fields of the log-in layout.
     */
    static void type(Activity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
    }
}
