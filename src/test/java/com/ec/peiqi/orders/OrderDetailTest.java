/*
 * Drives OrderDetailActivity under Robolectric against the test server that setUp starts, with a
 * newly signed-in user and one address named 王工. Each test builds its order through Shop's HTTP
 * calls, opens the detail screen, and checks both what the screen shows and where its buttons
 * lead. The detail helper opens the screen with an order_id extra and, when given a state text,
 * runs the looper until the order_state view shows that text, since the order loads
 * asynchronously. Results are checked on views and toasts, and also by reading the order, cart or
 * balance back from the server.
 */
package com.ec.peiqi.orders;

import static com.ec.peiqi.orders.Shop.tap;
import static com.ec.peiqi.orders.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.MyOrdersActivity;
import com.ec.peiqi.activitys.OrderDetailActivity;
import com.ec.peiqi.config.Constant;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order detail and its actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Phone number of the user signed in by setUp; Shop.topUp needs it so the server approves a
     * recharge for that user.
     */
    private String phone;

    @Before
    public void setUp() {
        // The server is started before sign-in so every later request has somewhere to go. The
        // address added next is the first one, so it becomes the default that Shop.buy and
        // Shop.buyTwo order to.
        TestSupport.server();
        phone = TestSupport.signInNewUser();
        Shop.address("王工");
    }

    /** Opens the detail as a list row does; with a state text, waits until the order shows it. */
    static OrderDetailActivity detail(String orderId, String state) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId)).setup().get();
        // A null state returns at once, which lets a test act before the order has loaded.
        if (state != null) TestSupport.idleUntil(() -> state.equals(text(detail, R.id.order_state)));
        return detail;
    }

    @Test
    public void showsTheUnpaidOrderAndCancelsIt() {
        String orderId = Shop.buyTwo();
        OrderDetailActivity detail = detail(orderId, null);
        // paying before the order has loaded starts nothing
        tap(detail, R.id.tv_pay);
        // No activity was asked for, so tapping pay did nothing while the order data was still
        // missing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        TestSupport.idleUntil(() -> "待支付".equals(text(detail, R.id.order_state)));
        // The name and the phone number from Shop.address are joined by four spaces.
        assertEquals("王工    13912345678", text(detail, R.id.reviceTitle));
        assertEquals("\uffe5  320.00", text(detail, R.id.productTotalPay));
        // buyTwo ordered 3 of goods 3 and 1 of goods 4, so the count is 3 + 1 = 4, spread over the
        // 2 rows checked next.
        assertEquals("4", text(detail, R.id.productCounts));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        tap(detail, R.id.tv_cancel_order);
        // Cancelling takes the positive button of the confirm dialog; after that the screen
        // finishes and the server's order list is empty.
        Shop.confirm(ShadowDialog.getLatestDialog());
        TestSupport.idleUntil(detail::isFinishing);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestSupport.post("api/order/list", "token", Shop.token()).getAsJsonObject("content").getAsJsonArray("list_data").size());
    }

    @Test
    public void paysByWalletInThePayDialogOnceTheBalanceCovers() {
        OrderDetailActivity detail = detail(Shop.buy("3", 1), "待支付");
        tap(detail, R.id.tv_pay);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The new user's wallet shows 0.00, so choosing the wallet and submitting is refused with
        // a toast.
        TestSupport.idleUntil(() -> text(pay.getWindow().getDecorView(), R.id.tv_qianbao_rest).contains("0.00"));
        tap(pay.findViewById(R.id.iv_selected03));
        tap(pay.findViewById(R.id.tv_submit));
        assertEquals("余额不足，请选用其他支付方式", ShadowToast.getTextOfLatestToast());

        // After the 100 top-up, the first dialog is closed and a new one opened, and the test
        // waits until it shows 100.00 before paying again.
        Shop.topUp(phone, "100");
        tap(pay.findViewById(R.id.iv_close));
        tap(detail, R.id.tv_pay);
        Dialog again = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> text(again.getWindow().getDecorView(), R.id.tv_qianbao_rest).contains("100.00"));
        tap(again.findViewById(R.id.iv_selected03));
        tap(again.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(() -> "待发货".equals(text(detail, R.id.order_state)));
        assertEquals("钱包支付", text(detail, R.id.paytype));
        // The balance drops from 100.00 to 15.00, so this one item of goods 3 cost 85.00 from the
        // wallet.
        assertEquals("15.00", TestSupport.post("api/user/capital", "token", Shop.token()).getAsJsonObject("content").get("balance").getAsString());
    }

    @Test
    public void anAlipayErrorClosesTheWaitingDialogAndTheOrderStaysUnpaid() {
        String orderId = Shop.buy("3", 1);
        OrderDetailActivity detail = detail(orderId, "待支付");
        tap(detail, R.id.tv_pay);
        // Shop.payByFailingAlipay works on the latest dialog, so tv_pay must be tapped first to
        // open the pay dialog.
        Shop.payByFailingAlipay(orderId);
    }

    @Test
    public void confirmingReceiptOpensTheToReviewTab() {
        Shop.topUp(phone, "100");
        String orderId = Shop.buy("3", 1);
        // The order is paid from the 100 top-up and shipped by the server, so the detail opens in
        // the shipped state with the confirm-receipt button.
        Shop.paidAndShipped(orderId);
        OrderDetailActivity detail = detail(orderId, "已发货");
        tap(detail, R.id.tv_config);
        Shop.confirm(ShadowDialog.getLatestDialog());
        // The next activity starts only after the server answers, so the test polls with peek and
        // only then takes the intent.
        TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent orders = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyOrdersActivity.class.getName(), orders.getComponent().getClassName());
        // Index 4 selects the to-review tab of MyOrdersActivity, and the server status becomes 4.
        assertEquals(4, orders.getIntExtra("index", 0));
        assertEquals("4", Shop.status(orderId));
    }

    @Test
    public void buyingAgainPutsTheLinesInTheCartAndOpensItsTab() {
        Shop.topUp(phone, "500");
        String orderId = Shop.buyTwo();
        // The order is paid through the API rather than the pay dialog, which is enough to reach
        // the awaiting-shipment state.
        TestSupport.post("api/pay/balance", "token", Shop.token(), "order_id", orderId);
        OrderDetailActivity detail = detail(orderId, "待发货");
        tap(detail, R.id.tv_peisong);
        TestSupport.idleUntil(detail::isFinishing);
        Intent main = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Index 2 picks the cart tab of MainActivity. The cart then holds both lines again, the
        // first with its 3 pieces.
        assertEquals(2, main.getIntExtra("index", 0));
        JsonArray cart = TestSupport.post("api/cart/list", "token", Shop.token()).getAsJsonObject("content").getAsJsonArray("cart_list");
        assertEquals(2, cart.size());
        assertEquals("3", cart.get(0).getAsJsonObject().get("goods_num").getAsString());
    }

    @Test
    public void callsCustomerServiceAfterConfirming() {
        // Constant.cs_phone is set from the server's capital data, and the confirm dialog then
        // shows that number.
        Constant.cs_phone = Shop.customerServicePhone();
        // With CALL_PHONE granted, confirming leads straight to an ACTION_CALL intent with a tel:
        // URI for that number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderDetailActivity detail = detail(Shop.buy("4", 1), "待支付");
        tap(detail, R.id.connectPhone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", text(dialog.getWindow().getDecorView(), R.id.tv_message));
        Shop.confirm(dialog);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}
