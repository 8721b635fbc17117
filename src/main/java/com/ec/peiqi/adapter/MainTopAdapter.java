/*
 * Lists the home screen's ad entries as text rows, writing only each ad's title into tv_title;
 * this class sets up no image or click handling.
 */
package com.ec.peiqi.adapter;

import android.content.Context;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.MainData;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class MainTopAdapter extends BaseRecyclerAdapter<MainData.ContentBean.AdListBean> {

    public Context mContext;

    public MainTopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_main_top;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        MainData.ContentBean.AdListBean bean = getItem(position);
        viewHolder.setText(R.id.tv_title, bean.getTitle());
    }
}
