/*
 * Shows saved search keywords as chips. It reuses the adapter_public_attr layout and writes each
 * history entry's keyword into its text view.
 */
package com.ec.peiqi.adapter;

import android.content.Context;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.SearchHistory;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class SearchKeyAdapter extends BaseRecyclerAdapter<SearchHistory> {
    public  Context mContext;

    public SearchKeyAdapter(Context context) {
        mContext = context;
    }



    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SearchHistory bean = getItem(position);
        // Only the text is set, so the chip keeps whatever background the layout defines.
        holder.getText(R.id.tv_attr).setText(bean.getKeyWord());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_public_attr;
    }

}
