/*
 * Attaches the comment screen's list, empty view and refresh layout to the activity's fields and
 * sends clicks on the back view to the activity's onClick. Each lookup throws if its id is missing
 * under the root view. unbind nulls the fields, removes the listener and clears the target, and it
 * throws if called a second time.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CommonMoreActivity_ViewBinding implements Unbinder {
  private CommonMoreActivity target;

  private View viewIvBack;

  public CommonMoreActivity_ViewBinding(CommonMoreActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  public CommonMoreActivity_ViewBinding(final CommonMoreActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // The back view is bound only for its click; the reference is kept here so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonMoreActivity target = this.target;
    // A second unbind throws here rather than acting on already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's refresh callbacks would see null for these fields.
    target.recyclerView = null;
    target.emptyView = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
