/*
 * Lists map points of interest as adapter_collect rows, showing each point's title and an address
 * line built by joining its province, city, business area and snippet.
 */
package com.ec.peiqi.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.ec.peiqi.R;
import com.ec.peiqi.interfaces.DaoHangLinstener;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class NearestSchoolAdapter extends BaseRecyclerAdapter<PoiItem> {
    public Context mContext;
    public DaoHangLinstener daoHangLinstener;

    public NearestSchoolAdapter(Context context, DaoHangLinstener daoHangLinstener) {
        mContext = context;
        this.daoHangLinstener = daoHangLinstener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_collect;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        PoiItem item = getItem(position);
        holder.setText(R.id.tv_schoolName,item.getTitle());
        // The four parts are joined with no separator, so a province "A" and a city "B" show up as
        // "AB".
        holder.setText(R.id.tv_schoolAddr,item.getProvinceName()
                + item.getCityName()+ item.getBusinessArea()+ item.getSnippet());
    }


}
