/*
 * Shows hot-selling goods, each with an image loaded through Glide with a placeholder, its name
 * and its price. When the cart icon is tapped, the goods id goes to a ClickCallBack. The adapter
 * sends no request itself, so what the tap does is up to the callback's owner.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.HotSaleBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class CartHotProductAdapter extends BaseRecyclerAdapter<HotSaleBean.ContentBean.GoodsListBean> {
    public Context mContext;
    /**
     * Supplied at construction and needed for every cart tap, since onClick calls it without a
     * null check.
     */
    ClickCallBack clickCallBack;

    public CartHotProductAdapter(Context mContext, ClickCallBack iClickCallBack) {
        this.mContext = mContext;
        this.clickCallBack = iClickCallBack;
    }


    @Override
    public void onBindViewHolder(CommonHolder commonHolder, int position) {
        final HotSaleBean.ContentBean.GoodsListBean bean = getItem(position);
        ImageView iv_img = (ImageView) commonHolder.getView(R.id.img);
        ImageView iv_cart = (ImageView) commonHolder.getView(R.id.iv_cart);

        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).load(bean.getImg1()).into(iv_img);

        commonHolder.setText(R.id.title, bean.getGoods_name());
        // Prices are shown as stored, behind a yuan sign and a space.
        commonHolder.setText(R.id.tv_price, "￥ " + bean.getGoods_price());

        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickCallBack.callbak(bean.getGoods_id());

            }
        });


    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_wdt_hot;
    }

    public interface ClickCallBack {
        void callbak(String id);
    }
}
