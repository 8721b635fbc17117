/*
 * Binds product review rows to the adapter_common_all layout, the full-list form of the review
 * list. Each row gets the reviewer avatar loaded from the logo URL through Glide, the username,
 * time and content text, and a RatingBar showing the item's score. Binding reads only the item at
 * the given position.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.ProductCommonBean;
import com.ec.peiqi.views.RatingBar;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class ProductCommonAllAdapter extends BaseRecyclerAdapter<ProductCommonBean.ContentBean.ListDataBean> {
    public Context mContext;

    public ProductCommonAllAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        ProductCommonBean.ContentBean.ListDataBean bean = getItem(position);

        RatingBar rb01 = (RatingBar) holder.getView(R.id.rb01);
        ImageView img = (ImageView) holder.getView(R.id.userhead);
        // Glide shows the default image until the logo loads and caches both source and decoded
        // data on disk. These options become the defaults of the request manager for mContext.
        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(bean.getLogo())
                .into(img);

        holder.setText(R.id.tv_username, bean.getUsername());
        holder.setText(R.id.tv_time, bean.getAdd_time());
        holder.setText(R.id.tv_content, bean.getContent());

        // The score is handed to the bar as is, so any clamping is up to RatingBar.
        rb01.setSelectedNumber(bean.getScore());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_common_all;
    }


}
