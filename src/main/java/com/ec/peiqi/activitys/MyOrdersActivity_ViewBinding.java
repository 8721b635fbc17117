/*
 * Connects MyOrdersActivity to its layout. The constructor finds the title text, back button, six
 * line text views, view pager and tab indicator by id and stores them in the activity's fields. It
 * also sends back-button clicks to the activity's onClick. unbind clears every field and the
 * listener and may run only once per binding.
 */
package com.ec.peiqi.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  private View titleBackView;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(final MyOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.title_Name = Utils.findRequiredViewAsType(source, R.id.title_Name, "field 'title_Name'", TextView.class);
    // The back button is both a field and a click target, so it is found once and then cast to
    // ImageView. The cast fails at bind time if the view has another type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each required lookup fails at bind time if the id is missing or the view is not a TextView.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", TextView.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", TextView.class);
    target.line6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'line6'", TextView.class);
    // Filled from the view with id mViewPager; the field and id names differ, so a layout change
    // must keep that id.
    target.viewPger = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'viewPger'", ViewPager.class);
    target.alphaTabsIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'alphaTabsIndicator'", AlphaTabsIndicator.class);
  }

  @Override
  public void unbind() {
    MyOrdersActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_Name = null;
    target.title_back = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;
    target.viewPger = null;
    target.alphaTabsIndicator = null;

    // Detaching the listener ends the back button's hold on the activity through the anonymous
    // listener.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
