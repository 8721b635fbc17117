/*
 * Robolectric tests of the home tab in MainActivity. ShadowCityGeocoder is installed and
 * TestSupport.locateAt sets the device position, so the shown city and the team list follow each
 * new fix. setUp clears the session and CityUtils.mCity and then places the device, and openHome
 * builds the screen and waits for the category grid. The first test puts server data in place for
 * one user, then checks the teams after a pull and after a city picked by hand. The others check
 * the location client's lifecycle and the screen each home entry opens.
 */
package com.ec.peiqi.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.ec.peiqi.R;
import com.ec.peiqi.ShadowCityGeocoder;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.CategryListActivity;
import com.ec.peiqi.activitys.ChargeMoneyActivity;
import com.ec.peiqi.activitys.ConstructionRecommendationActivity;
import com.ec.peiqi.activitys.H5DetailActivity;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.NearestSchoolActivity;
import com.ec.peiqi.activitys.OnKeyCreateImageActivity;
import com.ec.peiqi.activitys.ProductDetailActivity;
import com.ec.peiqi.activitys.ProductSearchResultActivity;
import com.ec.peiqi.activitys.TenderingPublicActivity;
import com.ec.peiqi.activitys.TenderingPublicListActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.fragments.MainFragment;
import com.ec.peiqi.utils.CityUtils;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.banner.XBanner;
import com.ec.peiqi.views.citypicker.CityPicker;
import com.ec.peiqi.views.citypicker.model.City;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Home data for the located or picked city, the home screen's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCityGeocoder.class)
public class HomeTest {

    /**
     * Set by openHome or by a test; clickBanner and the assertions read home from it.
     */
    private MainActivity main;
    private View home;

    @Before
    public void setUp() {
        TestSupport.server();
        AppConfig.isToken = false;
        SPUtils.putString("token", "");
        // Cleared so the located city, not one kept from an earlier test, is what the home screen
        // shows.
        CityUtils.mCity = "";
        // right at the Nancheng team's yard
        TestSupport.locateAt(23.0115, 113.7520, "广东省", "东莞市");
    }

    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = Ui.fragment(main, MainFragment.class).getView();
        // The category grid filling marks the first load as done.
        TestSupport.idleUntil(() -> Ui.rows(home.findViewById(R.id.recycle_view)) > 0);
    }

    /**
     * Team names in display order; the first is the one nearest the current fix.
     */
    private List<String> teams() {
        return Ui.texts(home.findViewById(R.id.recyclerview01), R.id.tv_GroupName);
    }

    @Test
    public void homeShowsTheLocatedCityAndReloadsOnPullAndOnAPickedCity() {
        String phone = TestSupport.signInNewUser();
        // Kept as the receiver for messages sent later by a second user.
        String me = Constant.User_id;
        String token = SPUtils.getString("token");
        // A chosen address in city code 441900; its id is needed to publish the tenders.
        TestSupport.post("api/address/add", "token", token, "name", "陈先生", "phone", phone, "province_code", "440000",
                "city_code", "441900", "area_code", "", "address_info", "东城路1号", "is_choose", "1");
        String address = TestSupport.post("api/address/list", "token", token).getAsJsonObject("content")
                .getAsJsonArray("address_list").get(0).getAsJsonObject().get("address_id").getAsString();
        for (String title : new String[] {"小学操场翻新", "网球场划线"}) {
            TestSupport.post("api/tender/publish", "token", token, "category_id", "1", "address_id", address, "title", title,
                    "content", "求报价", "name", "陈先生", "phone", phone);
        }
        // A second account sends two messages to the first, then the first signs back in, so its
        // unread count should be 2.
        TestSupport.signInNewUser();
        for (String text : new String[] {"跑道可以做", "何时方便看场地"}) {
            TestSupport.post("api/team/message", "token", SPUtils.getString("token"), "other_user_id", me, "content", text);
        }
        TestSupport.signIn(phone, "123456");

        openHome();
        TestSupport.idleUntil(() -> "2".equals(Ui.text(home, R.id.tv_msg_count)));
        assertEquals("东莞市", Ui.text(home, R.id.weizhi));
        // The day label shows today's day of the month.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "", Ui.text(home, R.id.tv_day));
        assertEquals("南城场馆工程队", teams().get(0));
        assertTrue(teams().contains("东城体育施工队"));
        assertFalse(teams().contains("鹏城体育设施公司"));
        RecyclerView ads = home.findViewById(R.id.recycle_view01);
        // Three ad rows, with the tender published last in row 0.
        assertEquals(3, Ui.rows(ads));
        assertEquals("网球场划线", Ui.rowText(ads, 0, R.id.tv_title));
        assertEquals(4, Ui.rows(home.findViewById(R.id.recycle_view)));
        assertEquals(6, Ui.rows(home.findViewById(R.id.recyclerview)));

        // the device moves to Shenzhen; a pull takes a new fix
        TestSupport.locateAt(22.5410, 114.0560, "广东省", "深圳市");
        // A positive distance pulls down to refresh, which takes a new fix.
        Ui.pull(home.findViewById(R.id.smartresh), 600);
        TestSupport.idleUntil(() -> teams().contains("鹏城体育设施公司"));
        assertEquals("深圳市", Ui.text(home, R.id.weizhi));
        assertFalse(teams().contains("南城场馆工程队"));

        // back to Dongguan by hand in the city picker's hot cities
        home.findViewById(R.id.weizhi).performClick();
        TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CityPicker") != null);
        CityPicker picker = (CityPicker) main.getSupportFragmentManager().findFragmentByTag("CityPicker");
        TestSupport.idleUntil(() -> picker.getView() != null);
        ListView cities = picker.getView().findViewById(R.id.cp_city_list);
        // The list mixes headers with City items; only the first City named 东莞 is clicked, then
        // the loop stops.
        for (int i = 0; i < cities.getCount(); i++) {
            if (cities.getItemAtPosition(i) instanceof City && "东莞".equals(((City) cities.getItemAtPosition(i)).getName())) {
                cities.performItemClick(null, i, i);
                break;
            }
        }
        TestSupport.idleUntil(() -> teams().contains("南城场馆工程队"));
        // A picked city shows the picker's name, without the 市 the located name has.
        assertEquals("东莞", Ui.text(home, R.id.weizhi));
        assertFalse(teams().contains("鹏城体育设施公司"));
    }

    @Test
    public void aPullReusesTheLocationClientAndLeavingStopsIt() {
        // The controller is kept so the test can destroy the screen later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        MainFragment fragment = Ui.fragment(main, MainFragment.class);
        home = fragment.getView();
        TestSupport.idleUntil(() -> "东莞市".equals(Ui.text(home, R.id.weizhi)));
        AMapLocationClient client = fragment.mLocationClient;
        TestSupport.locateAt(22.5410, 114.0560, "广东省", "深圳市");
        Ui.pull(home.findViewById(R.id.smartresh), 600);
        // A pull must reuse the existing location client, not create another.
        assertSame(client, fragment.mLocationClient);
        // the screen goes before the new fix is in: the fix reaches it no more
        controller.pause().stop().destroy();
        // Gives the new fix 500 ms to arrive; the city label must still show the old one.
        long later = System.currentTimeMillis() + 500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > later);
        assertEquals("东莞市", Ui.text(home, R.id.weizhi));
    }

    /**
     * Shows a banner page without animation and clicks its view.
     */
    private void clickBanner(int position) {
        ViewPager pager = (ViewPager) ((XBanner) home.findViewById(R.id.banner)).getChildAt(0);
        View[] shown = new View[1];
        // Retried while idling until layout has run; the width check skips an unmeasured pager,
        // where a child's left and the scroll offset could both be zero.
        TestSupport.idleUntil(() -> {
            pager.setCurrentItem(position, false);
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The child whose left edge equals the scroll offset is the page on screen.
                if (pager.getWidth() > 0 && pager.getChildAt(i).getLeft() == pager.getScrollX()) shown[0] = pager.getChildAt(i);
            }
            return shown[0] != null;
        });
        shown[0].performClick();
    }

    @Test
    public void homeEntriesOpenTheirScreensAndTokenOnesAskToSignIn() {
        openHome();
        // Waits for the banner's pager to hold all four pages.
        TestSupport.idleUntil(() -> ((XBanner) home.findViewById(R.id.banner)).getChildAt(0) != null
                && ((ViewPager) ((XBanner) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount() == 4);
        clickBanner(0);
        Intent web = Ui.opened(main, H5DetailActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("/files/notice.html"));
        assertEquals("平台公告", web.getStringExtra("name"));
        clickBanner(1);
        assertEquals("1", Ui.opened(main, ProductDetailActivity.class).getStringExtra("goods_id"));
        // join-team and recharge banners, messages need a signed-in user
        clickBanner(2);
        Ui.opened(main, LoginActivity.class);
        home.findViewById(R.id.ll_msg).performClick();
        Ui.opened(main, LoginActivity.class);
        TestSupport.signInNewUser();
        clickBanner(3);
        Ui.opened(main, ChargeMoneyActivity.class);

        RecyclerView grid = home.findViewById(R.id.recycle_view);
        Ui.row(grid, 1).performClick();
        Intent list = Ui.opened(main, CategryListActivity.class);
        assertEquals("2", list.getStringExtra("categoryId"));
        assertEquals("人造草坪", list.getStringExtra("name"));
        assertEquals(1, list.getIntExtra("index", -1));
        Ui.row(grid, 3).performClick();
        assertEquals("体育场馆还未开放！敬请期待", ShadowToast.getTextOfLatestToast());
        Ui.opened(main, null);

        // The two arrays run in step: clicking entries[i] must open screens[i].
        int[] entries = {R.id.et_content, R.id.ll02, R.id.ll03, R.id.ll04, R.id.im_public};
        Class<?>[] screens = {ProductSearchResultActivity.class, OnKeyCreateImageActivity.class, TenderingPublicListActivity.class,
                NearestSchoolActivity.class, TenderingPublicActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Ui.opened(main, screens[i]);
        }
        home.findViewById(R.id.ll01).performClick();
        // The construction screen receives the located city in its local extra.
        assertEquals("东莞", Ui.opened(main, ConstructionRecommendationActivity.class).getStringExtra("local"));
        Ui.row(home.findViewById(R.id.recyclerview), 0).performClick();
        Ui.opened(main, ProductDetailActivity.class);
        home.findViewById(R.id.tv_more_003).performClick();
        Intent more = Ui.opened(main, CategryListActivity.class);
        assertEquals("更多商品", more.getStringExtra("name"));
        CategryListActivity all = Robolectric.buildActivity(CategryListActivity.class, more).setup().get();
        // The more-products list built from that intent loads eight products.
        TestSupport.idleUntil(() -> Ui.rows(all.findViewById(R.id.recyclerview)) == 8);
    }
}
