/*
 * Covers the order confirmation screen opened either for one SKU (isCart false) or for cart lines
 * (isCart true), with its address check, totals and pay methods. Each test signs in a new user,
 * then builds the screen from an intent the way the product detail or the cart would. buyNow
 * fetches the SKU from the server's detail answer and passes it as a serialized bean. Results are
 * checked against the server afterwards: the created order, the cart, and the user's capital
 * counters.
 */
package com.ec.peiqi.orders;

import static com.ec.peiqi.orders.Shop.tap;
import static com.ec.peiqi.orders.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.AddressManagerActivity;
import com.ec.peiqi.activitys.MyOrdersActivity;
import com.ec.peiqi.activitys.RoutineConfigOrderActivity;
import com.ec.peiqi.activitys.UpdataVoucherActivity;
import com.ec.peiqi.beans.ProductDetailBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order confirmation screen, bought now or from the cart, and its pay methods. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    /**
     * Kept from sign-in because topping up the wallet needs the user's phone.
     */
    private String phone;

    @Before
    public void setUp() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
    }

    /** Opens the screen as the product detail's "buy" does, for a SKU of goods 2 (148.00) or goods 3 (85.00). */
    private RoutineConfigOrderActivity buyNow(String goodsId, int sku, int counts) {
        // Converts the server's SKU JSON into the bean type the screen reads from the "skuBean"
        // extra, so the screen gets the same data the detail page would pass.
        JsonObject skuJson = TestSupport.post("api/shop/goods/detail", "goods_id", goodsId).getAsJsonObject("content")
                .getAsJsonArray("sku_list").get(sku).getAsJsonObject();
        Intent intent = new Intent().putExtra("skuBean", new Gson().fromJson(skuJson, ProductDetailBean.ContentBean.SkuListBean.class))
                .putExtra("counts", counts).putExtra("isCart", false);
        RoutineConfigOrderActivity confirm = Robolectric.buildActivity(RoutineConfigOrderActivity.class, intent).setup().get();
        // The total price label stays empty until the screen has loaded, so its text marks a ready
        // screen.
        TestSupport.idleUntil(() -> text(confirm, R.id.tv_total_price).length() > 0);
        return confirm;
    }

    @Test
    public void buyNowAsksForAnAddressThenCreatesTheOrderWithTheCount() {
        RoutineConfigOrderActivity confirm = buyNow("2", 1, 2);
        // Two of the 148.00 SKU give 296.00; a new user's balance cannot cover it, hence the
        // insufficient-balance label.
        assertEquals("￥ 296.00", text(confirm, R.id.tv_total_price));
        assertEquals("2件商品", text(confirm, R.id.tv_total_counts));
        assertEquals("余额不足", text(confirm, R.id.tv_rest));

        // no address yet: submitting is refused before any request
        tap(confirm, R.id.tv_submit);
        // With no address chosen the submit tap stops at a toast, so no order is created yet.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // the user has added two addresses and picks the second in the list
        Shop.address("李雷");
        Shop.address("韩梅");
        tap(confirm, R.id.noaddress);
        Intent pick = shadowOf(confirm).peekNextStartedActivity();
        // The address screen is started in picking mode through the "check" extra.
        assertTrue(pick.getBooleanExtra("check", false));
        AddressManagerActivity list = Shop.open(confirm, AddressManagerActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        tap(Shop.row(rows, 1));
        // Activities built separately do not return results to each other, so the picked address
        // result is handed to the confirm screen by hand.
        shadowOf(confirm).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The receiver label joins name and phone with four spaces.
        assertEquals("韩梅    13912345678", text(confirm, R.id.reviceTitle));

        // offline transfer: the order is created, then the voucher screen opens for it
        tap(confirm, R.id.iv_selected04);
        tap(confirm, R.id.tv_submit);
        // The order request has to finish before the voucher screen is started, so the test waits
        // for the start.
        TestSupport.idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        UpdataVoucherActivity voucher = Shop.open(confirm, UpdataVoucherActivity.class);
        JsonObject order = Shop.order(voucher.getIntent().getStringExtra("order_id"));
        assertEquals("2", order.get("order_total_num").getAsString());
        assertEquals("296.00", order.get("pay_price").getAsString());
        assertEquals("韩梅", order.get("gain_name").getAsString());
    }

    @Test
    public void cartLinesBecomeOneOrderAndWechatLeavesItUnpaid() {
        Shop.address("王工");
        // Cart ids are joined by commas: goods 3 twice at 85.00 and goods 4 once make 85.00 × 2 +
        // 65.00 = 235.00 over 3 items.
        String lines = Shop.toCart("3", "", 2) + "," + Shop.toCart("4", "", 1);
        Intent intent = new Intent().putExtra("cart_id_str", lines).putExtra("isCart", true);
        RoutineConfigOrderActivity confirm = Robolectric.buildActivity(RoutineConfigOrderActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> text(confirm, R.id.tv_total_price).length() > 0);
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals("￥ 235.00", text(confirm, R.id.tv_total_price));
        assertEquals("3件商品", text(confirm, R.id.tv_total_counts));
        // The saved address is filled in without picking.
        assertEquals("王工    13912345678", text(confirm, R.id.reviceTitle));

        // WeChat is the preset: the order is made, no WeChat app answers, it stays unpaid
        tap(confirm, R.id.tv_submit);
        TestSupport.idleUntil(() -> "订单创建成功".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting from the cart empties it, and the order shows on the unpaid list (status 1)
        // with both goods and pay_type 0.
        assertEquals(0, TestSupport.post("api/cart/list", "token", Shop.token()).getAsJsonObject("content").getAsJsonArray("cart_list").size());
        JsonObject order = TestSupport.post("api/order/list", "token", Shop.token(), "order_status", "1").getAsJsonObject("content")
                .getAsJsonArray("list_data").get(0).getAsJsonObject();
        assertEquals(2, order.getAsJsonArray("goods_list").size());
        assertEquals("0", order.get("pay_type").getAsString());
        // With no WeChat app answering, the screen stays open.
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void walletPaysWhenTheBalanceCoversThePrice() {
        Shop.address("王工");
        // A 300 balance covers two at 85.00, so the wallet is offered; after paying, 300 − 170 =
        // 130.00 remains and one order waits to be sent.
        Shop.topUp(phone, "300");
        RoutineConfigOrderActivity confirm = buyNow("3", 0, 2);
        assertEquals("可以余额支付", text(confirm, R.id.tv_rest));
        tap(confirm, R.id.iv_selected03);
        tap(confirm, R.id.tv_submit);
        TestSupport.idleUntil(confirm::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject capital = TestSupport.post("api/user/capital", "token", Shop.token()).getAsJsonObject("content");
        assertEquals("130.00", capital.get("balance").getAsString());
        assertEquals("1", capital.get("wait_sent_num").getAsString());
    }

    @Test
    public void walletIsRefusedWhenShortAndAlipayEndsUnpaidOnTheUnpaidList() {
        Shop.address("王工");
        RoutineConfigOrderActivity confirm = buyNow("3", 0, 1);
        tap(confirm, R.id.iv_selected03);
        tap(confirm, R.id.tv_submit);
        // The refused wallet attempt leaves the screen open.
        TestSupport.idleUntil(() -> "余额不足，请选用其他支付方式".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());

        RoutineConfigOrderActivity again = buyNow("3", 0, 1);
        tap(again, R.id.iv_selected02);
        tap(again, R.id.tv_submit);
        TestSupport.idleUntil(again::isFinishing);
        assertEquals("支付失败！！", ShadowToast.getTextOfLatestToast());
        Intent orders = shadowOf(again).getNextStartedActivity();
        assertEquals(MyOrdersActivity.class.getName(), orders.getComponent().getClassName());
        // A failed Alipay payment closes the screen and opens my orders on index 1.
        assertEquals(1, orders.getIntExtra("index", 0));
        // Both attempts left an unpaid order, so the count is 2.
        assertEquals("2", TestSupport.post("api/user/capital", "token", Shop.token()).getAsJsonObject("content").get("wait_pay_num").getAsString());
    }
}
