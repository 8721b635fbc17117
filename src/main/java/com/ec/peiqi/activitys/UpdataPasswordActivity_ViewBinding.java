/*
 * Binds UpdataPasswordActivity. The constructor looks up six views into the activity's fields and
 * attaches debouncing click listeners to four of them (send, login, back, update), each routed to
 * the activity's onClick. It keeps those four views so that unbind can later detach the listeners.
 * unbind then clears the activity's view fields and may run only once.
 */
package com.ec.peiqi.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class UpdataPasswordActivity_ViewBinding implements Unbinder {
  private UpdataPasswordActivity target;

  private View tvSendView;
  private View tvLoginView;
  private View ivBackView;
  private View btUpdataView;

  public UpdataPasswordActivity_ViewBinding(UpdataPasswordActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UpdataPasswordActivity_ViewBinding(final UpdataPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    // tv_send is both a field and a click target, so it is cast to TextView for the field and also
    // kept as a plain View for unbinding.
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which finds and casts in one call
    // and throws if the id is missing or the type is wrong.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    // Login and back are click-only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_updata, "method 'onClick'");
    btUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the member can be nulled at once, while the activity's
    // fields are still cleared through the local.
    UpdataPasswordActivity target = this.target;
    // A repeated unbind throws here before it reaches the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.et_pwd2 = null;
    target.et_code = null;
    target.ll_code = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views no
    // longer keep it reachable.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btUpdataView.setOnClickListener(null);
    btUpdataView = null;
  }
}
