/*
 * Draws one selectable spec value as a cell. The selected value has primary-coloured text on its
 * red background drawable, and the others have dark grey text on a grey background.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class AttreAdapter extends BaseRecyclerAdapter<ProductDetailBean.ContentBean.SpecListBean.SpecValueListBean> {
    public Context mContext;

    public AttreAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(CommonHolder commonHolder, int position) {
        ProductDetailBean.ContentBean.SpecListBean.SpecValueListBean valueListBean = getItem(position);
        TextView tv_attr = commonHolder.getText(R.id.tv_attr);
        LinearLayout ll_bc = (LinearLayout) commonHolder.getView(R.id.ll_bc);
        tv_attr.setText(valueListBean.getSpec_value());
        // Both branches set the colour and the background, because a recycled cell would otherwise
        // keep the look of the value it showed before. The selected flag itself is set by
        // AttreItmeAdapter's click handler.
        if (valueListBean.isSelected()){
            tv_attr.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            ll_bc.setBackgroundResource(R.drawable.shape_bg_wdt_red_empty);
        }else {
            tv_attr.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            ll_bc.setBackgroundResource(R.drawable.shape_bg_wdt_grey);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_attr;
    }
}
