/*
 * Connects the views of the product detail screen to fields of ProductDetailActivity and routes
 * taps on seven views to its OnClick method, using Butter Knife's lookup helpers. The constructor
 * does every lookup once, against the given root view, and unbind later undoes this by nulling
 * each field and detaching each click listener. Each clickable view is also kept in a private
 * field here so that unbind can reach it. The binding holds the activity until unbind, and unbind
 * may run only once.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;
import com.ec.peiqi.views.banner.XBanner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ProductDetailActivity target;

  /**
   * The seven View fields hold the clicked views so unbind can clear their listeners. title_back
   * and ll_check_more are held only here, since the activity has no field for them.
   */
  private View buyView;

  private View enterCartView;

  private View jianView;

  private View jiaView;

  private View popleValueView;

  private View titleBackView;

  private View checkMoreView;

  /**
   * Binds against the window's decor view, so each id is searched across the whole window content.
   * The content view must already be set, or the required lookups fail.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when its id is absent, naming the field or
   * method from the description string. castView and findRequiredViewAsType also throw when the
   * view is not of the stated class, so a layout change that drops or retypes one of these ids
   * fails here at bind time rather than later at use.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.title_Name = Utils.findRequiredViewAsType(source, R.id.title_Name, "field 'title_Name'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.buy, "field 'tv_buy' and method 'OnClick'");
    target.tv_buy = Utils.castView(view, R.id.buy, "field 'tv_buy'", TextView.class);
    buyView = view;
    // The debouncing listener ignores a click that follows too quickly after a previous one, so a
    // fast double tap reaches OnClick once. Every listener here passes the raw view, so OnClick
    // must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_cart, "field 'enter_cart' and method 'OnClick'");
    target.enter_cart = Utils.castView(view, R.id.enter_cart, "field 'enter_cart'", TextView.class);
    enterCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    target.tv_proply = Utils.findRequiredViewAsType(source, R.id.tv_proply, "field 'tv_proply'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tv_jian' and method 'OnClick'");
    target.tv_jian = Utils.castView(view, R.id.tv_jian, "field 'tv_jian'", TextView.class);
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jia, "field 'tv_jia' and method 'OnClick'");
    target.tv_jia = Utils.castView(view, R.id.tv_jia, "field 'tv_jia'", TextView.class);
    jiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    target.tv_please_choose = Utils.findRequiredViewAsType(source, R.id.tv_please_choose, "field 'tv_please_choose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pople_value, "field 'tv_pople_value' and method 'OnClick'");
    target.tv_pople_value = Utils.castView(view, R.id.tv_pople_value, "field 'tv_pople_value'", TextView.class);
    popleValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.iv_show_image = Utils.findRequiredViewAsType(source, R.id.iv_show_image, "field 'iv_show_image'", ImageView.class);
    // The field name and the id differ here: tv_rat_good_common is bound from
    // R.id.rat_good_common.
    target.tv_rat_good_common = Utils.findRequiredViewAsType(source, R.id.rat_good_common, "field 'tv_rat_good_common'", TextView.class);
    target.ll_chose_single = Utils.findRequiredViewAsType(source, R.id.ll_chose_single, "field 'll_chose_single'", LinearLayout.class);
    // These layouts come from the ids e, aa, bb, cc and dd. ll_choose_ed and ll_dd are
    // RelativeLayout, not LinearLayout, so renaming or retyping them in the layout must be
    // mirrored here.
    target.ll_choose_sku = Utils.findRequiredViewAsType(source, R.id.e, "field 'll_choose_sku'", LinearLayout.class);
    target.ll_choose_ed = Utils.findRequiredViewAsType(source, R.id.aa, "field 'll_choose_ed'", RelativeLayout.class);
    target.ll_chose_large = Utils.findRequiredViewAsType(source, R.id.ll_chose_large, "field 'll_chose_large'", LinearLayout.class);
    target.ll_bb = Utils.findRequiredViewAsType(source, R.id.bb, "field 'll_bb'", LinearLayout.class);
    target.ll_cc = Utils.findRequiredViewAsType(source, R.id.cc, "field 'll_cc'", LinearLayout.class);
    target.ll_dd = Utils.findRequiredViewAsType(source, R.id.dd, "field 'll_dd'", RelativeLayout.class);
    target.tv_product_common = Utils.findRequiredViewAsType(source, R.id.tv_product_common, "field 'tv_product_common'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.recycle_view2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycle_view2'", RecyclerView.class);
    target.recycle_view_show = Utils.findRequiredViewAsType(source, R.id.recycle_view_show, "field 'recycle_view_show'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Bound only as a click target: the description names just the method, and the activity keeps
    // no field for this view.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_more, "method 'OnClick'");
    checkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing this.target first makes any later call fail the null
    // check.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the view tree is no
    // longer held through the activity after unbind.
    target.banner = null;
    target.title_Name = null;
    target.tv_buy = null;
    target.enter_cart = null;
    target.tv_name = null;
    target.tv_sale = null;
    target.tv_proply = null;
    target.tv_value = null;
    target.tv_price = null;
    target.tv_jian = null;
    target.tv_jia = null;
    target.tv_count = null;
    target.tv_choose = null;
    target.tv_please_choose = null;
    target.tv_pople_value = null;
    target.iv_show_image = null;
    target.tv_rat_good_common = null;
    target.ll_chose_single = null;
    target.ll_choose_sku = null;
    target.ll_choose_ed = null;
    target.ll_chose_large = null;
    target.ll_bb = null;
    target.ll_cc = null;
    target.ll_dd = null;
    target.tv_product_common = null;
    target.recycle_view = null;
    target.recycle_view2 = null;
    target.recycle_view_show = null;
    target.webView = null;

    // Each anonymous listener captures target, so removing the listeners and nulling the private
    // fields lets neither side keep the other reachable.
    buyView.setOnClickListener(null);
    buyView = null;
    enterCartView.setOnClickListener(null);
    enterCartView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
    popleValueView.setOnClickListener(null);
    popleValueView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    checkMoreView.setOnClickListener(null);
    checkMoreView = null;
  }
}
