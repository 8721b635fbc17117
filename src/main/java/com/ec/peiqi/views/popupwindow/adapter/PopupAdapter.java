/*
 * Binds OnKeyBean.TypeBean items into rows that show a color swatch and a name, on top of
 * BaseRecyclerAdapter.
 */
package com.ec.peiqi.views.popupwindow.adapter;

import android.content.Context;
import android.graphics.Color;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.OnKeyBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

/**
 * 下拉弹窗的选项：色块和名称
 */
public class PopupAdapter extends BaseRecyclerAdapter<OnKeyBean.TypeBean> {
    /**
     * Stored only; the binding code shown here does not read it.
     */
    public Context mContext;

    public PopupAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        OnKeyBean.TypeBean bean = getItem(position);
        // Color.parseColor needs a string such as "#RRGGBB" or a known color name and throws
        // IllegalArgumentException for anything else.
        holder.getView(R.id.v_color).setBackgroundColor(Color.parseColor(bean.getColors()));
        holder.setText(R.id.tv_name, bean.getName());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_popup;
    }
}
