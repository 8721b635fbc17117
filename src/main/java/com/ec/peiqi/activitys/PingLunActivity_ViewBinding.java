/*
 * Connects PingLunActivity's view fields and click handling to the inflated layout. The
 * constructor looks up each required view by id and assigns it straight into the activity's
 * fields, then points the submit and back buttons at the activity's onClick. unbind reverses all
 * of this and may be called only once.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;
import com.ec.peiqi.views.RatingBar;

public class PingLunActivity_ViewBinding implements Unbinder {
  private PingLunActivity target;

  private View viewSubmit;

  private View viewTitleBack;

  public PingLunActivity_ViewBinding(PingLunActivity target) {
    // With no root view given, the window's decor view is used, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PingLunActivity_ViewBinding(final PingLunActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.title_Name = Utils.findRequiredViewAsType(source, R.id.title_Name, "field 'title_Name'", TextView.class);
    target.rb01 = Utils.findRequiredViewAsType(source, R.id.rb01, "field 'rb01'", RatingBar.class);
    target.rb02 = Utils.findRequiredViewAsType(source, R.id.rb02, "field 'rb02'", RatingBar.class);
    target.rb03 = Utils.findRequiredViewAsType(source, R.id.rb03, "field 'rb03'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener drops a second tap that comes right after the first, which helps
    // keep one tap on submit from sending the comment request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PingLunActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title_Name = null;
    target.rb01 = null;
    target.rb02 = null;
    target.rb03 = null;

    // The listeners are removed so the views no longer hold a reference to the activity once
    // bindings are cleared.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
