/*
 * Renders the home data's category list as tiles, each with the category name and its image.
 * Binding only reads the item at the given position, and this class sets no click listener of its
 * own.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.MainData;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class CategryMainTypeAdapter extends BaseRecyclerAdapter<MainData.ContentBean.CategoryListBean> {

    public Context mContext;

    public CategryMainTypeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.main_type_layout;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        MainData.ContentBean.CategoryListBean bean = getItem(position);
        viewHolder.setText(R.id.typeName, bean.getName());
        ImageView imageView = (ImageView) viewHolder.getView(R.id.typeImage);
        // The picture URL comes from the category's img field; ic_default_image stays visible
        // until Glide finishes loading it into typeImage.
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).load(bean.getImg()).into(imageView);

    }
}
