/*
 * Exercises the keyword search screen: empty input, result lists, paging, the no-match case and
 * the kept keyword history. setUp clears the token and the saved keywords, so every test starts
 * with an empty history. search() types a keyword, taps the search button and waits until the
 * refresh it starts has finished, so the assertions that follow read the settled lists.
 */
package com.ec.peiqi.catalogue;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.ProductDetailActivity;
import com.ec.peiqi.activitys.ProductSearchResultActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Keyword search with paging and a kept keyword history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.server();
        AppConfig.isToken = false;
        SPUtils.putString("token", "");
        // The history is kept under "keywords" in SPUtils; emptying it here makes the zero-row
        // check below hold whatever earlier tests searched for.
        SPUtils.putString("keywords", "");
    }

    private static void search(ProductSearchResultActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(keyword);
        Ui.tap(screen.findViewById(R.id.tv_search));
        // Results come back asynchronously, so the helper waits until the refresh layout's loading
        // parts are hidden again.
        Ui.settle(screen.findViewById(R.id.refreshLayout));
    }

    @Test
    public void searchListsMatchingGoodsAndKeepsEachKeywordOnce() {
        ProductSearchResultActivity screen = Robolectric.buildActivity(ProductSearchResultActivity.class).setup().get();
        RecyclerView history = screen.findViewById(R.id.recyclerview01);
        RecyclerView results = screen.findViewById(R.id.recyclerview02);
        assertEquals(0, Ui.rows(history));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());

        // Tapping search with an empty box is refused with a toast and leaves the result layout
        // hidden.
        Ui.tap(screen.findViewById(R.id.tv_search));
        assertEquals("请输入关键字再进行搜索", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.search_result_layout).getVisibility());

        search(screen, "跑道");
        assertEquals(Arrays.asList("透气型塑胶跑道", "混合型塑胶跑道"), Ui.texts(results, R.id.title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_result_layout).getVisibility());
        // Pulling up past two results brings the no-more-data toast and leaves the count at 2.
        Ui.pull(screen.findViewById(R.id.refreshLayout), -600);
        TestSupport.idleUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, Ui.rows(results));

        search(screen, "篮球");
        assertEquals(Arrays.asList("硅PU篮球场地坪", "移动篮球架", "固定篮球架"), Ui.texts(results, R.id.title));
        Ui.row(results, 2).performClick();
        // The third basketball result opens the detail screen for goods 7.
        assertEquals("7", Ui.opened(screen, ProductDetailActivity.class).getStringExtra("goods_id"));
        search(screen, "跑道");
        // A keyword with no match empties the result list and brings back the empty view.
        search(screen, "不存在的商品");
        assertEquals(0, Ui.rows(results));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());

        // the next visit shows each keyword once; a tap puts it back in the box
        screen.finish();
        screen = Robolectric.buildActivity(ProductSearchResultActivity.class).setup().get();
        history = screen.findViewById(R.id.recyclerview01);
        // Four searches used three keywords, with "跑道" twice, and the new screen lists three rows,
        // so a repeated keyword is stored once.
        assertEquals(3, Ui.rows(history));
        assertEquals("篮球", Ui.rowText(history, 1, R.id.tv_attr));
        Ui.row(history, 1).performClick();
        assertEquals("篮球", ((EditText) screen.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void aResultWithoutAListShowsTheEmptyViewAndTheNextSearchWorks() {
        ProductSearchResultActivity screen = Robolectric.buildActivity(ProductSearchResultActivity.class).setup().get();
        // Only the next goods answer has a null list, so the first search shows the empty view and
        // the second, with the same keyword, gets its two rows.
        TestSupport.server().nextContent("api/shop/goods", "{\"list_data\":null}");
        search(screen, "跑道");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
        search(screen, "跑道");
        assertEquals(2, Ui.rows(screen.findViewById(R.id.recyclerview02)));
    }
}
