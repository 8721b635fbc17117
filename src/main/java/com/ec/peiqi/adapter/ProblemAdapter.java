/*
 * Binds question rows in a list: each row shows the item's title, and its content text is shown
 * only while the item's selected flag is true. Code that flips that flag must rebind the row for
 * the expand or collapse to appear.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.ProblemListBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class ProblemAdapter extends BaseRecyclerAdapter<ProblemListBean.ContentBean.ListDataBean> {
    public  Activity mContext;

    public ProblemAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ProblemListBean.ContentBean.ListDataBean bean = getItem(position);
        holder.setText(R.id.tv_title, bean.getTitle());
        TextView tv_content = holder.getText(R.id.tv_content);
        // Both branches set visibility, because a recycled holder may still carry the state of the
        // row it showed before.
        if (bean.isSelected()) {
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        tv_content.setText(bean.getContent());

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_problem;
    }


}
