/*
 * Shows a category's product list as cards with image, name, sales count and price, and passes
 * cart-icon taps on to the screen that built it. That screen supplies a ClickCallBack in the
 * constructor. Each bind attaches a new listener to the cart icon that hands the bound product's
 * goods_id to that callback, so the adapter keeps no cart state itself.
 */
package com.ec.peiqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.ProductListBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class CategryProductListAdapter extends BaseRecyclerAdapter<ProductListBean.ContentBean.ListDataBean> {
    /**
     * Receives the goods id on each cart tap; it is called with no null check, so it must be
     * non-null.
     */
    ClickCallBack clickCallBack;
    public Context mContext;

    public CategryProductListAdapter(Context mContext, ClickCallBack clickCallBack) {
        this.mContext = mContext;
        this.clickCallBack=clickCallBack;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_main_hot;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        final ProductListBean.ContentBean.ListDataBean bean = getItem(position);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.img);
        ImageView ivCart = (ImageView) viewHolder.getView(R.id.iv_cart);
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).load(bean.getImg1()).into(imageView);
        viewHolder.setText(R.id.title, bean.getGoods_name());
        // The sales count is joined to a fixed suffix, so a count of 12 shows as "12人已购买".
        viewHolder.setText(R.id.tv_number, bean.getGoods_sale()+"人已购买");
        viewHolder.setText(R.id.tv_price, "￥ " + bean.getGoods_price());
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is final, so the listener captures this row's product. Rebinding a recycled
                // row replaces the listener, so a tap reports the product currently shown.
                clickCallBack.callbak(bean.getGoods_id());
            }
        });
    }
    public interface ClickCallBack {
        void callbak(String  id);

    }
}
