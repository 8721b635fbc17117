/*
 * Shows a list of plain strings, one per row, placing each string unchanged into the itme text
 * view, with no formatting or click handling.
 */
package com.ec.peiqi.adapter;

import android.content.Context;

import com.ec.peiqi.R;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class FieldAdapter extends BaseRecyclerAdapter<String> {

    public Context mContext;

    public FieldAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_field;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        String bean = getItem(position);
        viewHolder.setText(R.id.itme, bean);
    }
}
