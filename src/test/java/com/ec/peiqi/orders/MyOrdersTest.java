/*
 * Tests the my-orders screen: a pager of status tabs, each a fragment with its own refreshing
 * order list, and the actions on their rows. setUp signs in a new user and saves one address, and
 * each test makes its orders through the server before opening the screen. orders() builds the
 * screen with an optional "index" extra choosing the first tab. Tab lists are awaited through
 * Shop.tab with an expected row count, and settledTab waits until no made tab is still loading.
 * Row actions are checked by the activity they start, the toasts shown and the order status the
 * server reports.
 */
package com.ec.peiqi.orders;

import static com.ec.peiqi.orders.Shop.row;
import static com.ec.peiqi.orders.Shop.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ec.peiqi.orders.Shop.tab;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.MyOrdersActivity;
import com.ec.peiqi.activitys.OrderDetailActivity;
import com.ec.peiqi.activitys.PingLunActivity;
import com.ec.peiqi.beans.OrdersListBean;
import com.ec.peiqi.fragments.orders.OrderStates01Fragment;
import com.ec.peiqi.fragments.orders.OrderStates02Fragment;
import com.ec.peiqi.fragments.orders.OrderStates03Fragment;
import com.ec.peiqi.fragments.orders.OrderStates04Fragment;
import com.ec.peiqi.fragments.orders.OrderStates05Fragment;
import com.ec.peiqi.fragments.orders.OrderStates06Fragment;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders by status, paged, and the actions on their rows. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * Needed for topping up the wallet before paid orders.
     */
    private String phone;

    @Before
    public void setUp() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
        Shop.address("王工");
    }

    /** Opens my orders as the mine tab does: with "index" for its counters, without for "all orders". */
    private static MyOrdersActivity orders(Integer index) {
        Intent intent = new Intent();
        if (index != null) intent.putExtra("index", index);
        return Robolectric.buildActivity(MyOrdersActivity.class, intent).setup().get();
    }

    /**
     * Reads the id from the adapter's data rather than from a row view, so it needs no row on
     * screen.
     */
    private static String orderId(RecyclerView list, int position) {
        return ((com.ec.peiqi.adapter.OrderStatuAdapter) list.getAdapter()).getData().get(position).getOrder_id();
    }

    /** The view of a tab the pager has made; waits until no made tab is loading (its header shows while it is). */
    private static View settledTab(MyOrdersActivity orders, Class<? extends Fragment> tab) {
        View[] page = new View[1];
        // A tab is settled only when no refresh layout of any made fragment shows a visible
        // ProgressLayout and the wanted fragment has a view; any visible header makes the wait try
        // again.
        TestSupport.idleUntil(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                ViewGroup pull = f.getView() == null ? null : (ViewGroup) f.getView().findViewById(R.id.refreshLayout);
                for (int i = 0; pull != null && i < pull.getChildCount(); i++) {
                    if (pull.getChildAt(i) instanceof ProgressLayout && pull.getChildAt(i).getVisibility() == View.VISIBLE) return false;
                }
                if (tab.isInstance(f)) page[0] = f.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void indexOpensItsTabAndTheAllTabLoadsMorePages() {
        Shop.topUp(phone, "500");
        // Builds twelve orders: one received (to review), one shipped (to receive) and ten unpaid.
        String toReview = Shop.buy("4", 2);
        Shop.paidAndShipped(toReview);
        TestSupport.post("api/order/receive", "token", Shop.token(), "order_id", toReview);
        Shop.paidAndShipped(Shop.buy("3", 1));
        for (int i = 0; i < 10; i++) Shop.buy("3", 1);

        // the mine tab's "to review" counter
        MyOrdersActivity orders = orders(4);
        RecyclerView review = tab(orders, OrderStates06Fragment.class, 1);
        // Index 4 opens the pager on item 4, the to-review tab, and shows that tab's indicator
        // line.
        assertEquals(4, ((ViewPager) orders.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.line5).getVisibility());
        assertEquals(toReview, orderId(review, 0));
        assertEquals("待评论", Shop.text(row(review, 0), R.id.tv_orderStatu));

        // all orders: ten a page, the rest on pulling up at the end
        tap(((ViewGroup) orders.findViewById(R.id.alphaIndicator)).getChildAt(0));
        // The all tab loads ten of the twelve orders on its first page.
        RecyclerView all = tab(orders, OrderStates01Fragment.class, 10);
        all.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        View pull = (View) all.getParent();
        long t = SystemClock.uptimeMillis();
        // The finger moves up from 400 to 100 over the last row, which loads the next page; every
        // event uses the same time t.
        for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        tab(orders, OrderStates01Fragment.class, 12);
        // Newest orders come first, so the oldest, the to-review order, ends last at position 11.
        assertEquals(toReview, orderId(all, 11));
    }

    @Test
    public void unpaidRowsCancelPayAndOpenTheirOrder() {
        String older = Shop.buy("3", 1);
        String newer = Shop.buy("4", 1);
        MyOrdersActivity orders = orders(1);
        RecyclerView unpaid = tab(orders, OrderStates02Fragment.class, 2);
        // The newer unpaid order is listed first.
        assertEquals(newer, orderId(unpaid, 0));

        tap(row(unpaid, 0).findViewById(R.id.tv_cancel_order));
        // Cancelling asks for confirmation in a dialog first; the row leaves the list once the
        // server answers.
        Shop.confirm(ShadowDialog.getLatestDialog());
        TestSupport.idleUntil(() -> unpaid.getAdapter().getItemCount() == 1);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());

        // the row left is the older order
        tap(row(unpaid, 0));
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(older, detail.getStringExtra("order_id"));

        // Alipay answers unpaid: the failure shows once and the order stays unpaid
        tap(row(unpaid, 0).findViewById(R.id.tv_pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        tap(pay.findViewById(R.id.iv_selected02));
        // Counting toasts before submitting, then idling once more after the failure, checks that
        // exactly one toast was added.
        int toasts = ShadowToast.shownToastCount();
        tap(pay.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("1", Shop.status(older));
    }

    @Test
    public void receivedRowsLeaveTheListAndFinishedRowsBuyAgainOrReview() {
        Shop.topUp(phone, "500");
        String shipped = Shop.buy("3", 1);
        Shop.paidAndShipped(shipped);
        String received = Shop.buy("4", 1);
        Shop.paidAndShipped(received);
        TestSupport.post("api/order/receive", "token", Shop.token(), "order_id", received);

        MyOrdersActivity orders = orders(3);
        RecyclerView toReceive = tab(orders, OrderStates04Fragment.class, 1);
        // Confirming receipt empties the to-receive tab and moves the order to status 4.
        tap(row(toReceive, 0).findViewById(R.id.tv_config));
        Shop.confirm(ShadowDialog.getLatestDialog());
        TestSupport.idleUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        tab(orders, OrderStates04Fragment.class, 0);
        assertEquals("4", Shop.status(shipped));

        tap(((ViewGroup) orders.findViewById(R.id.alphaIndicator)).getChildAt(4));
        // Both orders are now awaiting review, the earlier-received one first.
        RecyclerView toReview = tab(orders, OrderStates06Fragment.class, 2);
        tap(row(toReview, 0).findViewById(R.id.tv_pinlun));
        Intent pinglun = shadowOf(orders).getNextStartedActivity();
        assertEquals(PingLunActivity.class.getName(), pinglun.getComponent().getClassName());
        // The review screen gets the whole row bean as the serializable "data" extra.
        assertEquals(received, ((OrdersListBean.ContentBean.ListDataBean) pinglun.getSerializableExtra("data")).getOrder_id());

        tap(row(toReview, 1).findViewById(R.id.tv_peisong));
        // Buying again closes the list and opens the main screen at index 2, with one line in the
        // cart.
        TestSupport.idleUntil(orders::isFinishing);
        Intent main = shadowOf(orders).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("index", 0));
        assertTrue(TestSupport.post("api/cart/list", "token", Shop.token()).getAsJsonObject("content").getAsJsonArray("cart_list").size() == 1);
    }

    @Test
    public void aFirstPageWithoutItsListLeavesEachTabEmpty() {
        Shop.buy("3", 1);
        MyOrdersActivity orders = orders(null);
        tab(orders, OrderStates01Fragment.class, 1);
        // Listed in the indicator's order, so index 4 opens OrderStates06 and index 5
        // OrderStates05.
        Class<?>[] tabs = {OrderStates01Fragment.class, OrderStates02Fragment.class, OrderStates03Fragment.class,
                OrderStates04Fragment.class, OrderStates06Fragment.class, OrderStates05Fragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // leaving a tab reloads it, the one shown too
            tap(((ViewGroup) orders.findViewById(R.id.alphaIndicator)).getChildAt(i));
            // The tab must finish the reload its selection started before the null answer is
            // queued, or that reload would use it up.
            View page = settledTab(orders, tabs[i].asSubclass(Fragment.class));
            TestSupport.server().nextContent("api/order/list", "{\"list_data\":null,\"page_count\":0}");
            View pull = page.findViewById(R.id.refreshLayout);
            long t = SystemClock.uptimeMillis();
            // A downward drag from 100 to 400 starts a refresh, which receives the null list and
            // leaves the tab empty.
            for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400},
                    {MotionEvent.ACTION_UP, 400}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
            }
            settledTab(orders, tabs[i].asSubclass(Fragment.class));
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, page.findViewById(R.id.emptyView).getVisibility());
        }
        tap(((ViewGroup) orders.findViewById(R.id.alphaIndicator)).getChildAt(0));
        // Only one answer per tab was replaced, so the all tab shows its one order again.
        tab(orders, OrderStates01Fragment.class, 1);
    }

    @Test
    public void anAlipayErrorOnARowClosesTheWaitingDialog() {
        String order = Shop.buy("3", 1);
        MyOrdersActivity orders = orders(1);
        RecyclerView unpaid = tab(orders, OrderStates02Fragment.class, 1);
        tap(row(unpaid, 0).findViewById(R.id.tv_pay));
        // Opens the pay dialog on the only unpaid row and hands it to Shop.payByFailingAlipay with
        // that order's id.
        Shop.payByFailingAlipay(order);
    }
}
