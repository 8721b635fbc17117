/*
 * Connects RegisterActivity's views to its fields and its clicks to OnClick, using ButterKnife.
 * The constructor looks up each view by id, and a missing view makes findRequiredView fail right
 * away. unbind undoes the work: it sets the target's fields to null, removes the four click
 * listeners and throws if it is called a second time.
 */
package com.ec.peiqi.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The binding keeps its own reference to each clickable view, because three of them have no
   * field on the target and unbind still has to reach them.
   */
  private View viewBtnSend;

  private View viewIvBack;

  private View viewBtRegister;

  private View viewTvLogin;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is used as the root, so this constructor only works after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_nvistor_code = Utils.findRequiredViewAsType(source, R.id.et_nvistor_code, "field 'et_nvistor_code'", EditText.class);
    // btn_send is both a field and a click source, so the single View it finds is cast and
    // assigned to the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'OnClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    viewBtnSend = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the click on to the
    // target's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_back, bt_register and tv_login get click handling only and are not assigned to any field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'OnClick'");
    viewBtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'OnClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at this point instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_pwd = null;
    target.et_pwd2 = null;
    target.et_code = null;
    target.et_nvistor_code = null;
    target.btn_send = null;

    // Removing each listener breaks the link from the view back to the activity before the
    // reference is dropped.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtRegister.setOnClickListener(null);
    viewBtRegister = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
