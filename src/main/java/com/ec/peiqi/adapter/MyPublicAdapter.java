/*
 * Binds tender entries to adapter_public rows, showing each entry's title and add time plus a
 * category label that is chosen from the entry's category id.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.MyPublicBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class MyPublicAdapter extends BaseRecyclerAdapter<MyPublicBean.ContentBean.ListDataBean> {
    public Activity mContext;

    public MyPublicAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_public;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyPublicBean.ContentBean.ListDataBean item = getItem(position);
        holder.setText(R.id.tv_title,item.getTitle());
        String category_id = item.getCategory_id();//招标分类：1-个人招标，其他-企业招标
        // Only the exact string "1" picks the first label; every other id, such as "2", gets the
        // second label.
        if (category_id.equals("1")){
            holder.setText(R.id.tv_subtitle,"个人招标");
        }else {
            holder.setText(R.id.tv_subtitle,"企业招标");
        }
        holder.setText(R.id.tv_time,item.getAdd_time());
    }


}
