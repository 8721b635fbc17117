/*
 * Binds the goods of an order detail to adapter_order_detail_itme rows, setting name, price, spec
 * and quantity text and loading the goods image through Glide with a placeholder.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.OrderDetailBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class OrderDetailAdapter extends BaseRecyclerAdapter<OrderDetailBean.ContentBean.OrderDataBean.GoodsListBean> {
    public Context mContext;

    public OrderDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_order_detail_itme;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        OrderDetailBean.ContentBean.OrderDataBean.GoodsListBean item = getItem(position);
        holder.setText(R.id.productName,item.getGoods_name());
        TextView tv_price = holder.getText(R.id.tv_price);
        TextView productGuige = holder.getText(R.id.productGuige);
        TextView tv_counts = holder.getText(R.id.tv_counts);
        // Each text is built by string concatenation, so a price of 12.5 shows as "￥ 12.5", with
        // the amount printed as the bean returns it.
        tv_price.setText("￥ "+item.getGoods_price());
        productGuige.setText("规格："+item.getSku_value());
        tv_counts.setText("数量："+item.getTotal_num());
        // Fetched through getView and cast, whereas the text views come from getText; the cast
        // relies on the img id being an ImageView in the layout.
        ImageView img = (ImageView) holder.getView(R.id.img);
        RequestOptions requestOptions
                = RequestOptions
                .placeholderOf(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .applyDefaultRequestOptions(requestOptions)
                .load(item.getGoods_img())
                .into(img);

    }




}
