/*
 * Connects MyGroupTeamActivity to its layout. The constructor finds the back button, cancel
 * button, empty view, list and refresh layout by id and stores them in the activity's fields. It
 * routes clicks on the back, cancel and manager buttons to the activity's OnClick, which tells
 * them apart by view id. unbind clears those fields and listeners and may run only once per
 * binding.
 */
package com.ec.peiqi.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyGroupTeamActivity_ViewBinding implements Unbinder {
  private MyGroupTeamActivity target;

  private View ivBackView;

  private View tvCannelView;

  private View tvManagerView;

  @UiThread
  public MyGroupTeamActivity_ViewBinding(MyGroupTeamActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupTeamActivity_ViewBinding(final MyGroupTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing, and castView then fails if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cannel, "field 'tv_cannel' and method 'OnClick'");
    target.tv_cannel = Utils.castView(view, R.id.tv_cannel, "field 'tv_cannel'", TextView.class);
    tvCannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // The manager button only gets a click listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'OnClick'");
    tvManagerView = view;
    // Debouncing drops a click that follows another too closely, so a quick double tap does not
    // switch management mode on and straight back off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyGroupTeamActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_cannel = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The anonymous listeners hold the activity, so removing them ends the views' hold on it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCannelView.setOnClickListener(null);
    tvCannelView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
  }
}
