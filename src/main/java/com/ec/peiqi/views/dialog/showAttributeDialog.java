/*
 * Lets the user pick one value per product specification, see the price, stock, label and image of
 * the matching SKU, set a quantity, and then add to the cart or buy. Views are bound in the
 * constructor, but the spec and SKU lists are only read in onCreate, which Dialog calls when the
 * dialog is first shown or created. The adapter reports each change to onReviceClick, which
 * rebuilds the SKU key from the selected value ids and refreshes the display. The cart and buy
 * buttons call validata to resolve the chosen SKU into bean, specStr and goods_id before the
 * add-to-cart request or the onSureClick callback.
 */
package com.ec.peiqi.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.AttreItmeAdapter;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.toast.ToastUtil;

import java.util.List;

public class showAttributeDialog extends Dialog implements AttreItmeAdapter.onReviceValue {

    private Activity mContext;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_kucun)
    TextView tv_kucun;
    @BindView(R.id.tv_attr)
    TextView tv_attr;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.tv_jian)
    TextView tv_jian;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_jia)
    TextView tv_jia;
    @BindView(R.id.tv_cart)
    TextView tv_cart;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    /**
     * Quantity to add or buy; the minus button keeps it at 1 or more, and the plus button has no
     * upper bound.
     */
    int count = 1;
    ProductDetailBean.ContentBean.SkuListBean bean = null;
    List<ProductDetailBean.ContentBean.SpecListBean> specListBeans;
    List<ProductDetailBean.ContentBean.SkuListBean> skuListBean;
    String specStr = "";
    /**
     * Starts as the first SKU's id in initView, later holds the selected value ids joined with
     * underscores, the form compared with each SKU's value key.
     */
    String sku_id = "";
    String goods_id = "";
    /**
     * When true the dialog only adds to the cart, so initView hides the buy button.
     */
    private boolean iCart = false;
    public showAttributeDialog(Activity context,
                               int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_layout_attribute);
        // ButterKnife.bind must follow setContentView, because it resolves every @BindView field
        // against the views just inflated and fails if one is missing.
        ButterKnife.bind(this);

    }

    public showAttributeDialog(Activity context,onSureClick onSureClick,
                               List<ProductDetailBean.ContentBean.SpecListBean> specListBeans, List<ProductDetailBean.ContentBean.SkuListBean> skuListBean, boolean iCart) {
        // These fields are assigned after the delegated constructor has already inflated and bound
        // the views; this works because nothing reads them until onCreate.
        this(context, R.style.ActionSheetDialogStyle);
        this.onSureClick = onSureClick;
        this.specListBeans = specListBeans;
        this.skuListBean = skuListBean;
        this.iCart = iCart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        if (iCart) {
            tv_buy.setVisibility(View.GONE);
        } else {
            tv_buy.setVisibility(View.VISIBLE);
        }
        // Reads index 0 of skuListBean, so the product must have at least one SKU; that first SKU
        // supplies the opening image, price, stock and label.
        Glide.with(mContext).applyDefaultRequestOptions(
                RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(skuListBean.get(0).getSku_img())
                .into(img);

        recycle_view.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recycle_view.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The dialog passes itself to the adapter as its onReviceValue listener, whose
        // onReviceClick receives the updated spec list.
        AttreItmeAdapter adapter = new AttreItmeAdapter(mContext, this);
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setAdapter(adapter);
        // 每个规格默认选中第一个值
        for (int i = 0; i < specListBeans.size(); i++) {
            // Selection flags live on the shared spec beans, which the adapter draws and which
            // validata and onReviceClick read.
            for (int j = 0; j < specListBeans.get(i).getSpec_value_list().size(); j++) {
                if (j == 0) {
                    specListBeans.get(i).getSpec_value_list().get(j).setSelected(true);
                } else {
                    specListBeans.get(i).getSpec_value_list().get(j).setSelected(false);
                }
            }
        }
        adapter.setNewData(specListBeans);
        // Until the user picks a value, sku_id holds the first SKU's id and the labels show the
        // first SKU; validata rebuilds sku_id from the default selections if no pick ever
        // happened.
        sku_id = skuListBean.get(0).getGoods_sku_id();
        tv_price.setText("¥" + skuListBean.get(0).getGoods_price());
        tv_kucun.setText("库存：" + skuListBean.get(0).getStock_num());
        tv_attr.setText("已选'" + skuListBean.get(0).getSku_str() + "'");
        Glide.with(mContext).applyDefaultRequestOptions(
                RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(skuListBean.get(0).getSku_img())
                .into(img);

        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count <= 1) {
                    return;
                }
                count--;
                tv_count.setText(count + "");
            }
        });
        tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                tv_count.setText(count + "");
            }
        });

        tv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a token the user is sent through AppConfig.exit, and the return skips
                // the request and leaves the dialog open.
                if (!AppConfig.isToken) {
                    AppConfig.exit("token", mContext);
                    return;
                }
                // validata must run first: it fills goods_id, sku_id and specStr, which
                // requestCart sends and its success callback passes on.
                validata();
                requestCart();
                // The dialog closes at once, without waiting for the request; the outcome only
                // shows as a toast.
                dismiss();
            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppConfig.isToken) {
                    AppConfig.exit("token", mContext);
                    return;
                }
                validata();
                // Buying makes no request here; the caller receives the SKU, label and quantity
                // and decides what to do.
                onSureClick.onSureClick(bean, specStr, count);
                dismiss();
            }
        });
    }

    /**
     * 根据选中的规格值拼出 sku_id 和规格描述，并找到对应的 SKU
     */
    private void validata() {
        // reviceBeans is still null until the adapter reports a tap. In that case the key is
        // rebuilt from the initial selection, e.g. value ids 12 and 34 give "12_34_", which is
        // trimmed to "12_34". A product without specs keeps the empty key.
        if (reviceBeans == null) {
            reviceBeans = specListBeans;
            sku_id = "";
            for (int i = 0; i < reviceBeans.size(); i++) {
                List<ProductDetailBean.ContentBean.SpecListBean.SpecValueListBean> sub = reviceBeans.get(i).getSpec_value_list();
                for (int c = 0; c < sub.size(); c++) {
                    if (sub.get(c).isSelected()) {
                        sku_id += (sub.get(c).getSpec_value_id()) + "_";
                    }
                }
            }
            if (sku_id.length() > 0) sku_id = sku_id.substring(0, sku_id.length() - 1);

        }

        // Builds the readable label, e.g. Color red and Size M selected give "Color:red/Size:M/",
        // trimmed to "Color:red/Size:M"; the text is appended to whatever specStr already holds.
        for (int i = 0; i < reviceBeans.size(); i++) {
            List<ProductDetailBean.ContentBean.SpecListBean.SpecValueListBean> sub = reviceBeans.get(i).getSpec_value_list();
            for (int c = 0; c < sub.size(); c++) {
                if (sub.get(c).isSelected()) {
                    specStr = specStr + reviceBeans.get(i).getSpec_name() + ":" + reviceBeans.get(i).getSpec_value_list().get(c).getSpec_value() + "/";
                }
            }
        }
        if (specStr.length() > 0) specStr = specStr.substring(0, specStr.length() - 1);
        Log.e("dgz", sku_id);
        // Scans every SKU with no break, so if two SKUs share a value key the later one wins.
        for (int i = 0; i < skuListBean.size(); i++) {
            if (skuListBean.get(i).getSku_value().equals(sku_id)) {
                bean = skuListBean.get(i);
            }
        }
        Log.e("dgz", "选中了" + bean.getSku_str());
        goods_id = bean.getGoods_id();
    }

    private void requestCart() {

        // Sends the product id, the quantity as text and the underscore-joined value key. Only on
        // success does the caller get onSureClick with bean, specStr and count, plus a toast of
        // the server message; a failure only shows the error text.
        HttpRequestUtil.get().addCart(goods_id, count + "", sku_id, new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                onSureClick.onSureClick(bean, specStr, count);
                ToastUtil.showCustomToastCenterShort(mContext, true, data.getMessage());
                dismiss();

            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                ToastUtil.showCustomToastCenterShort(mContext, false, msg);
            }
        });
    }

    /**
     * Wires the close icon: the listener, if not null, runs first and then the dialog closes.
     * setNegativeButton attaches to the same icon, so whichever is called last decides the
     * handler.
     */
    public showAttributeDialog setPositiveButton(String strText, final showAttributeDialog.OnMyDialogButtonClickListener listener) {
        this.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick();
                }
                showAttributeDialog.this.dismiss();
            }
        });

        return this;
    }

    public showAttributeDialog setPositiveButton(OnMyDialogButtonClickListener listener) {
        return setPositiveButton(null, listener);
    }

    public showAttributeDialog setNegativeButton(String strText, final showAttributeDialog.OnMyDialogButtonClickListener listener) {
        this.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick();
                }
                showAttributeDialog.this.dismiss();
            }
        });
        return this;
    }


    public showAttributeDialog setNegativeButton(OnMyDialogButtonClickListener listener) {
        return setNegativeButton(null, listener);
    }

    /**
     * 设置是否可取消
     *
     * @param cancel：是否可取消
     */
    public showAttributeDialog setDialogCancelable(boolean cancel) {
        this.setCancelable(cancel);
        return this;
    }

    public interface OnMyDialogButtonClickListener {

        public void onClick();
    }

    /**
     * Receives the chosen SKU, its readable label and the quantity; called directly by the buy
     * button and after a successful add-to-cart.
     */
    private onSureClick onSureClick;

    public interface onSureClick {
        void onSureClick(ProductDetailBean.ContentBean.SkuListBean skuListBean, String goods_attr, int number);
    }

    /**
     * Null until the adapter first reports a change; validata treats null as no pick and rebuilds
     * sku_id from the default selections.
     */
    List<ProductDetailBean.ContentBean.SpecListBean> reviceBeans;

    @Override
    public void onReviceClick(List<ProductDetailBean.ContentBean.SpecListBean> data) {
        // Once stored, reviceBeans is non-null, so later validata calls reuse the sku_id set here
        // instead of rebuilding it.
        reviceBeans = data;
        String skuKey = "";
        if (reviceBeans == null) {
            reviceBeans = specListBeans;
            skuKey = "";
            for (int i = 0; i < reviceBeans.size(); i++) {
                List<ProductDetailBean.ContentBean.SpecListBean.SpecValueListBean> sub = reviceBeans.get(i).getSpec_value_list();
                for (int c = 0; c < sub.size(); c++) {
                    if (sub.get(c).isSelected()) {
                        skuKey += (sub.get(c).getSpec_value_id()) + "_";
                    }
                }
            }

        } else {
            if (reviceBeans.size() > 0) {
                skuKey = "";
                for (int i = 0; i < reviceBeans.size(); i++) {
                    List<ProductDetailBean.ContentBean.SpecListBean.SpecValueListBean> sub = reviceBeans.get(i).getSpec_value_list();
                    for (int c = 0; c < sub.size(); c++) {
                        if (sub.get(c).isSelected()) {
                            skuKey += (sub.get(c).getSpec_value_id()) + "_";
                        }
                    }
                }
            }
        }
        // Cuts the trailing underscore: selected ids 5 and 9 give "5_9_", and the key "5_9" is
        // then compared with each SKU's value key.
        skuKey = skuKey.substring(0, skuKey.length() - 1);
        sku_id = skuKey;
        Log.e("dgz", skuKey);
        // This local bean only drives the display; the field bean is filled later by validata when
        // a button is pressed.
        ProductDetailBean.ContentBean.SkuListBean bean = null;
        for (int i = 0; i < skuListBean.size(); i++) {
            if (skuListBean.get(i).getSku_value().equals(sku_id)) {
                bean = skuListBean.get(i);
            }
        }
        // No SKU has this combination: it can't be added or bought, and the last SKU stays shown.
        tv_cart.setEnabled(bean != null);
        tv_buy.setEnabled(bean != null);
        if (bean == null) {
            ToastUtil.showCustomToastCenterShort(mContext, false, "该规格暂无商品");
            return;
        }
        Log.e("dgz", "选中了" + bean.getSku_str());
        bean.setSku_value(sku_id);
        tv_price.setText("¥" + bean.getGoods_price());
        tv_kucun.setText("库存：" + bean.getStock_num());
        tv_attr.setText("已选'" + bean.getSku_str() + "'");
        Glide.with(mContext).applyDefaultRequestOptions(
                RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(bean.getSku_img())
                .into(img);
    }
}
