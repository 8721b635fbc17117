/*
 * Fills each account row of a dialog list with the bank name, the account holder's name, the bank
 * area and the bank number from an AccountBean, using one layout for every row whatever the view
 * type.
 */
package com.ec.peiqi.adapter;

import android.content.Context;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.AccountBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class AccountAdapter extends BaseRecyclerAdapter<AccountBean> {
    public Context mContext;

    public AccountAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(CommonHolder commonHolder, int position) {
        AccountBean bean = getItem(position);

        commonHolder.setText(R.id.tv_bankName, bean.getBankName());
        commonHolder.setText(R.id.tv_userName, bean.getBankAccountName());
        commonHolder.setText(R.id.tv_bankarea, bean.getBannkArea());
        commonHolder.setText(R.id.tv_bankNo, bean.getBankNo());

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dialog_layout_account_itme;
    }
}
