/*
 * Binds product search results to the adapter_main_hot layout. It shows the image, name, sales
 * count and price of each product. A tap on the row's cart icon passes the product's goods id to
 * the ClickCallBack supplied at construction, but only when AppConfig reports a token. Otherwise
 * it calls AppConfig.exit with "token" and the callback is skipped.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.ProductListBean;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class SearchProductAdapter extends BaseRecyclerAdapter<ProductListBean.ContentBean.ListDataBean> {
    public  Activity mContext;

    /**
     * Callback that receives the goods id of the product whose cart icon was tapped. The caller
     * decides what to do with it.
     */
    public interface ClickCallBack{
        public abstract void callbak(String goodsId);
    }
    /**
     * Set once in the constructor and called from every row's cart click.
     */
    ClickCallBack clickCallBack;

    public SearchProductAdapter(Activity context, ClickCallBack clickCallBack) {
        mContext = context;
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ProductListBean.ContentBean.ListDataBean bean = getItem(position);
        ImageView img = (ImageView) holder.getView(R.id.img);
        ImageView iv_cart = (ImageView) holder.getView(R.id.iv_cart);
        LinearLayout ll_attribute = (LinearLayout) holder.getView(R.id.ll_attribute);

        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(bean.getImg1())
                .into(img);
        holder.setText(R.id.title, bean.getGoods_name());
        // The sales count is followed by a label meaning people paid, so 35 shows as "35人付款". The
        // price is prefixed with "￥ ".
        holder.setText(R.id.tv_number, bean.getGoods_sale() + "人付款");
        holder.setText(R.id.tv_price, "￥ " + bean.getGoods_price());

        // A new listener is set on each bind, and it captures this row's bean. A recycled icon
        // therefore always reports the product it currently shows.
        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check happens at click time, not at bind time, so a token gained after
                // the list was drawn is honoured.
                if(!AppConfig.isToken){
                    AppConfig.exit("token",mContext);
                    return;
                }

                clickCallBack.callbak(bean.getGoods_id());
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_main_hot;
    }

}
