/*
 * Binds the deepest level of the category tree to grid cells, each showing the item's name and its
 * image. CategryItmeAdapter creates one of these for every row it binds, fills it through
 * setNewData with that row's child_child_data, and attaches the click listener itself, so this
 * class only draws.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.CategryTopBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class CategryListItmeAdapter extends BaseRecyclerAdapter<CategryTopBean.ContentBean.ListDataBean.ChildDataBean.ChildChildDataBean> {

    public Context mContext;

    public CategryListItmeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_categry_list02_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        CategryTopBean.ContentBean.ListDataBean.ChildDataBean.ChildChildDataBean bean = getItem(position);
        viewHolder.setText(R.id.tv_name, bean.getName());
        ImageView imageView = (ImageView) viewHolder.getView(R.id.img);
        // Glide.with(mContext) ties the load to that context's lifecycle. placeholderOf shows
        // ic_default_image until the picture arrives, and DiskCacheStrategy.ALL keeps fetched data
        // on disk, so recycled cells can reload from cache instead of the network.
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).load(bean.getImg()).into(imageView);

    }
}
