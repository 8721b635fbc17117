/*
 * Connects MyPublicActivity's view fields to views in its layout and routes iv_back clicks to the
 * activity's OnClick; unbind undoes both.
 */
package com.ec.peiqi.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyPublicActivity_ViewBinding implements Unbinder {
  private MyPublicActivity target;

  private View view2131230960;

  @UiThread
  public MyPublicActivity_ViewBinding(MyPublicActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublicActivity_ViewBinding(final MyPublicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a view missing from the layout makes construction fail instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131230960 = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPublicActivity target = this.target;
    // Clearing this.target first makes a second unbind call throw here rather than clear the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131230960.setOnClickListener(null);
    view2131230960 = null;
  }
}
