package com.ec.peiqi.tenders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ec.peiqi.TestSupport;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;

/** Taps, rows, screens and set-up data for this group's tests. */
final class Ui {

    private Ui() {
    }

    /** Taps a view, then lets the main looper run (ButterKnife's click debouncing resets there). */
    static void tap(View view) {
        TestSupport.click(view);
    }

    /** The row view at a position of a list, laid out if its window has not done it yet. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of a type under a root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts, as the system would, the screen an activity asked for (checking which one it is). */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) throw new AssertionError("not started: " + expected);
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Scrolls a list to its end and pulls it up there, the load-more gesture. */
    static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a list down at its top, the refresh gesture; the refresh starts inside the pull. */
    static void pullDown(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** Adds an address of the signed-in user (token) in a city and area of the seed; returns its id. */
    static String address(String token, String cityCode, String areaCode) {
        TestSupport.post("api/address/add", "token", token, "name", "张工", "phone", "13912345678", "province_code", "440000",
                "city_code", cityCode, "area_code", areaCode, "address_info", "体育路" + cityCode + "号");
        String id = null;
        for (JsonElement a : TestSupport.post("api/address/list", "token", token).getAsJsonObject("content").getAsJsonArray("address_list")) {
            if (cityCode.equals(a.getAsJsonObject().get("city_code").getAsString())) id = a.getAsJsonObject().get("address_id").getAsString();
        }
        return id;
    }

    /** Publishes a tender (no images) as the signed-in user, outside the app; returns its ad id. */
    static String publish(String token, String addressId, String categoryId, String title) {
        TestSupport.post("api/tender/publish", "token", token, "category_id", categoryId, "title", title, "content", title + "的内容",
                "name", "赵工", "phone", "13955556666", "address_id", addressId);
        return newest(token);
    }

    /** The ad id of the signed-in user's newest tender. */
    static String newest(String token) {
        return TestSupport.post("api/tender/mine", "token", token).getAsJsonObject("content").getAsJsonArray("list_data")
                .get(0).getAsJsonObject().get("ad_id").getAsString();
    }
}
