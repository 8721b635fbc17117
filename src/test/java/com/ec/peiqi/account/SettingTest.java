/*
 * Robolectric tests of the settings screen. Each test runs against the local server started by
 * TestSupport.server(), signed in as a new account. open() builds SettingActivity and waits until
 * the nickname arrives, so a test sets up any files it needs first and then calls open(). Screen
 * actions go through dialogs taken from ShadowDialog.getLatestDialog(). Results are checked on
 * screen and also on the server through capital(), which posts the stored token to
 * api/user/capital.
 */
package com.ec.peiqi.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.SettingActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.dialog.CustomDialog;
import com.ec.peiqi.views.dialog.EditDialog;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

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

/** Profile and settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Number returned by signInNewUser; the default nickname is built from its tail, and the
     * avatar file name includes it.
     */
    private String phone;
    private SettingActivity setting;
    private TextView nickname;

    /**
     * Runs before each test, so every test starts with a fresh server session and a brand-new
     * signed-in account.
     */
    @Before
    public void openSettings() {
        TestSupport.server();
        phone = TestSupport.signInNewUser();
    }

    private void open() {
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        nickname = setting.findViewById(R.id.nickname);
        // The nickname is loaded asynchronously, so waiting for non-empty text keeps the
        // assertions from racing the server reply.
        TestSupport.idleUntil(() -> nickname.length() > 0);
    }

    @Test
    public void nicknameComesFromTheServerAndIsChanged() {
        open();
        // The default name is the prefix plus every character of the phone from index 7 on.
        assertEquals("用户" + phone.substring(7), nickname.getText().toString());
        // An empty name must be refused: the failure toast appears and the shown name stays the
        // default.
        rename("");
        TestSupport.idleUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户" + phone.substring(7), nickname.getText().toString());

        rename("小陈的家");
        TestSupport.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小陈的家", nickname.getText().toString());
        // Reads the name back from the server, so the rename must have been stored and not only
        // displayed.
        assertEquals("小陈的家", capital().get("username").getAsString());
    }

    /**
     * Opens the edit dialog from its row, checks its title, types the name and confirms; the save
     * is asynchronous, so callers wait on the toast.
     */
    private void rename(String name) {
        TestSupport.click(setting.findViewById(R.id.R_nikeName));
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        assertEquals("修改昵称", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.tv_content)).setText(name);
        TestSupport.click(dialog.findViewById(R.id.tv_positiveButton));
    }

    @Test
    public void newAvatarIsPickedFromTheDeviceAndUploaded() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A second image so the picker lists at least two entries and the loop below must choose
        // the right one by path.
        File other = new File(pictures, "beach.png");
        Files.write(other.toPath(), new byte[] {1, 2, 3});
        File head = new File(pictures, "head-" + phone + ".png");
        // Real PNG bytes from the app's resources, so the stored avatar can be compared byte for
        // byte.
        byte[] image = Files.readAllBytes(new File("src/main/res/drawable/ic_default_image.png").toPath());
        Files.write(head.toPath(), image);
        open();
        String oldLogo = capital().get("logo").getAsString();

        TestSupport.click(setting.findViewById(R.id.userhead));
        // Robolectric records the picker intent instead of launching it, so the test builds
        // ImageGridActivity from that same intent.
        Intent pick = shadowOf(setting).getNextStartedActivity();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // Child 1 of the content root is the image list; child 0 is the top bar, whose child 1 is
        // clicked below to confirm the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        assertTrue(list.getAdapter().getCount() >= 2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (head.getAbsolutePath().equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        TestSupport.click(((ViewGroup) root.getChildAt(0)).getChildAt(1));
        // Delivers the grid's result code and data back to the settings screen as the answer to
        // the pick request.
        shadowOf(setting).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        TestSupport.idleUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String logo = capital().get("logo").getAsString();
        assertNotEquals(oldLogo, logo);
        // Downloads the new logo URL to prove the server stores exactly the picked bytes.
        try (okhttp3.Response stored = new OkHttpClient().newCall(new Request.Builder().url(logo).build()).execute()) {
            assertArrayEquals(image, stored.body().bytes());
        }
    }

    @Test
    public void clearCacheShowsTheNewSize() throws Exception {
        // The two files total 3072 bytes, enough for the size label to end in KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.tmp").toPath(), new byte[2048]);
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.tmp").toPath(), new byte[1024]);
        open();
        TextView size = setting.findViewById(R.id.clear);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        TestSupport.click(setting.findViewById(R.id.R_clear));
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        TestSupport.click(confirm.findViewById(R.id.tv_positiveButton));
        // Clearing is checked with no idling, so the label and the cache directory must be updated
        // synchronously on confirm.
        assertEquals("0B", size.getText().toString());
        assertEquals(0, setting.getCacheDir().list().length);
    }

    @Test
    public void logOutClearsTheSession() {
        open();
        TestSupport.click(setting.findViewById(R.id.tv_quit));
        // Logging out empties the stored token, drops the token flag, finishes the screen and
        // starts the login screen.
        assertEquals("", SPUtils.getString("token"));
        assertFalse(AppConfig.isToken);
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Account data as the server holds it for the current token; the tests read username and logo
     * from it.
     */
    private JsonObject capital() {
        return TestSupport.post("api/user/capital", "token", SPUtils.getString("token")).getAsJsonObject("content");
    }
}
