/*
 * Draws a list of strings as chips in the adapter_public_attr layout. It forces the blue rounded
 * background on each one.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.ec.peiqi.R;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class oneKey04Adapter extends BaseRecyclerAdapter<String> {
    public  Context mContext;

    public oneKey04Adapter(Context context) {
        mContext = context;
    }



    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String bean = getItem(position);
        LinearLayout ll_bc = (LinearLayout) holder.getView(R.id.ll_bc);
        // Setting the background on every bind means recycled chips always end up blue, with no
        // selection state.
        ll_bc.setBackgroundResource(R.drawable.shape_bg_blue_r20);
        holder.getText(R.id.tv_attr).setText(bean);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_public_attr;
    }

}
