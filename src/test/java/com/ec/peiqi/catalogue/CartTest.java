/*
 * Robolectric tests of the cart tab in MainActivity, run against the local server. setUp clears
 * the session, so each test signs in a new user and fills the cart through api/cart/add before
 * opening the screen. The tab is child 2 of the alphaIndicator bar, and cart holds the
 * CartFragment view that total() reads. Server state is checked through lines(), and request
 * counts are taken from log lines tagged "http: ".
 */
package com.ec.peiqi.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.RoutineConfigOrderActivity;
import com.ec.peiqi.adapter.CartHotProductAdapter;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.fragments.CartFragment;
import com.ec.peiqi.utils.SPUtils;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The cart tab: select, server total, quantity, checkout, manage-mode delete, hot goods. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Root view of the CartFragment; each test sets it after opening the tab, and total() needs
     * it.
     */
    private View cart;

    /**
     * Drops any token left by an earlier test, so a cart is only loaded after an explicit sign-in.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        AppConfig.isToken = false;
        SPUtils.putString("token", "");
    }

    /**
     * Cart lines in server order; the tests treat index 0 and 1 as the first and second goods
     * added.
     */
    private static JsonArray lines() {
        return TestSupport.post("api/cart/list", "token", SPUtils.getString("token")).getAsJsonObject("content").getAsJsonArray("cart_list");
    }

    /**
     * The price label lives inside ll_total, so the lookup is scoped to that container.
     */
    private String total() {
        return Ui.text(cart.findViewById(R.id.ll_total), R.id.tv_price);
    }

    @Test
    public void aLineUnselectedAfterSelectAllStaysWhenTheOthersAreDeleted() {
        TestSupport.signInNewUser();
        String token = SPUtils.getString("token");
        // Two lines of one item each, so that deleting one leaves exactly one.
        TestSupport.post("api/cart/add", "token", token, "goods_id", "3", "goods_num", "1", "sku_value", "");
        TestSupport.post("api/cart/add", "token", token, "goods_id", "4", "goods_num", "1", "sku_value", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        cart = Ui.fragment(main, CartFragment.class).getView();
        RecyclerView rows = cart.findViewById(R.id.recycle_view);
        // the tab's resume and its becoming visible each load the cart
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("http: ").stream().filter(l -> l.msg.contains("api/cart/list")).count() == 2);
        // Runs the pending main-thread work so the second load's rows are bound before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Ui.rows(rows));

        // In manage mode, selecting all and then unselecting row 0 marks only row 1, so the delete
        // must keep row 0.
        cart.findViewById(R.id.tv_opration).performClick();
        cart.findViewById(R.id.selectAll).performClick();
        Ui.row(rows, 0).findViewById(R.id.iv_select).performClick();
        cart.findViewById(R.id.iv_done).performClick();
        TestSupport.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lines().size());
        assertEquals(1, Ui.rows(rows));
        assertEquals("硅PU篮球场地坪", Ui.rowText(rows, 0, R.id.tv_name));
    }

    @Test
    public void cartTotalsTheChosenLinesChecksOutAndDeletesInManageMode() {
        TestSupport.signInNewUser();
        String token = SPUtils.getString("token");
        // Two of goods 3 and one of goods 5 with sku value 8.
        TestSupport.post("api/cart/add", "token", token, "goods_id", "3", "goods_num", "2", "sku_value", "");
        TestSupport.post("api/cart/add", "token", token, "goods_id", "5", "goods_num", "1", "sku_value", "8");
        // Checkout later expects these ids joined with a comma in this order.
        String court = lines().get(0).getAsJsonObject().get("cart_id").getAsString();
        String lawn = lines().get(1).getAsJsonObject().get("cart_id").getAsString();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        cart = Ui.fragment(main, CartFragment.class).getView();
        RecyclerView rows = cart.findViewById(R.id.recycle_view);
        // Waits for the two cart rows and the six hot products below them.
        TestSupport.idleUntil(() -> Ui.rows(rows) == 2 && Ui.rows(cart.findViewById(R.id.recycle_view01)) == 6);
        assertEquals("共2件宝贝", Ui.text(cart, R.id.tv_counts));
        assertEquals("硅PU篮球场地坪", Ui.rowText(rows, 0, R.id.tv_name));
        assertEquals("2", Ui.rowText(rows, 0, R.id.tv_count));

        // Checkout with nothing chosen only raises the toast.
        cart.findViewById(R.id.iv_done).performClick();
        assertEquals("没有选择商品", ShadowToast.getTextOfLatestToast());

        Ui.row(rows, 0).findViewById(R.id.iv_select).performClick();
        // Row 0 alone is 2 units totalling 170.00, so 85.00 each; both rows give 225.00, so row 1
        // is 55.00.
        TestSupport.idleUntil(() -> total().equals("￥ 170.00"));
        assertEquals("去结算(1)", Ui.text(cart, R.id.iv_done));
        cart.findViewById(R.id.selectAll).performClick();
        TestSupport.idleUntil(() -> total().equals("￥ 225.00"));
        assertEquals("去结算(2)", Ui.text(cart, R.id.iv_done));
        // The plus tap makes row 1 two units: 225.00 + 55.00 = 280.00.
        Ui.row(rows, 1).findViewById(R.id.tv_jia).performClick();
        TestSupport.idleUntil(() -> total().equals("￥ 280.00"));
        assertEquals("2", Ui.rowText(rows, 1, R.id.tv_count));
        ((EditText) Ui.row(rows, 0).findViewById(R.id.tv_count)).setText("3");
        TestSupport.idleUntil(() -> total().equals("￥ 365.00"));
        // Lets 500 ms of real time pass so that any quantity request sent late reaches the server
        // before the count is checked.
        long settled = System.currentTimeMillis() + 500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("3", lines().get(0).getAsJsonObject().get("goods_num").getAsString());
        // the typed count went once, the plus tap once: no echo of the box's own updates
        assertEquals(2, ShadowLog.getLogsForTag("http: ").stream().filter(l -> l.msg.contains("api/cart/number")).count());

        // With both lines chosen, checkout opens the order screen with both cart ids and the cart
        // flag set.
        cart.findViewById(R.id.iv_done).performClick();
        Intent order = Ui.opened(main, RoutineConfigOrderActivity.class);
        assertEquals(court + "," + lawn, order.getStringExtra("cart_id_str"));
        assertTrue(order.getBooleanExtra("isCart", false));

        // manage mode: delete the chosen line
        cart.findViewById(R.id.tv_opration).performClick();
        assertEquals("删除", Ui.text(cart, R.id.iv_done));
        // In manage mode, choosing row 1 and tapping the button deletes that line.
        Ui.row(rows, 1).findViewById(R.id.iv_select).performClick();
        cart.findViewById(R.id.iv_done).performClick();
        TestSupport.idleUntil(() -> Ui.rows(rows) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lines().size());
        assertEquals("共1件宝贝", Ui.text(cart, R.id.tv_counts));
        // Back out of manage mode, the checkout label shows zero chosen even though one line
        // remains.
        cart.findViewById(R.id.tv_opration).performClick();
        assertEquals("去结算(0)", Ui.text(cart, R.id.iv_done));

        // a hot product without specs goes straight into the cart
        RecyclerView hot = cart.findViewById(R.id.recycle_view01);
        CartHotProductAdapter goods = (CartHotProductAdapter) hot.getAdapter();
        // Finds the product by name rather than by position, then taps its cart icon.
        for (int i = 0; i < goods.getItemCount(); i++) {
            if (goods.getItem(i).getGoods_name().equals("比赛羽毛球网")) Ui.row(hot, i).findViewById(R.id.iv_cart).performClick();
        }
        // The added product is appended as a second cart row.
        TestSupport.idleUntil(() -> Ui.rows(rows) == 2);
        assertEquals("比赛羽毛球网", Ui.rowText(rows, 1, R.id.tv_name));
    }
}
