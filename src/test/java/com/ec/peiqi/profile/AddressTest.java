/*
 * Drives the address screens under Robolectric against the test server: each test signs in a fresh
 * user, seeds addresses through the address API with add, then opens AddressManagerActivity and
 * AddAdressActivity directly and checks what their rows, toasts and dialogs show. Region pickers
 * are worked through pick, which taps a field, takes the popup that opened and clicks the row with
 * a given name. Server state is read back with addresses to confirm what a screen did. City data
 * is put into Constant.cityInfoBean before every test because these screens are opened without
 * MainActivity ever starting.
 */
package com.ec.peiqi.profile;

import static com.ec.peiqi.profile.Rows.row;
import static com.ec.peiqi.profile.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.AddAdressActivity;
import com.ec.peiqi.activitys.AddressManagerActivity;
import com.ec.peiqi.activitys.RoutineConfigOrderActivity;
import com.ec.peiqi.beans.AddressBean;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.utils.PaserJsonUtil;
import com.ec.peiqi.utils.SPUtils;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Address list, add and edit with the region pickers, pick an address for a form. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Runs before each test. The test server is started first so the sign-in requests have
     * somewhere to go, then a new user is signed in, so every test starts from that user's own
     * addresses.
     */
    @Before
    public void signIn() {
        TestSupport.server();
        TestSupport.signInNewUser();
        // MainActivity loads the city data at start
        Constant.cityInfoBean = PaserJsonUtil.getCityInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listSetsTheDefaultAndDeletesAfterConfirming() {
        // The first address is added as the default ("1") and the second is not. The area code
        // also yields the city code in add: 440305 gives 440300.
        add("周一", "13711112222", "440305", "科技园1号", "1");
        add("吴二", "13733334444", "440106", "体育西路2号", "0");
        AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The adapter fills only after the list request returns, so the test waits for both rows
        // before reading them; the rows keep the order they were added in.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("周一", text(rows, 0, R.id.reciceName));
        // The phone is masked: 13711112222 keeps its first four and last four digits and becomes
        // 1371****2222.
        assertEquals("1371****2222", text(rows, 0, R.id.recicePhone));
        // The address line joins the province, city and area names for the three codes with
        // address_info.
        assertEquals("广东省深圳市南山区科技园1号", text(rows, 0, R.id.reciceAddress));
        // Only the default address shows the reciceDefult marker.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.reciceDefult).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.reciceDefult).getVisibility());

        // Tapping the default switch on the second row moves the default there. The wait covers
        // the request and the rebind, and afterwards the first row must have lost its marker, so
        // only one default remains.
        row(rows, 1).findViewById(R.id.ll_deflut_address).performClick();
        TestSupport.idleUntil(() -> row(rows, 1).findViewById(R.id.reciceDefult).getVisibility() == View.VISIBLE);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.reciceDefult).getVisibility());

        // Delete asks for confirmation. The first dialog is cancelled with the negative button, so
        // the row must still be there to tap again; the second dialog is confirmed.
        row(rows, 0).findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negativeButton).performClick();
        row(rows, 0).findViewById(R.id.ll_delete).performClick();
        assertEquals("确认删除该地址？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveButton).performClick();
        // After the confirmed delete one row is left, the address that was made default above.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("吴二", text(rows, 0, R.id.reciceName));
        // The remaining address is read from the server, not the screen, to check that both the
        // delete and the default reached the API.
        JsonArray left = addresses();
        assertEquals(1, left.size());
        assertEquals("1", left.get(0).getAsJsonObject().get("is_choose").getAsString());
    }

    @Test
    public void addsAndEditsWithTheRegionPickers() {
        // The controller is kept so the list can be paused and resumed later, which is how the
        // test brings it back after each form closes.
        ActivityController<AddressManagerActivity> listing = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        AddressManagerActivity list = listing.get();
        list.findViewById(R.id.tv_add).performClick();
        // The form is built from the intent that the add button started, as the system would start
        // it.
        AddAdressActivity form = Robolectric.buildActivity(AddAdressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((TextView) form.findViewById(R.id.et_name)).setText("郑三");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13755556666");
        ((TextView) form.findViewById(R.id.et_address)).setText("科技园3号");
        // The area picker refuses to open before a city is chosen, and submit refuses a form with
        // no region, each with its own toast.
        form.findViewById(R.id.tv_area).performClick();
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // Choices go province, then city, then area, the order that the toasts above enforce.
        pick(form, R.id.tv_province, "广东省");
        pick(form, R.id.tv_city, "深圳市");
        pick(form, R.id.tv_area, "南山区");
        ((TextView) form.findViewById(R.id.cb_default)).performClick();
        form.findViewById(R.id.tv_submit).performClick();
        // Submission is asynchronous: the form finishes once the server accepts it, and then the
        // success toast shows.
        TestSupport.idleUntil(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The list screen is paused and resumed, and the assertions that follow expect it to show
        // the new address.
        listing.pause().resume();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("广东省深圳市南山区科技园3号", text(rows, 0, R.id.reciceAddress));

        // Edit opens the same form activity for the chosen address, and the name check shows its
        // fields come pre-filled.
        row(rows, 0).findViewById(R.id.ll_edit).performClick();
        Intent editing = shadowOf(list).getNextStartedActivity();
        AddAdressActivity edit = Robolectric.buildActivity(AddAdressActivity.class, editing).setup().get();
        TextView name = edit.findViewById(R.id.et_name);
        assertEquals("郑三", name.getText().toString());
        name.setText("郑四");
        ((TextView) edit.findViewById(R.id.et_address)).setText("西湖路9号");
        // A province and city are set first so that the province switch below has something to
        // clear.
        pick(edit, R.id.tv_province, "广东省");
        pick(edit, R.id.tv_city, "深圳市");
        // a new province clears the city and area picked before
        pick(edit, R.id.tv_province, "浙江省");
        assertEquals("", ((TextView) edit.findViewById(R.id.tv_city)).getText().toString());
        pick(edit, R.id.tv_city, "杭州市");
        pick(edit, R.id.tv_area, "西湖区");
        edit.findViewById(R.id.tv_submit).performClick();
        TestSupport.idleUntil(edit::isFinishing);

        listing.pause().resume();
        // The wait is on the new name because the row can still show the old one until the reload
        // arrives. A count of one proves the edit replaced the address instead of adding another.
        TestSupport.idleUntil(() -> "郑四".equals(text(rows, 0, R.id.reciceName)));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("浙江省杭州市西湖区西湖路9号", text(rows, 0, R.id.reciceAddress));
    }

    @Test
    public void pickingARowReturnsItToTheFormEvenAfterADelete() {
        add("冯五", "13777778888", "440304", "福华路5号", "1");
        add("陈六", "13799990000", "440106", "天河路6号", "0");
        // The check extra opens the list as a chooser for a form rather than for managing
        // addresses.
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class).putExtra("check", true);
        AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class, caller).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Deleting the first row, the default one, moves the second row to position 0. The pick
        // below therefore proves the chooser returns the data behind the row as it now stands, not
        // the deleted entry.
        row(rows, 0).findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveButton).performClick();
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 1);

        // In chooser mode a row tap finishes the list with result code 10086 and the address as
        // the serializable data extra.
        row(rows, 0).performClick();
        ShadowActivity shadow = shadowOf(list);
        assertTrue(list.isFinishing());
        assertEquals(10086, shadow.getResultCode());
        AddressBean.ContentBean.AddressListBean picked =
                (AddressBean.ContentBean.AddressListBean) shadow.getResultIntent().getSerializableExtra("data");
        assertEquals("陈六", picked.getName());
        // getAddress carries the full text, region names included, not only address_info.
        assertEquals("广东省广州市天河区天河路6号", picked.getAddress());
        // The result intent also names RoutineConfigOrderActivity as its component.
        assertEquals(RoutineConfigOrderActivity.class.getName(), shadow.getResultIntent().getComponent().getClassName());
    }

    /**
     * Seeds an address straight through the API with the signed-in user's token. Province is
     * always 440000, and the city code is the first four digits of the area code plus 00, so
     * 440106 gives 440100.
     */
    private static void add(String name, String phone, String area, String info, String isDefault) {
        TestSupport.post("api/address/add", "token", SPUtils.getString("token"), "name", name, "phone", phone,
                "province_code", "440000", "city_code", area.substring(0, 4) + "00", "area_code", area, "address_info", info,
                "is_choose", isDefault);
    }

    /**
     * Returns the signed-in user's address_list array from the content object of the list
     * response.
     */
    private static JsonArray addresses() {
        return TestSupport.post("api/address/list", "token", SPUtils.getString("token"))
                .getAsJsonObject("content").getAsJsonArray("address_list");
    }

    /** Opens the picker of a region field and taps the row with this name. */
    private static void pick(AddAdressActivity form, int field, String name) {
        // Clicking the field opens its picker as a PopupWindow, and the application's latest popup
        // is taken to be that one.
        form.findViewById(field).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.recycle_view);
        // Rows are matched by their tv_address text; Rows.row scrolls each one into view before it
        // is read.
        for (int i = 0; i < choices.getAdapter().getItemCount(); i++) {
            if (name.equals(text(choices, i, R.id.tv_address))) {
                row(choices, i).performClick();
                // A pick must write the name into the field and dismiss the popup.
                assertEquals(name, ((TextView) form.findViewById(field)).getText().toString());
                assertTrue(!popup.isShowing());
                return;
            }
        }
        // No row matched, so the test fails and names the missing choice.
        throw new AssertionError("no " + name);
    }
}
