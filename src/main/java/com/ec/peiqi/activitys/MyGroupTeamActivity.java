/*
 * Lists the user's teams page by page. A tap opens a team, or, in management mode, selects teams
 * so they can be removed in one request. initRecyclerView sets up the list and its click handling,
 * and initRefresh wires pull-down and load-more and starts the first load. Every load goes through
 * requestApi into getData, which replaces or appends rows by the page counter. The isChecked flag
 * is shared by the item click and OnClick and decides whether a tap opens a team or flips its
 * selection.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.MyGroupTeamAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.MyGroupTeamBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGroupTeamActivity extends BaseActivity {

    MyGroupTeamAdapter adapter;
    ImageView iv_back;
    TextView tv_cannel;
    EmptyView emptyView;
    RecyclerView recyclerView;
    TwinklingRefreshLayout refreshLayout;


    /**
     * Next page to request. getData advances it only after a non-empty page, so after a failure or
     * an empty page the next load-more asks for the same page.
     */
    int page = 1;
    /**
     * True while management mode is on. The manager button toggles it and also shows or hides the
     * cancel button.
     */
    boolean isChecked = false;
    /**
     * Holds the rows in adapter order. Item clicks and the cancel button read selection flags and
     * team ids from it by position.
     */
    List<MyGroupTeamBean.ContentBean.ListDataBean> groupBeans = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_group;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyclerView();
        initRefresh();
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyGroupTeamAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // In management mode a tap only flips the bean's selected flag and redraws the
                // list. The flag stays on the bean, which is where the cancel button later reads
                // it.
                if (isChecked) {
                    if (groupBeans.get(position).isSelected()) {
                        groupBeans.get(position).setSelected(false);
                    } else {
                        groupBeans.get(position).setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Intent mIntent = new Intent(MyGroupTeamActivity.this, ConstructionDetailActivity.class);
                    // The detail screen gets the team id under "team_id".
                    mIntent.putExtra("team_id", groupBeans.get(position).getUser_team_id());
                    startActivity(mIntent);
                }
            }
        });
    }


    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                // Cleared before the request, so groupBeans holds no stale rows while page 1
                // loads; getData then replaces it with the response list.
                groupBeans.clear();
                requestApi();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestApi();
            }
        });
        // Fires onRefresh above, so the first page loads on open.
        refreshLayout.startRefresh();
    }


    /**
     * --------------------------------------------------分割线 API ----------------------------------------------------------------
     */


    public void requestApi() {
        // Asks for pages of 10 teams, with the page number sent as a string.
        HttpRequestUtil.get().getMyGroupTeam(page + "", "10", new BeanCallback<MyGroupTeamBean>() {
            @Override
            public void onSuccess(MyGroupTeamBean myGroupTeamBean) {
                getData(myGroupTeamBean.getContent().getList_data());
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // Both animations end because either action may have started the call. The empty
                // view is shown on any failure, including a failed load-more.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.showCustomToastCenterShort(MyGroupTeamActivity.this, false, msg);
            }
        });
    }

    /**
     * ids is the comma-separated id list built in OnClick. After a successful call,
     * startRefresh reloads from page 1, so the removed teams drop out of the list.
     */
    public void cannelCollectGropu(String ids) {
        HttpRequestUtil.get().disverbTeam(ids, new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                ToastUtil.showCustomToastCenterShort(MyGroupTeamActivity.this, true, resultBean.getMessage());
                refreshLayout.startRefresh();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // A failure on the first page shows the empty view; on later pages the rows
                // already shown stay.
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                ToastUtil.showCustomToastCenterShort(MyGroupTeamActivity.this, false, msg);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Trace: a first load returning 10 teams replaces the list and moves page to 2. A load-more
     * returning 4 teams appends them and moves page to 3. An empty load-more then shows a "no more
     * data" toast and leaves page at 3.
     */
    private void getData(List<MyGroupTeamBean.ContentBean.ListDataBean> listDataBeans) {
        // Page 1 means a fresh load, so the response replaces both groupBeans and the adapter's
        // data.
        if (page == 1) {
            this.groupBeans = listDataBeans;
            if (listDataBeans.size() == 0) {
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
                ToastUtil.showToastShort(MyGroupTeamActivity.this, "没有更多数据");
            } else {
                this.groupBeans.addAll(listDataBeans);
                adapter.appendData(listDataBeans);
                page++;
            }
        }
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }


    /**
     * --------------------------------------------------分割线 点击事件 ----------------------------------------------------------------
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Switches management mode and passes the new mode to the adapter; the cancel button
            // shows only while the mode is on.
            case R.id.tv_manager:
                if (isChecked) {
                    isChecked = false;
                    adapter.isChecked(isChecked);
                    tv_cannel.setVisibility(View.GONE);
                } else {
                    isChecked = true;
                    adapter.isChecked(isChecked);
                    tv_cannel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cannel:
                // 拼接选中团队的id，以逗号分隔
                String ids = "";
                // Example: if the teams with ids 5 and 9 are selected, the loop builds "5,9," and
                // the trailing comma is cut off to give "5,9".
                for (int i = 0; i < groupBeans.size(); i++) {
                    if (groupBeans.get(i).isSelected()) {
                        ids = ids + groupBeans.get(i).getUser_team_id() + ",";
                    }
                }
                // With nothing selected the string stays empty and no request is sent.
                if (ids.length() > 0) {
                    ids = ids.substring(0, ids.length() - 1);
                    cannelCollectGropu(ids);
                }
                break;
        }


    }

}
