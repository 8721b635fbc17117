/*
 * Drives the team-joining screen end to end under Robolectric, against the server behind
 * TestSupport. A freshly signed-in user fills the join form, picks an address and a photo on their
 * own screens, passes the agreement and ID-card checks, and submits. The test then reopens the
 * same activity in edit mode to change the team, hide it and show it again. Robolectric only
 * records the activities a screen starts, so each picked result is handed back to the join
 * activity by hand with receiveResult. The address saved in setup and the emptied "files"
 * preference are what the address step and the final picture count rely on.
 */
package com.ec.peiqi.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.AddressManagerActivity;
import com.ec.peiqi.activitys.JoinConstructActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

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
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Join as a team, edit it, hide and show it. */
@RunWith(RobolectricTestRunner.class)
public class JoinTeamTest {

    /**
     * The new user's phone number. It feeds the team name suffix, the saved address, the photo's
     * file name and the second sign-in.
     */
    private String phone;
    private String token;

    /**
     * The order matters here. The server comes first, then the sign-in, and only then is the token
     * read, because it is taken from the preferences the sign-in filled.
     */
    @Before
    public void signIn() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
        token = SPUtils.getString("token");
        // Clears saved picture paths so that paths from an earlier run don't change the picture
        // counts checked in edit mode.
        SPUtils.putString("files", "");
        // Saves exactly one address, with is_choose "1", because the address step waits for a
        // single row. Its area_code is empty, so the shown address later has only province, city
        // and street.
        TestSupport.post("api/address/add", "token", token, "name", "周队长", "phone", phone, "province_code", "440000",
                "city_code", "441900", "area_code", "", "address_info", "松山湖大道8号", "is_choose", "1");
    }

    /**
     * Sets the target class on the given intent, so an intent copied from a recorded start can be
     * reused. It then runs the activity through create, start and resume and returns the instance.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The team names the public list finds for this text. */
    private static JsonArray listed(String name) {
        // Asks for the first page of up to 10 teams, with no address filter, and returns
        // list_data. Callers compare its size with 0 or 1, which only works because each run's
        // team name is unique.
        return TestSupport.post("api/team/list", "search_team_name", name, "address", "", "now_page", "1", "page_size", "10")
                .getAsJsonObject("content").getAsJsonArray("list_data");
    }

    @Test
    public void joinWithTheAgreementThenEditHideAndShowTheTeam() throws Exception {
        // The suffix is the phone's last digits. For "13800001234", substring(7) gives "1234", so
        // teams from different runs don't match each other in listed().
        String name = "松山湖球场施工队" + phone.substring(7);
        JoinConstructActivity join = open(JoinConstructActivity.class, new Intent());
        RecyclerView fields = join.findViewById(R.id.recyclerView);
        // The field rows load asynchronously, so the test taps nothing until all six are bound.
        TestSupport.idleUntil(() -> Rows.count(fields) == 6);
        // Selects rows 0 and 3. The server later stores these as ["1","4"], one higher than each
        // position.
        TestSupport.click(Rows.row(fields, 0));
        TestSupport.click(Rows.row(fields, 3));
        join.<EditText>findViewById(R.id.et_groupName).setText(name);
        join.<EditText>findViewById(R.id.et_PersonName).setText("周队长");
        join.<EditText>findViewById(R.id.et_PersonPhone).setText(phone);
        join.<EditText>findViewById(R.id.et_PersonCid).setText("44190019900101123X");
        join.<EditText>findViewById(R.id.et_groupMans).setText("8");
        join.<EditText>findViewById(R.id.et_content).setText("专做篮球场和木地板。");

        // the address, picked in the address list
        TestSupport.click(join.findViewById(R.id.ll_addr02));
        // The tap only records the start of the address screen. The test builds that screen itself
        // from a copy of the recorded intent.
        Intent toAddresses = shadowOf(join).getNextStartedActivity();
        AddressManagerActivity addresses = open(AddressManagerActivity.class, new Intent(toAddresses));
        RecyclerView rows = addresses.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> Rows.count(rows) == 1);
        TestSupport.click(Rows.row(rows, 0));
        // Delivers the address screen's result code and data to the join activity, as if that
        // screen had finished.
        shadowOf(join).receiveResult(toAddresses, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // Shows province, city and street joined together. The empty area code adds nothing
        // between city and street.
        assertEquals("广东省东莞市松山湖大道8号", join.<TextView>findViewById(R.id.tv_InAddr).getText().toString());

        // a photo from the device's Pictures folder, picked in the image picker
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the Pictures folder so the copy has a target. The boolean result is ignored
        // because the folder may already exist.
        pictures.mkdirs();
        File photo = new File(pictures, "team" + phone + ".png");
        // The path is relative to the working directory the tests run in. REPLACE_EXISTING lets
        // the test run again without failing on the file left by an earlier run.
        Files.copy(Paths.get("src/main/res/drawable/ic_default_image.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        TestSupport.click(Rows.row(join.findViewById(R.id.apv_select_pic), 0));
        Intent toPicker = shadowOf(join).getNextStartedActivity();
        ImageGridActivity picker = open(ImageGridActivity.class, new Intent(toPicker));
        // Finds the picker's views by position. The content root's first child holds the top bar
        // at index 0 and the image list at index 1, so any change to the picker's layout breaks
        // these casts.
        LinearLayout root = (LinearLayout) picker.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        ListView images = (ListView) root.getChildAt(1);
        // List items are path strings. Only the copied photo is clicked; if its path isn't listed,
        // no image is selected.
        for (int i = 0; i < images.getCount(); i++) {
            if (images.getItemAtPosition(i).equals(photo.getAbsolutePath())) images.performItemClick(null, i, i);
        }
        // The top bar's second child is the confirm button. Its result carries the selected path
        // back.
        TestSupport.click(((LinearLayout) root.getChildAt(0)).getChildAt(1)); // 完成(1/4)
        shadowOf(join).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // without the agreement nothing is sent; accepting it in its dialog lets the join through
        TestSupport.click(join.findViewById(R.id.tv_submit));
        // The first submit, made before the agreement is accepted, ends at this toast.
        assertEquals("请认真阅读入驻协议", ShadowToast.getTextOfLatestToast());
        TestSupport.click(join.findViewById(R.id.tv_argee));
        Dialog clause = ShadowDialog.getLatestDialog();
        clause.<CheckBox>findViewById(R.id.checkBox).setChecked(true);
        TestSupport.click(clause.findViewById(R.id.clause_submit));
        // A ten-digit ID is refused only after the agreement gate is passed. The activity stays
        // open, so the invalid submit did not finish the join.
        join.<EditText>findViewById(R.id.et_PersonCid).setText("4419001990");
        TestSupport.click(join.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(() -> "请输入正确的身份证号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(join.isFinishing());
        // Puts back the 18-character ID so the final submit passes the check.
        join.<EditText>findViewById(R.id.et_PersonCid).setText("44190019900101123X");
        TestSupport.click(join.findViewById(R.id.tv_submit));
        // A successful submit finishes the activity; the test relies on that to know the request
        // completed.
        TestSupport.idleUntil(join::isFinishing);
        assertEquals("入驻申请提交成功,请耐心等待审核通过", ShadowToast.getTextOfLatestToast());
        assertEquals(1, listed(name).size());
        // Signs in again so that AppConfig.UserType is reloaded after the join.
        TestSupport.signIn(phone, "123456");
        assertEquals("2", AppConfig.UserType);

        // edit: the form comes filled in, leader name and ID card locked
        JoinConstructActivity edit = open(JoinConstructActivity.class, new Intent().putExtra("isEdit", true));
        EditText scale = edit.findViewById(R.id.et_groupMans);
        // The saved data and the field rows arrive separately, so the test waits for both before
        // reading the form.
        TestSupport.idleUntil(() -> scale.getText().length() > 0 && Rows.count(edit.findViewById(R.id.recyclerView)) == 6);
        assertEquals("施工队设置", edit.<TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals(name, edit.<EditText>findViewById(R.id.et_groupName).getText().toString());
        assertFalse(edit.findViewById(R.id.et_PersonCid).isEnabled());
        // Two rows means the submitted photo plus the add tile. The "files" preference written at
        // submit is what fills it; compare the single tile at the end.
        assertEquals(2, Rows.count(edit.findViewById(R.id.apv_select_pic)));
        scale.setText("15");
        TestSupport.click(edit.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject mine = TestSupport.post("api/team/mine", "token", token).getAsJsonObject("content");
        assertEquals("15", mine.get("team_scale").getAsString());
        // The stored fields keep the two rows tapped at the start, 0 and 3, as the strings "1" and
        // "4".
        assertEquals("[\"1\",\"4\"]", mine.get("field").toString());
        // The photo was uploaded, so the stored image path points under "/files/".
        assertTrue(mine.getAsJsonArray("img").get(0).getAsString().contains("/files/"));

        // hide: the team leaves the public list; show: it is back
        JoinConstructActivity settings = open(JoinConstructActivity.class, new Intent().putExtra("isEdit", true));
        TestSupport.click(settings.findViewById(R.id.ll_close));
        TestSupport.idleUntil(() -> "已关闭展示".equals(ShadowToast.getTextOfLatestToast()));
        // Once hidden, the team is missing from the public search.
        assertEquals(0, listed(name).size());
        TestSupport.click(settings.findViewById(R.id.ll_open));
        TestSupport.idleUntil(() -> "已开放展示".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, listed(name).size());
        // After the team is shown again, ll_isOpen is visible.
        assertTrue(settings.findViewById(R.id.ll_isOpen).isShown());

        // on a device where no submit saved the pictures' paths, the edit form shows no picture, only the add tile
        SPUtils.putString("files", "");
        JoinConstructActivity fresh = open(JoinConstructActivity.class, new Intent().putExtra("isEdit", true));
        TestSupport.idleUntil(() -> fresh.<EditText>findViewById(R.id.et_groupMans).getText().length() > 0);
        // Only the add tile is left, even though the server still holds the team's image.
        assertEquals(1, Rows.count(fresh.findViewById(R.id.apv_select_pic)));
    }
}
