/*
 * Fills the home screen's hot products as cards with image, name, payer count and price, and
 * allows the cart icon only after login. A tap checks the static AppConfig.isToken flag. When it
 * is set, the bound product's goods_id goes to the ClickCallBack given in the constructor;
 * otherwise AppConfig.exit is called with the hosting Activity.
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
import com.ec.peiqi.beans.MainData;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class HotProductAdapter extends BaseRecyclerAdapter<MainData.ContentBean.HotGoodsListBean> {
    ClickCallBack clickCallBack;
    /**
     * Typed as Activity because it is passed to AppConfig.exit on taps made while logged out, and
     * it is also used for the Glide loads.
     */
    public Activity mContext;

    public HotProductAdapter(Activity mContext, ClickCallBack clickCallBack) {
        this.mContext = mContext;
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_main_hot;
    }

    @Override
    public void onBindViewHolder(CommonHolder viewHolder, int position) {
        final MainData.ContentBean.HotGoodsListBean bean = getItem(position);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.img);
        ImageView ivCart = (ImageView) viewHolder.getView(R.id.iv_cart);
        LinearLayout ll_attribute = (LinearLayout) viewHolder.getView(R.id.ll_attribute);
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).load(bean.getImg1()).into(imageView);
        viewHolder.setText(R.id.title, bean.getGoods_name());
        // The payer count is joined to a fixed suffix, so a count of 30 shows "30人付款".
        viewHolder.setText(R.id.tv_number, bean.getGoods_sale() + "人付款");
        viewHolder.setText(R.id.tv_price, "￥ " + bean.getGoods_price());

        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the icon is tapped, not when the row is bound, so a login
                // after binding takes effect without rebinding.
                if (AppConfig.isToken) {
                    clickCallBack.callbak(bean.getGoods_id());
                } else {
                    AppConfig.exit("token", mContext);
                }

            }
        });
    }

    public interface ClickCallBack {
        void callbak(String id);

    }
}
