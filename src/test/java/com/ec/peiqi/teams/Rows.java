package com.ec.peiqi.teams;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.TestSupport;

import java.util.ArrayList;
import java.util.List;

/** The rows a list shows (laid out tall enough to bind them all), and seed users' tokens on the stand-in. */
final class Rows {

    private Rows() {
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list, i, id));
        }
        return texts;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A seed user's token, without touching the app's own sign-in state. */
    static String token(String phone) {
        return TestSupport.post("api/user/login", "phone", phone, "password", "123456").getAsJsonObject("content").get("token").getAsString();
    }
}
