package com.ec.peiqi.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.TestSupport;

/** Rows of a RecyclerView as the user sees them: scrolled to, then laid out. */
final class Rows {

    private Rows() {
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the moment before the next one (ButterKnife's click listeners take one tap a frame). */
    static void tap(View view) {
        TestSupport.click(view);
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
