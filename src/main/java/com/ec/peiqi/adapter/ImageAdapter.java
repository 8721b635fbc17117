/*
 * Shows a list of image URLs, one picture per row, passing each string straight to Glide.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class ImageAdapter extends BaseRecyclerAdapter<String> {

    public Activity mContext;

    public ImageAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_image;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        String bean = getItem(position);
        ImageView imageView = viewHolder.getImage(R.id.image);
        // fitCenter scales the whole picture to fit inside the view without cropping. The jiazaitu
        // drawable shows until the load finishes, and DiskCacheStrategy.ALL lets recycled rows
        // reload from disk.
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.jiazaitu).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)).load(bean).into(imageView);
    }
}
