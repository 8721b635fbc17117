/*
 * Connects the charge screen's grid to the activity's field and sends clicks from the submit and
 * back views to the activity's onClick, which tells them apart by view id. The constructor throws
 * if any id is missing under the root view. unbind clears the field, removes both listeners and
 * drops the target, so it works only once after construction.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class ChargeMoneyActivity_ViewBinding implements Unbinder {
  private ChargeMoneyActivity target;

  private View viewTvSubmit;

  private View viewIvBack;

  public ChargeMoneyActivity_ViewBinding(ChargeMoneyActivity target) {
    // Uses the decor view as the root, which holds views only after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeMoneyActivity_ViewBinding(final ChargeMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // Bound only for its click, so no activity field holds this view; the reference kept here
    // exists for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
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
    ChargeMoneyActivity target = this.target;
    // A second unbind throws here instead of acting on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
