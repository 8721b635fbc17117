/*
 * Connects showAttributeDialog's eleven view fields to the views of its window and disconnects
 * them. The constructor looks each view up by resource id in the given source view, checks its
 * type and assigns it to the target's field; ButterKnife.bind on the dialog reaches this class.
 * unbind clears the same fields and the stored target, so a second call fails with
 * IllegalStateException.
 */
package com.ec.peiqi.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class showAttributeDialog_ViewBinding implements Unbinder {
  private showAttributeDialog target;

  public showAttributeDialog_ViewBinding(showAttributeDialog target) {
    // The decor view is the root of the dialog window, so the lookups cover the whole content view
    // set in the dialog's constructor.
    this(target, target.getWindow().getDecorView());
  }

  public showAttributeDialog_ViewBinding(showAttributeDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, so the layout must
    // contain all eleven views.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tv_kucun'", TextView.class);
    target.tv_attr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tv_attr'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.tv_jian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tv_jian'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_jia = Utils.findRequiredViewAsType(source, R.id.tv_jia, "field 'tv_jia'", TextView.class);
    target.tv_cart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tv_cart'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override
  public void unbind() {
    showAttributeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.img = null;
    target.tv_price = null;
    target.tv_kucun = null;
    target.tv_attr = null;
    target.recycle_view = null;
    target.tv_jian = null;
    target.tv_count = null;
    target.tv_jia = null;
    target.tv_cart = null;
    target.tv_buy = null;
  }
}
