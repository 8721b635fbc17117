/*
 * Covers the message screens. The centre summarises platform messages and leave messages, the
 * platform list opens a detail screen, the leave list marks read rows and calls back the sender,
 * and a separate screen leaves a message for a team or for a tender's publisher. Messages are
 * seeded by posting as seed users, whose tokens come from Rows.token, so the app's signed-in user,
 * me, stays the recipient throughout. server().nextContent scripts what an endpoint answers, which
 * is how the refresh and empty-page cases are set up. Each test opens activities itself and
 * follows the intents Robolectric records.
 */
package com.ec.peiqi.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.LeavingMessageActivity;
import com.ec.peiqi.activitys.MessageCenterActivity;
import com.ec.peiqi.activitys.MessageItmeActivity;
import com.ec.peiqi.activitys.MessageSystemActivity;
import com.ec.peiqi.activitys.ReviceMessageActivity;
import com.ec.peiqi.activitys.SystemMessageDetailActivity;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Message centre, platform messages, leave messages, leaving a message. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The signed-in user's id, read from Constant after signInNewUser has set it. Seeded messages
     * are addressed to it.
     */
    private String me;

    @Before
    public void signIn() {
        TestSupport.server();
        TestSupport.signInNewUser();
        me = Constant.User_id;
    }

    /** Another user (a seed team's owner) leaves a message for the signed-in user. */
    private static void leaveFrom(String phone, String to, String content) {
        // Signs in as the seed user on every call and posts the message under that token, so the
        // app's stored token stays untouched.
        TestSupport.post("api/team/message", "token", Rows.token(phone), "other_user_id", to, "content", content);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void centreShowsTheNewestPlatformMessageAndHowManyTeamsLeftMessages() {
        // There are three messages but only two senders (…02 twice and …03 once). That is why the
        // centre's subtitle below counts 2 teams, not 3 messages.
        leaveFrom("13800000002", me, "球场什么时候可以看场地？");
        leaveFrom("13800000003", me, "我们可以明天上门。");
        leaveFrom("13800000002", me, "报价单已发您邮箱。");
        MessageCenterActivity centre = open(MessageCenterActivity.class, new Intent());
        RecyclerView list = centre.findViewById(R.id.recyclerview);
        // The centre has exactly two rows: platform messages at 0 and leave messages at 1.
        TestSupport.idleUntil(() -> Rows.count(list) == 2);

        assertEquals("平台消息", Rows.text(list, 0, R.id.title));
        // The platform row's subtitle is the newest platform message's title, the same one the
        // platform list shows first.
        assertEquals("施工队入驻开放", Rows.text(list, 0, R.id.subtitle));
        assertEquals("共有2个施工队给你留言了", Rows.text(list, 1, R.id.subtitle));
        TestSupport.click(Rows.row(list, 1));
        // Tapping the leave row starts MessageItmeActivity, with "name" carrying the title it will
        // show.
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageItmeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("留言消息", next.getStringExtra("name"));
        TestSupport.click(Rows.row(list, 0));
        assertEquals(MessageSystemActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void platformMessagesListNewestFirstAndOpenTheirDetail() {
        // The screen's title comes from the "name" extra, as the first assertion checks.
        MessageSystemActivity screen = open(MessageSystemActivity.class, new Intent().putExtra("index", 0).putExtra("name", "平台消息"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> Rows.count(list) > 0);

        assertEquals("平台消息", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("施工队入驻开放", Rows.text(list, 0, R.id.title));
        // The seeded platform messages number at least three, newest first. Row 1 is therefore the
        // second newest, whose title is checked on the started intent.
        assertTrue(Rows.count(list) >= 3);
        TestSupport.click(Rows.row(list, 1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("春节发货安排", next.getStringExtra("title"));
        // The detail screen is built from the recorded intent, so the title it shows comes from
        // that intent's "title" extra.
        SystemMessageDetailActivity detail = open(SystemMessageDetailActivity.class, next);
        assertEquals("春节发货安排", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_sbtitle)).getText().toString().startsWith("春节期间"));

        // pulling down starts again from page 1: its answer replaces the rows
        TestSupport.server().nextContent("api/message/system", "{\"list_data\":[{\"title\":\"场馆维护通知\",\"content\":\"本周六维护。\"}]}");
        screen.<com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout>findViewById(R.id.refreshLayout).startRefresh();
        TestSupport.idleUntil(() -> Rows.count(list) == 1);
        assertEquals("场馆维护通知", Rows.text(list, 0, R.id.title));
    }

    @Test
    public void leaveMessagesOpenReadCallTheSenderAndRefreshFromTheFirstPage() {
        // Sender …02 writes first and …03 second. The list is newest first, so row 0 is …03's team
        // and row 1 is …02's.
        leaveFrom("13800000002", me, "您好，塑胶跑道每平方米报价180元。");
        leaveFrom("13800000003", me, "我们可以明天上门。");
        MessageItmeActivity screen = open(MessageItmeActivity.class, new Intent().putExtra("index", 1).putExtra("name", "留言消息"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> Rows.count(list) == 2);
        assertEquals("南城场馆工程队", Rows.text(list, 0, R.id.title));
        assertEquals("东城体育施工队", Rows.text(list, 1, R.id.title));
        // tv_state is visible on a row that hasn't been opened yet.
        assertEquals(View.VISIBLE, Rows.row(list, 1).findViewById(R.id.tv_state).getVisibility());

        TestSupport.click(Rows.row(list, 1));
        // Opening the row's message through the recorded intent is what marks it read for the
        // refresh below.
        ReviceMessageActivity message = open(ReviceMessageActivity.class, shadowOf(screen).getNextStartedActivity());
        TextView title = message.findViewById(R.id.tv_title);
        TestSupport.idleUntil(() -> title.getText().length() > 0);
        assertEquals("东城体育施工队给您留言：", title.getText().toString());
        assertEquals("您好，塑胶跑道每平方米报价180元。", ((TextView) message.findViewById(R.id.tv_content)).getText().toString());
        // With CALL_PHONE granted, the tap places the call directly instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.click(message.findViewById(R.id.tv_submit));
        Intent call = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is that of the message's sender (…02), not of the signed-in user.
        assertEquals("tel:13800000002", call.getDataString());

        // a new message arrives; pulling down starts again from page 1 and shows the read one as read
        leaveFrom("13800000004", me, "网球场围网也可以做。");
        screen.<com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout>findViewById(R.id.refreshLayout).startRefresh();
        TestSupport.idleUntil(() -> Rows.count(list) == 3);
        assertEquals("鹏城体育设施公司", Rows.text(list, 0, R.id.title));
        assertEquals(View.GONE, Rows.row(list, 2).findViewById(R.id.tv_state).getVisibility());
        assertEquals(View.VISIBLE, Rows.row(list, 1).findViewById(R.id.tv_state).getVisibility());
    }

    @Test
    public void firstPagesWithoutAListShowTheEmptyView() {
        // A first page whose list_data is null must show the empty view rather than leave a blank
        // list; the same is then checked for platform messages.
        TestSupport.server().nextContent("api/message/leave", "{\"list_data\":null}");
        MessageItmeActivity leave = open(MessageItmeActivity.class, new Intent().putExtra("index", 1).putExtra("name", "留言消息"));
        TestSupport.idleUntil(() -> leave.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        TestSupport.server().nextContent("api/message/system", "{\"list_data\":null}");
        MessageSystemActivity system = open(MessageSystemActivity.class, new Intent().putExtra("index", 0).putExtra("name", "平台消息"));
        TestSupport.idleUntil(() -> system.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSenderIsCalledOnceTheCallPermissionIsGranted() {
        leaveFrom("13800000002", me, "球场什么时候可以看场地？");
        // Reads the newest leave message's id as the signed-in user, so the screen can be opened
        // with just "msg_id".
        String id = TestSupport.post("api/message/leave", "token", SPUtils.getString("token")).getAsJsonObject("content")
                .getAsJsonArray("list_data").get(0).getAsJsonObject().get("message_id").getAsString();
        ReviceMessageActivity message = open(ReviceMessageActivity.class, new Intent().putExtra("msg_id", id));
        TextView title = message.findViewById(R.id.tv_title);
        TestSupport.idleUntil(() -> title.getText().length() > 0);
        // With the permission denied, the tap only requests it. Robolectric records the request as
        // a started activity with the REQUEST_PERMISSIONS action.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.click(message.findViewById(R.id.tv_submit));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(message).getNextStartedActivity().getAction());
        // Simulates the user granting the request. The callback then places the call that the
        // first tap held back.
        message.onRequestPermissionsResult(ReviceMessageActivity.REQUEST_CODE_ASK_CALL_PHONE,
                new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13800000002", shadowOf(message).getNextStartedActivity().getDataString());
    }

    /** The newest leave message the seed user with this phone received. */
    private static JsonObject newestFor(String phone) {
        // Asks, as the seed user with this phone, for page 1 with a page size of 1, so the first
        // item is that user's newest received message.
        return TestSupport.post("api/message/leave", "token", Rows.token(phone), "now_page", "1", "page_size", "1")
                .getAsJsonObject("content").getAsJsonArray("list_data").get(0).getAsJsonObject();
    }

    @Test
    public void leavingAMessageReachesTheTeamsOwnerOrTheTendersPublisher() {
        // Team 102 belongs to seed user …03, which is whose inbox the test checks after the
        // submit.
        LeavingMessageActivity toTeam = open(LeavingMessageActivity.class, new Intent().putExtra("team_id", "102"));
        EditText text = toTeam.findViewById(R.id.et_content);
        // An empty text gives a toast and the screen stays open; nothing is sent.
        TestSupport.click(toTeam.findViewById(R.id.tv_submit));
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        assertFalse(toTeam.isFinishing());
        text.setText("想翻新篮球场，请联系我");
        TestSupport.click(toTeam.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(toTeam::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // The received message's text is returned in its "tips" field.
        assertEquals("想翻新篮球场，请联系我", newestFor("13800000003").get("tips").getAsString());

        // from a tender's detail: "team_id" holds the publisher's user id
        LeavingMessageActivity toPublisher = open(LeavingMessageActivity.class,
                new Intent().putExtra("isTener", true).putExtra("team_id", "4").putExtra("ad_id", "3"));
        toPublisher.<EditText>findViewById(R.id.et_content).setText("跑道项目我们有资质");
        TestSupport.click(toPublisher.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(toPublisher::isFinishing);
        JsonObject received = newestFor("13800000004");
        assertEquals("跑道项目我们有资质", received.get("tips").getAsString());
    }
}
