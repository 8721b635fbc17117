/*
 * Finds the settings screen's views by id, fills SettingActivity's four view fields, and sends
 * clicks from eight views to its onClick(View). The constructor binds them. unbind() clears the
 * fields, detaches every listener and can be called only once. The head image is both a field and
 * a click target, so it is looked up once, and that same instance is cast and given a listener.
 */
package com.ec.peiqi.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the guard there uses this to reject a second call.
   */
  private SettingActivity target;

  private View viewIvBack;

  private View viewTvDisUser;

  private View viewRNikeName;

  private View viewRClear;

  private View viewRPhone;

  private View viewTvQuit;

  private View viewUpdataPwd;

  private View viewUserhead;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so it has to run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The layout ids differ from the field names (userhead, nickname, phone, clear), so a renamed
    // layout id means changing the R.id reference here, not the field.
    view = Utils.findRequiredView(source, R.id.userhead, "field 'iv_userhead' and method 'onClick'");
    target.iv_userhead = Utils.castView(view, R.id.userhead, "field 'iv_userhead'", CircleImageView.class);
    viewUserhead = view;
    // Debouncing drops a repeat tap until its posted reset runs; every listener forwards to the
    // one onClick, which switches on getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tv_phone'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'tv_clear'", TextView.class);
    // Views from here on are looked up only to attach the click handler; the activity holds no
    // reference to them, so these fields are the only way to detach the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.R_clear, "method 'onClick'");
    viewRClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.R_phone, "method 'onClick'");
    viewRPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.R_nikeName, "method 'onClick'");
    viewRNikeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_pwd, "method 'onClick'");
    viewUpdataPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onClick'");
    viewTvQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disUser, "method 'onClick'");
    viewTvDisUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so a network callback that sets tv_nickname or
    // tv_phone after unbind() hits a NullPointerException.
    target.iv_userhead = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.tv_clear = null;

    // Each listener captures target, so removing them keeps the activity from staying reachable
    // through its views.
    viewUserhead.setOnClickListener(null);
    viewUserhead = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRClear.setOnClickListener(null);
    viewRClear = null;
    viewRPhone.setOnClickListener(null);
    viewRPhone = null;
    viewRNikeName.setOnClickListener(null);
    viewRNikeName = null;
    viewUpdataPwd.setOnClickListener(null);
    viewUpdataPwd = null;
    viewTvQuit.setOnClickListener(null);
    viewTvQuit = null;
    viewTvDisUser.setOnClickListener(null);
    viewTvDisUser = null;
  }
}
