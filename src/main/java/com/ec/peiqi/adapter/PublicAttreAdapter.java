/*
 * Binds selectable category chips: each row shows the item's name and draws it as selected or not,
 * based on the item's selected flag. The selection itself lives in the beans, so changing it means
 * updating the flag and rebinding.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.TenterTypeBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class PublicAttreAdapter extends BaseRecyclerAdapter<TenterTypeBean.ContentBean> {
    public  Context mContext;

    public PublicAttreAdapter(Context context) {
        mContext = context;
    }



    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TenterTypeBean.ContentBean bean = getItem(position);
        TextView tv_attr = holder.getText(R.id.tv_attr);
        LinearLayout ll_bc = (LinearLayout) holder.getView(R.id.ll_bc);
        tv_attr.setText(bean.getName());
        // Selected chips get white text on the blue rounded background. Others get grey 666 text
        // on the grey background. Both branches set text colour and background, so a recycled chip
        // never keeps the previous row's look.
        if(bean.isSelected()){
            tv_attr.setTextColor(mContext.getResources().getColor(R.color.white));
            ll_bc.setBackgroundResource(R.drawable.shape_bg_blue_rl20);
        }else{
            tv_attr.setTextColor(mContext.getResources().getColor(R.color.color_666));
            ll_bc.setBackgroundResource(R.drawable.shape_bg_wdt_grey);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_public_attr;
    }

}
