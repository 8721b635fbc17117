/*
 * Lists message entries, each with an image in the rightImage view and the title, time and content
 * text taken from the message bean.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.MessageBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class MessageAdapter extends BaseRecyclerAdapter<MessageBean.ContentBean.MessageListBean> {

    public Context mContext;

    public MessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_message;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        MessageBean.ContentBean.MessageListBean bean = getItem(position);
        ImageView imageView = viewHolder.getImage(R.id.rightImage);
        // Glide.with(imageView) ties the load to the view's host, so the load stops when that
        // screen goes away. Calling into() on a recycled row's view replaces the load the view had
        // before.
        Glide.with(imageView).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).load(bean.getImg()).into(imageView);
        viewHolder.setText(R.id.title, bean.getTitle());
        viewHolder.setText(R.id.time, bean.getAdd_time());
        viewHolder.setText(R.id.subtitle, bean.getContent());
    }
}
