/*
 * Binds the goods lines of an order to the adapter_setmeal_order layout. Each row shows name,
 * chosen attributes, price, quantity and a product image loaded through Glide.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.RoutineOrderPayBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class RoutinOrderAdapter extends BaseRecyclerAdapter<RoutineOrderPayBean.ContentBean.OrderDataBean.GoodsListBean> {
    public Activity mContext;

    public RoutinOrderAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        RoutineOrderPayBean.ContentBean.OrderDataBean.GoodsListBean bean = getItem(position);
        holder.setText(R.id.productName, bean.getGoods_name());
        holder.setText(R.id.tv_guige, bean.getGoods_attr());
        // The price and quantity are formatted here. Goods price 9.9 shows as "￥ 9.9", and
        // total_num 2 shows as "数量：2", which is a quantity label.
        holder.setText(R.id.tv_price, "￥ " + bean.getGoods_price());
        holder.setText(R.id.tv_numbers, "数量：" + bean.getTotal_num() + "");
        ImageView imgIcon = holder.getImage(R.id.img);
        // The default image stays until the goods image loads, and the disk cache keeps both raw
        // and decoded data. The options are applied as defaults of the request manager for the
        // activity.
        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(bean.getGoods_img())
                .into(imgIcon);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_setmeal_order;
    }
}
