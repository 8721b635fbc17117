/*
 * Shows the user's shopping cart and, beneath it, a horizontal strip of hot-sale products.
 * Selected cart items can be either checked out or deleted, depending on whether manage mode is
 * on. Each cart fetch replaces cartListBeans, and the click handlers and the adapter both work
 * from that list; selection state is kept on the beans themselves. isAll and isManager hold the
 * select-all and mode flags. When the selection changes in checkout mode, the selected cart ids
 * are joined with commas and sent to the server to price them. Adding a hot product, whether
 * directly or through the spec dialog, ends in a fresh cart fetch. Showing the fragment again
 * resets the selection UI and reloads the cart.
 */
package com.ec.peiqi.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.activitys.ProductDetailActivity;
import com.ec.peiqi.activitys.RoutineConfigOrderActivity;
import com.ec.peiqi.adapter.CartAdapter;
import com.ec.peiqi.adapter.CartHotProductAdapter;
import com.ec.peiqi.base.BaseFragment;
import com.ec.peiqi.beans.CalcuationBean;
import com.ec.peiqi.beans.CartListAllBean;
import com.ec.peiqi.beans.HotSaleBean;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.dialog.showAttributeDialog;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback target for three sources: the cart adapter when an item's selection
 * changes, the hot-product adapter when a product should be added, and the attribute dialog when
 * its confirm button is pressed.
 */
public class CartFragment extends BaseFragment implements CartAdapter.onClickforResult, CartHotProductAdapter.ClickCallBack, showAttributeDialog.onSureClick {
    public static final String BUNDLE_TITLE = "cart";
    /**
     * Set true by the select-all button. It is cleared when onClickToResult finds any unselected
     * item, and again on resume or when the fragment becomes visible. When it is true, a delete
     * empties the whole list without checking each bean.
     */
    boolean isAll = false;
    /**
     * False means checkout mode, where iv_done reads "去结算(n)" and the price total is computed.
     * True means delete mode, where iv_done reads "删除" and no price is requested.
     */
    private boolean isManager = false;
    private TextView tv_counts, tv_opration;
    private TextView iv_done, tv_price;
    private TextView view_overlay;
    private LinearLayout emputyll, ll_total;
    private CartAdapter cartAdapter;
    private RecyclerView recycle_view;
    private ImageView selectAll;
    /**
     * Replaced as a whole by each successful cart fetch and passed to the cart adapter with
     * setNewData. The delete path edits it in place and then hands it to the adapter again.
     */
    private List<CartListAllBean.ContentBean.CartListBean> cartListBeans = new ArrayList<>();
    private View rootView;

    private RecyclerView recycle_view01;
    private CartHotProductAdapter adapter;
    /**
     * Hot-product list. The item click handler reads it by adapter position, which is why
     * requestHot replaces it and the adapter's data together.
     */
    List<HotSaleBean.ContentBean.GoodsListBean> listBeans=new ArrayList<>();
    /**
     * Stores the title in the fragment arguments under BUNDLE_TITLE before returning the new
     * instance.
     */
    public static CartFragment newInstance(String title){
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE,title);
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wdt_cart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root view is kept in a field. On a second onCreateView it is detached from
        // its old parent and returned as is, so the views and adapters are wired only once.
        // initCartView has to run before initView, because initView uses view_overlay, emputyll,
        // recycle_view and cartAdapter, which initCartView assigns.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), null);
            initCartView(rootView);
            requestHot();
            initView(rootView);
        }


        return rootView;
    }

    private void initCartView(View view) {
        tv_counts = view.findViewById(R.id.tv_counts);
        tv_opration = view.findViewById(R.id.tv_opration);
        iv_done = view.findViewById(R.id.iv_done);
        emputyll = view.findViewById(R.id.emputyll);
        ll_total = view.findViewById(R.id.ll_total);
        selectAll = view.findViewById(R.id.selectAll);
        tv_price = view.findViewById(R.id.tv_price);
        view_overlay = view.findViewById(R.id.view_overlay);
        recycle_view = view.findViewById(R.id.recycle_view);
        // The cart list is vertical with nested scrolling turned off, so the list does not take
        // over scrolling from an enclosing scrollable layout.
        recycle_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        cartAdapter = new CartAdapter(getActivity(), this);
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setAdapter(cartAdapter);
        tv_opration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token, the handler calls AppConfig.exit with "token" and does nothing
                // else. The select-all and done buttons use the same guard.
                if (AppConfig.isToken == false) {
                    AppConfig.exit("token", getActivity());
                } else {
                    // Switching modes clears every selection, turns select-all off and hides the
                    // total, so no selection carries over between delete and checkout.
                    for (int i = 0; i < cartListBeans.size(); i++) {
                        cartListBeans.get(i).setSelected(false);
                    }
                    isAll = false;
                    selectAll.setImageResource(R.mipmap.home_icon_xuanz_z);
                    cartAdapter.notifyDataSetChanged();
                    ll_total.setVisibility(View.GONE);
                    // toggle between manage (delete) mode and checkout mode
                    if (!isManager) {
                        isManager = true;
                        tv_opration.setText("完成");
                        iv_done.setText("删除");
                        iv_done.setBackgroundColor(getResources().getColor(R.color.orange_e05a17));
                    } else {
                        isManager = false;
                        tv_opration.setText("管理");
                        // The checkout count is reset to 0 because every item was just deselected
                        // above.
                        iv_done.setText("去结算(0)");
                        iv_done.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }
                }

            }
        });
        iv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.isToken == false) {
                    AppConfig.exit("token", getActivity());
                } else {

                    // Selected ids are joined as "id," for each item, and the last comma is
                    // removed below. For example, selected ids 5 and 9 give "5,9," and then "5,9".
                    // An empty string means nothing was selected.
                    String cartId = "";
                    if (cartListBeans.size() == 0) {
                        ToastUtil.showToastCenter(getActivity(), "购物车没有商品");
                    } else {
                        for (int i = 0; i < cartListBeans.size(); i++) {
                            if (cartListBeans.get(i).isSelected()) {
                                cartId = cartId + cartListBeans.get(i).getCart_id() + ",";
                            }
                        }

                        if (!"".equals(cartId)) {
                            cartId = cartId.substring(0, cartId.length() - 1);
                            if (isManager) {
                                HttpRequestUtil.get().deleCart(cartId, new BeanCallback<ResultBean>() {
                                    @Override
                                    public void onSuccess(ResultBean resultBean) {
                                        ToastUtil.showCustomToastCenterShort(getActivity(), true, resultBean.getMessage());
                                        // Without select-all, selected beans are removed in place.
                                        // The i-- makes up for the shift after each removal. For
                                        // [A sel, B sel, C]: at i=0 A is removed, i goes to -1
                                        // then back to 0, B is removed the same way, and C stays.
                                        if (isAll) {
                                            cartListBeans.clear();
                                        } else {
                                            for (int i = 0; i < cartListBeans.size(); i++) {
                                                if (cartListBeans.get(i).isSelected()) {
                                                    cartListBeans.remove(i);
                                                    i--;
                                                }
                                            }
                                        }
                                        cartAdapter.setNewData(cartListBeans);
                                        tv_counts.setText("共" + cartListBeans.size() + "件宝贝");
                                        // Only the empty case switches views here, showing the
                                        // overlay and the empty layout and hiding the list.
                                        if (cartListBeans.size() == 0) {
                                            view_overlay.setVisibility(View.VISIBLE);
                                            recycle_view.setVisibility(View.GONE);
                                            emputyll.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMsg, Throwable throwable) {
                                        ToastUtil.showCustomToastCenterShort(getActivity(), true, errorMsg);
                                    }
                                });
                            } else {
                                // In checkout mode, the comma-joined ids and isCart=true go to the
                                // order screen instead of calling the server here.
                                Intent intent = new Intent(getActivity(), RoutineConfigOrderActivity.class);
                                intent.putExtra("cart_id_str", cartId);
                                intent.putExtra("isCart", true);
                                startActivity(intent);
                            }

                        } else {
                            ToastUtil.showToastCenter(getActivity(), "没有选择商品");
                        }

                    }
                }


            }
        });
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.isToken == false) {
                    AppConfig.exit("token", getActivity());
                } else {
                    // Toggles isAll and sets every bean's selected flag to match, then refreshes
                    // the whole list.
                    if (isAll) {
                        isAll = false;
                        selectAll.setImageResource(R.mipmap.home_icon_xuanz_z);

                        for (int i = 0; i < cartListBeans.size(); i++) {
                            cartListBeans.get(i).setSelected(false);
                        }

                    } else {
                        isAll = true;
                        selectAll.setImageResource(R.mipmap.home_icon_xuanz_nor);
                        for (int i = 0; i < cartListBeans.size(); i++) {
                            cartListBeans.get(i).setSelected(true);
                        }
                    }
                    cartAdapter.notifyDataSetChanged();
                    // In manage mode only the delete label is shown and the total stays hidden,
                    // because no price is needed for deleting.
                    if (isManager) {
                        iv_done.setText("删除");
                        ll_total.setVisibility(View.GONE);
                    } else {
                        // Collects the selected ids and positions. selectedPositions is used only
                        // for its size, so with three items selected the button reads "去结算(3)".
                        String cartId = "";
                        List<String> selectedPositions = new ArrayList<>();

                        for (int i = 0; i < cartListBeans.size(); i++) {
                            if (cartListBeans.get(i).isSelected()) {
                                cartId = cartId + cartListBeans.get(i).getCart_id() + ",";
                                selectedPositions.add(i + "");
                            }
                        }
                        if ("".equals(cartId)) {
                            ll_total.setVisibility(View.GONE);
                            iv_done.setText("去结算(" + (selectedPositions.size() + "") + ")");
                        } else {
                            ll_total.setVisibility(View.VISIBLE);
                            iv_done.setText("去结算(" + (selectedPositions.size() + "") + ")");
                            cartId = cartId.substring(0, cartId.length() - 1);
                            Log.e("dgz", "~" + cartId);
                            // The waiting dialog shown here is dismissed in both callbacks. On
                            // failure the total row stays visible, keeping the previous price
                            // text.
                            showWaitingDialog("正在计算价格", false);
                            HttpRequestUtil.get().calculationPriceAction(cartId, new BeanCallback<CalcuationBean>() {
                                @Override
                                public void onSuccess(CalcuationBean calcuationBean) {
                                    dismissWaitingDialog();
                                    tv_price.setText("￥ " + calcuationBean.getContent().getTotal_price());
                                }

                                @Override
                                public void onFailure(String errorMsg, Throwable throwable) {
                                    dismissWaitingDialog();
                                    ToastUtil.showCustomToastCenterShort(getActivity(), false, errorMsg);
                                    ll_total.setVisibility(View.VISIBLE);
                                }
                            });
                        }


                    }
                }

            }

        });
    }


    /**
     * Called by the cart adapter after an item's selection changes. It recomputes the checkout
     * count and price the same way the select-all handler does, but without a waiting dialog.
     */
    @Override
    public void onClickToResult() {
        Log.e("dgz", "onClickToResult: 点击");
        // An item left unselected ends select-all, so a delete then removes only the chosen items.
        for (int i = 0; i < cartListBeans.size(); i++) {
            if (!cartListBeans.get(i).isSelected()) {
                isAll = false;
                selectAll.setImageResource(R.mipmap.home_icon_xuanz_z);
            }
        }
        // The loop above only turns select-all off and never turns it back on. Selecting every
        // item one by one therefore leaves isAll false.
        if (isManager) {
            iv_done.setText("删除");
            ll_total.setVisibility(View.GONE);
        } else {
            String cartId = "";
            List<String> selectedPositions = new ArrayList<>();

            for (int i = 0; i < cartListBeans.size(); i++) {
                if (cartListBeans.get(i).isSelected()) {
                    cartId = cartId + cartListBeans.get(i).getCart_id() + ",";
                    selectedPositions.add(i + "");
                }
            }
            if ("".equals(cartId)) {
                ll_total.setVisibility(View.GONE);
                iv_done.setText("去结算(" + (selectedPositions.size() + "") + ")");
                Log.e("dgz", "null" + cartId);
            } else {
                ll_total.setVisibility(View.VISIBLE);
                iv_done.setText("去结算(" + (selectedPositions.size() + "") + ")");
                cartId = cartId.substring(0, cartId.length() - 1);
                Log.e("dgz", "!" + cartId);
                HttpRequestUtil.get().calculationPriceAction(cartId, new BeanCallback<CalcuationBean>() {
                    @Override
                    public void onSuccess(CalcuationBean calcuationBean) {
                        tv_price.setText("￥ " + calcuationBean.getContent().getTotal_price());
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable throwable) {
                        ToastUtil.showCustomToastCenterShort(getActivity(), false, errorMsg);
                        ll_total.setVisibility(View.VISIBLE);
                    }
                });
            }

        }
    }

    /**
     * Fetches the cart, replaces cartListBeans with the server list and switches between the list
     * and the empty layout. It also dismisses the waiting dialog that onResume, setUserVisibleHint
     * and initCartDialog show before reaching this call.
     */
    private void HttpRequestApi() {
        HttpRequestUtil.get().getCart(new BeanCallback<CartListAllBean>() {
            @Override
            public void onSuccess(CartListAllBean cartListAllBean) {
                dismissWaitingDialog();
                cartListBeans = cartListAllBean.getContent().getCart_list();
                if (cartListBeans.size() > 0) {
                    view_overlay.setVisibility(View.GONE);
                    emputyll.setVisibility(View.GONE);
                    recycle_view.setVisibility(View.VISIBLE);
                } else {
                    view_overlay.setVisibility(View.VISIBLE);
                    recycle_view.setVisibility(View.GONE);
                    emputyll.setVisibility(View.VISIBLE);
                }
                cartAdapter.setNewData(cartListBeans);
                tv_counts.setText("共" + cartListBeans.size() + "件宝贝");
            }

            @Override
            public void onFailure(String errorMsg, Throwable throwable) {
                dismissWaitingDialog();
                // On failure both the adapter's data and the field list are cleared, the checkout
                // count drops to 0, the empty layout is shown, and AppConfig.exit receives the
                // error message.
                cartAdapter.getData().clear();
                cartListBeans.clear();
                cartAdapter.notifyDataSetChanged();
                ll_total.setVisibility(View.GONE);
                iv_done.setText("去结算(" + cartListBeans.size() + ")");
                view_overlay.setVisibility(View.VISIBLE);
                emputyll.setVisibility(View.VISIBLE);
                recycle_view.setVisibility(View.GONE);
                AppConfig.exit(errorMsg, getActivity());
            }

        });
    }

/**
 * Replaces listBeans and the adapter contents with the server's hot products. A failure is
 * ignored, so the strip keeps whatever it held before.
 */
private void  requestHot(){
    HttpRequestUtil.get().getHotProduct(new BeanCallback<HotSaleBean>() {
        @Override
        public void onSuccess(HotSaleBean hotSaleBean) {
            listBeans = hotSaleBean.getContent().getGoods_list();
            adapter.setNewData(listBeans);
        }

        @Override
        public void onFailure(String errorMsg, Throwable throwable) {

        }
    });
}

/**
 * Sets up the horizontal hot-product list, where tapping an item opens the product detail screen
 * with that item's goods_id. It then shows the cart list and hides the empty views before any cart
 * data arrives; HttpRequestApi switches them later according to the fetched list.
 */
private void initView(View view){
        recycle_view01=view.findViewById(R.id.recycle_view01);
    LinearLayoutManager linearLayout=new LinearLayoutManager(getContext());
    linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
    recycle_view01.setLayoutManager(linearLayout);
    adapter=new CartHotProductAdapter(getActivity(),this);
    recycle_view01.setNestedScrollingEnabled(false);
    recycle_view01.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
            Intent intent=new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("goods_id",listBeans.get(position).getGoods_id());
            startActivity(intent);
        }
    });
    adapter.setNewData(listBeans);

    view_overlay.setVisibility(View.GONE);
    emputyll.setVisibility(View.GONE);
    recycle_view.setVisibility(View.VISIBLE);
    cartAdapter.setNewData(cartListBeans);
}

    /**
     * Called by the hot-product adapter with a product id. It fetches the product detail to get
     * its spec and sku lists, then hands them to initCartDialog, dismissing the waiting dialog on
     * both outcomes.
     */
    @Override
    public void callbak(String productId) {
        showWaitingDialog("正在验证商品",false);
        HttpRequestUtil.get().getProductDertail(productId, new BeanCallback<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean productDetailAttributeBean) {
                dismissWaitingDialog();
                initCartDialog(productDetailAttributeBean.getContent().getSpec_list(),productDetailAttributeBean.getContent().getSku_list(),productId);
            }

            @Override
            public void onFailure(String errorMsg, Throwable throwable) {
                ToastUtil.showCustomToastCenterShort(getActivity(),false,errorMsg);
               dismissWaitingDialog();
            }
        });
    }

    /**
     * The dialog's chosen sku, attribute and quantity are not used here. Confirming only reloads
     * the cart.
     */
    @Override
    public void onSureClick(ProductDetailBean.ContentBean.SkuListBean bean, String goods_attr, int number) {
        HttpRequestApi();
    }

    /**
     * The dialog window is set to full width, wrapped height and bottom gravity before the branch.
     * The dialog is shown only if the product has at least one spec. With an empty spec list the
     * product is added straight away through requestCart, while the waiting dialog is up.
     */
    private void initCartDialog(List<ProductDetailBean.ContentBean.SpecListBean> spec_list,List<ProductDetailBean.ContentBean.SkuListBean> sku_list,String goods_id) {
        showAttributeDialog showAttributeDialog = new showAttributeDialog(getActivity(), this, spec_list, sku_list, true);
        showAttributeDialog.setNegativeButton(new showAttributeDialog.OnMyDialogButtonClickListener() {
            @Override
            public void onClick() {
                showAttributeDialog.dismiss();
            }
        });
        Window dialogWindow = showAttributeDialog.getWindow();
        WindowManager.LayoutParams p = showAttributeDialog.getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);
        if (spec_list.size() > 0) {
            showAttributeDialog.show();
        } else {
            showWaitingDialog("正在加入购物车", false);
            requestCart(goods_id);
        }
    }


    /**
     * Adds the product with quantity "1" and an empty attribute string. On success it shows the
     * server message and reloads the cart, which dismisses the waiting dialog again. On failure it
     * only dismisses the dialog and shows the error.
     */
    private void requestCart(String goods_id) {

        HttpRequestUtil.get().addCart(goods_id, "1", "", new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(getActivity(), true, resultBean.getMessage());
                HttpRequestApi();
            }

            @Override
            public void onFailure(String errorMsg, Throwable throwable) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(getActivity(), false, errorMsg);
            }

        });
    }

    /**
     * Each resume resets the checkout label, hides the total and turns select-all off, then
     * reloads the cart behind a waiting dialog. Bean selection is not cleared here; the reload
     * replaces the list instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (iv_done != null) {
            iv_done.setText("去结算(0)");
        }
        if (ll_total != null)
            ll_total.setVisibility(View.GONE);
        isAll = false;
        selectAll.setImageResource(R.mipmap.home_icon_xuanz_z);
        showWaitingDialog("正在派送数据...", false);
        HttpRequestApi();
    }

    /**
     * Does the same reset and reload when the fragment becomes visible to the user. The null
     * checks cover calls that come before onCreateView has assigned the views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (iv_done != null) {
                iv_done.setText("去结算(0)");
            }
            if (ll_total != null)
                ll_total.setVisibility(View.GONE);
            isAll = false;
            if (selectAll != null) {
                selectAll.setImageResource(R.mipmap.home_icon_xuanz_z);
            }
            showWaitingDialog("正在派送数据...", false);
            HttpRequestApi();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


}
