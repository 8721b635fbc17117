/*
 * Binds the category-list screen's views to the activity's fields and sends clicks on four of them
 * to the activity's single onClick handler. The constructor looks up each view under the given
 * root view and casts it to the field's widget type. It keeps its own reference to each clickable
 * view so that unbind can detach that view's listener later. The constructor must run before
 * unbind, and unbind may run only once because it clears the target reference first.
 */
package com.ec.peiqi.activitys;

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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CategryListActivity_ViewBinding implements Unbinder {
  private CategryListActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's iv_return field is cleared
   * separately.
   */
  private View viewIvReturn;

  private View viewRlAll;

  private View viewTvSale;

  private View viewTvPrice;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the lookups below throw.
   */
  public CategryListActivity_ViewBinding(CategryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategryListActivity_ViewBinding(final CategryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the quoted text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
    viewIvReturn = view;
    // A debouncing listener ignores a click that arrives while an earlier click is still pending,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all' and method 'onClick'");
    target.rl_all = Utils.castView(view, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    viewRlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handling are looked up and cast in one step and are not kept here,
    // because unbind has no listener to remove from them.
    target.title_Name = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'title_Name'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tv_sale' and method 'onClick'");
    target.tv_sale = Utils.castView(view, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    viewTvSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onClick'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv03, "field 'iv03'", ImageView.class);
    target.iv04 = Utils.findRequiredViewAsType(source, R.id.iv04, "field 'iv04'", ImageView.class);
    target.iv001 = Utils.findRequiredViewAsType(source, R.id.iv001, "field 'iv001'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategryListActivity target = this.target;
    // This guard makes a second unbind fail loudly instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null, so nothing may touch them
    // once the bindings are released.
    target.iv_return = null;
    target.rl_all = null;
    target.title_Name = null;
    target.tv_all = null;
    target.tv_sale = null;
    target.tv_price = null;
    target.iv03 = null;
    target.iv04 = null;
    target.iv001 = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.refreshLayout = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // otherwise stay reachable from the views.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewRlAll.setOnClickListener(null);
    viewRlAll = null;
    viewTvSale.setOnClickListener(null);
    viewTvSale = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
  }
}
