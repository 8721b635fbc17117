/*
 * Lists points records, one per row, showing the record type, the time it was added, the amount
 * with its pm value in front, and a source label.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.MyIntegraBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class IntergralAdapter extends BaseRecyclerAdapter<MyIntegraBean.ContentBean.ListDataBean> {

    public Activity mContext;

    public IntergralAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_intergral;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        MyIntegraBean.ContentBean.ListDataBean bean = getItem(position);
        viewHolder.setText(R.id.tv_title, bean.getType());
        viewHolder.setText(R.id.tv_subtitle, bean.getAdd_time());
        viewHolder.setText(R.id.tv_intergral,  bean.getPm() +bean.getScore());
        // The source label is a fixed string, the same on every row, and is not read from the
        // record.
        viewHolder.setText(R.id.tv_from, "通过推广渠道获取");

    }
}
