/*
 * Wires the activity's view fields and its click handler to the views of a layout. The constructor
 * looks up each id in source, casts the view to the field's type and assigns it. Seven views also
 * get a debouncing listener that forwards to target.OnClick; those views are kept here so unbind
 * can detach them. unbind clears every field and listener and may run only once. The content view
 * must be set before construction, or the required lookups fail.
 */
package com.ec.peiqi.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;
import com.ec.peiqi.views.image_pick.AddPicView;

/**
 * Binds JoinConstructActivity's @BindView fields and routes its @OnClick views (iv_back, tv_submit,
 * iv_read_selected, tv_argee, ll_addr02, ll_open, ll_close) to OnClick.
 */
public class JoinConstructActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects that and throws.
   */
  private JoinConstructActivity target;

  /**
   * Kept only so unbind can remove its listener; the six view fields below serve the same purpose.
   */
  private View viewIvBack;

  private View viewTvSubmit;

  private View viewIvReadSelected;

  private View viewTvArgee;

  private View viewLlAddr02;

  private View viewLlOpen;

  private View viewLlClose;

  @UiThread
  public JoinConstructActivity_ViewBinding(JoinConstructActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinConstructActivity_ViewBinding(final JoinConstructActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the given description if the id is missing or the view is
    // not of the requested type.
    target.tv_InAddr = Utils.findRequiredViewAsType(source, R.id.tv_InAddr, "field 'tv_InAddr'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views that are both a field and a click target are looked up once and then cast, so the
    // field and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target shares OnClick, which must tell them apart by v.getId().
        target.OnClick(v);
      }
    });
    target.mApvSelectPic = Utils.findRequiredViewAsType(source, R.id.apv_select_pic, "field 'mApvSelectPic'", AddPicView.class);
    target.et_groupName = Utils.findRequiredViewAsType(source, R.id.et_groupName, "field 'et_groupName'", EditText.class);
    target.et_groupMans = Utils.findRequiredViewAsType(source, R.id.et_groupMans, "field 'et_groupMans'", EditText.class);
    target.et_PersonName = Utils.findRequiredViewAsType(source, R.id.et_PersonName, "field 'et_PersonName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_read_selected, "field 'iv_read_selected' and method 'OnClick'");
    target.iv_read_selected = Utils.castView(view, R.id.iv_read_selected, "field 'iv_read_selected'", ImageView.class);
    viewIvReadSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.et_PersonPhone = Utils.findRequiredViewAsType(source, R.id.et_PersonPhone, "field 'et_PersonPhone'", EditText.class);
    target.et_PersonCid = Utils.findRequiredViewAsType(source, R.id.et_PersonCid, "field 'et_PersonCid'", EditText.class);
    // Both are bound as ImageView, so the layout views must be ImageViews or the cast throws.
    target.cb_open = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'cb_open'", ImageView.class);
    target.cb_close = Utils.findRequiredViewAsType(source, R.id.cb_close, "field 'cb_close'", ImageView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_id = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'll_id'", LinearLayout.class);
    target.ll_isOpen = Utils.findRequiredViewAsType(source, R.id.ll_isOpen, "field 'll_isOpen'", LinearLayout.class);
    target.ll_polic = Utils.findRequiredViewAsType(source, R.id.ll_polic, "field 'll_polic'", LinearLayout.class);
    target.image_name = Utils.findRequiredViewAsType(source, R.id.image_name, "field 'image_name'", ImageView.class);
    target.image_id = Utils.findRequiredViewAsType(source, R.id.image_id, "field 'image_id'", ImageView.class);
    // Click-only views have no field; only the listener is set and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_argee, "method 'OnClick'");
    viewTvArgee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addr02, "method 'OnClick'");
    viewLlAddr02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "method 'OnClick'");
    viewLlOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'OnClick'");
    viewLlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JoinConstructActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call is caught above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tv_InAddr = null;
    target.tv_title = null;
    target.iv_back = null;
    target.mApvSelectPic = null;
    target.et_groupName = null;
    target.et_groupMans = null;
    target.et_PersonName = null;
    target.tv_submit = null;
    target.et_content = null;
    target.recyclerView = null;
    target.iv_read_selected = null;
    target.et_PersonPhone = null;
    target.et_PersonCid = null;
    target.cb_open = null;
    target.cb_close = null;
    target.ll_name = null;
    target.ll_id = null;
    target.ll_isOpen = null;
    target.ll_polic = null;
    target.image_name = null;
    target.image_id = null;

    // Removing each listener stops the view from calling into the activity after unbinding; the
    // reference is then dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvReadSelected.setOnClickListener(null);
    viewIvReadSelected = null;
    viewTvArgee.setOnClickListener(null);
    viewTvArgee = null;
    viewLlAddr02.setOnClickListener(null);
    viewLlAddr02 = null;
    viewLlOpen.setOnClickListener(null);
    viewLlOpen = null;
    viewLlClose.setOnClickListener(null);
    viewLlClose = null;
  }
}
