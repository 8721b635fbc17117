/*
 * Binds provinces as one text line each, the top level of the province, city and area lists that
 * share adapter_itme_value and tv_address.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.CityInfoBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class PopupProvinceAdapter extends BaseRecyclerAdapter<CityInfoBean.ProvinceBean> {
    public Context mContext;

    public PopupProvinceAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_itme_value;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // The province name is the only field shown.
        CityInfoBean.ProvinceBean bean = getItem(position);

        TextView textView = holder.getText(R.id.tv_address);

        textView.setText(bean.getName());


    }
}
