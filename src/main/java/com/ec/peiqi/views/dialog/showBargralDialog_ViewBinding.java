/*
 * Fills showBargralDialog's three view fields from a root view and clears them again on unbind.
 * The one-argument constructor uses the dialog's window decor view as that root, so the dialog
 * must already have set its content view.
 */
package com.ec.peiqi.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class showBargralDialog_ViewBinding implements Unbinder {
  private showBargralDialog target;

  public showBargralDialog_ViewBinding(showBargralDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public showBargralDialog_ViewBinding(showBargralDialog target, View source) {
    this.target = target;

    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_cut_price = Utils.findRequiredViewAsType(source, R.id.tv_cut_price, "field 'tv_cut_price'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    showBargralDialog target = this.target;
    // target is nulled on the first unbind, so a second unbind throws here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.tv_cut_price = null;
    target.iv_close = null;
  }
}
