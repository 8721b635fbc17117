/*
 * Binds message entries to rows of the adapter_message_itme layout, copying each entry's title,
 * add time and content into three text views through the holder; the base adapter holds the item
 * list and calls onBindViewHolder for each row it shows.
 */
package com.ec.peiqi.adapter;

import android.content.Context;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.MessageBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class MessageItmeAdapter extends BaseRecyclerAdapter<MessageBean.ContentBean.MessageListBean> {
    public Context mContext;

    public MessageItmeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_message_itme;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MessageBean.ContentBean.MessageListBean item = getItem(position);

        holder.setText(R.id.title,item.getTitle());
        holder.setText(R.id.time,item.getAdd_time());
        holder.setText(R.id.subtitle,item.getContent());

    }


}
