/*
 * Runs the tender screens end to end against the local backend. It covers publishing with pictures
 * and an address, searching and filtering the public list, the detail screen's call and message
 * flows, and the user's own list with deletion. Each test signs in a new user and seeds data
 * through direct backend posts or Ui helpers. It then builds the screen with Robolectric and waits
 * on TestSupport.idleUntil for network loads. Results are checked both on screen and by reading
 * the stored data back from the backend.
 */
package com.ec.peiqi.tenders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.AddressManagerActivity;
import com.ec.peiqi.activitys.LeavingMessageActivity;
import com.ec.peiqi.activitys.MyPublicActivity;
import com.ec.peiqi.activitys.MyPublicDetailActivity;
import com.ec.peiqi.activitys.TenderingPublicActivity;
import com.ec.peiqi.activitys.TenderingPublicListActivity;
import com.ec.peiqi.adapter.PublicAdapter;
import com.ec.peiqi.beans.TenterListBean;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.utils.CityUtils;
import com.ec.peiqi.utils.PaserJsonUtil;
import com.ec.peiqi.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Publishing a tender, the tender list, a tender's detail, my publications. */
@RunWith(RobolectricTestRunner.class)
public class TendersTest {

    /**
     * Kept as fields so that shown and choose, both used by the search test, can reach the list
     * screen. Other tests use local variables.
     */
    private TenderingPublicListActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.server();
        // the home screen (MainActivity) loads the city table and locates the province before the list opens
        Constant.cityInfoBean = PaserJsonUtil.getCityInfo(RuntimeEnvironment.getApplication());
        // The search test's city filter expects 深圳市 among its rows, which depends on the province
        // set here.
        CityUtils.mProvince = "广东";
    }

    @Test
    public void publishesTheKeptImagesWithTheFormAndAddress() throws Exception {
        TestSupport.signInNewUser();
        String token = SPUtils.getString("token");
        Ui.address(token, "441900", "441900004");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        String[] names = {"court.png", "track.png", "net.png"};
        // Each file's content is its own name, so the uploaded images can later be matched byte
        // for byte to the picks.
        for (String name : names) Files.write(new File(pictures, name).toPath(), name.getBytes());

        TenderingPublicActivity screen = Robolectric.buildActivity(TenderingPublicActivity.class).setup().get();
        RecyclerView types = screen.findViewById(R.id.recycle_view);
        // The category list loads from the backend. Row 1 is the category that the stored tender
        // later reports as 企业招标.
        TestSupport.idleUntil(() -> types.getAdapter().getItemCount() == 2);
        Ui.tap(Ui.row(types, 1));
        ((EditText) screen.findViewById(R.id.et_content)).setText("篮球场硅PU翻新，约600平方米");
        ((EditText) screen.findViewById(R.id.et_name)).setText("李先生");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13922223333");
        // Submitting is refused with a title prompt even though content, name and phone are
        // already filled.
        Ui.tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请填写发布标题", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_title)).setText("篮球场翻新招标");

        // three pictures picked, the second one removed again
        RecyclerView pics = screen.findViewById(R.id.apv_select_pic);
        // With nothing picked, the grid holds only the add tile at row 0. After three picks the
        // count of 4 is the three pictures plus that tile, and row 1 is the second picture.
        Ui.tap(Ui.row(pics, 0));
        ImageGridActivity picker = Ui.open(screen, ImageGridActivity.class);
        ListView files = Ui.find(picker.getWindow().getDecorView(), ListView.class);
        for (String name : names) {
            for (int i = 0; i < files.getCount(); i++) {
                // Items are file paths. Clicking each one that ends with a listed name selects the
                // three files in names order.
                if (((String) files.getItemAtPosition(i)).endsWith(name)) files.performItemClick(null, i, i);
            }
        }
        // Tapping the picker's Button confirms the selection, and Ui.returnResult hands the
        // picker's result back to the publish screen.
        Ui.tap(Ui.find(picker.getWindow().getDecorView(), Button.class));
        Ui.returnResult(screen, picker);
        assertEquals(4, pics.getAdapter().getItemCount());
        Ui.tap(Ui.row(pics, 1).findViewById(R.id.tv_delete));
        assertEquals(3, pics.getAdapter().getItemCount());

        // The address row opens the address manager. The single address created earlier is chosen
        // and its text fills tv_address.
        Ui.tap(screen.findViewById(R.id.ll_addr01));
        AddressManagerActivity addresses = Ui.open(screen, AddressManagerActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        Ui.tap(Ui.row(rows, 0));
        Ui.returnResult(screen, addresses);
        assertEquals("广东省东莞市南城街道体育路441900号", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());

        // The agreement is still unticked, so submit is refused. Ticking iv_read_selected is the
        // last thing needed.
        Ui.tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请认真阅读入驻协议", ShadowToast.getTextOfLatestToast());
        Ui.tap(screen.findViewById(R.id.iv_read_selected));
        Ui.tap(screen.findViewById(R.id.tv_submit));
        // Waiting for the screen to finish lets the upload complete before the success toast is
        // checked.
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The stored tender is read back by the id of this user's newest tender, to check what the
        // backend kept.
        JsonObject tender = TestSupport.post("api/tender/detail", "ad_id", Ui.newest(token)).getAsJsonObject("content");
        assertEquals("篮球场翻新招标 企业招标 13922223333 广东省东莞市南城街道体育路441900号",
                tender.get("title").getAsString() + " " + tender.get("category").getAsString() + " " + tender.get("phone").getAsString()
                        + " " + tender.get("address").getAsString());
        JsonArray images = tender.getAsJsonArray("img");
        // Two images remain, in pick order, with the removed second picture missing.
        assertEquals(2, images.size());
        assertArrayEquals("court.png".getBytes(), download(images.get(0).getAsString()));
        assertArrayEquals("net.png".getBytes(), download(images.get(1).getAsString()));
    }

    private static byte[] download(String url) throws Exception {
        // try-with-resources closes the response once its whole body has been read into memory.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void searchesFiltersPagesAndOpensATender() {
        TestSupport.signInNewUser();
        String token = SPUtils.getString("token");
        String dongguan = Ui.address(token, "441900", "441900004");
        String shenzhen = Ui.address(token, "440300", "440304");
        // nanoTime makes the word unique per run, so rows left by other tests never match the
        // search.
        String word = "看台" + System.nanoTime();
        // Nine personal tenders and one company tender in the first city, plus one company tender
        // in the second, give eleven matches for the word.
        for (int i = 0; i < 9; i++) Ui.publish(token, dongguan, "1", word + "个人" + i);
        Ui.publish(token, dongguan, "2", word + "东莞企业");
        String wanted = Ui.publish(token, shenzhen, "2", word + "深圳企业");

        screen = Robolectric.buildActivity(TenderingPublicListActivity.class).setup().get();
        list = screen.findViewById(R.id.recyclerview);
        // The unfiltered first load is expected to fill a page of ten rows.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        ((EditText) screen.findViewById(R.id.et_search)).setText(word);
        Ui.tap(screen.findViewById(R.id.tv_search));
        // shown returns -1 until every row holds the word, so this waits for the search result
        // rather than accepting the earlier page.
        TestSupport.idleUntil(() -> shown(word) == 10);
        // Pulling up loads the next page, which holds the eleventh match.
        Ui.pullUp(screen.findViewById(R.id.refreshLayout), list);
        TestSupport.idleUntil(() -> shown(word) == 11);
        // A further pull-up finds nothing. Clearing toasts first ensures the awaited toast comes
        // from this load.
        ShadowToast.reset();
        Ui.pullUp(screen.findViewById(R.id.refreshLayout), list);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        Ui.tap(screen.findViewById(R.id.tv_area));
        // The area filter refuses to open until a city is chosen.
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        // The filters narrow the eleven matches: the company type leaves 2 and the second city
        // leaves 1. One district then shows the empty view, and the other brings the one row back.
        choose(R.id.tv_type, "企业招标");
        TestSupport.idleUntil(() -> shown(word) == 2);
        choose(R.id.tv_city, "深圳市");
        TestSupport.idleUntil(() -> shown(word) == 1);
        choose(R.id.tv_area, "罗湖区");
        TestSupport.idleUntil(() -> screen.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        choose(R.id.tv_area, "福田区");
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(word + "深圳企业", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("企业招标", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_subtitle)).getText().toString());

        Ui.tap(Ui.row(list, 0));
        // Tapping a row starts the detail screen with the tender's id as the "id" extra.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyPublicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(wanted, detail.getStringExtra("id"));
    }

    /** How many rows the list shows, if all of them hold the word (else -1). */
    private int shown(String word) {
        List<TenterListBean.ContentBean.ListDataBean> rows = ((PublicAdapter) list.getAdapter()).getData();
        // allMatch is true on an empty list, so an empty page counts as 0 rather than -1.
        return rows.stream().allMatch(row -> row.getTitle().startsWith(word)) ? rows.size() : -1;
    }

    /** Opens a filter's popup and taps the row with the text. */
    private void choose(int filter, String text) {
        Ui.tap(screen.findViewById(filter));
        // This relies on the tap having opened a popup. All filter popups share the recycle_view
        // and tv_address ids.
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_view);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = Ui.row(rows, i);
            if (text.equals(((TextView) row.findViewById(R.id.tv_address)).getText().toString())) {
                Ui.tap(row);
                // The filter label must show the chosen text before the caller waits on the list.
                assertEquals(text, ((TextView) screen.findViewById(filter)).getText().toString());
                return;
            }
        }
        // Reached only when no row carries the text.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void showsTheTenderCallsAndLeavesAMessage() throws Exception {
        // The returned value is kept and later passed to signIn with a password, to act as the
        // publisher again.
        String publisher = TestSupport.signInNewUser();
        String publisherToken = SPUtils.getString("token");
        String address = Ui.address(publisherToken, "441900", "441900004");
        String adId = publishWithImages(publisherToken, address);

        // Seen by its own publisher, the call button refuses to call oneself.
        MyPublicDetailActivity own = open(adId);
        Ui.tap(own.findViewById(R.id.ll_call));
        assertEquals("无效操作!拨打对象是您自己", ShadowToast.getTextOfLatestToast());

        // A second new user becomes the viewer for the rest of the test.
        TestSupport.signInNewUser();
        MyPublicDetailActivity screen = open(adId);
        String shown = "";
        // The labels are joined with "|" so a single assertion shows all four values and which one
        // differs.
        for (int id : new int[] {R.id.tv_title, R.id.tv_subtitle, R.id.tv_address, R.id.tv_phone}) shown += ((TextView) screen.findViewById(id)).getText() + "|";
        assertEquals("塑胶跑道铺设|400米跑道，含两张现场照片|广东省东莞市南城街道体育路441900号|13977778888|", shown);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        // CALL_PHONE is granted before tapping, because the flow is expected to end in an
        // ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.tap(screen.findViewById(R.id.ll_call));
        Dialog clause = ShadowDialog.getLatestDialog();
        // Confirming without ticking the checkbox is refused. Once ticked, confirming starts the
        // call to the tender's phone number.
        Ui.tap(clause.findViewById(R.id.clause_submit));
        assertEquals("请阅读并同意平台服务协议条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) clause.findViewById(R.id.checkBox)).setChecked(true);
        Ui.tap(clause.findViewById(R.id.clause_submit));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13977778888", call.getDataString());

        // The message button goes through the same clause dialog, this time ticked before
        // confirming.
        Ui.tap(screen.findViewById(R.id.ll_liuyan));
        clause = ShadowDialog.getLatestDialog();
        ((CheckBox) clause.findViewById(R.id.checkBox)).setChecked(true);
        Ui.tap(clause.findViewById(R.id.clause_submit));
        LeavingMessageActivity message = Ui.open(screen, LeavingMessageActivity.class);
        ((EditText) message.findViewById(R.id.et_content)).setText("我们可以承接，请回电");
        Ui.tap(message.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(message::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());

        // Back as the publisher, the first entry of their message list must carry the text just
        // left.
        TestSupport.signIn(publisher, "123456");
        assertEquals("我们可以承接，请回电", TestSupport.post("api/message/leave", "token", SPUtils.getString("token"))
                .getAsJsonObject("content").getAsJsonArray("list_data").get(0).getAsJsonObject().get("tips").getAsString());
    }

    @Test
    public void aPlatformPostShowsAsAWebPage() {
        TestSupport.signInNewUser();
        // Id 1 is expected to be a platform post, shown in the web view with the subtitle hidden.
        MyPublicDetailActivity screen = open("1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_subtitle).getVisibility());
    }

    private static MyPublicDetailActivity open(String adId) {
        MyPublicDetailActivity screen = Robolectric.buildActivity(MyPublicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPublicDetailActivity.class).putExtra("id", adId)).setup().get();
        // A filled title is the sign that the detail load has finished.
        TestSupport.idleUntil(() -> ((TextView) screen.findViewById(R.id.tv_title)).getText().length() > 0);
        return screen;
    }

    /** The publisher's own upload, as the publish screen sends it: a multipart form with repeated img[] parts. */
    private static String publishWithImages(String token, String addressId) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String[] fields = {"token", token, "category_id", "1", "title", "塑胶跑道铺设", "content", "400米跑道，含两张现场照片",
                "name", "周先生", "phone", "13977778888", "address_id", addressId};
        // fields holds name and value pairs, read two at a time.
        for (int i = 0; i < fields.length; i += 2) form.addFormDataPart(fields[i], fields[i + 1]);
        for (String name : new String[] {"a.png", "b.png"}) {
            // Each picture is its own img[] part whose content is its file name as bytes.
            form.addFormDataPart("img[]", name, RequestBody.create(MediaType.parse("image/png"), name.getBytes()));
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + TestSupport.server().port() + "/api/tender/publish").post(form.build()).build();
        // The response is closed unread. The new tender's id is then taken from Ui.newest.
        new OkHttpClient().newCall(request).execute().close();
        return Ui.newest(token);
    }

    @Test
    public void myTendersWithoutAListShowEmptyAndAPullDownDropsTheShownRows() {
        TestSupport.signInNewUser();
        String token = SPUtils.getString("token");
        Ui.publish(token, Ui.address(token, "440300", "440304"), "1", "家用乒乓球台采购");
        // The backend's mine reply is set to carry null list_data, so the first load must show the
        // empty view even though a tender exists.
        TestSupport.server().nextContent("api/tender/mine", "{\"list_data\":null}");
        MyPublicActivity screen = Robolectric.buildActivity(MyPublicActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> screen.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        // The following pull-down gets the real reply and lists the one tender.
        Ui.pullDown(screen.findViewById(R.id.refreshLayout));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // the rows go with the list behind them, so none is left to tap or delete out of an empty list
        Ui.pullDown(screen.findViewById(R.id.refreshLayout));
        // The rows are cleared the moment the refresh starts, before the reply fills them again.
        assertEquals(0, list.getAdapter().getItemCount());
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void listsDeletesAndOpensMyTenders() {
        TestSupport.signInNewUser();
        String token = SPUtils.getString("token");
        String address = Ui.address(token, "440300", "440304");
        String kept = Ui.publish(token, address, "1", "家用乒乓球台采购");
        Ui.publish(token, address, "2", "企业羽毛球馆改造");

        MyPublicActivity screen = Robolectric.buildActivity(MyPublicActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // The company tender, published second, is expected at row 0 and the personal one at row
        // 1.
        assertEquals("企业招标", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("个人招标", ((TextView) Ui.row(list, 1).findViewById(R.id.tv_subtitle)).getText().toString());

        // The first child of swipe_right is the delete action, so this deletes the company tender
        // in row 0.
        Ui.tap(((ViewGroup) Ui.row(list, 0).findViewById(R.id.swipe_right)).getChildAt(0));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Reading mine back shows the deletion reached the backend and kept the personal tender.
        JsonArray mine = TestSupport.post("api/tender/mine", "token", token).getAsJsonObject("content").getAsJsonArray("list_data");
        assertEquals(1, mine.size());
        assertEquals(kept, mine.get(0).getAsJsonObject().get("ad_id").getAsString());

        // The first child of swipe_content opens the detail screen for the remaining tender.
        Ui.tap(((ViewGroup) Ui.row(list, 0).findViewById(R.id.swipe_content)).getChildAt(0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyPublicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(kept, detail.getStringExtra("id"));
    }
}

