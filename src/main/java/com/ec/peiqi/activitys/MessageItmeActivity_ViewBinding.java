/*
 * Butter Knife binding for MessageItmeActivity: it assigns the title, list, empty and refresh
 * views from a root view and forwards back-icon clicks to the activity's onClick. The fields must
 * be bound before onCreate sets the title, because tv_title is used there directly. unbind clears
 * the fields and the listener once, and throws if it is called again.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MessageItmeActivity_ViewBinding implements Unbinder {
    private MessageItmeActivity target;

    private View ivBackView;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole window.
     */
    public MessageItmeActivity_ViewBinding(MessageItmeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageItmeActivity_ViewBinding(final MessageItmeActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type, and the
        // quoted field name appears in the error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        // Rapid repeat clicks are dropped by the debouncing listener before the activity's onClick
        // is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MessageItmeActivity target = this.target;
        // target was set to null by the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.refreshLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
