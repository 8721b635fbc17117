/*
 * Checks the profile pages for a freshly signed-in user: promotion code, points, feedback and the
 * FAQ. Each test reads or seeds state through the server API, opens the activity directly and
 * waits on the main looper until its request has filled the views. The phone number from sign-in
 * is kept because screens show it, or a name built from it, and the points test derives its
 * friends' numbers from it.
 */
package com.ec.peiqi.profile;

import static com.ec.peiqi.profile.Rows.row;
import static com.ec.peiqi.profile.Rows.tap;
import static com.ec.peiqi.profile.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.ExtensionCodeActivity;
import com.ec.peiqi.activitys.FeedBackActivity;
import com.ec.peiqi.activitys.MyintegralActivity;
import com.ec.peiqi.activitys.UserCompassActivity;
import com.ec.peiqi.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Points, promotion code, feedback, FAQ. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Phone number of the user signed in for the current test.
     */
    private String phone;

    @Before
    public void signIn() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
    }

    @Test
    public void promotionCodeShowsTheUserAndTheCode() {
        // The expected code is fetched from the API first, so the page is checked against the
        // server rather than a fixed value.
        String mine = TestSupport.post("api/user/expand_code", "token", SPUtils.getString("token"))
                .getAsJsonObject("content").get("code").getAsString();
        ExtensionCodeActivity page = Robolectric.buildActivity(ExtensionCodeActivity.class).setup().get();
        TextView code = page.findViewById(R.id.tv_code);
        // The code view stays empty until the page's own request returns.
        TestSupport.idleUntil(() -> code.getText().length() > 0);
        assertEquals(mine, code.getText().toString());
        assertEquals(phone, ((TextView) page.findViewById(R.id.tv_phone)).getText().toString());
        // The display name is 用户 followed by the phone from index 7 on, which is the last four
        // digits of an 11-digit number.
        assertEquals("用户" + phone.substring(7), ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void pointsListEachRewardOnce() {
        String code = TestSupport.post("api/user/expand_code", "token", SPUtils.getString("token"))
                .getAsJsonObject("content").get("code").getAsString();
        // two friends register with the user's code: each brings 10 points
        for (String friend : new String[] {"1371" + phone.substring(4), "1372" + phone.substring(4)}) {
            // Each friend requests an SMS code, gets it back from the test server through
            // lastSmsCode, and registers with the user's code. The friends' numbers replace the
            // user's first four digits with 1371 and 1372, so the two numbers differ from each
            // other.
            TestSupport.post("api/user/sms", "phone", friend);
            TestSupport.post("api/user/register", "phone", friend, "password", "123456", "code", code,
                    "sms_code", TestSupport.server().lastSmsCode(friend));
        }
        MyintegralActivity points = Robolectric.buildActivity(MyintegralActivity.class).setup().get();
        RecyclerView rows = points.findViewById(R.id.recyclerview);
        // The test waits for at least two rows and then lets one more second pass, so that any
        // reward rows arriving late are also counted. The list must then hold exactly two.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("推广注册奖励", text(rows, i, R.id.tv_title));
            assertEquals("+10", text(rows, i, R.id.tv_intergral));
        }
        // A filled list hides the empty view.
        assertEquals(View.GONE, points.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void pointsAndFaqWithNoListShowTheEmptyView() {
        // nextContent makes the next integral response carry a null list_data, and the page must
        // then show its empty view. The FAQ page is checked the same way.
        TestSupport.server().nextContent("api/user/integral", "{\"list_data\":null}");
        MyintegralActivity points = Robolectric.buildActivity(MyintegralActivity.class).setup().get();
        TestSupport.idleUntil(() -> points.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        TestSupport.server().nextContent("api/user/problems", "{\"list_data\":null}");
        UserCompassActivity faq = Robolectric.buildActivity(UserCompassActivity.class).setup().get();
        TestSupport.idleUntil(() -> faq.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackNeedsEveryFieldThenIsSent() {
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.et_name)).setText("褚先生");
        ((TextView) form.findViewById(R.id.et_phone)).setText(phone);
        // tap is used because the two submits come close together and the click listeners accept
        // one tap per frame. With no content the form shows a toast and stays open.
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("请输入您宝贵的意见和建议", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((TextView) form.findViewById(R.id.et_content)).setText("希望增加夜间配送");
        tap(form.findViewById(R.id.tv_submit));
        // With every field filled the request is sent, the form finishes and the thank-you toast
        // shows.
        TestSupport.idleUntil(form::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqOpensOneAnswerAtATime() {
        UserCompassActivity faq = Robolectric.buildActivity(UserCompassActivity.class).setup().get();
        RecyclerView rows = faq.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() >= 2);
        assertEquals("如何购买商品？", text(rows, 0, R.id.tv_title));
        assertEquals("钱包如何充值？", text(rows, 1, R.id.tv_title));
        // Both answers start collapsed.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.tv_content).getVisibility());

        // Opening one answer closes the other: row 1 opens first, and then opening row 0 must hide
        // row 1's answer.
        row(rows, 1).performClick();
        TestSupport.idleUntil(() -> row(rows, 1).findViewById(R.id.tv_content).getVisibility() == View.VISIBLE);
        assertTrue(text(rows, 1, R.id.tv_content).startsWith("在我的-充值中选择金额"));
        row(rows, 0).performClick();
        TestSupport.idleUntil(() -> row(rows, 0).findViewById(R.id.tv_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.tv_content).getVisibility());
    }
}
