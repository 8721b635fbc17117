/*
 * Binds list entries to the adapter_public layout, putting title, category and added time into its
 * three text views in the same way as PublicAdapter.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.TenterListBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class PublicAdapter01 extends BaseRecyclerAdapter<TenterListBean.ContentBean.ListDataBean> {
    public  Activity mContext;

    public PublicAdapter01(Activity context) {
        mContext = context;
    }



    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TenterListBean.ContentBean.ListDataBean bean = getItem(position);
        holder.setText(R.id.tv_title, bean.getTitle());
        // The subtitle slot carries the category rather than any subtitle field.
        holder.setText(R.id.tv_subtitle, bean.getCategory());
        holder.setText(R.id.tv_time, bean.getAdd_time());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_public;
    }

}
