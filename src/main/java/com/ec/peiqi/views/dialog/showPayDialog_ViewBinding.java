/*
 * Connects showPayDialog to its layout. It fills six view fields and routes clicks on the three
 * choice icons and the submit text to the dialog's onClick. The view references kept here let
 * unbind detach those four click listeners; the dialog itself never holds them. Binding must run
 * after the dialog has set its content view, because every lookup is required and throws if its id
 * is missing.
 */
package com.ec.peiqi.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class showPayDialog_ViewBinding implements Unbinder {
  private showPayDialog target;

  /**
   * Kept so unbind can remove the click listeners. Each anonymous listener captures target, so a
   * listener left on a view would still reference the dialog after its fields are nulled.
   */
  private View viewSelected01;
  private View viewSelected02;
  private View viewSelected03;
  private View viewSubmit;

  public showPayDialog_ViewBinding(showPayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public showPayDialog_ViewBinding(final showPayDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves as both the field and the click source. The message names both, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_selected01, "field 'iv_selected01' and method 'onClick'");
    target.iv_selected01 = Utils.castView(view, R.id.iv_selected01, "field 'iv_selected01'", ImageView.class);
    viewSelected01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected02, "field 'iv_selected02' and method 'onClick'");
    target.iv_selected02 = Utils.castView(view, R.id.iv_selected02, "field 'iv_selected02'", ImageView.class);
    viewSelected02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected03, "field 'iv_selected03' and method 'onClick'");
    target.iv_selected03 = Utils.castView(view, R.id.iv_selected03, "field 'iv_selected03'", ImageView.class);
    viewSelected03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The close icon gets no listener here; setPositiveButton or setNegativeButton on the dialog
    // supplies it.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_qianbao_rest = Utils.findRequiredViewAsType(source, R.id.tv_qianbao_rest, "field 'tv_qianbao_rest'", TextView.class);
    target.tv_tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_tv_total_price, "field 'tv_tv_total_price'", TextView.class);
    // Submit has no field on the dialog, so only its view is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier one is
    // handled, which helps keep a fast double tap from sending two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    showPayDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_selected01 = null;
    target.iv_selected02 = null;
    target.iv_selected03 = null;
    target.iv_close = null;
    target.tv_qianbao_rest = null;
    target.tv_tv_total_price = null;

    // Listeners are detached from the views before the references are dropped.
    viewSelected01.setOnClickListener(null);
    viewSelected01 = null;
    viewSelected02.setOnClickListener(null);
    viewSelected02 = null;
    viewSelected03.setOnClickListener(null);
    viewSelected03 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
