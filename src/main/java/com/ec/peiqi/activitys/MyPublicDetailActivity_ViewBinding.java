/*
 * Connects MyPublicDetailActivity's eight view fields to views in its layout by id and type. It
 * also routes clicks on iv_back, ll_liuyan and ll_call to the activity's single OnClick, which
 * tells them apart by view id. Each clickable view is kept in its own field only so unbind can
 * remove its listener. unbind then nulls the activity's fields and the stored views, and a second
 * call throws.
 */
package com.ec.peiqi.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class MyPublicDetailActivity_ViewBinding implements Unbinder {
  private MyPublicDetailActivity target;

  private View view2131230960;

  private View view2131231056;

  private View view2131231027;

  @UiThread
  public MyPublicDetailActivity_ViewBinding(MyPublicDetailActivity target) {
    // The decor view is the search root, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublicDetailActivity_ViewBinding(final MyPublicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a missing view or a view of another type
    // makes construction fail rather than leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The three click views are only listened to, not stored on the activity, because OnClick
    // receives the clicked view itself.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // ll_liuyan and ll_call lead to the message and call branches of OnClick, which set index
    // before opening the agreement dialog.
    view = Utils.findRequiredView(source, R.id.ll_liuyan, "method 'OnClick'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'OnClick'");
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyPublicDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_subtitle = null;
    target.tv_time = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.recycle_view = null;
    target.ll_layout = null;
    target.webView = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // callbacks.
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
  }
}
