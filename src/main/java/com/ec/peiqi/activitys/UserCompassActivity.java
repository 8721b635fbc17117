/*
 * Shows a paged list of problems fetched from the server in a RecyclerView inside a
 * pull-to-refresh layout, and lets the user mark one row as selected. onCreate configures the
 * refresh layout, whose startRefresh triggers the first request, and then builds the recycler and
 * adapter. The shared page counter ties the steps together: refresh resets it to 1, requestApi
 * sends it, and getData either replaces or appends the rows and advances it. The view fields are
 * filled by UserCompassActivity_ViewBinding.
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
import com.ec.peiqi.adapter.ProblemAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ProblemListBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCompassActivity extends BaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_compass01;
    }

    /**
     * Back arrow closes the screen; the binding calls this method for iv_back.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    RecyclerView recyclerView;
    EmptyView emptyView;
    TwinklingRefreshLayout refreshLayout;
    ProblemAdapter adapter;
    /**
     * Rows currently shown: replaced by the first page and extended by each later page.
     */
    List<ProblemListBean.ContentBean.ListDataBean> problemBeans =new ArrayList<>();
    /**
     * Next page to request, starting at 1; advanced only after a page with rows arrives.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRefresh();
        initRecyclerView();

    }




    private void requestApi() {
        // The page number is sent as a decimal string, for example "1" on first load.
        HttpRequestUtil.get().getNormalProblem(page + "", new BeanCallback<ProblemListBean>() {
            @Override
            public void onSuccess(ProblemListBean result) {
                // getData decides between replacing and appending from the current page value.
                getData(result.getContent().getList_data());
            }

            @Override
            public void onFailure(String errorMessage, Throwable error) {
                // A failure on the first page shows the empty view; on later pages the rows
                // already loaded stay visible. Both spinners are stopped either way.
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                ToastUtil.showToastShort(UserCompassActivity.this, errorMessage);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void initRefresh() {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Resetting to 1 makes getData replace the list instead of appending to it.
                page = 1;
                requestApi();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
             // Load-more sends the current page, which getData already advanced after the previous
             // success.
             requestApi();
            }
        });

        // Starting a refresh fires onRefresh, so the first page loads without a pull from the
        // user.
        refreshLayout.startRefresh();
    }

    private void initRecyclerView() {

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ProblemAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Single selection: every row's flag is cleared, then only the tapped row is set,
                // and the whole list is redrawn.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelected(false);
                }
                adapter.getData().get(position).setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getData(List<ProblemListBean.ContentBean.ListDataBean> result) {


        // First page replaces the data. Example: 10 rows arrive with page 1, so the adapter shows
        // them and page becomes 2; the next load-more asks for "2".
        if (page == 1) {
            problemBeans = result;
            if (problemBeans == null || problemBeans.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setNewData(problemBeans);
            if(result == null || result.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
                // An empty first page keeps page at 1, so a following load-more asks for page 1
                // again.
                page = 1;
            }else{
                emptyView.setVisibility(View.GONE);
                page += 1;
            }
        } else {
            if(result == null || result.size() == 0){
                // An empty later page shows a short toast and leaves page unchanged; nothing is
                // appended.
                ToastUtil.showToastShort(UserCompassActivity.this, "没有更多数据");
            }else{
                problemBeans.addAll(result);
                adapter.appendData(result);
                page += 1;
            }
        }


        // Both spinners are stopped on every path, whichever branch ran.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();

    }


    /**
     * Same behaviour as onClick; the binding calls both for iv_back.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


}
