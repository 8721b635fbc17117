/*
 * Connects TenderingPublicActivity's fields to views in its layout and sends clicks on the
 * agreement icon, back button, address row and submit button to its OnClick. The one-argument
 * constructor binds against the window's decor view. unbind reverses the work: it nulls the
 * activity's view fields, detaches the four listeners and drops their references, and may run only
 * once.
 */
package com.ec.peiqi.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ec.peiqi.R;
import com.ec.peiqi.views.image_pick.AddPicView;

public class TenderingPublicActivity_ViewBinding implements Unbinder
{
	/**
	 * Kept so unbind can clear its fields; set to null by unbind.
	 */
	private TenderingPublicActivity target;

	/**
	 * View references held only so unbind can detach their listeners.
	 */
	private View viewReadSelected;
	private View viewBack;
	private View viewAddress;
	private View viewSubmit;

	public TenderingPublicActivity_ViewBinding(TenderingPublicActivity target)
	{
		// Looks up views across the whole window, so the activity's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	public TenderingPublicActivity_ViewBinding(final TenderingPublicActivity target, View source)
	{
		this.target = target;

		View view;
		// Each required lookup fails with an error naming the quoted field if the id is missing or
		// the view has another type.
		target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
		target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
		// The agreement icon is both a field and a click target, so it is found once, cast, and
		// given a listener.
		view = Utils.findRequiredView(source, R.id.iv_read_selected, "field 'iv_read_selected' and method 'OnClick'");
		target.iv_read_selected = Utils.castView(view, R.id.iv_read_selected, "field 'iv_read_selected'", ImageView.class);
		viewReadSelected = view;
		// The debouncing listener ignores a click that comes right after another one, which limits
		// repeated submits.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
		target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
		target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
		target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
		target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
		target.mApvSelectPic = Utils.findRequiredViewAsType(source, R.id.apv_select_pic, "field 'mApvSelectPic'", AddPicView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_addr01, "method 'OnClick'");
		viewAddress = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
		viewSubmit = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
	}

	@Override
	public void unbind()
	{
		TenderingPublicActivity target = this.target;
		// A second unbind throws, since the first one cleared target.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycle_view = null;
		target.tv_address = null;
		target.iv_read_selected = null;
		target.et_title = null;
		target.et_content = null;
		target.et_name = null;
		target.et_phone = null;
		target.mApvSelectPic = null;

		// Listeners are removed so the views stop holding references to the activity.
		viewReadSelected.setOnClickListener(null);
		viewReadSelected = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewAddress.setOnClickListener(null);
		viewAddress = null;
		viewSubmit.setOnClickListener(null);
		viewSubmit = null;
	}
}
