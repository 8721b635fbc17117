/*
 * Shows one product and lets the user pick a variant, set a quantity, buy it or add it to the
 * cart. Loading starts with the product detail request; its success handler stores the SKU and
 * spec lists and then sets up the banner, price, variant summary, rich-text description and two
 * horizontal lists, one of reviews and one of suggested products. Clicking a suggestion swaps
 * goods_id and reloads the page, while the cart control on a suggestion fetches that product's
 * detail and opens its own variant dialog. The variant dialog reports the pick back through
 * onSureClick, which stores the chosen SKU and quantity for the buy button.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.GussProductAdapter;
import com.ec.peiqi.adapter.ProductCommonAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ProductCommonBean;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.beans.ProductDetailLikeBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.banner.XBanner;
import com.ec.peiqi.views.banner.entity.TuchongEntity;
import com.ec.peiqi.views.dialog.showAttributeDialog;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.ec.peiqi.views.webview.WebViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements showAttributeDialog.onSureClick, GussProductAdapter.ClickCallBack {
    /**
     * Id of the product on screen; set from the "goods_id" extra and replaced when a suggested
     * product is clicked, so every later request follows the current product.
     */
    String goods_id = "";

    XBanner banner;
    TextView tv_price;
    TextView tv_name;
    WebView webView;
    RecyclerView recycle_view;
    RecyclerView recycle_view2;

    RecyclerView recycle_view_show;
    TextView title_Name;

    TextView tv_jia;

    TextView tv_jian;

    TextView tv_count;

    TextView tv_choose;

    TextView tv_buy;

    ImageView iv_show_image;
    TextView tv_please_choose;
    TextView enter_cart;
    LinearLayout ll_chose_single;
    LinearLayout ll_bb;
    LinearLayout ll_cc;
    RelativeLayout ll_choose_ed;
    TextView tv_pople_value;
    LinearLayout ll_chose_large;

    TextView tv_value;


    RelativeLayout ll_dd;
    TextView tv_sale;
    TextView tv_rat_good_common;

    TextView tv_proply;

    TextView tv_product_common;

    LinearLayout ll_choose_sku;

    ProductCommonAdapter adapter;
    GussProductAdapter adapter2;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_product_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_Name.setText("商品详情");
        goods_id = getIntent().getStringExtra("goods_id");
        tv_choose.setText("选择");
        tv_buy.setText("立即购买");
        tv_buy.setVisibility(View.VISIBLE);
        iv_show_image.setVisibility(View.VISIBLE);
        tv_please_choose.setVisibility(View.VISIBLE);
        enter_cart.setVisibility(View.VISIBLE);
        ll_chose_single.setVisibility(View.VISIBLE);
        tv_pople_value.setVisibility(View.VISIBLE);
        ll_chose_large.setVisibility(View.GONE);
        tv_proply.setVisibility(View.GONE);


        requestRoutineApi();
    }

    /**
     * Every screen update hangs off this request: the review and suggestion requests and
     * initRoutineview run only after the product detail arrives. A failed request changes nothing,
     * so the page keeps its earlier content.
     */
    private void requestRoutineApi() {

        HttpRequestUtil.get().getProductDertail(goods_id, new BeanCallback<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean result) {
                productDetailBean = result;
                skuListBeans = result.getContent().getSku_list();
                specListBeans = result.getContent().getSpec_list();
                requestCommonApi(goods_id);
                requestGuassApi(goods_id);
                initRoutineview();

            }

            @Override
            public void onFailure(String result, Throwable ex) {

            }
        });
    }

    /**
     * Latest product detail response; initRoutineview reads it, so it must be set before that
     * method runs.
     */
    ProductDetailBean productDetailBean;
    List<ProductDetailBean.ContentBean.SkuListBean> skuListBeans = new ArrayList<>();
    List<ProductDetailBean.ContentBean.SpecListBean> specListBeans = new ArrayList<>();
    List<ProductCommonBean.ContentBean.ListDataBean> commonList = new ArrayList<>();
    List<ProductDetailLikeBean.ContentBean.GoodsListBean> goodsListBeans = new ArrayList<>();


    private void initRoutineview() {
        List<TuchongEntity.FeedListBean.EntryBean> entryBeans = new ArrayList<>();
        for (int i = 0; i < productDetailBean.getContent().getGoods_data().getImg_list().size(); i++) {
            TuchongEntity.FeedListBean.EntryBean bean = new TuchongEntity.FeedListBean.EntryBean();
            bean.setUrl(productDetailBean.getContent().getGoods_data().getImg_list().get(i));
            bean.setUrlAddress(productDetailBean.getContent().getGoods_data().getImg_list().get(i));
            entryBeans.add(bean);
        }


        // A single image does not auto-scroll; two or more do.
        banner.setAutoPlayAble(entryBeans.size() > 1);
        banner.setBannerData(entryBeans);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                TuchongEntity.FeedListBean.EntryBean bean = (TuchongEntity.FeedListBean.EntryBean) model;
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                TuchongEntity.FeedListBean.EntryBean bean = (TuchongEntity.FeedListBean.EntryBean) model;
                Glide.with(getActivity())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.loadfail)
                                .transform(new CenterInside()))
                        .load(bean.getUrlAddress()).into((ImageView) view);
            }
        });

        tv_price.setText(productDetailBean.getContent().getGoods_data().getGoods_price());
        tv_name.setText(productDetailBean.getContent().getGoods_data().getGoods_name());
        // Reads the stock of the first SKU, so the detail is expected to have at least one SKU.
        tv_sale.setText("已售" + productDetailBean.getContent().getGoods_data().getGoods_sale() + "件/剩余" + productDetailBean.getContent().getSku_list().get(0).getStock_num());
        // With no specs there is nothing to choose, so the first SKU is selected at once and the
        // choose rows are hidden. The buy button can then go ahead without the dialog.
        if (specListBeans.size() == 0) {
            tv_value.setText(skuListBeans.get(0).getSku_str());
            skuBean = skuListBeans.get(0);
            ll_choose_sku.setVisibility(View.GONE);
            ll_choose_ed.setVisibility(View.GONE);

        } else {
            ll_choose_sku.setVisibility(View.VISIBLE);
            ll_choose_ed.setVisibility(View.VISIBLE);
            String value = "";
            // Builds a default summary from the first value of each spec, for example specs Color
            // and Size with first values Red and M give "Color:Red/Size:M/".
            for (int i = 0; i < specListBeans.size(); i++) {
                value = value + specListBeans.get(i).getSpec_name() + ":" + specListBeans.get(i).getSpec_value_list().get(0).getSpec_value() + "/";
            }
            // Drops the trailing slash, turning "Color:Red/Size:M/" into "Color:Red/Size:M". The
            // string is never empty here, because this branch runs only when there is at least one
            // spec.
            value = value.substring(0, value.length() - 1);
            tv_value.setText(value);

        }


        tv_pople_value.setBackgroundResource(R.drawable.shape_bg_grey_r60);
        // Shows how many SKUs exist, for example three SKUs give a count of 3 in the label.
        tv_pople_value.setText("共有" + skuListBeans.size() + "种规格可选");
        Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).load(
                productDetailBean.getContent().getSku_list().get(0).getSku_img()
        ).into(iv_show_image);


        //加载商品富文本描述
        WebViewUtils.setView(webView, productDetailBean.getContent().getGoods_data().getContent());


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_view.setLayoutManager(manager);
        // A new review adapter is built each time initRoutineview runs, and the review request
        // started here fills it once the reply arrives.
        adapter = new ProductCommonAdapter(getActivity());
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setAdapter(adapter);
        requestCommonApi(goods_id);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_view2.setLayoutManager(manager2);
        // This activity is passed in as the ClickCallBack, so a suggestion's cart action comes
        // back to callbak below.
        adapter2 = new GussProductAdapter(getActivity(), this);
        recycle_view2.setNestedScrollingEnabled(false);
        recycle_view2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The position indexes goodsListBeans, which is the same list last given to
                // adapter2.
                goods_id = goodsListBeans.get(position).getGoods_id();
                // The SKU chosen for the former product is not this one's.
                skuBean = null;
                requestRoutineApi();
                requestCommonApi(goods_id);
                requestGuassApi(goods_id);
            }
        });
    }

    private void requestGuassApi(String goods_id) {

        // Stores the suggestion list so a later item click can look up the goods id by position.
        HttpRequestUtil.get().getProductDertailLike(goods_id, new BeanCallback<ProductDetailLikeBean>() {
            @Override
            public void onSuccess(ProductDetailLikeBean result) {
                goodsListBeans = result.getContent().getGoods_list();
                adapter2.setNewData(goodsListBeans);

            }

            @Override
            public void onFailure(String result, Throwable ex) {

            }
        });
    }

    private void requestCommonApi(String goods_id) {

        // Asks for the first page of reviews for this product.
        HttpRequestUtil.get().getProductDertailComment(goods_id, "1", new BeanCallback<ProductCommonBean>() {
            @Override
            public void onSuccess(ProductCommonBean result) {
                commonList = result.getContent().getList_data();

                // An empty score string falls back to showing 100%.
                if (!"".equals(result.getContent().getScore_count())) {
                    tv_rat_good_common.setText(result.getContent().getScore_count());
                } else {
                    tv_rat_good_common.setText("100%");
                }

                adapter.setNewData(commonList);

            }

            @Override
            public void onFailure(String result, Throwable ex) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Quantity for buy and for the no-spec cart add; it starts at 1, and the minus button never
     * takes it below 1.
     */
    int counts = 1;


    @Override
    public void onSureClick(ProductDetailBean.ContentBean.SkuListBean skuListBean, String value, int counts) {
        // A suggested product added to the cart leaves this page's choice alone.
        if (!skuListBean.getGoods_id().equals(goods_id)) return;
        skuBean = skuListBean;
        // The chosen quantity is written into the SKU's stock_num field, and this SKU object is
        // what the buy button passes on to the order page.
        skuBean.setStock_num(counts + "");
        this.counts = counts;
        tv_value.setText(value);
        tv_count.setText(counts + "");
        Log.d("dgz", value + skuListBean.getSku_value()
        );

        Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).load(
                skuListBean.getSku_img()
        ).into(iv_show_image);

    }


    /**
     * The variant dialog is built on every click, full width and anchored to the bottom, so each
     * case that opens it shares the same setup.
     */
    public void OnClick(View view) {


        showAttributeDialog showAttributeDialog = new showAttributeDialog(this, this, specListBeans, skuListBeans, false);
        showAttributeDialog.setNegativeButton(new showAttributeDialog.OnMyDialogButtonClickListener() {
            @Override
            public void onClick() {
                showAttributeDialog.dismiss();

            }
        });
        Window window = showAttributeDialog.getWindow();
        WindowManager.LayoutParams lp = showAttributeDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);

        window.setAttributes(lp);
        switch (view.getId()) {
            case R.id.title_back:
                finish();

                break;


            case R.id.tv_jia:
                counts++;
                tv_count.setText(counts + "");


                break;
            case R.id.tv_jian:
                // The quantity stops at 1, for example pressing minus at 1 leaves it at 1.
                if (counts > 1) {
                    counts--;
                }
                tv_count.setText(counts + "");


                break;
            case R.id.tv_pople_value:


                showAttributeDialog.show();

                break;
            case R.id.buy:
                // Without a login token the user is sent through AppConfig.exit and nothing more
                // happens.
                if (!AppConfig.isToken) {
                    AppConfig.exit("token", getActivity());
                    return;
                }
                // No variant picked yet, so the dialog opens first; buying goes ahead only once
                // onSureClick or the no-spec branch has set skuBean.
                if (skuBean == null) {
                    showAttributeDialog.show();
                    return;
                }
                Intent intent = new Intent(ProductDetailActivity.this, RoutineConfigOrderActivity.class);
                intent.putExtra("skuBean", skuBean);
                intent.putExtra("counts", counts);
                intent.putExtra("isCart", false);
                startActivity(intent);

                break;
            case R.id.enter_cart:
                if (!AppConfig.isToken) {
                    AppConfig.exit("token", getActivity());
                    return;
                }
                // Products with specs go through the dialog; products without specs are added
                // straight away with the current quantity.
                if (specListBeans.size() > 0) {
                    showAttributeDialog.show();
                } else {
                    showWaitingDialog("正在加入购物车", false);
                    requestCart();
                }

                break;
            case R.id.ll_check_more:
                Intent intent1 = new Intent(this, CommonMoreActivity.class);
                intent1.putExtra("goods_id", goods_id);
                startActivity(intent1);

                break;

        }
    }

    /**
     * Adds the current product with the page's quantity; the waiting dialog is closed on both
     * success and failure.
     */
    private void requestCart() {
        HttpRequestUtil.get().addCart(goods_id, counts + "", "", new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(ProductDetailActivity.this, true, result.getMessage());

            }

            @Override
            public void onFailure(String result, Throwable ex) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(ProductDetailActivity.this, false, result);

            }
        });
    }

    /**
     * Selected variant for the product on screen; null until picked, and cleared when another
     * product is loaded.
     */
    ProductDetailBean.ContentBean.SkuListBean skuBean;


    /**
     * Called from the suggestion list with that product's id; its detail is fetched fresh, because
     * this page holds specs only for its own product.
     */
    @Override
    public void callbak(String goods_id) {


        showWaitingDialog("正在验证商品", false);

        HttpRequestUtil.get().getProductDertail(goods_id, new BeanCallback<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean result) {
                dismissWaitingDialog();


                initCartDialog(result.getContent().getSpec_list(), result.getContent().getSku_list(), goods_id);

            }

            @Override
            public void onFailure(String result, Throwable ex) {
                ToastUtil.showCustomToastCenterShort(getActivity(), false, result);
                dismissWaitingDialog();

            }
        });


    }

    /**
     * Opens the variant dialog in cart mode for a suggested product. onSureClick ignores the
     * result because its goods id differs from the page's, so this page's own choice stays as it
     * was.
     */
    private void initCartDialog(List<ProductDetailBean.ContentBean.SpecListBean> specListBeans, List<ProductDetailBean.ContentBean.SkuListBean> skuListBeans, String goods_id) {
        showAttributeDialog showAttributeDialog = new showAttributeDialog(getActivity(), this, specListBeans, skuListBeans, true);
        showAttributeDialog.setNegativeButton(new showAttributeDialog.OnMyDialogButtonClickListener() {
            @Override
            public void onClick() {
                showAttributeDialog.dismiss();

            }
        });
        Window window = showAttributeDialog.getWindow();
        WindowManager.LayoutParams lp = showAttributeDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);

        window.setAttributes(lp);

        if (specListBeans.size() > 0) {
            showAttributeDialog.show();
        } else {
            showWaitingDialog("正在加入购物车", false);
            // A suggested product with no specs is added right away with quantity 1.
            requestCart(goods_id);

        }

    }

    /**
     * Same as the no-argument requestCart but for the given id and a fixed quantity of 1, so the
     * page's counts is not used.
     */
    private void requestCart(String goods_id) {
        HttpRequestUtil.get().addCart(goods_id, "1", "", new BeanCallback<ResultBean>() {

            @Override
            public void onSuccess(ResultBean result) {
                dismissWaitingDialog();

                ToastUtil.showCustomToastCenterShort(getActivity(), true, result.getMessage());

            }

            @Override
            public void onFailure(String result, Throwable ex) {
                dismissWaitingDialog();

                ToastUtil.showCustomToastCenterShort(getActivity(), false, result);

            }
        });
    }
}
