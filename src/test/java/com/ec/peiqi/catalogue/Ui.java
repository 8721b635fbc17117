package com.ec.peiqi.catalogue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ec.peiqi.TestSupport;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the catalogue screens: read a label, tap a list row, pull a list. */
final class Ui {

    private Ui() {
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of view `id` in every row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) texts.add(rowText(list, i, id));
        return texts;
    }

    /** A tap some time after the last one (ButterKnife's click listeners drop taps within one frame). */
    static void tap(View view) {
        TestSupport.click(view);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** The screen the activity started last must be this one; returns its intent. */
    static Intent opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen == null ? null : screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** A finger drags the refresh layout by dy pixels (down > 0 refreshes, up < 0 loads more). */
    static void pull(ViewGroup layout, float dy) {
        if (dy < 0) {
            // a user scrolls to the end of the content first
            layout.getChildAt(0).scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long now = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** Lets a started refresh run and waits until its answer has ended it (only the content stays shown). */
    static void settle(ViewGroup layout) {
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.idleUntil(() -> {
            for (int i = 1; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getVisibility() == View.VISIBLE) return false;
            }
            return true;
        });
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        TestSupport.idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return (F) activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }
}
