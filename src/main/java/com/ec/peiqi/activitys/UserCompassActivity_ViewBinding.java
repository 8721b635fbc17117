/*
 * Binds the recycler, empty view and refresh layout of UserCompassActivity's layout into its
 * fields and wires the back arrow to both of its click methods; unbind reverses this. A lookup
 * with a missing id fails at bind time.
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

public class UserCompassActivity_ViewBinding implements Unbinder {
  private UserCompassActivity target;

  private View ivBackView;

  public UserCompassActivity_ViewBinding(UserCompassActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserCompassActivity_ViewBinding(final UserCompassActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // A single debounced listener serves both bound methods.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick' and method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick runs first, then OnClick, each receiving the same view.
        target.onClick(v);
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserCompassActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.refreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
