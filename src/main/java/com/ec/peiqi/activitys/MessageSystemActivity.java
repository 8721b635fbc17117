/*
 * Shows a paged list of system messages from the server, with pull-down refresh and load-more, and
 * opens a detail screen for a tapped message. onCreate sets the title from the launching intent,
 * then initRefresh wires the refresh layout and starts the first load, and initRecyclerView sets
 * up the list. Every load goes through requestMsg, whose success callback passes the rows to
 * getData. getData uses the shared page counter to decide between replacing and appending rows,
 * then ends both refresh animations.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.SystemMessageItmeAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.SystemMessageBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemActivity extends BaseActivity {

    TextView tv_title;

    RecyclerView recyclerView;

    EmptyView emptyView;

    TwinklingRefreshLayout refreshLayout;

    SystemMessageItmeAdapter adapter;

    /**
     * Kept in step with the adapter's rows, because the item click reads it by row position.
     * getData replaces it on page 1 and appends to it on later pages, each time alongside the
     * adapter.
     */
    List<SystemMessageBean.ContentBean.ListDataBean> beanList = new ArrayList<>();

    int index = -1;
    /**
     * Next page to request, starting at 1. getData moves it forward only after a non-empty page,
     * so after a failure or an empty page a retry asks for the same page.
     */
    int page = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getIntent().getIntExtra("index", -1);
        tv_title.setText(getIntent().getStringExtra("name"));
        initRefresh();
        initRecyclerView();
    }


    /**
     * --------------------------------------------------分割线 UI  API ----------------------------------------------------------------
     */

    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        // Pull-down starts again from page 1; load-more fetches the page getData moved on to.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                requestMsg();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestMsg();
            }
        });
        // Triggers the onRefresh callback above, so the first page loads as soon as the screen
        // opens.
        refreshLayout.startRefresh();

    }


    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new SystemMessageItmeAdapter(this);

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {

                Intent mIntent = new Intent(MessageSystemActivity.this, SystemMessageDetailActivity.class);
                // The detail screen gets the message title under "title" and its body under
                // "sbtitle". Both are read from beanList by the tapped position.
                mIntent.putExtra("title", beanList.get(position).getTitle());
                mIntent.putExtra("sbtitle", beanList.get(position).getContent());
                startActivity(mIntent);
            }
        });
    }


    /**
     * --------------------------------------------------分割线 API ----------------------------------------------------------------
     */

    /**
     * 消息接口
     */
    public void requestMsg() {
        // The page number is sent as a string.
        HttpRequestUtil.get().getMessageSystem(page + "", new BeanCallback<SystemMessageBean>() {
            @Override
            public void onSuccess(SystemMessageBean systemMessageBean) {
                getData(systemMessageBean.getContent().getList_data());
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // Only a failed first page shows the empty view; a failed load-more leaves the
                // rows already shown. Both animations end because either action may have started
                // the call.
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                ToastUtil.showCustomToastCenterShort(MessageSystemActivity.this, false, msg);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }


    /**
     * Trace: on open, page is 1, so a 10-item response replaces the list and page becomes 2. A
     * load-more then requests page 2, appends its items and sets page to 3. If page 3 comes back
     * empty, a "no more data" toast shows and page stays 3.
     */
    private void getData(List<SystemMessageBean.ContentBean.ListDataBean> listDataBeans) {
        // Page 1 means a fresh load, either on open or after a pull-down, so the response replaces
        // everything instead of being appended.
        if (page == 1) {
            this.beanList = listDataBeans;
            if (listDataBeans == null || listDataBeans.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setNewData(listDataBeans);
            if (listDataBeans != null && listDataBeans.size() != 0) {
                emptyView.setVisibility(View.GONE);
                page++;
            } else {
                emptyView.setVisibility(View.VISIBLE);
                // Resetting to 1 makes a later load-more ask for the first page again, since
                // nothing is listed.
                page = 1;
            }
        } else {
            if (listDataBeans == null || listDataBeans.size() == 0) {
                ToastUtil.showToastShort(this, "没有更多数据");
            } else {
                this.beanList.addAll(listDataBeans);
                adapter.appendData(listDataBeans);
                page++;
            }
        }
        // Both animations end here because getData cannot tell whether refresh or load-more
        // started the request.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }


    /**
     * --------------------------------------------------分割线 点击事件 ----------------------------------------------------------------
     */
    public void onClick(View v) {
        // Bound to the back button by the view binding; any other id does nothing.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * --------------------------------------------------分割线 LifeCycle ----------------------------------------------------------------
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
