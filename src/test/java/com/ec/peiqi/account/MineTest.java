package com.ec.peiqi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.AboutUsActivity;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.MyOrdersActivity;
import com.ec.peiqi.activitys.SettingActivity;
import com.ec.peiqi.activitys.WalletManagerActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.fragments.MineFragment;
import com.ec.peiqi.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine tab, about us. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Phone number of the user registered for the current test.
     */
    private String phone;
    /**
     * Set by openMineTab; open reads the started activities from it.
     */
    private MainActivity main;
    /**
     * Root view of the MineFragment; it stays null if no such fragment is attached, and then open
     * and text throw.
     */
    private View mine;

    @Before
    public void newUser() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
        // Emptied so the wait below can tell when the server's customer-service number has
        // arrived.
        Constant.cs_phone = "";
    }

    /**
     * The index 3 extra selects the Mine tab; the fragment is found among those attached to the
     * support fragment manager.
     */
    private void openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3)).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
    }

    @Test
    public void mineTabShowsTheAccountAndOpensEachEntry() {
        String token = SPUtils.getString("token");
        // One default address and two orders placed for the new user; the orders are what make
        // tv_count01 read 2 below.
        TestSupport.post("api/address/add", "token", token, "name", "王工", "phone", phone, "address_info", "体育路1号", "is_choose", "1");
        for (String sku : new String[] {"1_3", "2_4"}) {
            TestSupport.post("api/order/buy", "token", token, "goods_id", "1", "goods_num", "1", "sku_value", sku, "is_submit", "1");
        }
        openMineTab();
        TestSupport.idleUntil(() -> text(R.id.userName).length() > 0 && !Constant.cs_phone.isEmpty());
        // An 11-digit phone such as 13900000007 gives substring(7) = 0007, so the name reads
        // 用户0007.
        assertEquals("用户" + phone.substring(7), text(R.id.userName));
        assertEquals("0.00", text(R.id.tv_funcy));
        assertEquals("2", text(R.id.tv_count01));
        assertEquals("0", text(R.id.tv_count04));
        assertEquals("个人设置", text(R.id.parenalset));

        assertEquals(SettingActivity.class.getName(), open(R.id.userhead).getComponent().getClassName());
        assertEquals(WalletManagerActivity.class.getName(), open(R.id.itme02).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), open(R.id.itme04).getComponent().getClassName());
        Intent unpaid = open(R.id.subtitle01);
        assertEquals(MyOrdersActivity.class.getName(), unpaid.getComponent().getClassName());
        // The unpaid-orders entry opens MyOrdersActivity on tab 1, and subtitle04 opens it on tab
        // 4.
        assertEquals(1, unpaid.getIntExtra("index", 0));
        assertEquals(4, open(R.id.subtitle04).getIntExtra("index", 0));
        // The permission is granted first so that the click starts ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = open(R.id.itme08);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        // Logging out clears the stored token and the flag and finishes the main screen.
        open(R.id.tv_quit);
        assertEquals("", SPUtils.getString("token"));
        assertFalse(AppConfig.isToken);
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingBeforeTheAccountArrivesIsHarmless() {
        // The activity is created and destroyed while this thread holds the server object's
        // monitor. Afterwards the looper runs one more second, so a reply that arrives late
        // reaches a destroyed screen. The test passes if nothing throws.
        synchronized (TestSupport.server()) { // a slow server: it answers once the screen is gone
            Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3)).setup().pause().stop().destroy();
        }
        long late = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > late);
    }

    @Test
    public void signedOutUserIsSentToLogInButMayReadAbout() {
        // Clearing the token and flag makes the tab behave as signed out.
        SPUtils.putString("token", "");
        AppConfig.isToken = false;
        openMineTab();
        // Entries behind a sign-in, like the wallet and the subtitle02 order tab, send the user to
        // LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), open(R.id.itme02).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), open(R.id.subtitle02).getComponent().getClassName());
        Intent about = open(R.id.itme07);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // About us can be opened without a sign-in and shows the version text.
        assertEquals("版本号：V1.0", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        TestSupport.click(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    /**
     * Clicks a view in the Mine tab and returns the Intent of the activity it started, or null if
     * it started none.
     */
    private Intent open(int id) {
        TestSupport.click(mine.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Current text of a TextView in the Mine tab.
     */
    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }
}
