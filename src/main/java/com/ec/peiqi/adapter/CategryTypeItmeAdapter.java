/*
 * Lists the deepest categories as plain text entries, writing each item's name into the tv_address
 * view. It uses the same item type as the image grid adapter but shows no picture.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.CategryTopBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class CategryTypeItmeAdapter extends BaseRecyclerAdapter<CategryTopBean.ContentBean.ListDataBean.ChildDataBean.ChildChildDataBean> {

    public Context mContext;

    public CategryTypeItmeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_itme_value;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        CategryTopBean.ContentBean.ListDataBean.ChildDataBean.ChildChildDataBean bean = getItem(position);
        TextView tv_address = viewHolder.getText(R.id.tv_address);
        // getText returns the TextView for this id, so the name is set on that view directly.
        tv_address.setText(bean.getName());
    }
}
