/*
 * Covers launch and the main tab host: the welcome screen's timed hand-off, tab switching, the
 * index extra and the double back press that exits. Time is advanced on the main looper with
 * idleFor, so delays pass without real waiting. MainActivity.mViewPger is static, so each check
 * reads it right after building the activity it belongs to.
 */
package com.ec.peiqi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ec.peiqi.R;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.WelcomeActivity;
import com.ec.peiqi.config.ApiConfig;
import com.ec.peiqi.fragments.CartFragment;
import com.ec.peiqi.fragments.CategryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/** Launch and tab host. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() {
        // The test server is started before every test; MainActivity loads its config from it.
        TestSupport.server();
    }

    @Test
    public void welcomeOpensTheMainScreenAfterTwoSeconds() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // After 1900 ms nothing has started. After another 200 ms, 2100 in all, the two-second
        // mark has passed, and only then does the main screen start and the welcome screen finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void tabsShowTheirPagesAndTheConfigIsKept() {
        // team_state is cleared first so that the wait below passes only once MainActivity has
        // stored a fresh value.
        ApiConfig.team_state = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> !"".equals(ApiConfig.team_state));
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        assertEquals(4, tabs.getChildCount());
        // Tapping the second of the four tabs moves the pager to item 1 and selects that tab
        // alone.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.mViewPger.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        // shown checks that the page is on screen, not only created.
        assertTrue(shown(main, CategryFragment.class));
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void indexExtraOpensThatTab() {
        // An index of 2 opens the third tab, the cart page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MainActivity.mViewPger.getCurrentItem());
        assertTrue(shown(main, CartFragment.class));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the prompt toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again
        // and does not exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        // System.exit would end the test JVM. A SecurityManager that allows everything except exit
        // turns the exit into a SecurityException carrying the status, and the previous manager is
        // restored in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                // getGlobalVisibleRect returns true only when some part of the fragment's view is
                // visible. The method returns false when no fragment of that class exists.
                return fragment.getView().getGlobalVisibleRect(new Rect());
            }
        }
        return false;
    }
}
