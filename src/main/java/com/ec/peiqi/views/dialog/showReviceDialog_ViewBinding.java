/*
 * Fills showReviceDialog's two view fields from the window decor view, or from a given root, and
 * clears them on unbind. Both lookups are required, so a layout missing either id fails at bind
 * time.
 */
package com.ec.peiqi.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class showReviceDialog_ViewBinding implements Unbinder {
  private showReviceDialog target;

  public showReviceDialog_ViewBinding(showReviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public showReviceDialog_ViewBinding(showReviceDialog target, View source) {
    this.target = target;

    target.tv_back_to = Utils.findRequiredViewAsType(source, R.id.tv_back_to, "field 'tv_back_to'", TextView.class);
    // The view with id tv_dismiss must be an ImageView to match the dialog's field type, or the
    // cast fails.
    target.tv_dismiss = Utils.findRequiredViewAsType(source, R.id.tv_dismiss, "field 'tv_dismiss'", ImageView.class);
  }

  @Override
  public void unbind() {
    showReviceDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_to = null;
    target.tv_dismiss = null;
  }
}
