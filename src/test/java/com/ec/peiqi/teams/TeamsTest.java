/*
 * Exercises team finding and team detail against seed teams 101, 102 and 103. The recommendation
 * list is driven through its city picker, its all and near filters and its name search. The detail
 * screen is checked for its fields, its follow toggle, map navigation, and the call and
 * leave-message actions that sit behind an agreement dialog. The followed-teams list is checked in
 * both its open and manage modes. Each test signs in a new user, builds activities directly, and
 * reads started intents, toasts and dialogs from Robolectric's shadows. Installing a package, or
 * granting or denying CALL_PHONE on the shadow application, picks which branch a screen takes.
 */
package com.ec.peiqi.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.ConstructionDetailActivity;
import com.ec.peiqi.activitys.ConstructionRecommendationActivity;
import com.ec.peiqi.activitys.LeavingMessageActivity;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.MyGroupTeamActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Finding teams, a team's detail, followed teams. */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    /**
     * Runs before each test, so every test starts with its own fresh user and no followed teams.
     */
    @Before
    public void signIn() {
        TestSupport.server();
        TestSupport.signInNewUser();
    }

    /**
     * Sets the target class on the intent, then builds the activity through create, start and
     * resume.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Reads the text of a TextView on the screen; the detail assertions compare it with seeded
     * values.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void findTeamsAllNearAPickedCityAndByName() {
        // The "local" extra sets the shown city. The first load is the unfiltered list, so it is
        // only required to contain the three seed teams; extra rows don't fail it.
        ConstructionRecommendationActivity screen = open(ConstructionRecommendationActivity.class, new Intent().putExtra("local", "东莞"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> Rows.count(list) >= 3);
        assertEquals("东莞", text(screen, R.id.weizhi));
        assertTrue(Rows.texts(list, R.id.tv_GroupName).containsAll(Arrays.asList("东城体育施工队", "南城场馆工程队", "鹏城体育设施公司")));

        TestSupport.click(screen.findViewById(R.id.weizhi));
        // The city picker is a DialogFragment tagged "CityPicker". The test waits for it to be
        // added before reaching into its dialog.
        TestSupport.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("CityPicker") != null);
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CityPicker");
        ListView cities = picker.getDialog().findViewById(R.id.cp_city_list);
        // The assertion that follows depends on this list position. Any change to the rows above
        // the hot cities shifts which city position 6 picks.
        cities.performItemClick(null, 6, 6); // hot cities: 北京, 上海, 广州, 深圳 ...
        assertEquals("深圳", text(screen, R.id.weizhi));
        TestSupport.click(screen.findViewById(R.id.tv_near));
        // The near filter reloads for the picked city. The test waits until the Dongguan team is
        // gone, then requires every shown address to mention the new city.
        TestSupport.idleUntil(() -> Rows.count(list) > 0 && !Rows.texts(list, R.id.tv_GroupName).contains("东城体育施工队"));
        assertTrue(Rows.texts(list, R.id.tv_GroupName).contains("鹏城体育设施公司"));
        assertTrue(Rows.texts(list, R.id.tv_Addr).stream().allMatch(a -> a.contains("深圳")));

        TestSupport.click(screen.findViewById(R.id.tv_all));
        TestSupport.idleUntil(() -> Rows.texts(list, R.id.tv_GroupName).contains("东城体育施工队"));
        // Typing alone starts the search, with no submit tap. The result must be exactly the one
        // matching team.
        screen.<EditText>findViewById(R.id.et_content).setText("场馆");
        TestSupport.idleUntil(() -> Rows.texts(list, R.id.tv_GroupName).equals(Collections.singletonList("南城场馆工程队")));
        TestSupport.click(Rows.row(list, 0));
        // A row tap passes the team's id as a string extra.
        assertEquals("102", shadowOf(screen).getNextStartedActivity().getStringExtra("team_id"));
    }

    @Test
    public void aFirstPageWithoutAListShowsEmptyAndAFilterTapDropsTheShownRows() {
        // A null list_data on the first page shows the empty view. The tap on "all" that follows
        // loads normally, because the scripted answer is not used again.
        TestSupport.server().nextContent("api/team/list", "{\"list_data\":null}");
        ConstructionRecommendationActivity screen = open(ConstructionRecommendationActivity.class, new Intent().putExtra("local", "东莞"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> screen.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        TestSupport.click(screen.findViewById(R.id.tv_all));
        TestSupport.idleUntil(() -> Rows.count(list) >= 3);

        // the rows go with the list behind them, so none is left to tap into an empty list
        screen.findViewById(R.id.tv_near).performClick();
        assertEquals(0, Rows.count(list));
        TestSupport.idleUntil(() -> Rows.count(list) > 0);
    }

    @Test
    public void teamDetailShowsTheTeamAndFollowsAndUnfollowsIt() {
        ConstructionDetailActivity screen = open(ConstructionDetailActivity.class, new Intent().putExtra("team_id", "101"));
        TestSupport.idleUntil(() -> text(screen, R.id.tv_GroupName).length() > 0);
        assertEquals("东城体育施工队", text(screen, R.id.tv_GroupName));
        // The leader's name is shown with its label prefix.
        assertEquals("负责人:张师傅", text(screen, R.id.tv_name));
        assertEquals("13800000002", text(screen, R.id.tv_conectPhone));
        assertEquals("25", text(screen, R.id.tv_groupCounts));
        RecyclerView fields = screen.findViewById(R.id.recyclerview);
        // The field tags are read as a list and must match in this order.
        assertEquals(Arrays.asList("塑胶跑道", "人造草坪", "硅PU球场"), Rows.texts(fields, R.id.itme));

        // The first tap follows the team. The reopened screen must know the team is followed,
        // because its tap unfollows it.
        TestSupport.click(screen.findViewById(R.id.iv_collect));
        TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        ConstructionDetailActivity again = open(ConstructionDetailActivity.class, new Intent().putExtra("team_id", "101"));
        TestSupport.idleUntil(() -> text(again, R.id.tv_GroupName).length() > 0);
        TestSupport.click(again.findViewById(R.id.iv_collect));
        TestSupport.idleUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void teamDetailNavigatesCallsAndLeavesAMessageAfterTheAgreement() {
        ConstructionDetailActivity screen = open(ConstructionDetailActivity.class, new Intent().putExtra("team_id", "101"));
        TestSupport.idleUntil(() -> text(screen, R.id.tv_GroupName).length() > 0);
        // Installing a package with this name makes the Gaode choice start a route intent. Baidu
        // is not installed, so its choice gives a toast and a market link instead.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);

        TestSupport.click(screen.findViewById(R.id.ll_daohang));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode));
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route's destination coordinates are team 101's location.
        assertTrue(route.getDataString().startsWith("androidamap://route?sourceApplication=amap&dlat=23.0306&dlon=113.7812&dname="));
        TestSupport.click(screen.findViewById(R.id.ll_daohang));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidu));
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(screen).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.click(screen.findViewById(R.id.ll_call));
        Dialog clause = ShadowDialog.getLatestDialog();
        // Confirming without the box checked only shows the toast; no call is started.
        TestSupport.click(clause.findViewById(R.id.clause_submit));
        assertEquals("请阅读并同意平台服务协议条款", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        clause.<CheckBox>findViewById(R.id.checkBox).setChecked(true);
        TestSupport.click(clause.findViewById(R.id.clause_submit));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        // Leaving a message also goes through the agreement dialog and passes the team's id to the
        // message screen.
        TestSupport.click(screen.findViewById(R.id.ll_liuyan));
        clause = ShadowDialog.getLatestDialog();
        clause.<CheckBox>findViewById(R.id.checkBox).setChecked(true);
        TestSupport.click(clause.findViewById(R.id.clause_submit));
        Intent leave = shadowOf(screen).getNextStartedActivity();
        assertEquals(LeavingMessageActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals("101", leave.getStringExtra("team_id"));

        // the team's own leader can't leave a message to it
        TestSupport.signIn("13800000002", "123456");
        ConstructionDetailActivity own = open(ConstructionDetailActivity.class, new Intent().putExtra("team_id", "101"));
        TestSupport.idleUntil(() -> text(own, R.id.tv_GroupName).length() > 0);
        TestSupport.click(own.findViewById(R.id.ll_liuyan));
        assertEquals("无法给自己进行留言!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeamWithoutItsDetailIsNeitherCalledNorNavigatedToAndAGrantedPermissionPlacesTheCall() {
        // Team 999 has no detail. The test waits for the loading dialog to close; afterwards
        // neither the call nor Baidu navigation starts anything.
        ConstructionDetailActivity failed = open(ConstructionDetailActivity.class, new Intent().putExtra("team_id", "999"));
        Dialog waiting = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> !waiting.isShowing());
        TestSupport.click(failed.findViewById(R.id.ll_call));
        Dialog clause = ShadowDialog.getLatestDialog();
        clause.<CheckBox>findViewById(R.id.checkBox).setChecked(true);
        TestSupport.click(clause.findViewById(R.id.clause_submit));
        TestSupport.click(failed.findViewById(R.id.ll_daohang));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidu));
        assertNull(shadowOf(failed).getNextStartedActivity());

        // without the call permission the confirmed call only asks for it; the grant places the call
        ConstructionDetailActivity screen = open(ConstructionDetailActivity.class, new Intent().putExtra("team_id", "101"));
        TestSupport.idleUntil(() -> text(screen, R.id.tv_GroupName).length() > 0);
        // With the permission denied, confirming the call only requests it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.click(screen.findViewById(R.id.ll_call));
        clause = ShadowDialog.getLatestDialog();
        clause.<CheckBox>findViewById(R.id.checkBox).setChecked(true);
        TestSupport.click(clause.findViewById(R.id.clause_submit));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        // A callback with empty arrays counts as not granted, so no call starts. Only the callback
        // reporting a grant places the call.
        screen.onRequestPermissionsResult(ConstructionDetailActivity.REQUEST_CODE_ASK_CALL_PHONE, new String[0], new int[0]);
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.onRequestPermissionsResult(ConstructionDetailActivity.REQUEST_CODE_ASK_CALL_PHONE,
                new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13800000002", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void signedOutVisitorSeesTheTeamButFollowingOrCallingAsksToLogIn() {
        // Clearing isToken makes the app treat the user as signed out. The detail still loads, but
        // following and calling both start the login screen.
        AppConfig.isToken = false;
        ConstructionDetailActivity screen = open(ConstructionDetailActivity.class, new Intent().putExtra("team_id", "102"));
        TestSupport.idleUntil(() -> text(screen, R.id.tv_GroupName).length() > 0);
        assertEquals("南城场馆工程队", text(screen, R.id.tv_GroupName));
        TestSupport.click(screen.findViewById(R.id.iv_collect));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(screen.findViewById(R.id.ll_call));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followedTeamsListOpenAndUnfollowTheSelected() {
        String token = SPUtils.getString("token");
        // Teams 101 and 103 are followed through the API, in that order. The list shows the newest
        // first, so team 103 is row 0 and team 101 is row 1.
        TestSupport.post("api/team/follow", "token", token, "user_team_id", "101");
        TestSupport.post("api/team/follow", "token", token, "user_team_id", "103");
        MyGroupTeamActivity screen = open(MyGroupTeamActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> Rows.count(list) == 2);
        assertEquals(Arrays.asList("鹏城体育设施公司", "东城体育施工队"), Rows.texts(list, R.id.tv_GroupName));
        TestSupport.click(Rows.row(list, 1));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConstructionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("team_id"));

        // In manage mode, a row tap selects the row instead of opening the team. The cancel button
        // then unfollows the selected team 101 and leaves team 103.
        TestSupport.click(screen.findViewById(R.id.tv_manager));
        TestSupport.click(Rows.row(list, 1));
        assertNull(shadowOf(screen).getNextStartedActivity());
        TestSupport.click(screen.findViewById(R.id.tv_cannel));
        TestSupport.idleUntil(() -> Rows.count(list) == 1);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("鹏城体育设施公司", Rows.text(list, 0, R.id.tv_GroupName));
    }
}
