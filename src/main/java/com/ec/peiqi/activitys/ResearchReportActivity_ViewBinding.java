/*
 * Connects ResearchReportActivity's back button and eight reason images to their fields, and
 * connects those views plus tv_disUser to onClick, using ButterKnife. The constructor looks up
 * each view by id and fails at once if a required view is missing. unbind sets the target's nine
 * fields to null, removes all ten click listeners and throws if it is called a second time.
 */
package com.ec.peiqi.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class ResearchReportActivity_ViewBinding implements Unbinder {
  private ResearchReportActivity target;

  /**
   * Each clickable view is stored here so unbind can remove its listener, including tv_disUser,
   * which has no field on the target.
   */
  private View viewIvBack;

  private View viewIv01;

  private View viewIv02;

  private View viewIv03;

  private View viewIv04;

  private View viewIv05;

  private View viewIv06;

  private View viewIv07;

  private View viewIv08;

  private View viewTvDisUser;

  public ResearchReportActivity_ViewBinding(ResearchReportActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ResearchReportActivity_ViewBinding(final ResearchReportActivity target, View source) {
    this.target = target;

    View view;
    // Each view that is both a field and a click source is found once, cast to ImageView for the
    // field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick double tap from
    // flipping a reason flag twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv01 to iv08 repeat the iv_back pattern, and each one sends its clicks to the same onClick,
    // which branches on the view id.
    view = Utils.findRequiredView(source, R.id.iv01, "field 'iv01' and method 'onClick'");
    target.iv01 = Utils.castView(view, R.id.iv01, "field 'iv01'", ImageView.class);
    viewIv01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv02, "field 'iv02' and method 'onClick'");
    target.iv02 = Utils.castView(view, R.id.iv02, "field 'iv02'", ImageView.class);
    viewIv02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv03, "field 'iv03' and method 'onClick'");
    target.iv03 = Utils.castView(view, R.id.iv03, "field 'iv03'", ImageView.class);
    viewIv03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv04, "field 'iv04' and method 'onClick'");
    target.iv04 = Utils.castView(view, R.id.iv04, "field 'iv04'", ImageView.class);
    viewIv04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv05, "field 'iv05' and method 'onClick'");
    target.iv05 = Utils.castView(view, R.id.iv05, "field 'iv05'", ImageView.class);
    viewIv05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv06, "field 'iv06' and method 'onClick'");
    target.iv06 = Utils.castView(view, R.id.iv06, "field 'iv06'", ImageView.class);
    viewIv06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv07, "field 'iv07' and method 'onClick'");
    target.iv07 = Utils.castView(view, R.id.iv07, "field 'iv07'", ImageView.class);
    viewIv07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv08, "field 'iv08' and method 'onClick'");
    target.iv08 = Utils.castView(view, R.id.iv08, "field 'iv08'", ImageView.class);
    viewIv08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_disUser handles clicks only and is not assigned to any field, so only the listener holder
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_disUser, "method 'onClick'");
    viewTvDisUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResearchReportActivity target = this.target;
    // A null target means the bindings were already cleared, and calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are set to null so they no longer refer to views after unbind.
    target.iv_back = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.iv04 = null;
    target.iv05 = null;
    target.iv06 = null;
    target.iv07 = null;
    target.iv08 = null;

    // Each listener is removed before the holder is set to null, so none of the ten views keeps a
    // path back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIv01.setOnClickListener(null);
    viewIv01 = null;
    viewIv02.setOnClickListener(null);
    viewIv02 = null;
    viewIv03.setOnClickListener(null);
    viewIv03 = null;
    viewIv04.setOnClickListener(null);
    viewIv04 = null;
    viewIv05.setOnClickListener(null);
    viewIv05 = null;
    viewIv06.setOnClickListener(null);
    viewIv06 = null;
    viewIv07.setOnClickListener(null);
    viewIv07 = null;
    viewIv08.setOnClickListener(null);
    viewIv08 = null;
    // tv_disUser is cleared here as well, even though it never had a field on the target.
    viewTvDisUser.setOnClickListener(null);
    viewTvDisUser = null;
  }
}
