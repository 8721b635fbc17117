/*
 * Shows the user's points records as a paged list with pull-to-refresh and load-more. A refresh
 * resets page to 1 and calls requestMyIntergnal, while load-more calls it with the current page.
 * The response goes to getData, which either replaces or appends the adapter's rows and then
 * advances page. refreshLayout must already be bound when onCreate runs initRefresh, because
 * startRefresh there begins the first load. getData uses the adapter that initRecyclerView creates
 * right after.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.IntergralAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.MyIntegraBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class MyintegralActivity extends BaseActivity {
    EmptyView emptyView;
    RecyclerView recyclerView;
    TwinklingRefreshLayout refreshLayout;
    /**
     * Number of the next page to request, starting at 1. getData raises it only after a non-empty
     * page, so a failed or empty load-more asks for the same page again.
     */
    int page = 1;
    IntergralAdapter adapter;
    /**
     * Rows shown so far. On the first page it becomes the very list object received, and later
     * pages are appended to it.
     */
    List<MyIntegraBean.ContentBean.ListDataBean> intergralBeans = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_intergral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRefresh();
        initRecyclerView();

    }

    /**
     * 获取我的积分
     */
    private void requestMyIntergnal() {
        // Page number and a fixed page size of 10 are both sent as strings; on success only the
        // list under content is passed on.
        HttpRequestUtil.get().getMyIntergnal(page + "", "10", new BeanCallback<MyIntegraBean>() {
            @Override
            public void onSuccess(MyIntegraBean myIntegraBean) {
                getData(myIntegraBean.getContent().getList_data());
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {

                // The empty view is forced on only when nothing has been loaded yet, so a failed
                // load-more leaves the rows already shown in place.
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                ToastUtil.showCustomToastCenterShort(MyintegralActivity.this, false, errorMsg);
                // Both indicators are stopped because this one callback serves both refresh and
                // load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

            }
        });
    }

    /**
     * 初始化下拉刷新的控件
     */
    private void initRefresh() {

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerView);// 设置出现效果
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);// 取消过度滚动


        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {


            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting page makes getData take its first-page branch, which replaces the list
                // instead of appending to it.
                page = 1;
                requestMyIntergnal();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                // page already points past the last loaded page, so it is sent unchanged here.
                requestMyIntergnal();


            }
        });
        // No other code here requests the first page; it relies on this refresh invoking
        // onRefresh.
        refreshLayout.startRefresh();

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new IntergralAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);//不滑动
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, final int position) {
            }
        });

    }

    /**
     * Worked example: page 1 returns 10 rows, so they replace the list and page becomes 2.
     * Load-more then fetches page 2, 10 more rows are appended and page becomes 3. If page 3 comes
     * back empty, a toast says there is no more data and page stays 3.
     */
    private void getData(List<MyIntegraBean.ContentBean.ListDataBean> data) {
        if (page == 1) {
            intergralBeans = data;
            if (intergralBeans == null || intergralBeans.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
            }

            // The adapter gets the same list object as intergralBeans. A null or empty first page
            // leaves page at 1, so the next load is again handled as a first page.
            adapter.setNewData(data);
            if (data == null || data.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                page = 1;
            } else {
                emptyView.setVisibility(View.GONE);
                page++;
            }
        } else {
            if (data == null || data.size() == 0) {
                ToastUtil.showToastShort(getActivity(), "没有更多数据");
            } else {
                intergralBeans.addAll(data);
                adapter.appendData(data);
                page++;
            }
        }
        // Reached after every successful response, stopping whichever indicator started the
        // request.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }


    /**
     * Called by the binding's listener on the back icon; any other view id is ignored.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
