/*
 * Binds the search screen's six view fields on ProductSearchResultActivity and routes taps on
 * iv_back and tv_search to its onClick, through Butter Knife's helpers. The constructor does every
 * lookup once against the given root. unbind nulls the fields, detaches both listeners and throws
 * if it is called a second time.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ProductSearchResultActivity_ViewBinding implements Unbinder {
  private ProductSearchResultActivity target;

  private View backView;

  private View searchView;

  public ProductSearchResultActivity_ViewBinding(ProductSearchResultActivity target) {
    // Uses the window's decor view as the root, so the content view must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ProductSearchResultActivity_ViewBinding(final ProductSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, naming the field from the description
    // string.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerview01 = Utils.findRequiredViewAsType(source, R.id.recyclerview01, "field 'recyclerview01'", RecyclerView.class);
    target.recyclerview02 = Utils.findRequiredViewAsType(source, R.id.recyclerview02, "field 'recyclerview02'", RecyclerView.class);
    target.search_result_layout = Utils.findRequiredViewAsType(source, R.id.search_result_layout, "field 'search_result_layout'", LinearLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Both buttons are bound only as click targets. backView and searchView exist so that unbind
    // can detach their listeners, which hold the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductSearchResultActivity target = this.target;
    // target is cleared right after this check, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.refreshLayout = null;
    target.recyclerview01 = null;
    target.recyclerview02 = null;
    target.search_result_layout = null;
    target.et_content = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
