/*
 * Binds system message rows to the adapter_message_itme layout, writing each item's title, added
 * time and content into three text views.
 */
package com.ec.peiqi.adapter;

import android.content.Context;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.SystemMessageBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class SystemMessageItmeAdapter extends BaseRecyclerAdapter<SystemMessageBean.ContentBean.ListDataBean> {
    public  Context mContext;

    public SystemMessageItmeAdapter(Context context) {
        mContext = context;
    }



    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SystemMessageBean.ContentBean.ListDataBean bean = getItem(position);
        holder.setText(R.id.title,bean.getTitle());
        holder.setText(R.id.time,bean.getAdd_time());
        // The message body goes into the subtitle view, so the layout decides how much of a long
        // message shows.
        holder.setText(R.id.subtitle,bean.getContent());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_message_itme;
    }

}
