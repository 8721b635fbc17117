/*
 * Attaches NearestSchoolActivity to its layout. The constructor looks up the empty view, the list
 * and the refresh layout by id under a root view, writes them into the activity's fields and sends
 * back-icon clicks to the lowercase onClick. unbind undoes this and throws if called twice.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NearestSchoolActivity_ViewBinding implements Unbinder {
  private NearestSchoolActivity target;

  private View backView;

  /**
   * Searches from the window's decor view, so setContentView must have run before this
   * constructor.
   */
  public NearestSchoolActivity_ViewBinding(NearestSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearestSchoolActivity_ViewBinding(final NearestSchoolActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view is of a different
    // type.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // Repeat clicks in quick succession are dropped, so a double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NearestSchoolActivity target = this.target;
    // A null target means unbind already ran, so this call fails instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener releases the activity captured by the anonymous click handler.
    backView.setOnClickListener(null);
    backView = null;
  }
}
