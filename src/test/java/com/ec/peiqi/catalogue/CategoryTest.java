/*
 * Robolectric tests of the category tab and of CategryListActivity, run against the local server.
 * setUp clears the session, and only the add-to-cart test signs in. The tab test goes from a
 * top-level row to its second- and third-level children, checking the extras of each intent a tap
 * starts. The list tests build the activity from an intent carrying categoryId, name and index,
 * then drive sorting, paging and filtering through the Ui helpers. filter() works on the popup
 * that a tap on rl_all opens, so that tap must come first.
 */
package com.ec.peiqi.catalogue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.CategryListActivity;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.ProductDetailActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.fragments.CategryFragment;
import com.ec.peiqi.utils.SPUtils;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The category tab, the product list of a category (with the quick add from a list). */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Clears any token left by an earlier test, so the screens load as a guest unless a test signs
     * in.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        AppConfig.isToken = false;
        SPUtils.putString("token", "");
    }

    @Test
    public void categoryTabOpensTheListOfASecondOrThirdLevelCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(1).performClick();
        View tab = Ui.fragment(main, CategryFragment.class).getView();
        RecyclerView top = tab.findViewById(R.id.recycle_view);
        RecyclerView children = tab.findViewById(R.id.recycle_view02);
        // Once four top rows have loaded, the first one is selected and shows its two children.
        TestSupport.idleUntil(() -> Ui.rows(top) == 4);
        assertEquals(2, Ui.rows(children));
        assertEquals("塑胶跑道", Ui.rowText(children, 0, R.id.title));

        // Choosing top row 2 swaps the child list; tapping its child 1 opens that category's list,
        // carrying the top row's index 2.
        Ui.row(top, 2).performClick();
        assertEquals("球网球门", Ui.rowText(children, 1, R.id.title));
        Ui.row(children, 1).performClick();
        Intent second = Ui.opened(main, CategryListActivity.class);
        assertEquals("32", second.getStringExtra("categoryId"));
        assertEquals("球网球门", second.getStringExtra("name"));
        assertEquals(2, second.getIntExtra("index", -1));

        // The third level is a list nested in the child row; its entries open their own list but
        // keep the top-level index.
        RecyclerView third = Ui.row(children, 1).findViewById(R.id.recycle_view03);
        assertEquals("足球门", Ui.rowText(third, 1, R.id.tv_name));
        Ui.row(third, 1).performClick();
        Intent list = Ui.opened(main, CategryListActivity.class);
        assertEquals("322", list.getStringExtra("categoryId"));
        assertEquals("足球门", list.getStringExtra("name"));
        assertEquals(2, list.getIntExtra("index", -1));
    }

    @Test
    public void leavingBeforeTheCategoriesArriveEndsCleanly() {
        ActivityController<MainActivity> main;
        // the stand-in answers nothing until the screen is gone
        synchronized (TestSupport.server()) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            Ui.fragment(main.get(), CategryFragment.class);
            main.pause().stop().destroy();
        }
        // Once the lock is released the request goes out and is logged; idling then delivers the
        // reply to the destroyed screen, and the test passes only if that does not throw.
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("http: ").stream().anyMatch(l -> l.msg.contains("api/shop/categories")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFirstPageWithoutAListShowsTheEmptyView() {
        // Only the next goods reply carries a null list, which the first page must treat as empty.
        TestSupport.server().nextContent("api/shop/goods", "{\"list_data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategryListActivity.class)
                .putExtra("categoryId", "1").putExtra("name", "运动地坪").putExtra("index", 0);
        CategryListActivity activity = Robolectric.buildActivity(CategryListActivity.class, intent).setup().get();
        // Waits for the refresh layout to finish loading before checking the empty state.
        Ui.settle(activity.findViewById(R.id.refreshLayout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(0, Ui.rows(activity.findViewById(R.id.recyclerview)));
    }

    /** Taps a sub-category in the filter popup and waits for its list. */
    private static void filter(String name, RecyclerView products, int rows) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.recycle_view);
        // The sub-category list loads asynchronously; the tests' data gives it five entries.
        TestSupport.idleUntil(() -> Ui.rows(types) == 5);
        for (int i = 0; i < Ui.rows(types); i++) {
            if (name.equals(Ui.rowText(types, i, R.id.tv_address))) Ui.row(types, i).performClick();
        }
        // The choice reloads the products and closes the popup, and both must happen before the
        // caller asserts.
        TestSupport.idleUntil(() -> Ui.rows(products) == rows && !popup.isShowing());
    }

    @Test
    public void productListSortsPagesFiltersAndAddsToTheCart() {
        // The quick add below needs a token.
        TestSupport.signInNewUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategryListActivity.class)
                .putExtra("categoryId", "1").putExtra("name", "运动地坪").putExtra("index", 0);
        CategryListActivity activity = Robolectric.buildActivity(CategryListActivity.class, intent).setup().get();
        RecyclerView products = activity.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> Ui.rows(products) == 4);
        assertEquals("运动地坪", Ui.text(activity, R.id.titleName));

        // The first price tap puts the 65.00 product on top; a second tap reverses the order.
        Ui.tap(activity.findViewById(R.id.tv_price));
        TestSupport.idleUntil(() -> Ui.texts(products, R.id.title).get(0).equals("丙烯酸网球场地坪"));
        assertEquals(Arrays.asList("丙烯酸网球场地坪", "硅PU篮球场地坪", "混合型塑胶跑道", "透气型塑胶跑道"), Ui.texts(products, R.id.title));
        assertEquals("￥ 65.00", Ui.rowText(products, 0, R.id.tv_price));
        Ui.tap(activity.findViewById(R.id.tv_price));
        TestSupport.idleUntil(() -> Ui.texts(products, R.id.title).get(0).equals("透气型塑胶跑道"));
        Ui.tap(activity.findViewById(R.id.tv_sale));
        TestSupport.idleUntil(() -> Ui.texts(products, R.id.title).get(0).equals("硅PU篮球场地坪"));
        assertEquals("透气型塑胶跑道", Ui.texts(products, R.id.title).get(1));

        // one page holds them all: pulling for more keeps the rows
        Ui.pull(activity.findViewById(R.id.refreshLayout), -600);
        TestSupport.idleUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, Ui.rows(products));

        // the sub-category stays chosen through a later sort
        Ui.tap(activity.findViewById(R.id.rl_all));
        // Filtering leaves one product and shows the sub-category's name in the filter label.
        filter("篮球场地坪", products, 1);
        assertEquals("篮球场地坪", Ui.text(activity, R.id.tv_all));
        // A sort after filtering must still query the chosen sub-category, so the single row
        // remains.
        Ui.tap(activity.findViewById(R.id.tv_price));
        Ui.settle(activity.findViewById(R.id.refreshLayout));
        assertEquals(Arrays.asList("硅PU篮球场地坪"), Ui.texts(products, R.id.title));

        // quick add of goods without specs; then the row opens its detail page
        Ui.row(products, 0).findViewById(R.id.iv_cart).performClick();
        TestSupport.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server cart must now hold exactly one line, for goods 3.
        JsonArray cart = TestSupport.post("api/cart/list", "token", SPUtils.getString("token"))
                .getAsJsonObject("content").getAsJsonArray("cart_list");
        assertEquals(1, cart.size());
        assertEquals("3", cart.get(0).getAsJsonObject().get("goods_id").getAsString());
        Ui.row(products, 0).performClick();
        assertEquals("3", Ui.opened(activity, ProductDetailActivity.class).getStringExtra("goods_id"));

        Ui.tap(activity.findViewById(R.id.rl_all));
        // Choosing the all entry restores the four products.
        filter("全部", products, 4);
    }
}
