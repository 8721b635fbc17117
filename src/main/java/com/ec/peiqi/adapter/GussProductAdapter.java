/*
 * Shows the products suggested on a product detail screen as cards with image, name and price.
 * Cart-icon taps are reported through the ClickCallBack supplied at construction. Each bind
 * attaches a fresh listener that sends the bound product's goods_id, so the caller decides what
 * the tap does.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.ProductDetailLikeBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class GussProductAdapter extends BaseRecyclerAdapter<ProductDetailLikeBean.ContentBean.GoodsListBean> {
    /**
     * Called on every cart tap with no null check, so it must be non-null.
     */
    ClickCallBack clickCallBack;
    public Context mContext;

    public GussProductAdapter(Context mContext, ClickCallBack clickCallBack) {
        this.mContext = mContext;
        this.clickCallBack=clickCallBack;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_hot;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        final ProductDetailLikeBean.ContentBean.GoodsListBean bean = getItem(position);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.img);
        ImageView ivCart = (ImageView) viewHolder.getView(R.id.iv_cart);
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).load(bean.getImg1()).into(imageView);
        viewHolder.setText(R.id.title, bean.getGoods_name());
        // There is no space after the currency sign here, unlike the category list cards, so a
        // price of 9.9 shows as "￥9.9".
        viewHolder.setText(R.id.tv_price, "￥" + bean.getGoods_price());
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBack.callbak(bean.getGoods_id());
            }
        });
    }


    public interface ClickCallBack {
        void callbak(String id);

    }
}
