/*
 * Binds ExtensionCodeActivity's five display views by id and sends clicks on the back and save
 * views to its OnClick. Lookups throw if a required id is missing or has the wrong type. unbind
 * clears the fields, detaches both click listeners, and throws if called twice.
 */
package com.ec.peiqi.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExtensionCodeActivity_ViewBinding implements Unbinder {
  private ExtensionCodeActivity target;

  /**
   * Click sources kept only so unbind can remove their listeners; neither is stored on the
   * activity.
   */
  private View viewIvBack;

  private View viewTvSave;

  public ExtensionCodeActivity_ViewBinding( ExtensionCodeActivity target) {
    // Binds against the whole window content, so the layout must already be set.
    this( target, target.getWindow().getDecorView());
  }

  public ExtensionCodeActivity_ViewBinding( final ExtensionCodeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    // iv_back and tv_save are looked up only for their clicks; both reach OnClick, which
    // dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionCodeActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_code = null;
    target.iv_code = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
