/*
 * Shows team entries from a teams response in adapter_main_collect rows, loading each logo with
 * Glide and filling in team name, leader and address. The isCheck flag, changed through isChecked,
 * holds one mode for the whole list and is read on every bind to show either the enter arrow or
 * the selection icon.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.TeamsBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class NearestTeamsAdapter extends BaseRecyclerAdapter<TeamsBean.ContentBean.ListDataBean> {
    public Context mContext;
    /**
     * Starts false, so rows first show the enter arrow.
     */
    public boolean isCheck = false ;

    public NearestTeamsAdapter(Context context) {
        mContext = context;
    }

    public void isChecked(boolean isCheck){
        this.isCheck = isCheck;
        // Rebinds all rows so that rows already on screen switch to the new mode.
        notifyDataSetChanged();

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_main_collect;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TeamsBean.ContentBean.ListDataBean item = getItem(position);
        ImageView image = holder.getImage(R.id.iv_logo);
        ImageView ivEnter = holder.getImage(R.id.iv_enter);
        ImageView ivSelected = holder.getImage(R.id.iv_selected);
        // The placeholder shows while the logo loads; ALL keeps both the fetched and the resized
        // image in Glide's disk cache.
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
    }


}
