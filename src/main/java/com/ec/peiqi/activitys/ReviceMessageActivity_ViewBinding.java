/*
 * Connects ReviceMessageActivity's text fields and click handling to its layout through
 * butterknife helpers. The constructor looks up tv_content and tv_title and puts debouncing
 * listeners on iv_return and tv_submit that forward to target.onClick. unbind undoes all of it.
 * The one-argument constructor searches the window's decor view, so the layout must already be
 * set.
 */
package com.ec.peiqi.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class ReviceMessageActivity_ViewBinding implements Unbinder {
  private ReviceMessageActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View viewIvReturn;

  private View viewTvSubmit;

  public ReviceMessageActivity_ViewBinding(ReviceMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviceMessageActivity_ViewBinding(final ReviceMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type; the string names the
    // field in that error.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewIvReturn = view;
    // Debouncing keeps a quick double tap from running onClick twice, for example dialing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReviceMessageActivity target = this.target;
    // unbind may run once; the second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_title = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
