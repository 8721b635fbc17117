/*
 * Shows recharge options, each as a pill with the amount paid and the bonus returned, styled by a
 * selected flag kept in each rule bean. The owning screen toggles that flag and refreshes the
 * adapter; this class only reads it.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.ChargeListBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class ChargeAdapter extends BaseRecyclerAdapter<ChargeListBean.ContentBean.RuleListBean> {

    public Context mContext;

    public ChargeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_charge;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        ChargeListBean.ContentBean.RuleListBean bean = getItem(position);
        LinearLayout ll_bc = (LinearLayout) viewHolder.getView(R.id.ll_bc);
        TextView tv_charge_money = viewHolder.getText(R.id.tv_charge_money);
        // Both amounts are joined to fixed text as given, so a recharge of 100 with a return of 10
        // shows "充值100元" and "(送10元)".
        tv_charge_money.setText("充值" + bean.getRecharge_money() + "元");
        TextView tv_to_money = viewHolder.getText(R.id.tv_to_money);
        tv_to_money.setText("(送" + bean.getReturn_money() + "元)");
        boolean isSelected = bean.isSelected();
        // Each branch sets both text colors and the background, so recycled rows drop stale
        // styling. Selected gives white text on the blue shape; unselected gives a dark amount and
        // a red bonus on the outlined shape.
        if (isSelected) {
            tv_charge_money.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_to_money.setTextColor(mContext.getResources().getColor(R.color.white));
            ll_bc.setBackgroundResource(R.drawable.shape_bg_blue_rl20);
        } else {
            tv_charge_money.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            tv_to_money.setTextColor(mContext.getResources().getColor(R.color.color_red));
            ll_bc.setBackgroundResource(R.drawable.shape_bg_white_blue_line_r20);
        }
    }
}
