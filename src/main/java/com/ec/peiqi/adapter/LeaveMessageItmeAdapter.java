/*
 * Lists received messages with name, time and tips, and shows an unread marker on rows whose
 * is_read value is "0".
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.LeaveMessageBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class LeaveMessageItmeAdapter extends BaseRecyclerAdapter<LeaveMessageBean.ContentBean.ListDataBean> {

    public Context mContext;

    public LeaveMessageItmeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_message_itme;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        LeaveMessageBean.ContentBean.ListDataBean bean = getItem(position);
        TextView tv_state = viewHolder.getText(R.id.tv_state);

        viewHolder.setText(R.id.title, bean.getName());
        viewHolder.setText(R.id.time, bean.getAdd_time());
        viewHolder.setText(R.id.subtitle, bean.getTips());

        // getIs_read() must be non-null, since equals is called on it. Any value other than "0"
        // hides the marker, and both branches set visibility so recycled rows stay correct.
        if (bean.getIs_read().equals("0")) {
            tv_state.setVisibility(View.VISIBLE);
        } else {
            tv_state.setVisibility(View.GONE);

        }
    }
}
