/*
 * Binds wallet records to the adapter_qianbao layout. Each row shows a title and subtitle, and the
 * record type picks the amount sign, the status text and colour, whether a failure reason appears,
 * and whether an arrow opening the voucher upload screen is shown. Types 1 to 4 are credits, shown
 * with a plus sign, and any other type is a debit shown with a minus sign. Every branch sets the
 * visibility of the arrow, status and reason views, because holders are reused across rows of
 * different types.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.activitys.UpdataVoucherActivity;
import com.ec.peiqi.beans.WalletBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class QianbaoAdapter extends BaseRecyclerAdapter<WalletBean> {
    public  Activity mContext;

    public QianbaoAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        WalletBean bean = getItem(position);
        TextView tv_title = holder.getText(R.id.tv_title);
        TextView tv_sub_title = holder.getText(R.id.tv_sub_title);
        TextView tv_price = holder.getText(R.id.tv_price);
        TextView tv_state = holder.getText(R.id.tv_state);
        ImageView iv_arrow = holder.getImage(R.id.iv_arrow);
        TextView tv_sub_reson = holder.getText(R.id.tv_sub_reson);
        tv_title.setText(bean.getTitle());
        tv_sub_title.setText(bean.getSubTitle());
        // Type 1 is a finished top-up: status reads recharge succeeded, in the primary colour,
        // with no arrow or reason. For example, pice 100 shows as "+￥100".
        if(bean.getType()==1){
            iv_arrow.setVisibility(View.GONE);
            tv_sub_reson.setVisibility(View.GONE);
            tv_price.setText("+￥"+bean.getPice());
            tv_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("充值成功");
        }else if(bean.getType()==2){
            iv_arrow.setVisibility(View.GONE);
            tv_sub_reson.setVisibility(View.GONE);
            tv_price.setText("+￥"+bean.getPice());
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setTextColor(mContext.getResources().getColor(R.color.color_666));
            tv_state.setText("审核中");
        }else if(bean.getType()==3){
            iv_arrow.setVisibility(View.GONE);
            tv_price.setText("+￥"+bean.getPice());
            tv_state.setTextColor(mContext.getResources().getColor(R.color.color_red));
            tv_state.setText("审核失败");
            tv_state.setVisibility(View.VISIBLE);
            tv_sub_reson.setVisibility(View.VISIBLE);
            tv_sub_reson.setText("失败原因：超过两小时，财务审核资金未到账");
        }else if(bean.getType()==4){
            tv_sub_reson.setVisibility(View.GONE);
            tv_price.setText("+￥"+bean.getPice());
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setTextColor(mContext.getResources().getColor(R.color.color_red));
            tv_state.setText("上传凭证");
            iv_arrow.setVisibility(View.VISIBLE);
            // Clicking starts UpdataVoucherActivity from the hosting activity. No extras are
            // passed, so the record is not identified to that screen.
            iv_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UpdataVoucherActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }else{
            tv_sub_reson.setVisibility(View.GONE);
            tv_price.setText("-￥"+bean.getPice());
            tv_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_price.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_state.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_qianbao;
    }

}
