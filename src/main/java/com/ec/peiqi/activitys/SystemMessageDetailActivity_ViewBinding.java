/*
 * Binds the message detail screen: it fills the title and subtitle fields and forwards back-button
 * clicks to the activity's onClick. unbind() nulls both fields and removes the listener, and it
 * throws if called a second time.
 */
package com.ec.peiqi.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
  private SystemMessageDetailActivity target;

  /**
   * Kept only so unbind() can remove its listener; the activity has no field for the back view.
   */
  private View viewIvBack;

  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
    // Looks views up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageDetailActivity_ViewBinding(final SystemMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sbtitle = Utils.findRequiredViewAsType(source, R.id.tv_sbtitle, "field 'tv_sbtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // The listener captures target, which is why unbind() detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SystemMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sbtitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
