/*
 * Finds the order-confirmation screen's views by id, stores them in the activity's fields, and
 * sends clicks from eight views to the activity's single onClick(View). The two-argument
 * constructor does every lookup and wiring step, and unbind() reverses them. unbind() may
 * therefore run at most once after construction. Views that take a click are also kept in this
 * class's own fields, because unbind() must still reach them to detach listeners after the
 * activity's fields have been nulled.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class RoutineConfigOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null means unbind() has already run, which is exactly what the guard
   * in unbind() tests.
   */
  private RoutineConfigOrderActivity target;

  /**
   * Each View field here keeps a clicked view so its listener can be removed in unbind();
   * tv_submit, iv_back and tv_addr are kept only here because the activity has no field for them.
   */
  private View viewNoaddress;

  private View viewIvSelected04;

  private View viewIvSelected01;

  private View viewIvSelected02;

  private View viewIvSelected03;

  private View viewIvBack;

  private View viewTvAddr;

  private View viewTvSubmit;

  /**
   * Searches the whole window from the decor view down, so any id in the activity's content view
   * can be found; it has to run after the content view is set, or the required lookups throw.
   */
  public RoutineConfigOrderActivity_ViewBinding(RoutineConfigOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoutineConfigOrderActivity_ViewBinding(final RoutineConfigOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView; the quoted text names the field in that error message.
    target.reviceTitle = Utils.findRequiredViewAsType(source, R.id.reviceTitle, "field 'reviceTitle'", TextView.class);
    target.reviceAddr = Utils.findRequiredViewAsType(source, R.id.reviceAddr, "field 'reviceAddr'", TextView.class);
    target.reciceDefult = Utils.findRequiredViewAsType(source, R.id.recive_defult, "field 'reciceDefult'", TextView.class);
    // For a view that is both a field and a click target, it is looked up once, cast for the
    // field, and that same instance gets the listener and is kept for unbind().
    view = Utils.findRequiredView(source, R.id.noaddress, "field 'noaddress' and method 'onClick'");
    target.noaddress = Utils.castView(view, R.id.noaddress, "field 'noaddress'", TextView.class);
    viewNoaddress = view;
    // DebouncingOnClickListener ignores further taps until its posted re-enable runs, so a fast
    // double tap reaches onClick once; every listener here forwards to the same target.onClick,
    // which must tell the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", LinearLayout.class);
    target.tv_total_counts = Utils.findRequiredViewAsType(source, R.id.tv_total_counts, "field 'tv_total_counts'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_qianbao_rest = Utils.findRequiredViewAsType(source, R.id.tv_qianbao_rest, "field 'tv_qianbao_rest'", TextView.class);
    target.tv_tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_tv_total_price, "field 'tv_tv_total_price'", TextView.class);
    target.tv_rest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tv_rest'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_selected01, "field 'iv_selected01' and method 'onClick'");
    target.iv_selected01 = Utils.castView(view, R.id.iv_selected01, "field 'iv_selected01'", ImageView.class);
    viewIvSelected01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected02, "field 'iv_selected02' and method 'onClick'");
    target.iv_selected02 = Utils.castView(view, R.id.iv_selected02, "field 'iv_selected02'", ImageView.class);
    viewIvSelected02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected03, "field 'iv_selected03' and method 'onClick'");
    target.iv_selected03 = Utils.castView(view, R.id.iv_selected03, "field 'iv_selected03'", ImageView.class);
    viewIvSelected03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected04, "field 'iv_selected04' and method 'onClick'");
    target.iv_selected04 = Utils.castView(view, R.id.iv_selected04, "field 'iv_selected04'", ImageView.class);
    viewIvSelected04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are looked up only to attach the click handler; nothing on the activity
    // holds them, so losing this field would leave no way to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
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
    view = Utils.findRequiredView(source, R.id.tv_addr, "method 'onClick'");
    viewTvAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoutineConfigOrderActivity target = this.target;
    // A second unbind() fails here because the first one nulled target, so each binding must be
    // paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them after
    // unbind(), such as a late callback, gets a NullPointerException.
    target.reviceTitle = null;
    target.reviceAddr = null;
    target.reciceDefult = null;
    target.noaddress = null;
    target.address_layout = null;
    target.tv_total_counts = null;
    target.tv_total_price = null;
    target.tv_qianbao_rest = null;
    target.tv_tv_total_price = null;
    target.tv_rest = null;
    target.recycle_view = null;
    target.iv_selected01 = null;
    target.iv_selected02 = null;
    target.iv_selected03 = null;
    target.iv_selected04 = null;

    // Each anonymous listener captures target, so removing the listeners stops the activity from
    // staying reachable through its views.
    viewNoaddress.setOnClickListener(null);
    viewNoaddress = null;
    viewIvSelected01.setOnClickListener(null);
    viewIvSelected01 = null;
    viewIvSelected02.setOnClickListener(null);
    viewIvSelected02 = null;
    viewIvSelected03.setOnClickListener(null);
    viewIvSelected03 = null;
    viewIvSelected04.setOnClickListener(null);
    viewIvSelected04 = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAddr.setOnClickListener(null);
    viewTvAddr = null;
  }
}
