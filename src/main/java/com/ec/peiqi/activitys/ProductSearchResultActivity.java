/*
 * Runs a product keyword search screen. The search button stores the keyword in a comma-separated
 * history kept through SPUtils, then starts a pull-to-refresh that loads matching products page by
 * page from HttpRequestUtil. getData advances page only after a non-empty response, so page names
 * the next page to request. History entries fill a five-column grid, and tapping one copies it
 * into the search box. A result row opens ProductDetailActivity, while its callbak path either
 * adds the product to the cart at once or first shows showAttributeDialog to pick a spec. initView
 * reads the view fields, so they must be bound by the time super.onCreate returns.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.SearchKeyAdapter;
import com.ec.peiqi.adapter.SearchProductAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.beans.ProductListBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.SearchHistory;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.dialog.showAttributeDialog;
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

public class ProductSearchResultActivity extends BaseActivity implements TextWatcher, SearchProductAdapter.ClickCallBack, showAttributeDialog.onSureClick {

    EmptyView emptyView;
    TwinklingRefreshLayout refreshLayout;
    RecyclerView recyclerview01;
    RecyclerView recyclerview02;
    LinearLayout search_result_layout;
    EditText et_content;
    /**
     * Mirrors the search box on every edit, and both the refresh callbacks and the search button
     * read it.
     */
    String keyword = "";
    SearchKeyAdapter adapter;
    SearchProductAdapter adapter02;
    List<SearchHistory> histories;
    boolean isSure = false;
    /**
     * A 1-based page number sent as now_page. It is reset to 1 by refresh, by the search button
     * and by a history tap, and it grows only when a response adds rows.
     */
    int page = 1;
    /**
     * Backs item clicks in recyclerview02: a clicked position indexes this list, so it must stay
     * in step with adapter02's rows.
     */
    List<ProductListBean.ContentBean.ListDataBean> productsBean = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pro_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        et_content.addTextChangedListener(this);
        ProgressLayout regularHeader = new ProgressLayout(this);
        regularHeader.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(regularHeader);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        // onRefresh restarts at page 1, while onLoadMore sends the page getData already advanced.
        // Example: a first search returns 10 rows, page becomes 2, and the next load-more asks for
        // now_page 2.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                requestApi(keyword);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestApi(keyword);
            }
        });
        // History keywords lay out five to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerview01.addItemDecoration(new GridSpacingItemDecoration(5, 10, false));
        recyclerview01.setLayoutManager(gridLayoutManager);
        adapter = new SearchKeyAdapter(getActivity());
        recyclerview01.setNestedScrollingEnabled(false);
        recyclerview01.setAdapter(adapter);

        // SPUtils gives "" for a missing key, which means no history.
        String keywords = "" + SPUtils.getString("keywords");
        histories = new ArrayList<>();
        if (!keywords.equals("")) {

            // History is stored as one comma-joined string, so "shoes,bag" becomes two entries in
            // saved order.
            String[] savedKeywords = SPUtils.getString("keywords").split(",");
            for (int i = 0; i < savedKeywords.length; i++) {
                SearchHistory bean = new SearchHistory();
                bean.setKeyWord(savedKeywords[i]);
                histories.add(bean);
            }
        }
        adapter.setNewData(histories);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                page = 1;
                recyclerview02.setVisibility(View.GONE);
                // Setting the text fires onTextChanged, which updates keyword. The result list is
                // hidden, and no request is sent until the search button is pressed.
                et_content.setText(histories.get(position).getKeyWord());
            }
        });
        // With no history, the empty view shows and both the grid and the result area are hidden.
        if (histories.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerview01.setVisibility(View.GONE);
            search_result_layout.setVisibility(View.GONE);
        }
        recyclerview02.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerview02.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //初始化Recyclerview02的适配器
        adapter02 = new SearchProductAdapter(getActivity(), this);
        recyclerview02.setNestedScrollingEnabled(false);
        recyclerview02.setAdapter(adapter02);
        adapter02.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(ProductSearchResultActivity.this, ProductDetailActivity.class);
                // position indexes productsBean, which getData replaces on page 1 and extends on
                // later pages to match adapter02.
                intent.putExtra("goods_id", productsBean.get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyword = s.toString();
        if ("".equals(s.toString())) {
            recyclerview01.setVisibility(View.VISIBLE);
            search_result_layout.setVisibility(View.GONE);
            adapter.setNewData(histories);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void callbak(String id) {
        showWaitingDialog("正在验证商品",false);
        HttpRequestUtil.get().getProductDertail(id, new BeanCallback<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean bean) {
                dismissWaitingDialog();
                initCartDialog(bean.getContent().getSpec_list(),
                        bean.getContent().getSku_list(),id);
            }

            @Override
            public void onFailure(String message, Throwable e) {
                ToastUtil.showCustomToastCenterShort(getActivity(), false, message);
                dismissWaitingDialog();
            }
        });
    }

    private void initCartDialog(List<ProductDetailBean.ContentBean.SpecListBean> spec_list, List<ProductDetailBean.ContentBean.SkuListBean> sku_list, String goodid) {

        showAttributeDialog showAttributeDialog = new showAttributeDialog(getActivity(), this, spec_list, sku_list, true);
        //初始化Dialog
        showAttributeDialog.setNegativeButton(new showAttributeDialog.OnMyDialogButtonClickListener() {
            @Override
            public void onClick() {
                showAttributeDialog.dismiss();
            }
        });
        //得到window对象
        Window dialogWindow = showAttributeDialog.getWindow();
        //得到布局参数的对象
        WindowManager.LayoutParams lp = showAttributeDialog.getWindow().getAttributes();
        //设置宽度为填充父窗体
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置位置在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //修改dialog的布局文件lp参数值
        dialogWindow.setAttributes(lp);

        if (spec_list.size() > 0) {
            showAttributeDialog.show();
        } else {
            showWaitingDialog("正在加入购物车", false);
            requestCart(goodid);
        }
    }

    private void requestCart(String goodsId) {
        // Sends quantity "1" and an empty third argument. Either outcome ends with the waiting
        // dialog dismissed and a toast carrying the server message or the failure message.
        HttpRequestUtil.get().addCart(goodsId, "1", "", new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(getActivity(), true, bean.getMessage());
            }

            @Override
            public void onFailure(String message, Throwable e) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(getActivity(), false, message);
            }
        });
    }

    /**
     * Requests up to 10 products whose name matches keyword, for the current page. A successful
     * response goes to getData, which decides how page moves. On failure the refresh indicators
     * stop here, and the empty view appears only when page 1 failed, so a failed load-more keeps
     * the rows already shown.
     */
    public void requestApi(String keyword) {
        Map<String, String> maps = new HashMap<>();
        maps.put("goods_name", keyword);
        maps.put("now_page", page + "");
        maps.put("page_size", "10");
        showWaitingDialog("正在派送数据...", false);
        HttpRequestUtil.get().getProductList(maps, new BeanCallback<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean bean) {
                // Hidden before getData, which shows it again for an empty first page.
                emptyView.setVisibility(View.GONE);
                dismissWaitingDialog();
                getData(bean.getContent().getList_data());
            }

            @Override
            public void onFailure(String message, Throwable e) {
                ToastUtil.showCustomToastCenterShort(ProductSearchResultActivity.this, false, message);
                dismissWaitingDialog();
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    private void getData(List<ProductListBean.ContentBean.ListDataBean> listData) {
        // Page 1 replaces both the list and the adapter data, while later pages append to both.
        if (page == 1) {
            // productsBean now refers to the response list (an empty one for a missing list), so
            // item clicks index the new results.
            productsBean = listData == null ? new ArrayList<>() : listData;
            if (productsBean.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerview02.setVisibility(View.VISIBLE);
            }
            adapter02.setNewData(productsBean);
            // Example: an empty first page keeps page at 1, so the next load-more asks for page 1
            // again, while a first page of 10 rows moves page to 2.
            if (listData == null || listData.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                page = 1;
            } else {
                emptyView.setVisibility(View.GONE);
                page = page + 1;
            }
        } else {
            // An empty later page leaves page unchanged and only shows a toast, so another
            // load-more asks for the same page.
            if (listData == null || listData.size() == 0) {
                ToastUtil.showToastShort(ProductSearchResultActivity.this, "没有更多数据");
            } else {
                // productsBean grows alongside the adapter so that clicked positions keep
                // resolving to the right goods_id.
                productsBean.addAll(listData);
                adapter02.appendData(listData);
                page = page + 1;
            }
        }
        // Both indicators are finished on every successful response, whichever action started the
        // request.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    /**
     * Wired to iv_back and tv_search by the binding class; any other id falls through with no
     * effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                page = 1;
                // An empty keyword shows a toast and returns to the history grid without sending a
                // request.
                if ("".equals(keyword)) {
                    ToastUtil.showCustomToastCenterShort(ProductSearchResultActivity.this, false, "请输入关键字再进行搜索");
                    recyclerview01.setVisibility(View.VISIBLE);
                    search_result_layout.setVisibility(View.GONE);
                } else {
                    boolean isSaved = false;
                    try {
                        SearchHistory history = new SearchHistory();
                        history.setKeyWord(keyword);
                        String saved = SPUtils.getString("keywords");
                        String[] savedKeywords = SPUtils.getString("keywords").split(",");
                        // The duplicate check compares whole entries with equals, so "bag" is not
                        // stored twice but "Bag" is. A new keyword is appended: saved "shoes" plus
                        // "bag" gives "shoes,bag".
                        for (int i = 0; i < savedKeywords.length; i++) {
                            if (savedKeywords[i].equals(keyword)) {
                                isSaved = true;
                                break;
                            }
                        }
                        // only store keywords not yet in the history
                        if (!isSaved) {
                            SPUtils.putString("keywords", "".equals(saved) ? keyword : saved + "," + keyword);
                        }
                    } catch (Exception e) {
                        // A failure while reading or writing history is only printed, and the
                        // search below still runs.
                        e.printStackTrace();
                    }
                    recyclerview01.setVisibility(View.GONE);
                    search_result_layout.setVisibility(View.VISIBLE);
                    // Old rows are cleared before startRefresh, whose onRefresh resets page to 1
                    // and requests with the current keyword.
                    productsBean.clear();
                    refreshLayout.startRefresh();
                }
                break;
        }
    }

    @Override
    public void onSureClick(ProductDetailBean.ContentBean.SkuListBean skuListBean, String goods_attr, int number) {

    }
}
