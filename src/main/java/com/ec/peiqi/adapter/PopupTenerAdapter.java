/*
 * Binds TenterTypeBean.ContentBean items as one text line each, reusing the adapter_itme_value
 * layout and its tv_address view from the address lists.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.TenterTypeBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class PopupTenerAdapter extends BaseRecyclerAdapter<TenterTypeBean.ContentBean> {
    public Context mContext;

    public PopupTenerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_itme_value;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // The name is the only field shown.
        TenterTypeBean.ContentBean bean = getItem(position);


        TextView textView = holder.getText(R.id.tv_address);

        textView.setText(bean.getName());


    }
}
