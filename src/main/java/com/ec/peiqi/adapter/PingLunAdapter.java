/*
 * Binds each goods line of an order for writing a comment: name, spec, quantity, price, image and
 * an editable comment box. The box writes its text back into the bean, so the host can read every
 * comment from getData().
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.OrdersListBean;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

public class PingLunAdapter extends BaseRecyclerAdapter<OrdersListBean.ContentBean.ListDataBean.GoodsListBean> {
    public Activity mContext;

    public PingLunAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adpter_pinglun;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        OrdersListBean.ContentBean.ListDataBean.GoodsListBean bean = getItem(position);
        holder.setText(R.id.productName, bean.getGoods_name());
        holder.setText(R.id.productGuige, "规格：" + bean.getGoods_attr());// 规格
        holder.setText(R.id.tv_counts, "数量：" + bean.getTotal_num());// 数量
        holder.setText(R.id.tv_price, "￥ " + bean.getGoods_price());// 价格
        ImageView img = holder.getView(R.id.img);
        final EditText et_content = holder.getView(R.id.et_content);
        // The placeholder shows while loading, and all image variants are cached on disk.
        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(bean.getGoods_img())
                .into(img);

        // A reused row first drops the watcher of the item it showed before and shows this item's
        // comment. Every keystroke copies the full text into the bean, so getData() holds the
        // comments without reading the views.
        et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
        // The old watcher is removed before this setText, so restoring the text cannot overwrite
        // the previous item's comment. The new watcher is added only afterwards, so the restore
        // itself writes nothing back. On a fresh view the tag is null and nothing is removed.
        et_content.setText(bean.getEtContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes into the item at the position captured at bind time.
                getData().get(position).setEtContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_content.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of this view can remove it.
        et_content.setTag(watcher);

    }

}
