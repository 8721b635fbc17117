/*
 * Looks up views in the activity's layout by resource id, stores them in the activity's fields,
 * and sends clicks on twelve of those views to the activity's single onClick(View) method. The
 * constructor does every lookup, cast and listener setup in one pass. unbind reverses that pass:
 * it sets every activity field assigned here to null and removes every click listener installed
 * here. The private View fields exist only so unbind can reach the clickable views, including the
 * four that have no field on the activity. One instance covers one bind and unbind cycle, and a
 * second unbind throws.
 */
package com.ec.peiqi.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;
import com.ec.peiqi.views.TextViewVertical;

public class OnKeyCreateImageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It also marks whether the bindings are live: unbind
   * checks it first and then sets it to null.
   */
  private OnKeyCreateImageActivity target;

  /**
   * This field and the eleven View fields below hold every view that received a click listener, so
   * unbind can detach each listener later.
   */
  private View llAreaGroundView;

  private View llAreaInsideView;

  private View llAreaTypeView;

  private View llColors00View;

  private View llColors01View;

  private View llColors02View;

  private View llColors03View;

  private View llColors04View;

  private View ivBackView;

  private View reLenthView;

  private View reHightView;

  private View tvSubmitView;

  /**
   * Binds against the window's decor view, so each id is searched through the whole window
   * hierarchy. The layout must already be in the window when this runs, or the first required
   * lookup throws.
   */
  public OnKeyCreateImageActivity_ViewBinding(OnKeyCreateImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is assigned first and the lookups then run top to bottom. If an id is missing, or a
   * view has the wrong class, an exception is thrown at that point. The fields and listeners set
   * before it stay in place.
   */
  public OnKeyCreateImageActivity_ViewBinding(final OnKeyCreateImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the message includes the quoted
    // description. castView then checks that the view is a LinearLayout, and a mismatch fails with
    // a message that names the field.
    view = Utils.findRequiredView(source, R.id.ll_area_ground, "field 'll_area_ground' and method 'onClick'");
    target.ll_area_ground = Utils.castView(view, R.id.ll_area_ground, "field 'll_area_ground'", LinearLayout.class);
    llAreaGroundView = view;
    // DebouncingOnClickListener uses one enabled flag shared by all its instances, so taps that
    // arrive before the re-enable post runs are dropped. A double tap, or taps on two bound views
    // in the same frame, therefore produce one onClick call. Every handler here forwards to the
    // same method, so onClick has to tell views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that only need a field and no listener.
    target.ll_area_type_outside = Utils.findRequiredViewAsType(source, R.id.ll_area_type_outside, "field 'll_area_type_outside'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_area_inside, "field 'll_area_inside' and method 'onClick'");
    target.ll_area_inside = Utils.castView(view, R.id.ll_area_inside, "field 'll_area_inside'", LinearLayout.class);
    llAreaInsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_area_type_inside = Utils.findRequiredViewAsType(source, R.id.ll_area_type_inside, "field 'll_area_type_inside'", LinearLayout.class);
    target.ll_area_type_itme = Utils.findRequiredViewAsType(source, R.id.ll_area_type_itme, "field 'll_area_type_itme'", LinearLayout.class);
    target.ll_color00_type_itme = Utils.findRequiredViewAsType(source, R.id.ll_color00_type_itme, "field 'll_color00_type_itme'", LinearLayout.class);
    target.ll_color01_type_itme = Utils.findRequiredViewAsType(source, R.id.ll_color01_type_itme, "field 'll_color01_type_itme'", LinearLayout.class);
    target.ll_color02_type_itme = Utils.findRequiredViewAsType(source, R.id.ll_color02_type_itme, "field 'll_color02_type_itme'", LinearLayout.class);
    target.ll_color03_type_itme = Utils.findRequiredViewAsType(source, R.id.ll_color03_type_itme, "field 'll_color03_type_itme'", LinearLayout.class);
    target.ll_color04_type_itme = Utils.findRequiredViewAsType(source, R.id.ll_color04_type_itme, "field 'll_color04_type_itme'", LinearLayout.class);
    target.rl_layout_inside = Utils.findRequiredViewAsType(source, R.id.rl_layout_inside, "field 'rl_layout_inside'", RelativeLayout.class);
    target.re_background = Utils.findRequiredViewAsType(source, R.id.re_background, "field 're_background'", RelativeLayout.class);
    target.image_layout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'image_layout'", RelativeLayout.class);
    target.rl_main_color = Utils.findRequiredViewAsType(source, R.id.rl_main_color, "field 'rl_main_color'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_color_outside = Utils.findRequiredViewAsType(source, R.id.tv_color_outside, "field 'tv_color_outside'", TextView.class);
    target.tv_color_outside01 = Utils.findRequiredViewAsType(source, R.id.tv_color_outside01, "field 'tv_color_outside01'", TextView.class);
    target.tv_color_inside = Utils.findRequiredViewAsType(source, R.id.tv_color_inside, "field 'tv_color_inside'", TextView.class);
    target.tv_color_inside01 = Utils.findRequiredViewAsType(source, R.id.tv_color_inside01, "field 'tv_color_inside01'", TextView.class);
    target.tv_image_title = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'tv_image_title'", TextView.class);
    target.tv_color00 = Utils.findRequiredViewAsType(source, R.id.tv_color00, "field 'tv_color00'", TextView.class);
    target.tv_color01 = Utils.findRequiredViewAsType(source, R.id.tv_color01, "field 'tv_color01'", TextView.class);
    target.tv_color02 = Utils.findRequiredViewAsType(source, R.id.tv_color02, "field 'tv_color02'", TextView.class);
    target.tv_color03 = Utils.findRequiredViewAsType(source, R.id.tv_color03, "field 'tv_color03'", TextView.class);
    target.tv_color04 = Utils.findRequiredViewAsType(source, R.id.tv_color04, "field 'tv_color04'", TextView.class);
    target.tv_color000 = Utils.findRequiredViewAsType(source, R.id.tv_color000, "field 'tv_color000'", TextView.class);
    target.tv_color0000 = Utils.findRequiredViewAsType(source, R.id.tv_color0000, "field 'tv_color0000'", TextView.class);
    target.tv_color001 = Utils.findRequiredViewAsType(source, R.id.tv_color001, "field 'tv_color001'", TextView.class);
    target.tv_color0001 = Utils.findRequiredViewAsType(source, R.id.tv_color0001, "field 'tv_color0001'", TextView.class);
    target.tv_color002 = Utils.findRequiredViewAsType(source, R.id.tv_color002, "field 'tv_color002'", TextView.class);
    target.tv_color003 = Utils.findRequiredViewAsType(source, R.id.tv_color003, "field 'tv_color003'", TextView.class);
    target.tv_color004 = Utils.findRequiredViewAsType(source, R.id.tv_color004, "field 'tv_color004'", TextView.class);
    // ll_area_type is bound here, after the text views, as a clickable view with a field. A
    // missing earlier id stops binding before this listener is ever attached.
    view = Utils.findRequiredView(source, R.id.ll_area_type, "field 'll_area_type' and method 'onClick'");
    target.ll_area_type = Utils.castView(view, R.id.ll_area_type, "field 'll_area_type'", LinearLayout.class);
    llAreaTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_colors00, "field 'll_colors00' and method 'onClick'");
    target.ll_colors00 = Utils.castView(view, R.id.ll_colors00, "field 'll_colors00'", LinearLayout.class);
    llColors00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_colors01, "field 'll_colors01' and method 'onClick'");
    target.ll_colors01 = Utils.castView(view, R.id.ll_colors01, "field 'll_colors01'", LinearLayout.class);
    llColors01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_colors02, "field 'll_colors02' and method 'onClick'");
    target.ll_colors02 = Utils.castView(view, R.id.ll_colors02, "field 'll_colors02'", LinearLayout.class);
    llColors02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_colors03, "field 'll_colors03' and method 'onClick'");
    target.ll_colors03 = Utils.castView(view, R.id.ll_colors03, "field 'll_colors03'", LinearLayout.class);
    llColors03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_colors04, "field 'll_colors04' and method 'onClick'");
    target.ll_colors04 = Utils.castView(view, R.id.ll_colors04, "field 'll_colors04'", LinearLayout.class);
    llColors04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_lenth and tv_hight are plain fields. Their clickable containers re_lenth and re_hight are
    // bound further down, without fields.
    target.tv_lenth = Utils.findRequiredViewAsType(source, R.id.tv_lenth, "field 'tv_lenth'", TextView.class);
    target.tv_hight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tv_hight'", TextView.class);
    target.rl_footboll = Utils.findRequiredViewAsType(source, R.id.rl_footboll, "field 'rl_footboll'", RelativeLayout.class);
    target.rl_basketboll = Utils.findRequiredViewAsType(source, R.id.rl_basketboll, "field 'rl_basketboll'", RelativeLayout.class);
    target.rl_paiboll = Utils.findRequiredViewAsType(source, R.id.rl_paiboll, "field 'rl_paiboll'", RelativeLayout.class);
    target.rl_wangboll = Utils.findRequiredViewAsType(source, R.id.rl_wangboll, "field 'rl_wangboll'", RelativeLayout.class);
    target.rl_yuboll = Utils.findRequiredViewAsType(source, R.id.rl_yuboll, "field 'rl_yuboll'", RelativeLayout.class);
    target.rl_zhuchang = Utils.findRequiredViewAsType(source, R.id.rl_zhuchang, "field 'rl_zhuchang'", RelativeLayout.class);
    target.rl_heng = Utils.findRequiredViewAsType(source, R.id.rl_heng, "field 'rl_heng'", RelativeLayout.class);
    target.rl_shu = Utils.findRequiredViewAsType(source, R.id.rl_shu, "field 'rl_shu'", RelativeLayout.class);
    target.tv_h001 = Utils.findRequiredViewAsType(source, R.id.tv_h001, "field 'tv_h001'", TextView.class);
    target.tv_h002 = Utils.findRequiredViewAsType(source, R.id.tv_h002, "field 'tv_h002'", TextView.class);
    // These two are cast to the app's TextViewVertical, so the layout must declare that class or a
    // subclass for the cast check to pass.
    target.tv_s001 = Utils.findRequiredViewAsType(source, R.id.tv_s001, "field 'tv_s001'", TextViewVertical.class);
    target.tv_s002 = Utils.findRequiredViewAsType(source, R.id.tv_s002, "field 'tv_s002'", TextViewVertical.class);
    // Bound for its click only, so the activity gets no field. ivBackView is the only reference
    // kept, and it exists for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // re_lenth and re_hight are bound the same way as iv_back: listener only, with the view kept
    // in a private field.
    view = Utils.findRequiredView(source, R.id.re_lenth, "method 'onClick'");
    reLenthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_hight, "method 'onClick'");
    reHightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_submit is the last binding, so it receives its listener only after every lookup above has
    // succeeded.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads target into a local and then sets the field to null before clearing anything. A second
   * call therefore hits the null check and throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    OnKeyCreateImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each activity field assigned in the constructor is set to null here, so the activity stops
    // referencing its views. Any new binding added above needs a matching line in this block.
    target.ll_area_ground = null;
    target.ll_area_type_outside = null;
    target.ll_area_inside = null;
    target.ll_area_type_inside = null;
    target.ll_area_type_itme = null;
    target.ll_color00_type_itme = null;
    target.ll_color01_type_itme = null;
    target.ll_color02_type_itme = null;
    target.ll_color03_type_itme = null;
    target.ll_color04_type_itme = null;
    target.rl_layout_inside = null;
    target.re_background = null;
    target.image_layout = null;
    target.rl_main_color = null;
    target.tv_title = null;
    target.tv_color_outside = null;
    target.tv_color_outside01 = null;
    target.tv_color_inside = null;
    target.tv_color_inside01 = null;
    target.tv_image_title = null;
    target.tv_color00 = null;
    target.tv_color01 = null;
    target.tv_color02 = null;
    target.tv_color03 = null;
    target.tv_color04 = null;
    target.tv_color000 = null;
    target.tv_color0000 = null;
    target.tv_color001 = null;
    target.tv_color0001 = null;
    target.tv_color002 = null;
    target.tv_color003 = null;
    target.tv_color004 = null;
    target.ll_area_type = null;
    target.ll_colors00 = null;
    target.ll_colors01 = null;
    target.ll_colors02 = null;
    target.ll_colors03 = null;
    target.ll_colors04 = null;
    target.tv_lenth = null;
    target.tv_hight = null;
    target.rl_footboll = null;
    target.rl_basketboll = null;
    target.rl_paiboll = null;
    target.rl_wangboll = null;
    target.rl_yuboll = null;
    target.rl_zhuchang = null;
    target.rl_heng = null;
    target.rl_shu = null;
    target.tv_h001 = null;
    target.tv_h002 = null;
    target.tv_s001 = null;
    target.tv_s002 = null;

    // Each listener is an anonymous class that captures target. Setting each listener to null
    // breaks the link from view to activity, and setting the held reference to null drops this
    // binding's link to the view.
    llAreaGroundView.setOnClickListener(null);
    llAreaGroundView = null;
    llAreaInsideView.setOnClickListener(null);
    llAreaInsideView = null;
    llAreaTypeView.setOnClickListener(null);
    llAreaTypeView = null;
    llColors00View.setOnClickListener(null);
    llColors00View = null;
    llColors01View.setOnClickListener(null);
    llColors01View = null;
    llColors02View.setOnClickListener(null);
    llColors02View = null;
    llColors03View.setOnClickListener(null);
    llColors03View = null;
    llColors04View.setOnClickListener(null);
    llColors04View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    reLenthView.setOnClickListener(null);
    reLenthView = null;
    reHightView.setOnClickListener(null);
    reHightView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
