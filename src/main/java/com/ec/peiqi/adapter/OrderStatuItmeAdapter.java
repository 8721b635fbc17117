/*
 * Binds one goods line inside an order row: name, spec, quantity and price text, plus the goods
 * image loaded by Glide.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.OrdersListBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class OrderStatuItmeAdapter extends BaseRecyclerAdapter<OrdersListBean.ContentBean.ListDataBean.GoodsListBean> {
    public Context mContext;

    public OrderStatuItmeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_wdt_order_statu_itme;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        OrdersListBean.ContentBean.ListDataBean.GoodsListBean bean = getItem(position);
        // Concatenating "" turns any price value into text; a null price becomes the literal
        // "null".
        final String price = bean.getGoods_price() + "";
        holder.setText(R.id.productName, bean.getGoods_name());
        holder.setText(R.id.productGuige, "规格：" + bean.getGoods_attr());// 规格
        holder.setText(R.id.tv_counts, "数量：" + bean.getTotal_num());// 数量
        holder.setText(R.id.tv_price, "￥ " + price);// 价格
        Log.e("dgz", "price: "+price );

        ImageView img = holder.getView(R.id.img);
        // A null image value becomes the string "null" here, so Glide gets a URL that cannot load
        // and the placeholder stays.
        String imgUrl = bean.getGoods_img() + "";
        Log.e("dgz", "imageUrl: "+imgUrl );
        // The placeholder shows while loading, and DiskCacheStrategy.ALL caches both the source
        // and the decoded image.
        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(imgUrl)
                .into(img);

    }

}
