/*
 * Binds plain strings to the type_select_layout rows, writing each one into the tv_date text view.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class TypeSelectAdapter extends BaseRecyclerAdapter<String> {
    Context mContext;
    /**
     * Holds the position passed to setSelectId. It starts at 0, meaning the first entry.
     */
    private int id = 0;

    public TypeSelectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only stores the position. Rows already drawn keep their look until the list is bound again.
     */
    public void setSelectId(int position) {
        this.id = position;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        String item = getItem(position);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        tv_date.setText(item);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.type_select_layout;
    }
}
