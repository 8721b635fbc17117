/*
 * Static Toast helpers: all of them except showToastShort go through show, which places the toast
 * in the middle of the screen.
 */
package com.ec.peiqi.views.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    /** success only tells which outcome the text reports; both show the text in the centre. */
    public static void showCustomToastCenterShort(Context context, boolean success, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showCustomToastCenterLong(Context context, boolean success, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showToastCenter(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(Context context, String text) {
        // Uses the platform's default toast position, not the centre.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private static void show(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // Gravity.CENTER with zero x and y offsets puts the toast exactly in the middle.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
