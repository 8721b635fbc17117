/*
 * Connects WalletManagerActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields, and four views get a click listener that forwards to the
 * activity's onClick. unbind reverses this: it nulls the fields and detaches the listeners. unbind
 * must be called at most once, because a second call finds the target cleared and throws. Every
 * view looked up in the given root must exist, or binding fails.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class WalletManagerActivity_ViewBinding implements Unbinder {
  private WalletManagerActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners. tv_charge and
   * iv_back have no field on the activity, so these are the only references to them.
   */
  private View viewLlOut;

  private View viewLlIn;

  private View viewTvCharge;

  private View viewIvBack;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public WalletManagerActivity_ViewBinding(WalletManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletManagerActivity_ViewBinding(final WalletManagerActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.tv_zhichu = Utils.findRequiredViewAsType(source, R.id.tv_zhichu, "field 'tv_zhichu'", TextView.class);
    target.iv_userhead = Utils.findRequiredViewAsType(source, R.id.userhead, "field 'iv_userhead'", CircleImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'tv_userName'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_chongzhi = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // Each clickable view is looked up once, cast for its field, remembered for unbind and then
    // given a listener. DebouncingOnClickListener drops a repeat click that comes before the
    // previous one has been handled.
    view = Utils.findRequiredView(source, R.id.ll_out, "field 'll_out' and method 'onClick'");
    target.ll_out = Utils.castView(view, R.id.ll_out, "field 'll_out'", LinearLayout.class);
    viewLlOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_in, "field 'll_in' and method 'onClick'");
    target.ll_in = Utils.castView(view, R.id.ll_in, "field 'll_in'", LinearLayout.class);
    viewLlIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onClick'");
    viewTvCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletManagerActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.tv_zhichu = null;
    target.iv_userhead = null;
    target.tv_userName = null;
    target.tv_total_money = null;
    target.tv_chongzhi = null;
    target.recycle_view = null;
    target.ll_out = null;
    target.ll_in = null;
    target.refreshLayout = null;

    viewLlOut.setOnClickListener(null);
    viewLlOut = null;
    viewLlIn.setOnClickListener(null);
    viewLlIn = null;
    viewTvCharge.setOnClickListener(null);
    viewTvCharge = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
