/*
 * Drives several Activities under Robolectric and checks their views, toasts, dialogs and started
 * intents. Each test builds its screen with Robolectric.buildActivity and taps views through the
 * Ui helper. It then idles the main looper or hands TestSupport.idleUntil a condition to wait for
 * asynchronous work. Tests that reach the backend use the local server obtained through
 * TestSupport. The school and venue tests keep their screen in fields so that the navigate, type
 * and text helpers can reach it. Those helpers therefore only work after the test that uses them
 * has assigned those fields.
 */
package com.ec.peiqi.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.ShadowCityGeocoder;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.CityChooseActivity;
import com.ec.peiqi.activitys.H5DetailActivity;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.NearestSchoolActivity;
import com.ec.peiqi.activitys.OnKeyCreateImageActivity;
import com.ec.peiqi.activitys.RoutineConfigOrderActivity;
import com.ec.peiqi.activitys.TenderingSearchActivity;
import com.ec.peiqi.fragments.MainFragment;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.TextViewVertical;
import com.ec.peiqi.views.citypicker.CityPicker;
import com.ec.peiqi.wxapi.WXEntryActivity;
import com.ec.peiqi.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** Nearby schools, venue drawing, web page, city picker, tender search, WeChat entries. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Assigned by the school tests before navigate is called, since navigate reads both this field
     * and schoolList.
     */
    private NearestSchoolActivity schools;
    private RecyclerView schoolList;
    /**
     * Assigned at the start of both venue tests. type and text read it, so they cannot run before
     * it is set.
     */
    private OnKeyCreateImageActivity tool;

    @Before
    public void setUp() {
        // Called only for its effect here; the returned server is not kept, and tests call
        // TestSupport.server() again when they need its port.
        TestSupport.server();
    }

    @Test
    public void webPageShowsItsNameAndLoadsItsUrl() {
        // The page comes from the local test server's files path, so the URL handed to the screen
        // is one it can actually reach.
        String url = "http://127.0.0.1:" + TestSupport.server().port() + "/files/notice.html";
        H5DetailActivity screen = Robolectric.buildActivity(H5DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5DetailActivity.class).putExtra("url", url).putExtra("name", "平台公告")).setup().get();
        assertEquals("平台公告", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        WebView web = screen.findViewById(R.id.webView);
        // The WebView shadow records the last URL passed to it, so this checks that the "url"
        // extra was loaded unchanged without rendering anything.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        Ui.tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cityPickerLocatesThenPicksOrCancels() {
        CityChooseActivity screen = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        CityPicker picker = (CityPicker) screen.getSupportFragmentManager().findFragmentByTag("CityPicker");
        ListView cities = picker.getView().findViewById(R.id.cp_city_list);
        // Row 1 of the city list holds the located city. Before locating completes, it shows the
        // locating placeholder.
        assertEquals("正在定位...", ((TextView) cities.getAdapter().getView(1, null, cities)).getText().toString());
        // Idling the main looper for three simulated seconds runs any work scheduled in that
        // window. Afterwards row 1 is expected to hold the located city.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("深圳", ((TextView) cities.getAdapter().getView(1, null, cities)).getText().toString());
        assertEquals("北京", ((TextView) cities.getAdapter().getView(3, null, cities)).getText().toString());
        // Clicking position 3 picks the city in row 3. The toast echoes that city's name and code,
        // and the screen finishes.
        cities.performItemClick(null, 3, 3);
        assertEquals("点击的数据：北京，101010100", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // A fresh screen is needed for the cancel path because the first one is already finishing.
        CityChooseActivity cancelled = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        Ui.tap(((CityPicker) cancelled.getSupportFragmentManager().findFragmentByTag("CityPicker")).getView().findViewById(R.id.cp_cancel));
        assertEquals("取消选择", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void tenderSearchClosesOnBothButtons() {
        // A new screen is built for each button, so the back tap cannot hide whether submit also
        // finishes the screen.
        for (int button : new int[] {R.id.iv_back, R.id.tv_submit}) {
            TenderingSearchActivity screen = Robolectric.buildActivity(TenderingSearchActivity.class).setup().get();
            Ui.tap(screen.findViewById(button));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void weChatsPayAnswerReachesTheOrderScreen() {
        // A signed-in user with an address and one cart line gives the order screen something to
        // load. The wait on the total price marks the end of that load.
        TestSupport.signInNewUser();
        String token = SPUtils.getString("token");
        Ui.address(token, "441900", "441900004");
        TestSupport.post("api/cart/add", "token", token, "goods_id", "1", "goods_num", "2", "sku_value", "1_3");
        JsonObject line = TestSupport.post("api/cart/list", "token", token).getAsJsonObject("content").getAsJsonArray("cart_list").get(0).getAsJsonObject();
        RoutineConfigOrderActivity order = Robolectric.buildActivity(RoutineConfigOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoutineConfigOrderActivity.class)
                        .putExtra("cart_id_str", line.get("cart_id").getAsString()).putExtra("isCart", true)).setup().get();
        TextView total = order.findViewById(R.id.tv_total_price);
        TestSupport.idleUntil(() -> total.getText().length() > 0);

        // WeChat answers the payment through the app's wxapi.WXPayEntryActivity
        PayResp answer = new PayResp();
        // An OK error code and a prepay id fill the response, and toBundle writes them into the
        // extras that are sent.
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.prepayId = "wx-prepay-1";
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = extras;
        // Toasts are cleared first, so the toast checked later can only come from handling this
        // answer.
        ShadowToast.reset();
        // MMessageActV2.send builds a launching intent for the app's own pay entry class. The test
        // takes that intent from the shadow application and builds the entry screen with it by
        // hand.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        // The entry screen is expected to finish as soon as it has handled the response.
        assertTrue(entry.isFinishing());
        // Idling the main looper runs whatever the entry screen posted, so the order screen has
        // already reacted by the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // no payment service stands behind the stand-in: the answer arrives unpaid
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment must leave the order screen open.
        assertFalse(order.isFinishing());

        // WXEntryActivity built with no extras is expected to stay open.
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    @Config(shadows = ShadowCityGeocoder.class)
    public void listsNearbySchoolsAndNavigatesToOne() {
        // lat is static and shared across tests. Zeroing it makes the wait below detect a fresh
        // location rather than one left over from an earlier test.
        MainFragment.lat = 0;
        // The device is placed at these coordinates, and school distances are measured from this
        // point.
        TestSupport.locateAt(23.0205, 113.7518, "广东省", "东莞市");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> MainFragment.lat != 0);
        Ui.tap(home.findViewById(R.id.ll04));
        schools = Ui.open(home, NearestSchoolActivity.class);
        schoolList = schools.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> schoolList.getAdapter().getItemCount() > 0);
        // within 10 km, schools only (not the training or vocational school), nearest first
        String[] names = {"东莞市南城启明幼儿园", "东莞市南城阳光小学", "东莞市莞城中心小学", "东莞市东城实验中学", "东莞市东城第二中学", "东莞城市学院"};
        // Checking the count catches extra rows, such as excluded non-school entries, that the
        // name loop alone would miss.
        assertEquals(names.length, schoolList.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) Ui.row(schoolList, i).findViewById(R.id.tv_schoolName)).getText().toString());
        }
        assertEquals("广东省东莞市南城鸿福路12号", ((TextView) Ui.row(schoolList, 1).findViewById(R.id.tv_schoolAddr)).getText().toString());

        // With neither map app installed, each button only toasts. The second button also starts a
        // market intent for the missing app's package.
        navigate(1, R.id.tv_gaode);
        assertEquals("未检测到系统安装高德地图，请安装高德地图应用后再试！", ShadowToast.getTextOfLatestToast());
        Intent market = navigate(1, R.id.tv_baidu);
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.baidu.BaiduMap", market.getDataString());

        // Registering both packages with the shadow package manager is what turns each button's
        // toast into a navigation intent.
        install("com.autonavi.minimap");
        install("com.baidu.BaiduMap");
        Intent gaode = navigate(1, R.id.tv_gaode);
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // The route carries the chosen school's coordinates (23.0102, 113.7448) and address, not
        // the device position of 23.0205, 113.7518 set earlier.
        assertEquals("androidamap://route?sourceApplication=amap&dlat=23.0102&dlon=113.7448&dname=广东省东莞市南城鸿福路12号&dev=0&t=0",
                gaode.getDataString());
        Intent baidu = navigate(1, R.id.tv_baidu);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertEquals("bdapp", baidu.getScheme());
    }

    @Test
    public void aFailedSchoolSearchShowsTheEmptyView() {
        schools = Robolectric.buildActivity(NearestSchoolActivity.class).setup().get();
        schools.onPoiSearched(null, 1804); // what the map SDK hands over when a search fails, e.g. without a network
        // A failed search must reveal the empty view instead of leaving a blank list.
        assertEquals(View.VISIBLE, schools.findViewById(R.id.emptyView).getVisibility());
    }

    /** Taps a school, then a map app in the dialog; returns the screen it asks to start, if any. */
    private Intent navigate(int row, int map) {
        Ui.tap(Ui.row(schoolList, row));
        // This reads the newest dialog, so it relies on the row tap having opened the map choice
        // dialog.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(map));
        // getNextStartedActivity consumes the intent it returns, so each call sees only what this
        // tap started, or null when nothing was started.
        return shadowOf(schools).getNextStartedActivity();
    }

    private static void install(String packageName) {
        // A bare PackageInfo carrying only the name is enough for the package manager to report
        // the package as installed for the rest of the test.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsAndSavesEachVenueWithTypedSizes() throws Exception {
        tool = Robolectric.buildActivity(OnKeyCreateImageActivity.class).setup().get();
        // Every save overwrites this one file, so each pass reads the newest picture and compares
        // it with the previous pass's bytes.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "oneKeyImage.jpg");
        // venue, typed length and width, then the drawn outer and inner length, outer and inner width
        String[][] venues = {
                {"11人足球场", "105", "68", "105000", "101000", "68000", "64000"},
                {"7人足球场", "65", "45", "65000", "61000", "45000", "41000"},
                {"5人足球场", "40", "20", "40000", "36000", "20000", "17000"},
                {"篮球场", "32", "19", "32000", "30000", "19000", "17000"},
                {"排球场", "24", "15", "24000", "20000", "15000", "11000"},
                {"网球场", "36.6", "18.3", "36600.0", "23800.0", "18300.0", "10980.0"},
                {"羽毛球场", "15", "8", "15000", "11000", "8000", "4000"}};
        // Starting from an empty array guarantees that the first picture counts as different.
        byte[] previous = new byte[0];
        for (int i = 0; i < venues.length; i++) {
            String[] venue = venues[i];
            Ui.tap(tool.findViewById(R.id.ll_area_type));
            // The type popup lists venues in the same order as the venues table, so row i selects
            // venue i.
            RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_view);
            Ui.tap(Ui.row(types, i));
            assertEquals(venue[0], text(R.id.tv_image_title));
            type(R.id.re_lenth, venue[1]);
            type(R.id.re_hight, venue[2]);
            // Sizes typed in metres show in millimetres. For example, 32 by 19 shows 32000 and
            // 30000 for length and 19000 and 17000 for width. The decimal entries keep a ".0"
            // form, such as 36600.0.
            assertEquals(Arrays.asList(venue).subList(1, 7),
                    Arrays.asList(text(R.id.tv_lenth), text(R.id.tv_hight), text(R.id.tv_h001), text(R.id.tv_h002), text(R.id.tv_s001), text(R.id.tv_s002)));

            Ui.tap(tool.findViewById(R.id.tv_submit));
            // Saving finishes asynchronously, and the success toast marks that the file is
            // written. Resetting toasts lets the next pass wait for its own toast.
            TestSupport.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            byte[] bytes = Files.readAllBytes(saved.toPath());
            Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The decoded picture is expected to be exactly as wide as image_layout.
            assertEquals(tool.findViewById(R.id.image_layout).getWidth(), picture.getWidth());
            // The bytes must differ from the previous venue's, which shows the file was rewritten.
            // The venue name labels any failure.
            assertFalse(venue[0], Arrays.equals(previous, bytes));
            previous = bytes;
        }
    }

    @Test
    public void aLengthOrWidthThatIsNoNumberChangesNothing() throws Exception {
        tool = Robolectric.buildActivity(OnKeyCreateImageActivity.class).setup().get();
        String length = text(R.id.tv_lenth);
        String width = text(R.id.tv_hight);
        // Empty text, a lone sign and 99999999999, which lies beyond the int range, are each typed
        // into both fields. None of them may change either label.
        for (String entry : new String[] {"", "+", "-", "99999999999"}) {
            type(R.id.re_lenth, entry);
            type(R.id.re_hight, entry);
        }
        assertEquals(Arrays.asList(length, width), Arrays.asList(text(R.id.tv_lenth), text(R.id.tv_hight)));
        // A plain 100 still updates the label, which shows the earlier entries were refused rather
        // than the dialog being ignored.
        type(R.id.re_lenth, "100");
        assertEquals("100", text(R.id.tv_lenth));
    }

    private void type(int row, String value) {
        // This relies on tapping the row to open the input dialog, because it then works on the
        // newest dialog.
        Ui.tap(tool.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_content)).setText(value);
        Ui.tap(dialog.findViewById(R.id.tv_positiveButton));
    }

    /** A label's text; the vertical labels (TextViewVertical) keep theirs in a private field. */
    private String text(int id) throws Exception {
        View label = tool.findViewById(id);
        if (label instanceof TextView) return ((TextView) label).getText().toString();
        // Reflection reads TextViewVertical's private text field. The get call fails if the label
        // is neither a TextView nor a TextViewVertical.
        Field text = TextViewVertical.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(label);
    }
}
