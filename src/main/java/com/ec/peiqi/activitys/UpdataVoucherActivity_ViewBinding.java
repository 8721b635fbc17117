/*
 * Binds the views of UpdataVoucherActivity's layout into the activity's fields and routes clicks
 * from six views to its onClick, then undoes both in unbind. The constructor looks up each
 * required view under a root view, casts it to the field's type, and keeps each clickable view in
 * a private field so unbind can later detach its listener. A lookup with a missing id fails at
 * bind time rather than leaving a null field. unbind may run once; a second call throws.
 */
package com.ec.peiqi.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;
import com.ec.peiqi.views.image_pick.AddPicView;

public class UpdataVoucherActivity_ViewBinding implements Unbinder {
  private UpdataVoucherActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can remove those listeners;
   * tv_changeAccount is also exposed as an activity field.
   */
  private View tvChangeAccountView;
  private View tvSubmitView;
  private View ivBackView;
  private View tvCopy00View;
  private View tvCopy01View;
  private View tvCopy02View;

  public UpdataVoucherActivity_ViewBinding(UpdataVoucherActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdataVoucherActivity_ViewBinding(final UpdataVoucherActivity target, View source) {
    this.target = target;

    View view;
    target.mApvSelectPic = Utils.findRequiredViewAsType(source, R.id.apv_select_pic, "field 'mApvSelectPic'", AddPicView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // One lookup serves two purposes: the view is cast to TextView for the tv_changeAccount field
    // and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_changeAccount, "field 'tv_changeAccount' and method 'onClick'");
    target.tv_changeAccount = Utils.castView(view, R.id.tv_changeAccount, "field 'tv_changeAccount'", TextView.class);
    tvChangeAccountView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, then forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_accountNum = Utils.findRequiredViewAsType(source, R.id.tv_accountNum, "field 'tv_accountNum'", TextView.class);
    target.tv_bankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tv_bankName'", TextView.class);
    // tv_submit, iv_back and the three copy views are bound only for clicks and have no activity
    // field; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_copy00, "method 'onClick'");
    tvCopy00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy01, "method 'onClick'");
    tvCopy01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy02, "method 'onClick'");
    tvCopy02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdataVoucherActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails loudly instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so that it no longer holds views from the torn-down layout.
    target.mApvSelectPic = null;
    target.tv_account = null;
    target.tv_changeAccount = null;
    target.tv_accountNum = null;
    target.tv_bankName = null;

    // Each listener is detached before the reference is dropped, so a late click can no longer
    // reach the activity.
    tvChangeAccountView.setOnClickListener(null);
    tvChangeAccountView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopy00View.setOnClickListener(null);
    tvCopy00View = null;
    tvCopy01View.setOnClickListener(null);
    tvCopy01View = null;
    tvCopy02View.setOnClickListener(null);
    tvCopy02View = null;
  }
}
