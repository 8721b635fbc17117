/*
 * Lists the products of one category with page-by-page loading, two toggled sort orders and a
 * drop-down that narrows the list to a sub-category, and lets the user add a product to the cart
 * from the list. Most loads go through the refresh layout: onRefresh resets page to 1, requestApi
 * builds the query from bindid or categoryId, page and order, and getData replaces or appends
 * rows. getChildView fills the drop-down popup by fetching the whole category tree and flattening
 * the grandchildren of the category chosen by the "index" extra. Adding to the cart runs from the
 * adapter's callbak, through a product-detail request, to either a spec dialog or a direct cart
 * request.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.CategryProductListAdapter;
import com.ec.peiqi.adapter.CategryTypeItmeAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.CategryTopBean;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.beans.ProductListBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.dialog.showAttributeDialog;
import com.ec.peiqi.views.popupwindow.CommonPopupWindow;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.recycler.core.GridSpacingItemDecoration;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategryListActivity extends BaseActivity implements CategryProductListAdapter.ClickCallBack, showAttributeDialog.onSureClick, CommonPopupWindow.ViewInterface {
    RecyclerView recyclerView;
    EmptyView emptyView;
    TwinklingRefreshLayout refreshLayout;
    RelativeLayout rl_all;
    TextView tv_all, tv_sale, tv_price, title_Name;
    ImageView iv03, iv04, iv001, iv_return;
    CategryProductListAdapter adapter;
    /**
     * order is sent only when it is not empty. A non-empty bindid replaces the categoryId extra as
     * the category in the query.
     */
    String keyword = "", categoryId = "", order = "", bindid = "";
    /**
     * Each flag decides which of its two order codes the next tap sends; both start as true.
     */
    boolean isSale = true, isPrice = true;
    /**
     * The next page to request, counted from 1; it only advances after a non-empty page arrives.
     */
    int page = 1;
    /**
     * Position in the top-level category list whose sub-categories fill the drop-down, taken from
     * the "index" extra with 0 as the default.
     */
    int index = -1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_product_reslut;
    }

    List<ProductListBean.ContentBean.ListDataBean> beanList = new ArrayList<>();
    String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title_Name is used at once, so it must already be bound when super.onCreate returns.
        key = getIntent().getStringExtra("name");
        title_Name.setText(key);
        categoryId = getIntent().getStringExtra("categoryId");
        index = getIntent().getIntExtra("index", 0);
        initRefresh();
        initRecyclerView();
    }

    private void initRefresh() {
        //头部
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(header);
        //悬浮头部
        refreshLayout.setFloatRefresh(true);
        //禁止越界
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Every refresh starts again from the first page, so getData replaces the rows
                // instead of appending.
                page = 1;
                requestApi();
            }

            // Load-more reuses the current page number, which getData has already moved past the
            // last page received.
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                requestApi();
            }
        });
        // Starts the first load as soon as the screen is created; sort and filter changes later
        // reload the same way.
        refreshLayout.startRefresh();
        ;
    }

    /**
     * Builds the product query and passes the rows to getData. On failure the empty view is shown
     * only for a first page, so a failed load-more keeps the rows already on screen.
     */
    public void requestApi() {
        Map<String, String> map = new HashMap<>();
        // Example: with categoryId "12" and no drop-down choice, bindid is "" and "12" is sent.
        // After the sub-category "30" is picked, "30" is sent until "全部" clears bindid.
        map.put("category_id", "".equals(bindid) ? categoryId : bindid);
        map.put("now_page", page + "");
        // Each page holds at most 10 rows.
        map.put("page_size", "10");
        if (!"".equals(order)) {
            map.put("order", order);
        }
        HttpRequestUtil.get().getProductList(map, new BeanCallback<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean bean) {
                getData(bean.getContent().getList_data());
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                ToastUtil.showCustomToastCenterShort(CategryListActivity.this, false, msg);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Rows open ProductDetailActivity with the goods id from the beanList field. getData keeps
     * that field in step with the adapter's rows, so any change to one must change the other too.
     */
    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//设置内容间距
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CategryProductListAdapter(this, this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder commonHolder, int position) {
                Intent intent = new Intent(CategryListActivity.this, ProductDetailActivity.class);
                intent.putExtra("goods_id", beanList.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        adapter.setNewData(beanList);
    }

    /**
     * The parameter hides the field of the same name: this.beanList is the list on screen and
     * plain beanList is the page just received. Example: a refresh gets 10 rows and page goes from
     * 1 to 2; load-more gets 10 more, appends them and page becomes 3; an empty load-more only
     * shows a toast and leaves page at 3.
     */
    private void getData(List<ProductListBean.ContentBean.ListDataBean> beanList) {
        if (page == 1) {
            this.beanList = beanList;
            if (this.beanList == null || this.beanList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // Passing the received list, even when it is null or empty, is what clears old rows
            // when the first page comes back empty; page then stays 1.
            adapter.setNewData(beanList);
            if (beanList == null || beanList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                page = 1;
            } else {
                emptyView.setVisibility(View.GONE);
                page++;
            }
            refreshLayout.finishRefreshing();
        } else {
            if (beanList == null || beanList.size() == 0) {
                ToastUtil.showToastShort(this, "没有更多数据");
            } else {
                // New rows go into both the field and the adapter so that item-click positions
                // keep matching.
                this.beanList.addAll(beanList);
                adapter.appendData(beanList);
                page++;
            }
            // Only load-more is finished here, because the first-page branch has already finished
            // refreshing.
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Drop-down entries after flattening: a built-in "全部" entry with id "0" first, then every
     * grandchild of the chosen top-level category. The list is null until the category tree
     * arrives.
     */
    List<CategryTopBean.ContentBean.ListDataBean.ChildDataBean.ChildChildDataBean> childChildDataBeans ;
    public void onClick(View view) {
        switch (view.getId()) {
            // Empties the cached tree before the popup opens; getChildView fetches it again for
            // each popup it builds.
            case R.id.rl_all:
                categryList.clear();
                showDownPop(rl_all);
                break;
            // The order code is chosen after reset(2), and reset reads only isPrice, so the sales
            // toggle never changes an icon. Example: the first tap sends "3" and sets isSale to
            // false; the next tap sends "4".
            case R.id.tv_sale:
                page = 1;
                reset(2);
                if (isSale) {
                    order = "3";
                    isSale = false;
                } else {
                    order = "4";
                    isSale = true;
                }
                // The refresh sets page back to 1 and reloads with the new order through
                // onRefresh.
                refreshLayout.startRefresh();
                break;
            case R.id.tv_price:
                page = 1;
                // reset(3) runs before isPrice flips, so the arrow shows the state from before
                // this tap. On the first tap isPrice is true, iv03 is set and order becomes "1";
                // on the second tap iv04 is set and order becomes "2".
                reset(3);
                if (isPrice) {
                    order = "1";
                    isPrice = false;
                } else {
                    order = "2";
                    isPrice = true;
                }
                refreshLayout.startRefresh();
                break;
            case R.id.iv_return:
                finish();
                break;

        }
    }

    List<CategryTopBean.ContentBean.ListDataBean> categryList = new ArrayList<>();
    List<CategryTopBean.ContentBean.ListDataBean.ChildDataBean> childDataBeans = new ArrayList<>();

    /**
     * This is the ViewInterface callback for the popup built in showDownPop and receives the
     * popup's view. It sets up a 3-column grid of sub-categories and then requests the category
     * tree, so the grid stays empty until that request returns.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        TextView tv_load = view.findViewById(R.id.tv_load);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setLayoutManager(manager);
        final CategryTypeItmeAdapter itmeAdapter = new CategryTypeItmeAdapter(getActivity());
        recyclerView.setAdapter(itmeAdapter);
        tv_load.setVisibility(View.VISIBLE);
        itmeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder commonHolder, final int position) {
                // Positions index into childChildDataBeans, the list given to the adapter, so it
                // must not be replaced while the popup is open. Id "0" is the built-in "全部" entry:
                // it clears the sub-category filter and the order, then reloads through the
                // refresh layout.
                if (childChildDataBeans.get(position).getCategory_id().equals("0")) {
                    popupWindow.dismiss();
                    tv_all.setText("全部");
                    order = "";
                    bindid = "";
                    page = 1;
                    reset(1);
                    refreshLayout.startRefresh();

                } else {
                    // order is cleared before the map is built, so this request never sends
                    // "order". bindid keeps the picked category id for the later refresh,
                    // sort and load-more calls; "全部" clears it.
                    order = "";
                    bindid = childChildDataBeans.get(position).getCategory_id();
                    page = 1;
                    reset(1);
                    // Unlike the "全部" branch, this loads directly and not through the refresh
                    // layout, so a waiting dialog shows progress instead of the refresh header.
                    // Because page is 1, getData replaces the rows.
                    Map<String, String> map = new HashMap<>();
                    map.put("category_id", childChildDataBeans.get(position).getCategory_id());
                    map.put("now_page", page + "");
                    map.put("page_size", "10");
                    if (!"".equals(order)) {
                        map.put("order", order);
                    }
                    showWaitingDialog("正在派送数据……", false);
                    HttpRequestUtil.get().getProductList(map, new BeanCallback<ProductListBean>() {
                        @Override
                        public void onSuccess(ProductListBean bean) {
                            getData(bean.getContent().getList_data());
                            // The tab shows the chosen name on both success and failure, because
                            // bindid is already set and later loads use it.
                            tv_all.setText(childChildDataBeans.get(position).getName());
                            popupWindow.dismiss();
                            dismissWaitingDialog();
                        }

                        @Override
                        public void onFailure(String msg, Throwable e) {
                            if (page == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            tv_all.setText(childChildDataBeans.get(position).getName());
                            ToastUtil.showCustomToastCenterShort(CategryListActivity.this, false, msg);
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                            popupWindow.dismiss();
                            dismissWaitingDialog();
                        }
                    });
                }

            }
        });
        // Fetched again each time the popup is built. On success the tree is flattened and
        // showDownPop is called, which returns at once while this popup is showing.
        HttpRequestUtil.get().getAllCategry(new BeanCallback<CategryTopBean>() {
            @Override
            public void onSuccess(CategryTopBean bean) {
                categryList = bean.getContent().getList_data();
                // index must be a valid position in the top-level list, or get throws.
                childDataBeans = categryList.get(index).getChild_data();
                CategryTopBean.ContentBean.ListDataBean.ChildDataBean.ChildChildDataBean itme = new CategryTopBean.ContentBean.ListDataBean.ChildDataBean.ChildChildDataBean();
                itme.setCategory_id("0");
                itme.setName("全部");
                childChildDataBeans = new ArrayList<>();
                childChildDataBeans.add(itme);
                // Children with no grandchildren are skipped. The flattened list keeps the
                // server's order after the "全部" entry.
                for (int i = 0; i < childDataBeans.size(); i++) {
                    if (childDataBeans.get(i).getChild_child_data() != null) {
                        childChildDataBeans.addAll(childDataBeans.get(i).getChild_child_data());
                    }
                }
                itmeAdapter.setNewData(childChildDataBeans);
                showDownPop(rl_all);
            }

            // On failure the popup is closed, so the drop-down only stays open once it has data.
            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtil.showCustomToastCenterShort(getActivity(), false, "获取分类失败" + msg);
                popupWindow.dismiss();
            }
        });

    }

    private CommonPopupWindow popupWindow;

    /**
     * 显示靠下提提示框
     */
    public void showDownPop(View view) {
        // While a popup is showing, no new one is built, so repeat taps on rl_all do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // setViewOnclickListener(this) passes this activity as the ViewInterface whose
        // getChildView fills the popup.
        popupWindow = new CommonPopupWindow.Builder(this)
                //设置PopupWindow布局
                .setView(R.layout.adapter_categry_itme)
                //设置宽高
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                //设置view的子View的点击事件
                .setViewOnclickListener(this)
                //设置外部是否可点击
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(view);

    }

    /**
     * Sets all three tab labels back to the default color and both arrows to their default icons,
     * then highlights one tab: 1 for the category tab, 2 for sales, 3 for price with an arrow
     * chosen by isPrice. Any other value leaves no tab highlighted.
     */
    private void reset(int type) {
        tv_all.setTextColor(getResources().getColor(R.color.black_333333));
        tv_sale.setTextColor(getResources().getColor(R.color.black_333333));
        tv_price.setTextColor(getResources().getColor(R.color.black_333333));
        iv03.setImageResource(R.mipmap.home_icon_shangla_nor);
        iv04.setImageResource(R.mipmap.home_icon_xial_z);
        switch (type) {
            case 1:
                tv_all.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                tv_sale.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                tv_price.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (isPrice) {
                    iv03.setImageResource(R.mipmap.home_icon_shangla_z);
                } else {
                    iv04.setImageResource(R.mipmap.home_icon_xiala_nor);
                }
                break;
        }
    }


    /**
     * Adapter callback with a goods id. It fetches the product's specs and SKUs so initCartDialog
     * can decide whether the user must pick a spec before adding to the cart.
     */
    @Override
    public void callbak(final String id) {
        showWaitingDialog("正在验证商品", false);
        HttpRequestUtil.get().getProductDertail(id, new BeanCallback<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean bean) {
                dismissWaitingDialog();
                initCartDialog(bean.getContent().getSpec_list(), bean.getContent().getSku_list(), id);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtil.showCustomToastCenterShort(getActivity(), false, msg);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onSureClick(ProductDetailBean.ContentBean.SkuListBean currentProduct, String num, int type) {

    }

    /**
     * A product with specs gets the spec dialog, full width at the bottom of the screen; a product
     * with an empty spec list is added straight to the cart. The dialog is built and sized in both
     * cases but shown only in the first.
     */
    private void initCartDialog(List<ProductDetailBean.ContentBean.SpecListBean> specBeans, List<ProductDetailBean.ContentBean.SkuListBean> data, String goodid) {
        Window dialogWindow;
        final showAttributeDialog showAttributeDialog = new showAttributeDialog(getActivity(), this, specBeans, data, true);
        showAttributeDialog.setNegativeButton(new showAttributeDialog.OnMyDialogButtonClickListener() {
            @Override
            public void onClick() {
                showAttributeDialog.dismiss();
            }
        });

        dialogWindow = showAttributeDialog.getWindow();
        WindowManager.LayoutParams lp = showAttributeDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        if (specBeans.size() > 0) {
            showAttributeDialog.show();
        } else {
            showWaitingDialog("正在加入购物车", false);
            requestCart(goodid);
        }
    }

    /**
     * Adds one unit of the goods with an empty third argument. Both outcomes close the waiting
     * dialog opened in initCartDialog and show the message in a toast.
     */
    private void requestCart(String goodid) {
        HttpRequestUtil.get().addCart(goodid, "1", "", new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(getActivity(), true, bean.getMessage());

            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(getActivity(), false, msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
