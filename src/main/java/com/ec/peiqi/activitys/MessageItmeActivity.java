/*
 * Shows the paged list of leave messages, with pull-to-refresh and load-more. initRefresh
 * configures the refresh layout and calls startRefresh; its refresh callback resets page to 1 and
 * calls requestMsg, while load-more calls requestMsg with the current page. Results pass through
 * getData, which replaces the list on page 1 and appends on later pages. page advances only when
 * items arrive. Tapping an item opens the reply screen with that item's message id.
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
import com.ec.peiqi.adapter.LeaveMessageItmeAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.LeaveMessageBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageItmeActivity extends BaseActivity {

    TextView tv_title;
    RecyclerView recyclerView;
    EmptyView emptyView;
    TwinklingRefreshLayout refreshLayout;
    LeaveMessageItmeAdapter adapter;
    List<LeaveMessageBean.ContentBean.ListDataBean> beanList = new ArrayList<>();
    int index = -1;
    /**
     * Next page number to request; the value 1 means the list will be replaced rather than
     * extended.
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
        // The title comes from the caller's "name" extra.
        tv_title.setText(getIntent().getStringExtra("name"));
        // Requests complete asynchronously, so the adapter created in initRecyclerView already
        // exists when getData uses it.
        initRefresh();
        initRecyclerView();
    }


    private void initRefresh() {
        final ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down restarts from page 1, so getData replaces the list.
                page = 1;
                requestMsg();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps page as getData left it, which is one past the last page that
                // returned items.
                requestMsg();
            }
        });
        refreshLayout.startRefresh();
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new LeaveMessageItmeAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(MessageItmeActivity.this, ReviceMessageActivity.class);
                intent.putExtra("msg_id", beanList.get(position).getMessage_id());
                startActivity(intent);
            }
        });

    }


    public void requestMsg() {
        // The page number is sent as a string.
        HttpRequestUtil.get().getMessage(page + "", new BeanCallback<LeaveMessageBean>() {
            @Override
            public void onSuccess(LeaveMessageBean leaveMessageBean) {
                getData(leaveMessageBean.getContent().getList_data());
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                // Only a failed first page shows the empty view; a failed later page keeps the
                // current list on screen.
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                ToastUtil.showCustomToastCenterShort(MessageItmeActivity.this, false, msg);
                // Both finish calls are made, so one handler stops whichever indicator is running
                // after either refresh or load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void getData(List<LeaveMessageBean.ContentBean.ListDataBean> dataBeans) {
        if (page == 1) {//第一次请求数据
            // On page 1 the response list itself becomes beanList, so click lookups use the same
            // list the adapter is given.
            beanList = dataBeans;
            if (beanList == null || beanList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setNewData(beanList);
            // Example: page 1 with 10 items sets page to 2. An empty page 1 keeps page at 1 and
            // shows the empty view.
            if (dataBeans != null && dataBeans.size() != 0) {
                emptyView.setVisibility(View.GONE);
                page++;
            } else {
                emptyView.setVisibility(View.VISIBLE);
                page = 1;
            }
        } else {//上拉加载更多
            // Example: page 2 with 5 items appends them and sets page to 3. An empty page leaves
            // page at 2 and shows a toast.
            if (dataBeans != null && dataBeans.size() != 0) {
                // beanList and the adapter are extended separately; they must stay in step for
                // click positions to match.
                beanList.addAll(dataBeans);
                adapter.appendData(dataBeans);
                page++;
            } else {
                ToastUtil.showToastShort(MessageItmeActivity.this, "没有更多数据");
            }
        }
        // Stops both indicators on every path through getData.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
