/*
 * Tests proving an offline payment with voucher images. An unpaid order is bought through the API
 * and UpdataVoucherActivity is opened with its id; submitting with no images brings a toast from
 * the server. Two PNG files are then written to the public pictures directory so the image picker
 * lists them, both are chosen, and the picker's result is passed back by hand. Submitting then
 * finishes the screen and sets the order's pay_type. Last, the unpaid tab of MyOrdersActivity
 * still shows the order, with an upload button that reopens the voucher screen for the same id.
 */
package com.ec.peiqi.orders;

import static com.ec.peiqi.orders.Shop.row;
import static com.ec.peiqi.orders.Shop.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.MyOrdersActivity;
import com.ec.peiqi.activitys.UpdataVoucherActivity;
import com.ec.peiqi.fragments.orders.OrderStates02Fragment;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** An offline transfer, proved by voucher images picked on the device; the unpaid row then offers the upload. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @Before
    public void setUp() {
        // Starts the server and signs in; the address gives Shop.buy a default to order to.
        TestSupport.server();
        TestSupport.signInNewUser();
        Shop.address("王工");
    }

    /**
     * Writes a 40 by 40 PNG of one colour into the public pictures directory, which mkdirs creates
     * if needed, so the picker has a file to list.
     */
    private static void picture(String name, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void uploadsTwoPickedVouchersAndTheOrderAwaitsReview() throws IOException {
        String orderId = Shop.buy("3", 2);
        UpdataVoucherActivity voucher = Robolectric.buildActivity(UpdataVoucherActivity.class, new Intent().putExtra("order_id", orderId))
                .setup().get();
        // nothing picked yet: the server asks for the voucher
        tap(voucher, R.id.tv_submit);
        // The refusal comes from the server, so the toast is awaited rather than read at once.
        TestSupport.idleUntil(() -> "请上传支付凭证".equals(ShadowToast.getTextOfLatestToast()));

        picture("transfer-1.png", Color.BLUE);
        picture("transfer-2.png", Color.GREEN);
        RecyclerView pics = voucher.findViewById(R.id.apv_select_pic);
        // Tapping the first entry of the picture list opens the image picker.
        tap(row(pics, 0));
        ImageGridActivity picker = Shop.open(voucher, ImageGridActivity.class);
        ListView images = find(picker.getWindow().getDecorView(), ListView.class);
        // Exactly the two pictures written above are listed.
        assertEquals(2, images.getAdapter().getCount());
        images.performItemClick(null, 0, 0);
        images.performItemClick(null, 1, 0);
        // The first Button found in the picker's window is tapped to confirm the choice.
        tap(find(picker.getWindow().getDecorView(), Button.class));
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are handed to the voucher screen here.
        shadowOf(voucher).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // With two images picked, the list counts 3 entries.
        assertEquals(3, pics.getAdapter().getItemCount());

        tap(voucher, R.id.tv_submit);
        TestSupport.idleUntil(voucher::isFinishing);
        assertEquals("凭证已提交，等待审核", ShadowToast.getTextOfLatestToast());
        // Once the vouchers are accepted, the order stores pay_type 4.
        assertEquals("4", Shop.order(orderId).get("pay_type").getAsString());

        // the unpaid list offers the upload again for this order
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, new Intent().putExtra("index", 1)).setup().get();
        // Index 1 opens the unpaid tab; the call waits until its list holds this one order.
        RecyclerView unpaid = Shop.tab(orders, OrderStates02Fragment.class, 1);
        View upload = row(unpaid, 0).findViewById(R.id.tv_updata);
        assertEquals(View.VISIBLE, upload.getVisibility());
        tap(upload);
        assertEquals(orderId, Shop.open(orders, UpdataVoucherActivity.class).getIntent().getStringExtra("order_id"));
    }
}
