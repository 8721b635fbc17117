/*
 * Draws the shopping cart: each row shows the goods image, name, price, an editable count and a
 * selection icon. The minus and plus buttons and typed counts all go through updateCartNumber.
 * Only a successful reply writes the server's count into both the item and the count field, and
 * onClickToResult is called after it. Toggling selection changes the item's flag, calls
 * onClickToResult and redraws the list. In this way the host hears of every count or selection
 * change and can recompute whatever depends on them.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.beans.CartCountsBean;
import com.ec.peiqi.beans.CartListAllBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;

public class CartAdapter extends BaseRecyclerAdapter<CartListAllBean.ContentBean.CartListBean> {

    public Activity mContext;
    public onClickforResult clickforResult;

    public CartAdapter(Activity mContext, onClickforResult clickforResult) {
        this.mContext = mContext;
        this.clickforResult = clickforResult;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final CartListAllBean.ContentBean.CartListBean bean = getItem(position);

        ImageView iv_select = holder.getImage(R.id.iv_select);
        ImageView iv_image = holder.getImage(R.id.iv_image);
        TextView tv_jian = holder.getText(R.id.tv_jian);
        final EditText tv_count = (EditText) holder.getView(R.id.tv_count);
        TextView tv_jia = holder.getText(R.id.tv_jia);
        // A recycled row still carries the watcher of its former item: drop it before setText.
        if (tv_count.getTag() instanceof TextWatcher) {
            tv_count.removeTextChangedListener((TextWatcher) tv_count.getTag());
        }

        // The count is set while no watcher is attached, so showing a row never sends a request.
        tv_count.setText(bean.getGoods_num());
        holder.setText(R.id.tv_name, bean.getGoods_name());
        holder.setText(R.id.tv_price, "￥ " + bean.getGoods_price());

        // The placeholder shows until the image loads; DiskCacheStrategy.ALL keeps both the
        // fetched image and the resized image on disk.
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).load(bean.getGoods_img()).into(iv_image);


        if (bean.isSelected()) {
            iv_select.setImageResource(R.mipmap.home_icon_xuanz_nor);
        } else {
            iv_select.setImageResource(R.mipmap.home_icon_xuanz_z);
        }

        // The minus and plus listeners are replaced on every bind, so each click acts on the item
        // at the position bound last.
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the list, not from the field, and must be a decimal
                // integer. At 1 the tap does nothing, so this button never takes the count below
                // 1; at 3 the request asks for 2.
                int currNum = Integer.parseInt(getData().get(position).getGoods_num());
                if (currNum <= 1) {
                    return;
                }
                currNum--;

                HttpRequestUtil.get().updateCartNumber(bean.getCart_id(), currNum + "", new BeanCallback<CartCountsBean>() {
                    @Override
                    public void onSuccess(CartCountsBean cartCountsBean) {
                        // The stored count is updated before setText, so the watcher finds the new
                        // text equal to it and sends no second request.
                        getData().get(position).setGoods_num(cartCountsBean.getContent().getGoods_num() + "");
                        tv_count.setText(cartCountsBean.getContent().getGoods_num());

                        clickforResult.onClickToResult();

                    }

                    @Override
                    public void onFailure(String error, Throwable throwable) {
                        ToastUtil.showCustomToastCenterShort(mContext, false, error);
                    }
                });
            }
        });

        tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is checked here: a count of 5 asks for 6, and whatever the server
                // returns becomes the shown count.
                int currNum = Integer.parseInt(getData().get(position).getGoods_num());
                currNum++;
                HttpRequestUtil.get().updateCartNumber(bean.getCart_id(), currNum + "", new BeanCallback<CartCountsBean>() {
                    @Override
                    public void onSuccess(CartCountsBean cartCountsBean) {
                        getData().get(position).setGoods_num(cartCountsBean.getContent().getGoods_num() + "");
                        tv_count.setText(cartCountsBean.getContent().getGoods_num());

                        clickforResult.onClickToResult();
                    }

                    @Override
                    public void onFailure(String error, Throwable throwable) {
                        ToastUtil.showCustomToastCenterShort(mContext, false, error);
                    }
                });
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

                // A typed count that differs from the stored one is sent as the new count; the
                // setText calls in bind and in the callbacks send nothing. Failures are ignored.
                if (charSequence.length() == 0 || charSequence.toString().equals(getData().get(position).getGoods_num())) {
                    return;
                }
                HttpRequestUtil.get().updateCartNumber(bean.getCart_id(), charSequence.toString(), new BeanCallback<CartCountsBean>() {
                    @Override
                    public void onSuccess(CartCountsBean cartCountsBean) {
                        getData().get(position).setGoods_num(cartCountsBean.getContent().getGoods_num() + "");
                        tv_count.setText(cartCountsBean.getContent().getGoods_num());
                        clickforResult.onClickToResult();
                    }

                    @Override
                    public void onFailure(String error, Throwable throwable) {

                    }
                });

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // The tag keeps this watcher so that the next bind of the same recycled field can remove
        // it.
        tv_count.setTag(watcher);
        tv_count.addTextChangedListener(watcher);
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches flip the item's flag and then notify the host;
                // notifyDataSetChanged redraws the icon from the new flag.
                if (bean.isSelected()) {
                    getData().get(position).setSelected(false);
                    clickforResult.onClickToResult();
                } else {
                    getData().get(position).setSelected(true);
                    clickforResult.onClickToResult();
                }

                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_cart;
    }

    /**
     * Implemented by the host, which is called after each successful count change and after each
     * selection toggle.
     */
    public interface onClickforResult {
        void onClickToResult();
    }

}
