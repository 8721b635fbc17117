package com.ec.peiqi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ec.peiqi.R;
import com.ec.peiqi.activitys.CategryListActivity;
import com.ec.peiqi.beans.CategryTopBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.recycler.core.GridSpacingItemDecoration;

/**
 * Outer list of second-level categories. Each row holds its own two-column grid of third-level
 * children, built from the bean's child_child_data list.
 */
public class CategryItmeAdapter extends BaseRecyclerAdapter<CategryTopBean.ContentBean.ListDataBean.ChildDataBean> {

    public Context mContext;
    /** Position of the top-level category whose children this adapter shows. */
    public int index;

    public CategryItmeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_main;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        // Declared final so the click listener below can read this row's child list.
        final CategryTopBean.ContentBean.ListDataBean.ChildDataBean bean = getItem(position);
        RecyclerView recycleView03 = (RecyclerView) viewHolder.getView(R.id.recycle_view03);
        viewHolder.setText(R.id.title, bean.getName());
        CategryListItmeAdapter childAdapter = new CategryListItmeAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // A recycled row already has its spacing: add it once.
        if (recycleView03.getItemDecorationCount() == 0) recycleView03.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        recycleView03.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off so the inner grid leaves scroll gestures to the outer
        // list.
        recycleView03.setNestedScrollingEnabled(false);
        recycleView03.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder viewHolder, int position) {
                // The position indexes this row's child_child_data, the same list given to
                // setNewData below. The clicked child's name and category_id open
                // CategryListActivity as "name" and "categoryId", its top-level one as "index".
                mContext.startActivity(new Intent(mContext, CategryListActivity.class)
                        .putExtra("name", bean.getChild_child_data().get(position).getName())
                        .putExtra("categoryId", bean.getChild_child_data().get(position).getCategory_id())
                        .putExtra("index", index));

            }
        });
        childAdapter.setNewData(bean.getChild_child_data());
    }
}
