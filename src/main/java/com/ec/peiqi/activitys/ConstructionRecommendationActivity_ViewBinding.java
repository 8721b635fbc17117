/*
 * Connects ConstructionRecommendationActivity's view fields to views looked up by id in a source
 * view and routes their clicks to its OnClick. The one-argument constructor uses the window's
 * decor view as the source; the two-argument one does the lookups and throws if a required id is
 * missing or has the wrong type. Five clickable views are kept in fields so unbind can detach
 * their listeners, and a second unbind throws.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ConstructionRecommendationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ConstructionRecommendationActivity target;

  /**
   * This and the four view fields below are kept only so unbind can remove their click listeners.
   */
  private View viewIvBack;

  private View viewWeizhi;

  private View viewTvEnter;

  private View viewTvAll;

  private View viewTvNear;

  public ConstructionRecommendationActivity_ViewBinding( ConstructionRecommendationActivity target) {
    // Binds against the whole window content, so the activity's layout must already be set.
    this( target, target.getWindow().getDecorView());
  }

  public ConstructionRecommendationActivity_ViewBinding( final ConstructionRecommendationActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is absent or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener forwards the click to OnClick, which dispatches on the view id;
    // taps arriving too close together are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The weizhi id fills the tv_weizhi field, and its clicks reach OnClick under R.id.weizhi.
    view = Utils.findRequiredView(source, R.id.weizhi, "field 'tv_weizhi' and method 'OnClick'");
    target.tv_weizhi = Utils.castView(view, R.id.weizhi, "field 'tv_weizhi'", TextView.class);
    viewWeizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tv_enter' and method 'OnClick'");
    target.tv_enter = Utils.castView(view, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'OnClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_near, "field 'tv_near' and method 'OnClick'");
    target.tv_near = Utils.castView(view, R.id.tv_near, "field 'tv_near'", TextView.class);
    viewTvNear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These three views are bound without click handling.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConstructionRecommendationActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.iv_back = null;
    target.et_content = null;
    target.tv_weizhi = null;
    target.tv_enter = null;
    target.tv_all = null;
    target.tv_near = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // callbacks.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewWeizhi.setOnClickListener(null);
    viewWeizhi = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvNear.setOnClickListener(null);
    viewTvNear = null;
  }
}
