/*
 * Tests the comment screen reached from an order in the to-review state. Each order is paid,
 * shipped by the server and marked received through the API before OrderDetailTest.detail opens
 * it, and the comment button leads to PingLunActivity through Shop.open. The first test fills both
 * item rows, sets a star rating by touch and submits, then checks the order status, the comments
 * stored for each goods item, and that the result closes the detail. The second test checks that a
 * RecyclerView row recycled for a later item shows and stores only that item's text.
 */
package com.ec.peiqi.orders;

import static com.ec.peiqi.orders.Shop.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.OrderDetailActivity;
import com.ec.peiqi.activitys.PingLunActivity;
import com.ec.peiqi.adapter.PingLunAdapter;
import com.ec.peiqi.beans.OrdersListBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Commenting on a received order, from its detail. */
@RunWith(RobolectricTestRunner.class)
public class PingLunTest {

    /**
     * Phone of the signed-in user, used by Shop.topUp for the recharge approval.
     */
    private String phone;

    @Before
    public void setUp() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
        Shop.address("王工");
    }

    @Test
    public void commentsEachItemWithTheStarsAndCompletesTheOrder() {
        Shop.topUp(phone, "500");
        String orderId = Shop.buyTwo();
        Shop.paidAndShipped(orderId);
        // Receiving moves the shipped order into the to-review state that the detail waits for.
        TestSupport.post("api/order/receive", "token", Shop.token(), "order_id", orderId);
        OrderDetailActivity detail = OrderDetailTest.detail(orderId, "待评价");
        tap(detail, R.id.tv_pinlun);
        PingLunActivity pinglun = Shop.open(detail, PingLunActivity.class);

        RecyclerView rows = pinglun.findViewById(R.id.recycle_view);
        ((EditText) Shop.row(rows, 0).findViewById(R.id.et_content)).setText("颗粒均匀，铺得很平");
        ((EditText) Shop.row(rows, 1).findViewById(R.id.et_content)).setText("颜色正");
        // three of five stars for the packing
        View stars = pinglun.findViewById(R.id.rb01);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same instant, at half the bar's width and 5 px from its top,
            // act as a single tap on the rating bar.
            stars.dispatchTouchEvent(MotionEvent.obtain(t, t, action, stars.getWidth() * 0.5f, 5, 0));
        }
        tap(pinglun, R.id.tv_submit);
        TestSupport.idleUntil(pinglun::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Result code 1000 is what the detail is fed below; status 5 marks the order as done after
        // commenting.
        assertEquals(1000, shadowOf(pinglun).getResultCode());
        assertEquals("5", Shop.status(orderId));

        // The newest comment on goods 3 carries the first row's text and the one on goods 4 the
        // second's, so rows map to the order's goods in sequence.
        JsonObject comment = TestSupport.post("api/shop/goods/comments", "goods_id", "3").getAsJsonObject("content")
                .getAsJsonArray("list_data").get(0).getAsJsonObject();
        assertEquals("颗粒均匀，铺得很平", comment.get("content").getAsString());
        assertEquals("4", comment.get("score").getAsString());
        JsonObject other = TestSupport.post("api/shop/goods/comments", "goods_id", "4").getAsJsonObject("content")
                .getAsJsonArray("list_data").get(0).getAsJsonObject();
        assertEquals("颜色正", other.get("content").getAsString());

        // Handing the comment screen's result back to the detail makes the detail finish.
        shadowOf(detail).receiveResult(pinglun.getIntent(), 1000, shadowOf(pinglun).getResultIntent());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aReusedRowShowsAndTakesOnlyItsOwnItemsComment() {
        Shop.topUp(phone, "1000");
        // Six lines, three of them with sku values, make scrolling the list recycle the first
        // row's view, as asserted below.
        String lines = Shop.toCart("3", "", 1) + "," + Shop.toCart("4", "", 1) + "," + Shop.toCart("8", "", 1) + ","
                + Shop.toCart("2", "5", 1) + "," + Shop.toCart("5", "7", 1) + "," + Shop.toCart("1", "1_3", 1);
        String orderId = TestSupport.post("api/order/cart", "token", Shop.token(), "cart_id_str", lines, "is_submit", "1")
                .getAsJsonObject("content").get("order_id").getAsString();
        Shop.paidAndShipped(orderId);
        TestSupport.post("api/order/receive", "token", Shop.token(), "order_id", orderId);
        OrderDetailActivity detail = OrderDetailTest.detail(orderId, "待评价");
        tap(detail, R.id.tv_pinlun);
        PingLunActivity pinglun = Shop.open(detail, PingLunActivity.class);

        RecyclerView rows = pinglun.findViewById(R.id.recycle_view);
        View first = Shop.row(rows, 0);
        ((EditText) first.findViewById(R.id.et_content)).setText("颗粒均匀，铺得很平");
        // scrolled to the end, the first row's view shows a later item
        for (int i = 0; i < 20; i++) {
            rows.scrollBy(0, 100);
            // Each 100 px scroll is followed by an idle so the list rebinds before the next step;
            // 20 steps reach the end.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The adapter position now bound to the first view; a value above zero means it was
        // rebound to a later item.
        int reused = rows.getChildAdapterPosition(first);
        assertTrue(reused > 0);
        EditText field = first.findViewById(R.id.et_content);
        // The rebound field is empty rather than still holding the first item's text.
        assertEquals("", field.getText().toString());
        field.setText("颜色正");
        // The texts live in the beans of the adapter data, so item 0 keeps its text and the new
        // text goes only to the reused position.
        List<OrdersListBean.ContentBean.ListDataBean.GoodsListBean> goods = ((PingLunAdapter) rows.getAdapter()).getData();
        assertEquals("颗粒均匀，铺得很平", goods.get(0).getEtContent());
        assertEquals("颜色正", goods.get(reused).getEtContent());
    }
}
