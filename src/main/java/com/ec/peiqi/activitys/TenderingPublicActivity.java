/*
 * Lets a user compose and submit a publication. The user picks a category from a horizontal list
 * loaded from the server, attaches up to four images, fills in title, content, name and phone,
 * picks an address on another screen and ticks an agreement. TenderingPublicActivity_ViewBinding
 * fills the view fields and routes the back, agreement, address and submit clicks to OnClick.
 * Picked images are held twice, as paths inside mApvSelectPic and as File objects in files, and
 * both lists are edited together so their indexes match. Submit checks the fields in a fixed
 * order, then uploads everything through HttpRequestUtil.publicTenter.
 */
package com.ec.peiqi.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.PublicAttreAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.AddressBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.TenterTypeBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.image_pick.AddPicView;
import com.ec.peiqi.views.image_pick.GlideImageLoader;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TenderingPublicActivity extends BaseActivity
{

	RecyclerView recycle_view;

	TextView     tv_address;

	ImageView iv_read_selected;

	EditText    et_title;
	EditText    et_content;
	EditText    et_name;
	EditText    et_phone;
	AddPicView  mApvSelectPic;
	PublicAttreAdapter     adapter;

	@Override
	protected int getLayoutID()
	{
		return R.layout.activity_public_tender;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * Request code for the image picker screen, matched in onActivityResult.
	 */
	private int IMAGE_PICKER = 0;
	private ImagePicker mImagePicker;
	/**
	 * Upper bound on attached images; max_count starts here and counts down as images are added.
	 */
	private int         MAX_COUNT = 4;

	// number of images that may still be picked
	private int max_count;
	/**
	 * File objects for the picked images, index-aligned with mApvSelectPic's path list so one
	 * delete position removes the same image from both; submit needs at least one and uploads this
	 * list.
	 */
	private List<File>
			files;

	private void initView()
	{
		files = new ArrayList<>();
		// The shared picker is configured before the add listener below can open it.
		this.initImagePicker();
		max_count = MAX_COUNT;
		mApvSelectPic.setOnAddClickListener(new AddPicView.OnAddClickListener()
		{
			@Override
			public void addClick()
			{
				// The limit is reset on every open, so with 4 allowed and 3 attached the picker
				// allows only 1 more.
				mImagePicker.setSelectLimit(max_count);
				startActivityForResult(new Intent(TenderingPublicActivity.this, ImageGridActivity.class), IMAGE_PICKER);
			}

			@Override
			public void picClick(int position)
			{
				// Uses the picker view's own path list, so position indexes the tapped thumbnail.
				ArrayList<String> data = (ArrayList<String>) mApvSelectPic.getData();
				showImage(position, data);
			}

			@Override
			public void delectClick(int position)
			{
				// Both lists drop the same position to stay aligned, and one slot is returned,
				// e.g. 0 remaining becomes 1.
				mApvSelectPic.getData().remove(position);
				files.remove(position);
				max_count = max_count + 1;
				AddPicView.getAddAdapter().notifyDataSetChanged();
			}
		});

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recycle_view.setLayoutManager(manager);
		adapter = new PublicAttreAdapter(getActivity());
		recycle_view.setNestedScrollingEnabled(false);
		recycle_view.setAdapter(adapter);

		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position)
			{
				// Single selection: every flag is cleared, then the tapped one is set, and its
				// category id becomes id, which submit requires to be non-empty.
				for(int i = 0; i < contentBeans.size();i ++)
				contentBeans.get(i).setSelected(false);
				contentBeans.get(position).setSelected(true);
				id = contentBeans.get(position).getCategory_id();
				adapter.notifyDataSetChanged();
			}
		});
		requestApi();
	}


	/**
	 * Null until the category request succeeds; onItemClick reads it.
	 */
	List<TenterTypeBean.ContentBean> contentBeans;

	private void requestApi()
	{
		HttpRequestUtil.get().getPubilcType(new BeanCallback<TenterTypeBean>()
		{
			@Override
			public void onSuccess(TenterTypeBean bean)
			{
				// Fresh beans copy only category id and name with selected false, so nothing
				// starts selected and the user must tap a category before submit passes.
				contentBeans = new ArrayList<>();
				for(int i = 0; i < bean.getContent().size();i ++)
				{
					TenterTypeBean.ContentBean contentBean = new TenterTypeBean.ContentBean();
					contentBean.setSelected(false);
					contentBean.setCategory_id(bean.getContent().get(i).getCategory_id());
					contentBean.setName(bean.getContent().get(i).getName());
					contentBeans.add(contentBean);
				}
				adapter.setNewData(contentBeans);
			}

			@Override
			public void onFailure(String error, Throwable e)
			{

			}
		});
	}

	/**
	 * Shows the image at position in a dialog; tapping the image closes it.
	 */
	private void showImage(int position, ArrayList<String> list)
	{
		final Dialog dialog = new Dialog(this, R.style.popupwindow_anim_style);
		View layout = LayoutInflater.from(this).inflate(R.layout.adapter_fourn_image_itme, null);
		ImageView img = layout.findViewById(R.id.img);
		dialog.setContentView(layout);

		// Glide caches on disk, shows the placeholder while loading, and center-crops into the
		// view.
		RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.loadfail)
				.transform(
				new CenterCrop());
		Glide.with(this).applyDefaultRequestOptions(options).load(list.get(position)).into(img);

		dialog.show();
		img.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(dialog.isShowing())
				{
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Sets up the shared ImagePicker instance: camera tile on, cropping off, with rectangle style,
	 * focus and output sizes set alongside. The select limit is set per open in addClick.
	 */
	private void initImagePicker()
	{
		mImagePicker = ImagePicker.getInstance();
		mImagePicker.setImageLoader(new GlideImageLoader());
		mImagePicker.setShowCamera(true);
		mImagePicker.setCrop(false);
		mImagePicker.setSaveRectangle(true);
		mImagePicker.setStyle(CropImageView.Style.RECTANGLE);
		mImagePicker.setFocusWidth(600);
		mImagePicker.setFocusHeight(600);
		mImagePicker.setOutPutX(1000);
		mImagePicker.setOutPutY(1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Images are taken only when the picker returns its items code with data; each path goes
		// into both the picker view and files, and the remaining count drops by the number picked,
		// e.g. 4 - 2 = 2.
		if(requestCode == IMAGE_PICKER)
		{
			if(resultCode == ImagePicker.RESULT_CODE_ITEMS)
			{
				if(data != null)
				{
					List<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
					max_count = max_count - images.size();
					for(int i = 0; i < images.size(); i++)
					{
						mApvSelectPic.addData(images.get(i).path);
						files.add(new File(images.get(i).path));
					}
				}
			}
		}
		// Result from AddressManagerActivity opened with 10086: the address id is kept for submit
		// and the address text is shown.
		if(requestCode == 10086 && data!=null)
		{
			AddressBean.ContentBean.AddressListBean addressListBean = (AddressBean.ContentBean.AddressListBean) data
					.getSerializableExtra
							("data");
			address_id = addressListBean.getAddress_id();
			tv_address.setText(addressListBean.getAddress());
		}
	}

	/**
	 * id stays empty until a category is tapped, address_id until an address returns, and isRead
	 * tracks the agreement icon.
	 */
	String id = "";
	boolean isRead = false;
	String address_id = "";
	int index = 0;
	List<String> imgUrls = new ArrayList<>();

	public void OnClick(View v)
	{
		switch(v.getId())
		{
			case R.id.iv_back:
				finish();
				break;
			// Each tap flips isRead and swaps the icon.
			case R.id.iv_read_selected:
				if(isRead)
				{
					isRead = false;
					iv_read_selected.setImageResource(R.mipmap.home_icon_xuanz_z);
				}
				else
				{
					isRead = true;
					iv_read_selected.setImageResource(R.mipmap.home_icon_xuanz_nor);
				}
				break;
			case R.id.ll_addr01:
				Intent intent = new Intent(TenderingPublicActivity.this, AddressManagerActivity.class);
				// The address screen gets "check" set to true; its result returns under request
				// code 10086.
				intent.putExtra("check", true);
				startActivityForResult(intent, 10086);
				break;
			case R.id.tv_submit:
				// Prefixing "" turns each Editable into a String for the empty checks.
				String title = "" + et_title.getText();
				String content = "" + et_content.getText();
				String name = "" + et_name.getText();
				String phone = "" + et_phone.getText();
				// Checks run in order: category, title, content, at least one image, name, phone,
				// address, agreement. The first failure shows one toast and stops, so only one
				// missing item is reported per tap.
				if("".equals(id))
				{
					ToastUtil.showCustomToastCenterShort(this, false, "请选择发布类型");
					return;
				}

				if("".equals(title))
				{
					ToastUtil.showCustomToastCenterShort(this, false, "请填写发布标题");
					return;
				}

				if("".equals(content))
				{
					ToastUtil.showCustomToastCenterShort(this, false, "请填写要发布的内容");
					return;
				}

				if(files.size() == 0)
				{
					ToastUtil.showCustomToastCenterShort(this, false, "请添加至少一张图片");
					return;
				}

				if("".equals(name))
				{
					ToastUtil.showCustomToastCenterShort(this, false, "请填写您的姓名");
					return;
				}

				if("".equals(phone))
				{
					ToastUtil.showCustomToastCenterShort(this, false, "请填写您的手机号码");
					return;
				}
				if("".equals(address_id))
				{
					ToastUtil.showCustomToastCenterShort(this, false, "请选择地址");
					return;
				}
				if(!isRead)
				{
					ToastUtil.showCustomToastCenterShort(this, false, "请认真阅读入驻协议");
					return;
				}

				// The waiting dialog stays up until the callback, and both outcomes dismiss it.
				// Success shows the server message and closes the screen; failure shows the error
				// and keeps the form for another try.
				showWaitingDialog("正在提交发布信息", false);
				HttpRequestUtil.get().publicTenter(id, title, content, files, name, phone, address_id, new BeanCallback<ResultBean>()
				{
					@Override
					public void onSuccess(ResultBean bean)
					{
						dismissWaitingDialog();
						ToastUtil.showCustomToastCenterShort(TenderingPublicActivity.this, true, bean.getMessage());
						finish();
					}

					@Override
					public void onFailure(String error, Throwable e)
					{
						dismissWaitingDialog();
						ToastUtil.showCustomToastCenterShort(TenderingPublicActivity.this, false, error);
					}
				});

				break;
		}
	}
}
