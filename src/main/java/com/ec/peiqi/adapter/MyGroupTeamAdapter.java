/*
 * Shows team entries in adapter_main_collect rows, loading each logo with Glide and filling in
 * team name, leader and address. A single isCheck flag, changed through isChecked, sets for every
 * row whether the enter arrow or the selection icon shows, and each item's own selected flag picks
 * the image that icon draws.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.MyGroupTeamBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class MyGroupTeamAdapter extends BaseRecyclerAdapter<MyGroupTeamBean.ContentBean.ListDataBean> {
    public Context mContext;
    /**
     * Shared by all rows and false at start, so the list opens with enter arrows showing.
     */
    public boolean isCheck = false ;

    public MyGroupTeamAdapter(Context context) {
        mContext = context;
    }

    public void isChecked(boolean isCheck){
        this.isCheck = isCheck;
        // Rebinds every row, since rows already on screen would otherwise keep the old mode.
        notifyDataSetChanged();

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_main_collect;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyGroupTeamBean.ContentBean.ListDataBean item = getItem(position);
        ImageView image = holder.getImage(R.id.iv_logo);
        ImageView ivEnter = holder.getImage(R.id.iv_enter);
        ImageView ivSelected = holder.getImage(R.id.iv_selected);
        RequestOptions requestOptions
                = RequestOptions
                .placeholderOf(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .applyDefaultRequestOptions(requestOptions)
                .load(item.getLogo())
                .into(image);
        holder.setText(R.id.tv_GroupName,item.getTeam_name());
        holder.setText(R.id.tv_name,item.getLeader_name());
        holder.setText(R.id.tv_Addr,item.getAddress());
        // in selection mode the selection icon replaces the enter arrow
        if (isCheck){
            ivEnter.setVisibility(View.GONE);
            ivSelected.setVisibility(View.VISIBLE);
        }else {
            ivEnter.setVisibility(View.VISIBLE);
            ivSelected.setVisibility(View.GONE);

        }

        // Set on every bind because a recycled row still holds the image of its previous item.
        if (item.isSelected()){
            ivSelected.setImageResource(R.mipmap.home_icon_xuanz_nor);

        }else {
            ivSelected.setImageResource(R.mipmap.home_icon_xuanz_z);

        }

    }


}
