/*
 * Shows team area options as selectable chips, each labelled with the area name. Whether a chip
 * looks chosen depends only on the bean's isselected flag, which is set elsewhere before the
 * adapter is refreshed.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.TeamAreaBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class GroupAttreAdapter extends BaseRecyclerAdapter<TeamAreaBean.ContentBean> {

    public Context mContext;

    public GroupAttreAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_group_attr;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        TeamAreaBean.ContentBean bean = getItem(position);
        TextView tv_attr = viewHolder.getText(R.id.tv_attr);
        LinearLayout ll_bc = (LinearLayout) viewHolder.getView(R.id.ll_bc);
        tv_attr.setText(bean.getName());
        // Both branches set the text color and the background, so a recycled chip never keeps the
        // last item's look. Selected is white text on blue; otherwise it is grey text on a grey
        // shape.
        if (bean.isIsselected()) {
            tv_attr.setTextColor(mContext.getResources().getColor(R.color.white));
            ll_bc.setBackgroundResource(R.drawable.shape_bg_blue_rl20);
        } else {
            tv_attr.setTextColor(mContext.getResources().getColor(R.color.color_666));
            ll_bc.setBackgroundResource(R.drawable.shape_bg_wdt_grey);
        }
    }
}
