package com.ec.peiqi.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Taps, list rows and shop data made outside the app, for this group's tests. */
final class Shop {

    private Shop() {
    }

    static String token() {
        return SPUtils.getString("token");
    }

    /** Taps a view, then lets the main looper run (ButterKnife ignores a second tap until it has). */
    static void tap(View view) {
        TestSupport.click(view);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the positive button of a CustomDialog. */
    static void confirm(Dialog dialog) {
        tap(dialog.findViewById(R.id.tv_positiveButton));
    }

    /** The row view at a position of a list, laid out if its window has not done it yet. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** The list of a tab, once it shows this many rows. */
    static RecyclerView tab(Activity orders, Class<? extends Fragment> tab, int rows) {
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.recyclerview);
            }
            return list[0] != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    /** Starts, as the system would, the screen an activity asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Adds an address (the first one becomes the default). */
    static void address(String name) {
        TestSupport.post("api/address/add", "token", token(), "name", name, "phone", "13912345678", "address_info", name + "的工地");
    }

    /** Puts goods into the cart; returns the cart line id. */
    static String toCart(String goodsId, String skuValue, int count) {
        TestSupport.post("api/cart/add", "token", token(), "goods_id", goodsId, "sku_value", skuValue, "goods_num", String.valueOf(count));
        String id = null;
        for (JsonElement c : TestSupport.post("api/cart/list", "token", token()).getAsJsonObject("content").getAsJsonArray("cart_list")) {
            if (c.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) id = c.getAsJsonObject().get("cart_id").getAsString();
        }
        return id;
    }

    /** Orders goods without specs at the default address; returns the unpaid order's id. */
    static String buy(String goodsId, int count) {
        return TestSupport.post("api/order/buy", "token", token(), "goods_id", goodsId, "sku_value", "", "goods_num", String.valueOf(count),
                "is_submit", "1").getAsJsonObject("content").get("order_id").getAsString();
    }

    /** Orders two goods lines from the cart (3 x goods 3, 1 x goods 4) at the default address; returns the order id. */
    static String buyTwo() {
        String lines = toCart("3", "", 3) + "," + toCart("4", "", 1);
        return TestSupport.post("api/order/cart", "token", token(), "cart_id_str", lines, "is_submit", "1")
                .getAsJsonObject("content").get("order_id").getAsString();
    }

    /** A recharge of this amount, paid by transfer and approved by the finance office. */
    static void topUp(String phone, String money) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token())
                .addFormDataPart("money", money)
                .addFormDataPart("file", "transfer.png", RequestBody.create(MediaType.parse("image/png"), new byte[] {1, 2, 3}))
                .build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + TestSupport.server().port() + "/api/wallet/charge").post(body).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        TestSupport.server().reviewRecharge(phone, null);
    }

    /** Pays an order from the wallet, then the back office ships it: the order awaits receipt. */
    static void paidAndShipped(String orderId) {
        TestSupport.post("api/pay/balance", "token", token(), "order_id", orderId);
        TestSupport.server().ship(orderId);
    }

    /** Picks Alipay in the open pay dialog and pays while the Alipay call ends in an error (its app is missing, say):
     *  the waiting dialog closes and the order stays unpaid. */
    static void payByFailingAlipay(String orderId) {
        Dialog pay = ShadowDialog.getLatestDialog();
        tap(pay.findViewById(R.id.iv_selected02));
        RxJavaPlugins.setOnObservableAssembly(o -> o instanceof ObservableFromCallable ? Observable.error(new IllegalStateException("支付宝不可用")) : o);
        try {
            tap(pay.findViewById(R.id.tv_submit));
            TestSupport.idleUntil(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", status(orderId));
    }

    static JsonObject order(String orderId) {
        return TestSupport.post("api/order/detail", "token", token(), "order_id", orderId).getAsJsonObject("content").getAsJsonObject("order_data");
    }

    static String status(String orderId) {
        return order(orderId).get("order_status").getAsString();
    }

    static String customerServicePhone() {
        return TestSupport.post("api/user/capital", "token", token()).getAsJsonObject("content").get("cs_phone").getAsString();
    }
}
