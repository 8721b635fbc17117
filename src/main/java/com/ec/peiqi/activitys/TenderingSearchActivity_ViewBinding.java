/*
 * Binds TenderingSearchActivity's submit and back views to its OnClick through debouncing click
 * listeners. It keeps both views so that unbind can detach the listeners and drop every reference,
 * including the one to the activity.
 */
package com.ec.peiqi.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class TenderingSearchActivity_ViewBinding implements Unbinder {
  private TenderingSearchActivity target;

  private View tvSubmitView;
  private View ivBackView;

  public TenderingSearchActivity_ViewBinding(TenderingSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TenderingSearchActivity_ViewBinding(final TenderingSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind stops here with a clear error instead of failing on the view fields, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
