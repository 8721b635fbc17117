package com.ec.peiqi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.ResearchReportActivity;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.dialog.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delete the account. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @Test
    public void aReasonAndTheConfirmationDeleteTheAccount() {
        String phone = TestSupport.signInNewUser();
        SPUtils.putString("username", phone);
        ResearchReportActivity report = Robolectric.buildActivity(ResearchReportActivity.class).setup().get();
        TestSupport.click(report.findViewById(R.id.tv_disUser));
        // With no reason chosen, the toast appears and no warning dialog is opened.
        assertEquals("请选择您注销的理由～", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // two reasons, one of them taken back: one is left
        TestSupport.click(report.findViewById(R.id.iv02));
        TestSupport.click(report.findViewById(R.id.iv05));
        TestSupport.click(report.findViewById(R.id.iv02));
        TestSupport.click(report.findViewById(R.id.tv_disUser));
        CustomDialog warning = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("警告", ((TextView) warning.findViewById(R.id.tv_title)).getText().toString());
        // The negative button only closes the warning; no screen is started.
        TestSupport.click(warning.findViewById(R.id.tv_negativeButton));
        assertFalse(warning.isShowing());
        assertNull(shadowOf(report).getNextStartedActivity());

        TestSupport.click(report.findViewById(R.id.tv_disUser));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveButton));
        // The screen finishes only after the server's reply arrives, so the looper runs until
        // then.
        TestSupport.idleUntil(report::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertEquals("下定决心", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getString("username"));
        // TestSupport.post throws AssertionError with the server's message. fail also throws
        // AssertionError, but its text lacks 该手机号未注册, so the assertion in the catch still fails
        // it.
        try {
            TestSupport.signIn(phone, "123456");
            fail("the deleted account still logs in");
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("该手机号未注册"));
        }
    }
}
