/*
 * Drives the product detail screen under Robolectric against the test server, and checks the
 * screen's labels, lists, dialogs and cart requests. Each test opens the screen with a goods_id
 * extra through open(), which waits for the name label, then reads labels and taps through the Ui
 * helpers. Sales, stock and score are read from the server's own answers rather than written in,
 * so they follow its data. setUp clears the token and AppConfig.isToken, so every test starts
 * signed out until TestSupport.signInNewUser() runs. Cart contents are checked by posting to the
 * cart list with the token saved in SPUtils.
 */
package com.ec.peiqi.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.CommonMoreActivity;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.ProductDetailActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.dialog.showAttributeDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product page with its comments, adding to the cart through the spec dialog or directly. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * Runs before every test so that no test inherits a sign-in from another; the empty token is
     * what makes the first cart tap ask for a login.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        AppConfig.isToken = false;
        SPUtils.putString("token", "");
    }

    private static ProductDetailActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", goodsId);
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The name label is empty until the detail answer has been applied, so waiting for any
        // text means the rest of the page is filled too.
        TestSupport.idleUntil(() -> Ui.text(page, R.id.tv_name).length() > 0);
        return page;
    }

    @Test
    public void productPageShowsItsDetailCommentsAndSuggestions() {
        // Reads the expected sold and stock numbers from the first SKU of the same detail answer
        // the screen gets, so the sale label check does not depend on fixed counts.
        JsonObject goods = TestSupport.post("api/shop/goods/detail", "goods_id", "1").getAsJsonObject("content");
        String sale = goods.getAsJsonObject("goods_data").get("goods_sale").getAsString();
        String stock = goods.getAsJsonArray("sku_list").get(0).getAsJsonObject().get("stock_num").getAsString();
        ProductDetailActivity page = open("1");
        assertEquals("透气型塑胶跑道", Ui.text(page, R.id.tv_name));
        assertEquals("168.00", Ui.text(page, R.id.tv_price));
        assertEquals("已售" + sale + "件/剩余" + stock, Ui.text(page, R.id.tv_sale));
        assertEquals("厚度:13mm/颜色:红色", Ui.text(page, R.id.tv_value));
        assertEquals("共有4种规格可选", Ui.text(page, R.id.tv_pople_value));
        // The description reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // loaded data holds the HTML body that is checked.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("透气型塑胶跑道，每平方米价格"));
        // The banner's first child is its ViewPager; an adapter count of 2 means two banner pages
        // were built from the answer.
        assertEquals(2, ((ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        RecyclerView comments = page.findViewById(R.id.recycle_view);
        RecyclerView suggested = page.findViewById(R.id.recycle_view2);
        // Both lists fill from separate requests after the page, so the test waits for at least
        // two comments and exactly six suggestions before reading either.
        TestSupport.idleUntil(() -> Ui.rows(comments) >= 2 && Ui.rows(suggested) == 6);
        String score = TestSupport.post("api/shop/goods/comments", "goods_id", "1").getAsJsonObject("content").get("score_count").getAsString();
        assertEquals(score, Ui.text(page, R.id.rat_good_common));

        // quantity: never below 1
        Ui.tap(page.findViewById(R.id.tv_jia));
        assertEquals("2", Ui.text(page, R.id.tv_count));
        // Tapping minus twice from 2 shows that the count stops at 1: the first tap gives 1, the
        // second leaves it there.
        Ui.tap(page.findViewById(R.id.tv_jian));
        Ui.tap(page.findViewById(R.id.tv_jian));
        assertEquals("1", Ui.text(page, R.id.tv_count));

        // all comments, paged
        Ui.tap(page.findViewById(R.id.ll_check_more));
        Intent more = Ui.opened(page, CommonMoreActivity.class);
        assertEquals("1", more.getStringExtra("goods_id"));
        CommonMoreActivity all = Robolectric.buildActivity(CommonMoreActivity.class, more).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerview);
        // The full comment list must end up with as many rows as the page's preview list.
        TestSupport.idleUntil(() -> Ui.rows(list) == Ui.rows(comments));
        assertEquals("跑道质量很好，颜色均匀。", Ui.rowText(list, Ui.rows(list) - 1, R.id.tv_content));
        // A negative pull drags upward, which asks for the next page; the toast and the unchanged
        // row count show that the first page held every comment.
        Ui.pull(all.findViewById(R.id.refreshLayout), -600);
        TestSupport.idleUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Ui.rows(comments), Ui.rows(list));

        // a suggestion turns the page into that product
        String name = Ui.rowText(suggested, 1, R.id.title);
        Ui.row(suggested, 1).performClick();
        // The same activity reloads for the tapped product, so its name label changes in place.
        TestSupport.idleUntil(() -> Ui.text(page, R.id.tv_name).equals(name));
    }

    @Test
    public void commentsWithoutAListShowTheEmptyViewAndAPullLoadsThem() {
        // Only the next comments answer gets a null list_data, so the first load shows the empty
        // view and the pull down that follows gets the normal list.
        TestSupport.server().nextContent("api/shop/goods/comments", "{\"list_data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonMoreActivity.class).putExtra("goods_id", "1");
        CommonMoreActivity all = Robolectric.buildActivity(CommonMoreActivity.class, intent).setup().get();
        // Waits until the refresh started on opening has ended, so the empty view check reads its
        // final state.
        Ui.settle(all.findViewById(R.id.refreshLayout));
        assertEquals(View.VISIBLE, all.findViewById(R.id.emptyView).getVisibility());
        Ui.pull(all.findViewById(R.id.refreshLayout), 600);
        TestSupport.idleUntil(() -> Ui.rows(all.findViewById(R.id.recyclerview)) > 0);
        assertEquals(View.GONE, all.findViewById(R.id.emptyView).getVisibility());
    }

    /**
     * Fails the test unless the newest dialog is a showing spec dialog.
     */
    private static showAttributeDialog specDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof showAttributeDialog && dialog.isShowing());
        return (showAttributeDialog) dialog;
    }

    /** Taps value `value` of spec group `group` in the dialog. */
    private static void choose(Dialog dialog, int group, int value) {
        // The group list and each group's value list share the id recycle_view; searching from the
        // dialog finds the outer list first, and searching from a group row finds the inner one.
        RecyclerView groups = dialog.findViewById(R.id.recycle_view);
        RecyclerView values = Ui.row(groups, group).findViewById(R.id.recycle_view);
        Ui.row(values, value).performClick();
    }

    private static JsonArray cart() {
        // Uses whatever token SPUtils holds at call time, so it only returns lines once
        // signInNewUser has saved one.
        return TestSupport.post("api/cart/list", "token", SPUtils.getString("token")).getAsJsonObject("content").getAsJsonArray("cart_list");
    }

    @Test
    public void specDialogMatchesTheChosenSkuAndAddsItToTheCart() {
        ProductDetailActivity page = open("1");
        // signed out: adding asks to sign in
        Ui.tap(page.findViewById(R.id.enter_cart));
        // With the token cleared in setUp, the add tap starts the login screen instead of showing
        // the dialog.
        Ui.opened(page, LoginActivity.class);

        TestSupport.signInNewUser();
        // The page opened while signed out now shows the dialog on the same tap, without being
        // reopened.
        Ui.tap(page.findViewById(R.id.enter_cart));
        showAttributeDialog dialog = specDialog();
        assertEquals("¥168.00", Ui.text(dialog.getWindow().getDecorView(), R.id.tv_price));
        // Picking the second value in both groups selects the 15mm, green SKU: the price turns
        // from 168.00 to 198.00 and the cart line gets sku_value 2_4.
        choose(dialog, 0, 1);
        choose(dialog, 1, 1);
        View box = dialog.getWindow().getDecorView();
        assertEquals("¥198.00", Ui.text(box, R.id.tv_price));
        assertEquals("已选'15mm,绿色'", Ui.text(box, R.id.tv_attr));
        // The plus in the dialog raises the count from 1 to 2, which becomes both the page's count
        // label and the cart line's goods_num.
        box.findViewById(R.id.tv_jia).performClick();
        box.findViewById(R.id.tv_cart).performClick();
        TestSupport.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals("厚度:15mm/颜色:绿色", Ui.text(page, R.id.tv_value));
        assertEquals("2", Ui.text(page, R.id.tv_count));
        JsonObject line = cart().get(0).getAsJsonObject();
        assertEquals("1 2_4 2", line.get("goods_id").getAsString() + " " + line.get("sku_value").getAsString() + " " + line.get("goods_num").getAsString());

        // a suggested product with specs goes to the cart in its own dialog; this page keeps its choice
        RecyclerView suggested = page.findViewById(R.id.recycle_view2);
        TestSupport.idleUntil(() -> Ui.rows(suggested) == 6);
        Ui.row(suggested, 0).findViewById(R.id.iv_cart).performClick();
        // Waits for a second spec dialog, distinct from the page's own one, opened for the
        // suggested product.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof showAttributeDialog);
        // Clears toasts so the wait below cannot be met by the success toast of the first add.
        ShadowToast.reset();
        specDialog().getWindow().getDecorView().findViewById(R.id.tv_cart).performClick();
        TestSupport.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cart().size());
        // Adding the suggested product leaves this page's chosen spec label as it was.
        assertEquals("厚度:15mm/颜色:绿色", Ui.text(page, R.id.tv_value));

        // goods without specs go straight in with the page's quantity
        ProductDetailActivity net = open("8");
        assertEquals(View.GONE, net.findViewById(R.id.e).getVisibility());
        Ui.tap(net.findViewById(R.id.tv_jia));
        // Resets toasts again so only this add's answer can end the wait.
        ShadowToast.reset();
        Ui.tap(net.findViewById(R.id.enter_cart));
        TestSupport.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 2, because the two earlier adds left two lines before this one.
        line = cart().get(2).getAsJsonObject();
        // goods 8 has no SKU, so sku_value is empty and the joined text has two spaces: "8", "",
        // "2" joined by spaces gives "8  2".
        assertEquals("8  2", line.get("goods_id").getAsString() + " " + line.get("sku_value").getAsString() + " " + line.get("goods_num").getAsString());
    }

    @Test
    public void aSpecCombinationWithoutASkuCanNotBeAddedOrBought() {
        TestSupport.signInNewUser();
        JsonObject goods = TestSupport.post("api/shop/goods/detail", "goods_id", "1").getAsJsonObject("content");
        // Drops the fourth SKU, the 15mm green one, and hands the changed detail to the server as
        // its next detail answer, so only this page sees the gap.
        goods.getAsJsonArray("sku_list").remove(3); // 15mm in green is not sold
        TestSupport.server().nextContent("api/shop/goods/detail", goods.toString());
        ProductDetailActivity page = open("1");
        Ui.tap(page.findViewById(R.id.enter_cart));
        showAttributeDialog dialog = specDialog();
        View box = dialog.getWindow().getDecorView();
        choose(dialog, 0, 1);
        choose(dialog, 1, 1);
        // Choosing 15mm and green now matches no SKU, so a toast reports it and both add and buy
        // are disabled.
        assertEquals("该规格暂无商品", ShadowToast.getTextOfLatestToast());
        assertFalse(box.findViewById(R.id.tv_cart).isEnabled() || box.findViewById(R.id.tv_buy).isEnabled());
        // Switching the colour back to red matches SKU 2_3 again and the add goes through.
        choose(dialog, 1, 0);
        assertEquals("已选'15mm,红色'", Ui.text(box, R.id.tv_attr));
        box.findViewById(R.id.tv_cart).performClick();
        TestSupport.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2_3", cart().get(0).getAsJsonObject().get("sku_value").getAsString());
    }

    @Test
    public void aSuggestedProductWithSpecsAsksForItsSpecBeforeBuying() {
        TestSupport.signInNewUser();
        ProductDetailActivity page = open("8");
        RecyclerView suggested = page.findViewById(R.id.recycle_view2);
        TestSupport.idleUntil(() -> Ui.rows(suggested) == 6);
        // Finds the basketball-stand suggestion by its title rather than a fixed row, then waits
        // until the page has turned into it.
        Ui.row(suggested, Ui.texts(suggested, R.id.title).indexOf("移动篮球架")).performClick();
        TestSupport.idleUntil(() -> Ui.text(page, R.id.tv_name).equals("移动篮球架"));
        Ui.tap(page.findViewById(R.id.buy));
        specDialog();
        // Passing null asserts that the buy tap started no activity, since the product's spec has
        // to be chosen in the dialog first.
        Ui.opened(page, null);
    }
}
