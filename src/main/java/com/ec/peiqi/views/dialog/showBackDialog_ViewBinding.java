/*
 * Binds showBackDialog's single button field to the tv_ok view of the dialog window and clears it
 * on unbind; unbinding twice throws IllegalStateException.
 */
package com.ec.peiqi.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class showBackDialog_ViewBinding implements Unbinder {
  private showBackDialog target;

  public showBackDialog_ViewBinding(showBackDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public showBackDialog_ViewBinding(showBackDialog target, View source) {
    this.target = target;

    // Fails if the layout has no TextView with the id tv_ok.
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    showBackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
  }
}
