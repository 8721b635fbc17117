/*
 * Binds wallet income and expense records, showing a title, a time, an optional reason line and a
 * signed amount. A recharge record also shows either its review result text or an arrow.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.OutAndInBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class OutAndInAdapter extends BaseRecyclerAdapter<OutAndInBean.ContentBean.ListDataBean> {
    public Activity mContext;

    public OutAndInAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_qianbao;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        OutAndInBean.ContentBean.ListDataBean bean = getItem(position);

        TextView tvTitle = holder.getText(R.id.tv_title);
        TextView tvTime = holder.getText(R.id.tv_sub_title);
        TextView tv_price = holder.getText(R.id.tv_price);
        TextView tv_state = holder.getText(R.id.tv_state);
        ImageView ivArrow = holder.getImage(R.id.iv_arrow);
        TextView tv_reson = holder.getText(R.id.tv_sub_reson);

        tvTitle.setText(bean.getTitle());
        tvTime.setText(bean.getAdd_time());

        // An empty reason hides the line. Any other value shows it, including null, because
        // "".equals(null) is false.
        if (!"".equals(bean.getReason())) {
            tv_reson.setVisibility(View.VISIBLE);
            tv_reson.setText(bean.getReason());
        } else {
            tv_reson.setVisibility(View.GONE);

        }

        // Any title other than the wallet-recharge title counts as an expense and shows "- ￥" with
        // money. The recharge title shows "+ ￥" with total_money instead. A null title throws
        // here. Every branch uses colorPrimary, so only the text, the sign and the visibility
        // differ.
        if (!bean.getTitle().equals("钱包充值")) {
            tv_price.setText("- ￥" + bean.getMoney());
            tv_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_price.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_state.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
        } else {
            tv_price.setText("+ ￥" + bean.getTotal_money());
            // A recharge whose result is anything but the review-failed text shows that result. A
            // failed review hides the result and shows the arrow.
            if (!"审核失败".equals(bean.getResult())) {
                tv_state.setText(bean.getResult());
                tv_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_price.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_state.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.GONE);
            } else {
                tv_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_price.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_state.setVisibility(View.GONE);
                ivArrow.setVisibility(View.VISIBLE);
            }
        }


    }


}
