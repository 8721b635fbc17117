/*
 * Lists the spec groups of a product. Each row shows a group name above a nested four-column grid
 * of its values, drawn by AttreAdapter. A tap on a value makes it the only selected one in its
 * group and redraws that grid. It then hands the whole group list to the onReviceValue callback,
 * so the caller can read every group's choice at once.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.recycler.core.GridSpacingItemDecoration;

import java.util.List;

public class AttreItmeAdapter extends BaseRecyclerAdapter<ProductDetailBean.ContentBean.SpecListBean> {
    public onReviceValue onReviceValue;
    public Context mContext;

    public AttreItmeAdapter(Context context, onReviceValue iOnReviceValue) {
        this.onReviceValue = iOnReviceValue;
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder commonHolder, final int position) {
        final ProductDetailBean.ContentBean.SpecListBean bean = getItem(position);
        TextView tv_attr = commonHolder.getText(R.id.tv_attr);
        tv_attr.setText(bean.getSpec_name());
        RecyclerView rv = (RecyclerView) commonHolder.getView(R.id.recycle_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);

        // A recycled row already has its spacing: add it once.
        if (rv.getItemDecorationCount() == 0) rv.addItemDecoration(new GridSpacingItemDecoration(4, 10, false));
        rv.setLayoutManager(gridLayoutManager);
        // A new inner adapter is built on each bind and filled with this group's value list, so
        // the grid always shows the group bound to this row.
        final AttreAdapter attreAdapter = new AttreAdapter(mContext);
        // With nested scrolling off, the inner grid leaves scrolling to the outer list.
        rv.setNestedScrollingEnabled(false);

        rv.setAdapter(attreAdapter);
        attreAdapter.setNewData(bean.getSpec_value_list());
        attreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int valuePosition) {
                List<ProductDetailBean.ContentBean.SpecListBean.SpecValueListBean> spec_value_list = bean.getSpec_value_list();
                // Clearing every value before marking the tapped one keeps at most one selected
                // value per group; tapping the third of four values leaves only index 2 selected.
                for (int i = 0; i < spec_value_list.size(); i++) {
                    spec_value_list.get(i).setSelected(false);
                }
                spec_value_list.get(valuePosition).setSelected(true);
                Log.e("dgz", "onItemClick: " + spec_value_list.get(valuePosition).getSpec_value_id()+"    下标："+position);
                List<ProductDetailBean.ContentBean.SpecListBean> data = getData();
                data.get(position).setSpec_value_list(spec_value_list);
                attreAdapter.notifyDataSetChanged();
                onReviceValue.onReviceClick(data);

            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_top_attr;
    }


    /**
     * Receives the full spec list after each value tap.
     */
    public interface onReviceValue {
        void onReviceClick(List<ProductDetailBean.ContentBean.SpecListBean> data);
    }
}
