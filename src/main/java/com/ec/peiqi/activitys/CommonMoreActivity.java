/*
 * Lists the comments on one product in pages, with pull-to-refresh loading page 1 and load-more
 * loading later pages. goods_id comes from the launching intent. page is the state shared by the
 * refresh listener, requestApi and getData, and it holds the number of the next page to request. A
 * refresh resets page to 1, while load-more leaves it as it is. getData then either replaces or
 * appends the list, and it advances page only when a response brings items. The first request
 * starts from startRefresh at the end of initRefresh.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.ProductCommonAllAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ProductCommonBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonMoreActivity extends BaseActivity{
    RecyclerView recyclerView;
    EmptyView emptyView;
    TwinklingRefreshLayout refreshLayout;
    /**
     * Next page to request: starts at 1 and grows by one after each non-empty response.
     */
    int page=1;

    ProductCommonAllAdapter adapter;
    List<ProductCommonBean.ContentBean.ListDataBean> beanList=new ArrayList<>();
    /**
     * Sent with every request; null if the intent carries no such extra.
     */
    String goods_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goods_id=getIntent().getStringExtra("goods_id");
        initRefresh();
        initRecyclerView();

    }
    private void initRefresh () {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh ( final TwinklingRefreshLayout refreshLayout ) {
                // A pull-down restarts from the first page, which makes getData replace the list
                // instead of appending to it.
                page=1;
                requestApi();
            }

            @Override
            public void onLoadMore ( final TwinklingRefreshLayout refreshLayout ) {
                // Load-more reuses page, which getData already moved past the last page that
                // brought items.
                requestApi();
            }
        });
        refreshLayout.startRefresh();
    }
    private void initRecyclerView () {
        recyclerView.setLayoutManager( new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter=new ProductCommonAllAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter( adapter );
        // Binds the empty starting list so the view shows nothing until the first response
        // arrives.
        adapter.setNewData(beanList);

    }


    public void requestApi() {
        // page is sent as text, for example "1" on the first load and "2" on the next load-more.
        HttpRequestUtil.get().getProductDertailComment(goods_id, page + "", new BeanCallback<ProductCommonBean>() {
            @Override
            public void onSuccess( ProductCommonBean bean) {
                getData(bean.getContent().getList_data());
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // The empty view appears only when the first page fails; a failed load-more keeps
                // the items already shown. Both indicators stop either way.
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });

    }
    private void getData( List<ProductCommonBean.ContentBean.ListDataBean> list){
        if (page == 1) {
            // First page: the list is replaced, and null or empty shows the empty view and leaves
            // page at 1, so the next load-more asks for page 1 again.
            beanList = list;
            if (beanList == null || beanList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setNewData(list);
            if (list == null || list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                page = 1;
            } else {
                emptyView.setVisibility(View.GONE);
                // Example: page 1 brings items, so page becomes 2, and the next load-more requests
                // page 2 and appends its items.
                page++;
            }
        }else {
            // An empty later page only shows a toast and leaves page unchanged, so another
            // load-more asks for the same page number.
            if (list == null || list.size() == 0) {
                ToastUtil.showToastShort(getActivity(),"没有更多数据");
            } else {
                // New items go into both beanList and the adapter, so both hold every loaded page.
                beanList.addAll(list);
                adapter.appendData(list);
                page++;
            }
        }
        // Both the refresh and the load-more indicators are finished whichever gesture started the
        // request.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();

    }

    public void onClick(View view) {

        // Only the back view's id is handled; clicks with any other id do nothing.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_common;
    }
}
