/*
 * Looks up an order screen's views by id into the activity's fields: text views, a RecyclerView,
 * an EmptyView and a NestedScrollView. Clicks from eight views are routed to the activity's
 * onClick(View) method. The constructor binds everything in one pass, and unbind sets the same
 * fields to null and detaches the same listeners. The private View fields keep the clickable
 * views, including connectPhone and iv_back, which have no activity field, so unbind can reach
 * them.
 */
package com.ec.peiqi.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. While it is non-null, the bindings count as
   * live.
   */
  private OrderDetailActivity target;

  /**
   * This field and the seven View fields below hold each view given a click listener, for use by
   * unbind.
   */
  private View tvCancelOrderView;

  private View tvPayView;

  private View tvPeisongView;

  private View tvConfigView;

  private View ivSacnView;

  private View tvPinlunView;

  private View connectPhoneView;

  private View ivBackView;

  /**
   * Searches ids through the window's decor view, so the content layout must already be set.
   * Otherwise the first lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. The first missing id or wrong class throws and ends binding,
   * with the earlier fields and listeners already set.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.order_des = Utils.findRequiredViewAsType(source, R.id.order_des, "field 'order_des'", TextView.class);
    target.reviceTitle = Utils.findRequiredViewAsType(source, R.id.reviceTitle, "field 'reviceTitle'", TextView.class);
    target.reviceAddr = Utils.findRequiredViewAsType(source, R.id.reviceAddr, "field 'reviceAddr'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.paytype = Utils.findRequiredViewAsType(source, R.id.paytype, "field 'paytype'", TextView.class);
    target.productTotalPay = Utils.findRequiredViewAsType(source, R.id.productTotalPay, "field 'productTotalPay'", TextView.class);
    target.productCounts = Utils.findRequiredViewAsType(source, R.id.productCounts, "field 'productCounts'", TextView.class);
    target.productshouldPay = Utils.findRequiredViewAsType(source, R.id.productshouldPay, "field 'productshouldPay'", TextView.class);
    // The layout must declare tv_cancel_order as a TextView, or castView fails with a message
    // naming the field.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onClick'");
    target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    tvCancelOrderView = view;
    // Shared-flag debouncing drops repeat taps that arrive before the re-enable post. All eight
    // handlers call the same onClick, which has to branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_peisong, "field 'tv_peisong' and method 'onClick'");
    target.tv_peisong = Utils.castView(view, R.id.tv_peisong, "field 'tv_peisong'", TextView.class);
    tvPeisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onClick'");
    target.tv_config = Utils.castView(view, R.id.tv_config, "field 'tv_config'", TextView.class);
    tvConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_sacn is the one clickable view cast to ImageView rather than TextView.
    view = Utils.findRequiredView(source, R.id.iv_sacn, "field 'iv_sacn' and method 'onClick'");
    target.iv_sacn = Utils.castView(view, R.id.iv_sacn, "field 'iv_sacn'", ImageView.class);
    ivSacnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pinlun, "field 'tv_pinlun' and method 'onClick'");
    target.tv_pinlun = Utils.castView(view, R.id.tv_pinlun, "field 'tv_pinlun'", TextView.class);
    tvPinlunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_updata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tv_updata'", TextView.class);
    target.rt_zong = Utils.findRequiredViewAsType(source, R.id.rt_zong, "field 'rt_zong'", RelativeLayout.class);
    // EmptyView comes from a common library module, and the declared class in the layout must
    // match it for the cast to pass.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // connectPhone is bound for its click only: the activity gets no field, and connectPhoneView
    // is the sole reference.
    view = Utils.findRequiredView(source, R.id.connectPhone, "method 'onClick'");
    connectPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws here, because this.target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets to null all 21 fields that the constructor assigned.
    target.order_state = null;
    target.order_des = null;
    target.reviceTitle = null;
    target.reviceAddr = null;
    target.recycle_view = null;
    target.orderNo = null;
    target.orderTime = null;
    target.paytype = null;
    target.productTotalPay = null;
    target.productCounts = null;
    target.productshouldPay = null;
    target.tv_cancel_order = null;
    target.tv_pay = null;
    target.tv_peisong = null;
    target.tv_config = null;
    target.iv_sacn = null;
    target.tv_pinlun = null;
    target.tv_updata = null;
    target.rt_zong = null;
    target.emptyView = null;
    target.scrollView = null;

    // Clears each of the eight listeners and drops the held view, so no view keeps a path to the
    // activity through a listener.
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvPeisongView.setOnClickListener(null);
    tvPeisongView = null;
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
    ivSacnView.setOnClickListener(null);
    ivSacnView = null;
    tvPinlunView.setOnClickListener(null);
    tvPinlunView = null;
    connectPhoneView.setOnClickListener(null);
    connectPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
