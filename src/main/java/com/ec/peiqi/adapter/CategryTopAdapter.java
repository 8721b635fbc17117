/*
 * Draws the list of top-level categories and highlights the one whose bean is flagged selected.
 * The selection lives in the beans, not in the adapter. The owning screen must set isSelected on
 * the chosen item, clear it on the others and refresh the adapter before the highlight moves.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.CategryTopBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class CategryTopAdapter extends BaseRecyclerAdapter<CategryTopBean.ContentBean.ListDataBean> {

    public Context mContext;

    public CategryTopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_categry_top;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        CategryTopBean.ContentBean.ListDataBean bean = getItem(position);
        TextView categryName = viewHolder.getText(R.id.categryName);
        TextView showTag = viewHolder.getText(R.id.showTag);
        RelativeLayout relative = (RelativeLayout) viewHolder.getView(R.id.relative);
        categryName.setText(bean.getName());
        // Both branches set the text color, the background and the tag's visibility, so a recycled
        // row never keeps the previous item's highlight. If no item is selected, every row gets
        // the plain style.
        if (bean.isSelected()) {
            categryName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            relative.setBackgroundColor(mContext.getResources().getColor(R.color.mbackground));
            showTag.setVisibility(View.VISIBLE);
        } else {
            categryName.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            relative.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            showTag.setVisibility(View.GONE);
        }
    }
}
