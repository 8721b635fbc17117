package com.ec.peiqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the program under Robolectric: the server stand-in, the manifest's launcher activity, the
 * welcome delay; then prints the visible texts of the main screen and writes target/launch.png.
 *
 *   mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowCityGeocoder.class, qualifiers = "w360dp-h720dp")
public class AppLauncher {

    /**
     * Each activity class is read from an Intent at run time, which is why the casts to Class<?
     * extends Activity> are unchecked.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        TestSupport.server();
        // The place is answered through ShadowCityGeocoder, which is listed in @Config.
        TestSupport.locateAt(23.0207, 113.7518, "广东省", "东莞市");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(cls, launcher).setup().get();
        // Advances the main looper's clock by 2 s so that work the first screen posted with a
        // delay can run and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If nothing was started by then, next is null and the line after it throws.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
        // the position, then the home data from the stand-in
        TextView city = main.findViewById(R.id.weizhi);
        // The city view shows 定位中 until a place has been found.
        TestSupport.idleUntil(() -> !"定位中".contentEquals(city.getText()));
        // Twenty rounds of 50 ms looper time plus 20 ms of real sleep let replies from network
        // threads arrive and be run on the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View decor = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        printTexts(decor);
        // The size comes from the w360dp-h720dp qualifiers, and NATIVE graphics mode makes draw
        // paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory has to exist already, or FileOutputStream throws
        // FileNotFoundException.
        File png = new File("target", "launch.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Depth-first walk: a hidden or off-screen view is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextViews with empty text are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
