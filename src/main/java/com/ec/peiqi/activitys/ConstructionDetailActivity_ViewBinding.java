/*
 * Connects ConstructionDetailActivity to its layout: it looks up each required view, assigns it to
 * the matching field, and sends clicks on five views to the activity's OnClick. It keeps those
 * five views so that unbind can remove their listeners and clear every field it set.
 */
package com.ec.peiqi.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.views.banner.XBanner;

public class ConstructionDetailActivity_ViewBinding implements Unbinder {
  private ConstructionDetailActivity target;

  /**
   * These five clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewLlDaohang;

  private View viewIvCollect;

  private View viewIvReturn;

  private View viewLlCall;

  private View viewLlLiuyan;

  @UiThread
  public ConstructionDetailActivity_ViewBinding(ConstructionDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructionDetailActivity_ViewBinding(final ConstructionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", XBanner.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_GroupName = Utils.findRequiredViewAsType(source, R.id.tv_GroupName, "field 'tv_GroupName'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_Addr = Utils.findRequiredViewAsType(source, R.id.tv_Addr, "field 'tv_Addr'", TextView.class);
    target.tv_conector = Utils.findRequiredViewAsType(source, R.id.tv_conector, "field 'tv_conector'", TextView.class);
    target.tv_conectPhone = Utils.findRequiredViewAsType(source, R.id.tv_conectPhone, "field 'tv_conectPhone'", TextView.class);
    target.tv_groupCounts = Utils.findRequiredViewAsType(source, R.id.tv_groupCounts, "field 'tv_groupCounts'", TextView.class);
    target.tv_groupAddr = Utils.findRequiredViewAsType(source, R.id.tv_groupAddr, "field 'tv_groupAddr'", TextView.class);
    // Views that have both a field and a click handler are found once, cast into the field, and
    // then get a listener.
    view = Utils.findRequiredView(source, R.id.ll_daohang, "field 'll_daohang' and method 'OnClick'");
    target.ll_daohang = Utils.castView(view, R.id.ll_daohang, "field 'll_daohang'", LinearLayout.class);
    viewLlDaohang = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so rapid taps do not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'OnClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The return button gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'OnClick'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'OnClick'");
    viewLlCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liuyan, "method 'OnClick'");
    viewLlLiuyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConstructionDetailActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.mBanner = null;
    target.iv_head = null;
    target.tv_GroupName = null;
    target.tv_name = null;
    target.tv_Addr = null;
    target.tv_conector = null;
    target.tv_conectPhone = null;
    target.tv_groupCounts = null;
    target.tv_groupAddr = null;
    target.ll_daohang = null;
    target.tv_content = null;
    target.iv_collect = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to target, since each one calls
    // target.OnClick.
    viewLlDaohang.setOnClickListener(null);
    viewLlDaohang = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLlCall.setOnClickListener(null);
    viewLlCall = null;
    viewLlLiuyan.setOnClickListener(null);
    viewLlLiuyan = null;
  }
}
