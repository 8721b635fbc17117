/*
 * Exercises the wallet under Robolectric. Recharges are submitted through the app's own
 * HttpRequestUtil with a generated picture as the voucher and are then reviewed on the test
 * server. Purchases are paid from the balance before WalletManagerActivity is opened to check its
 * totals and its spending and recharge tabs. Another test follows the whole recharge path on
 * screen: the rule list, UpdataVoucherActivity, the image picker's grid, the notice dialog and
 * back to the wallet. Vouchers are real PNG files in the public Pictures folder, and waits go
 * through TestSupport.idleUntil because every screen loads over the network.
 */
package com.ec.peiqi.profile;

import static com.ec.peiqi.profile.Rows.row;
import static com.ec.peiqi.profile.Rows.tap;
import static com.ec.peiqi.profile.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.ChargeMoneyActivity;
import com.ec.peiqi.activitys.OrderDetailActivity;
import com.ec.peiqi.activitys.UpdataVoucherActivity;
import com.ec.peiqi.activitys.WalletManagerActivity;
import com.ec.peiqi.beans.ChargeListBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.dialog.showReviceDialog;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/** Wallet with its record tabs, recharge with a voucher from the image picker. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Phone number of the user signed in for this test, used for the review calls and the expected
     * user name.
     */
    private String phone;

    @Before
    public void signIn() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
    }

    @Test
    public void walletShowsBalanceTotalsAndBothRecordTabs() throws IOException {
        // One voucher file serves both recharges.
        File voucher = picture("wallet-voucher.png");
        // The 500 recharge is approved (no reason) and the 100 recharge is refused with a reason,
        // so only 500 plus its 20 bonus counts toward the balance.
        charge("500", voucher);
        TestSupport.server().reviewRecharge(phone, null);
        charge("100", voucher);
        TestSupport.server().reviewRecharge(phone, "凭证不清晰");
        String token = SPUtils.getString("token");
        // A default address with region codes is added before anything is bought.
        TestSupport.post("api/address/add", "token", token, "name", "王七", "phone", phone, "province_code", "440000",
                "city_code", "441900", "area_code", "441900003", "address_info", "东城路1号", "is_choose", "1");
        // Two goods are bought and paid from the balance, and the second order's id is kept to
        // check the detail link.
        buyAndPay(token, "3");
        String second = buyAndPay(token, "8");

        WalletManagerActivity wallet = Robolectric.buildActivity(WalletManagerActivity.class).setup().get();
        RecyclerView rows = wallet.findViewById(R.id.recycle_view);
        TextView balance = wallet.findViewById(R.id.tv_total_money);
        // Both the records and the balance header load by request, so the wait covers both.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && balance.getText().length() > 0);
        // The balance is 520.00 recharged minus 173.00 spent (the 88.00 and 85.00 orders), which
        // gives 347.00. The refused 100 counts in neither total.
        assertEquals("347.00", balance.getText().toString());
        assertEquals("173.00", ((TextView) wallet.findViewById(R.id.tv_zhichu)).getText().toString());
        assertEquals("520.00", ((TextView) wallet.findViewById(R.id.tv_chongzhi)).getText().toString());
        assertEquals("用户" + phone.substring(7), ((TextView) wallet.findViewById(R.id.userName)).getText().toString());
        // The spending tab shows first and lists the later order first, so row 0 is the 88.00
        // order, and tapping it opens OrderDetailActivity with that order's id.
        assertEquals("钱包消费支出", text(rows, 0, R.id.tv_title));
        assertEquals("- ￥88.00", text(rows, 0, R.id.tv_price));
        assertEquals("- ￥85.00", text(rows, 1, R.id.tv_price));
        row(rows, 0).performClick();
        Intent detail = shadowOf(wallet).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(second, detail.getStringExtra("order_id"));

        // Switching to the recharge tab reloads the list. The wait is on the recharge title so
        // that stale spending rows are not read.
        wallet.findViewById(R.id.ll_in).performClick();
        TestSupport.idleUntil(() -> "钱包充值".equals(text(rows, 0, R.id.tv_title)));
        assertEquals(2, rows.getAdapter().getItemCount());
        // The refused recharge comes first and shows its reason and an arrow instead of a state.
        // The approved one shows its state and no reason, and tapping it starts nothing.
        View refused = row(rows, 0);
        assertEquals("+ ￥100.00", text(rows, 0, R.id.tv_price));
        assertEquals("凭证不清晰", text(rows, 0, R.id.tv_sub_reson));
        assertEquals(View.GONE, refused.findViewById(R.id.tv_state).getVisibility());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.iv_arrow).getVisibility());
        assertEquals("+ ￥520.00", text(rows, 1, R.id.tv_price));
        assertEquals("充值成功", text(rows, 1, R.id.tv_state));
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.tv_sub_reson).getVisibility());
        row(rows, 1).performClick();
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void aTabShowsOnlyItsOwnRecordsEvenWhenTheOtherAnswersLate() throws IOException {
        charge("500", picture("wallet-late.png"));
        TestSupport.server().reviewRecharge(phone, null);
        String token = SPUtils.getString("token");
        // This address has no region codes; only the purchase matters here.
        TestSupport.post("api/address/add", "token", token, "name", "王七", "phone", phone, "address_info", "东城路1号", "is_choose", "1");
        buyAndPay(token, "3");
        // The spending list's first answer is empty, so the page starts on the empty view.
        TestSupport.server().nextContent("api/wallet/out", "{\"list_data\":null}");
        WalletManagerActivity wallet = Robolectric.buildActivity(WalletManagerActivity.class).setup().get();
        TestSupport.idleUntil(() -> wallet.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);

        // The tabs are switched to income and straight back to spending, so the income request can
        // still be pending when the spending one is sent.
        TestSupport.click(wallet.findViewById(R.id.ll_in));
        TestSupport.click(wallet.findViewById(R.id.ll_out));
        RecyclerView rows = wallet.findViewById(R.id.recycle_view);
        // Once rows appear, the test waits one more real second of wall-clock time so a late
        // income answer has time to arrive. The list must then hold only the one spending record.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        long late = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > late);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("钱包消费支出", text(rows, 0, R.id.tv_title));
    }

    @Test
    public void rechargeUploadsAVoucherPickedFromThePictures() throws IOException {
        // The file name includes the phone so that this test's picture can be told apart from the
        // others in the shared folder.
        File voucher = picture("recharge-" + phone + ".png");
        ChargeMoneyActivity charge = Robolectric.buildActivity(ChargeMoneyActivity.class).setup().get();
        RecyclerView rules = charge.findViewById(R.id.recycle_view);
        // The rule rows load by request; row 1 is the 500 rule checked below.
        TestSupport.idleUntil(() -> rules.getAdapter().getItemCount() > 1);
        // Submitting with no rule chosen shows a toast and starts nothing.
        tap(charge.findViewById(R.id.tv_submit));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(charge).getNextStartedActivity());
        assertEquals("充值500元", text(rules, 1, R.id.tv_charge_money));
        assertEquals("(送20元)", text(rules, 1, R.id.tv_to_money));
        row(rules, 1).performClick();
        charge.findViewById(R.id.tv_submit).performClick();
        // The chosen rule is passed on as isCharge and a money value of 500.
        Intent next = shadowOf(charge).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isCharge", false));
        assertEquals("500", next.getStringExtra("money"));

        UpdataVoucherActivity upload = Robolectric.buildActivity(UpdataVoucherActivity.class, next).setup().get();
        // Submitting without a picture is refused with a toast.
        tap(upload.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(() -> "请上传支付凭证".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView pictures = upload.findViewById(R.id.apv_select_pic);
        // The first item of the picture list opens the picker for a result.
        row(pictures, 0).performClick();
        Intent picking = shadowOf(upload).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, picking).setup().get();
        // The grid's views are reached by position: the image list is child 1 of the screen, and
        // the confirm button is child 1 of the screen's first child.
        ViewGroup screen = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        ListView images = (ListView) screen.getChildAt(1);
        // The search runs back from the last item to the entry whose path is this test's file, so
        // it depends on that file being listed.
        int mine = images.getAdapter().getCount() - 1;
        while (!voucher.getAbsolutePath().equals(images.getAdapter().getItem(mine))) {
            mine--;
        }
        images.performItemClick(null, mine, mine);
        ((Button) ((ViewGroup) screen.getChildAt(0)).getChildAt(1)).performClick();
        assertTrue(grid.isFinishing());
        // The grid was built as a separate activity, so its result is handed to the upload screen
        // by hand. The picture list then holds two items.
        shadowOf(upload).receiveResult(picking, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertEquals(2, pictures.getAdapter().getItemCount());

        // The real submit shows the notice dialog once the upload is accepted. Its back button
        // closes the dialog, finishes the form and starts the wallet.
        upload.findViewById(R.id.tv_submit).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof showReviceDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_back_to).performClick();
        assertFalse(notice.isShowing());
        assertTrue(upload.isFinishing());
        Intent back = shadowOf(upload).getNextStartedActivity();
        assertEquals(WalletManagerActivity.class.getName(), back.getComponent().getClassName());

        // The wallet is built from that intent. Its recharge tab shows the new record as 520.00
        // (500 plus the 20 bonus) and still under review.
        WalletManagerActivity wallet = Robolectric.buildActivity(WalletManagerActivity.class, back).setup().get();
        wallet.findViewById(R.id.ll_in).performClick();
        RecyclerView rows = wallet.findViewById(R.id.recycle_view);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("+ ￥520.00", text(rows, 0, R.id.tv_price));
        assertEquals("审核中", text(rows, 0, R.id.tv_state));
    }

    /** An image file in the device's Pictures folder, as a camera or download leaves it. */
    private static File picture(String name) throws IOException {
        // The result of mkdirs is not checked, since the folder may already exist.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap is enough for a valid PNG. PNG is lossless, so the quality value of
            // 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A recharge voucher sent by the app's own request, outside its screens. */
    private static void charge(String money, File voucher) {
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read, because captured locals must be effectively final.
        boolean[] done = {false};
        HttpRequestUtil.get().submitCharge(money, Collections.singletonList(voucher), new BeanCallback<ChargeListBean>() {
            @Override
            public void onSuccess(ChargeListBean bean) {
                done[0] = true;
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // Any failure of the request fails the test with the request's message and cause.
                throw new AssertionError(msg, e);
            }
        });
        // Returns only after the callback has run.
        TestSupport.idleUntil(() -> done[0]);
    }

    private static String buyAndPay(String token, String goodsId) {
        // Orders one unit of the goods with an empty sku_value and is_submit 1, pays the order
        // from the wallet balance and returns its id.
        String order = TestSupport.post("api/order/buy", "token", token, "goods_id", goodsId, "sku_value", "", "goods_num", "1",
                "is_submit", "1").getAsJsonObject("content").get("order_id").getAsString();
        TestSupport.post("api/pay/balance", "token", token, "order_id", order);
        return order;
    }
}
