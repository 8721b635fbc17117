/*
 * Shows the current user's own published entries as a paged, pull-to-refresh list with a
 * swipe-to-delete menu. The refresh layout drives the loading: pulling down resets to page 1 and
 * calls requestApi, while load-more calls requestApi with the current page. getData then either
 * replaces or appends the results and advances page. groupBeans is kept in step with the adapter's
 * rows, so a row position can be turned into an ad id, both for the delete request and for opening
 * MyPublicDetailActivity. The view fields are set by MyPublicActivity_ViewBinding, and both init
 * methods dereference them, so they must be bound before onCreate reaches those calls.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.MyPublicAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.MyPublicBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyPublicActivity extends BaseActivity {


    ImageView iv_back;
    EmptyView emptyView;
    SwipeRecyclerView recyclerView;
    TwinklingRefreshLayout refreshLayout;
    /**
     * Next page number to request. It starts at 1, is reset to 1 on refresh, and is advanced by
     * getData only when a page comes back non-empty.
     */
    int page = 1;
    MyPublicAdapter adapter;
    /**
     * Row data kept in step with the adapter; the positions given to the delete and item-click
     * listeners index into this list.
     */
    List<MyPublicBean.ContentBean.ListDataBean> groupBeans = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_public;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is set up before initRefresh because initRefresh starts the first load, and
        // that load's results go into adapter.
        initRecyclerView();
        initRefresh();
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyPublicAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyPublicActivity.this)
                        .setImage(R.mipmap.home_icon_shanchu_nor)
                        .setWidth(400);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
                menuBridge.closeMenu();

                // adapterPosition is captured when the menu item is tapped, and the success
                // handler removes that same index once the server replies.
                HttpRequestUtil.get().deleteMyPublic(groupBeans.get(adapterPosition).getAd_id(), new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        ToastUtil.showCustomToastCenterShort(MyPublicActivity.this, true, bean.getMessage());
                        adapter.getData().remove(adapterPosition);
                        groupBeans.remove(adapterPosition);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // On failure the list is left untouched; the empty view is shown only
                        // while page is 1, and both refresh indicators are stopped.
                        if (page == 1)
                            emptyView.setVisibility(View.VISIBLE);
                        ToastUtil.showCustomToastCenterShort(MyPublicActivity.this, false, msg);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }

                });
            }
        };
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(MyPublicActivity.this, MyPublicDetailActivity.class);
                // Passes the row's ad id as the "id" extra, which MyPublicDetailActivity reads to
                // request the detail.
                intent.putExtra("id", groupBeans.get(position).getAd_id());
                startActivity(intent);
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
                // Pulling down restarts from page 1 and empties the list before the request, so
                // getData takes its replace branch rather than appending.
                page = 1;
                groupBeans.clear();
                adapter.setNewData(groupBeans);
                requestApi();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                requestApi();
            }
        });
        // Triggers the refresh from code, so the first page is loaded through onRefresh above
        // without any user gesture.
        refreshLayout.startRefresh();
    }



    public void requestApi() {
        // page is sent as text with a fixed page size of 10, and the result goes to getData, which
        // uses page to choose between replacing and appending.
        HttpRequestUtil.get().getMyPublic(page + "", "10", new BeanCallback<MyPublicBean>() {
            @Override
            public void onSuccess(MyPublicBean bean) {
                getData(bean.getContent().getList_data());
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtil.showCustomToastCenterShort(MyPublicActivity.this, false, msg);
                if (page == 1)
                    emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });

    }

    /**
     * For page 1 the list is replaced (null becomes an empty list) and the empty view shows
     * whether anything arrived; later pages are appended. Example: the first response has 10 rows,
     * so page goes from 1 to 2; a load-more with 10 rows gives 20 rows and page 3; an empty
     * load-more leaves page at 3 and shows a toast.
     */
    private void getData(List<MyPublicBean.ContentBean.ListDataBean> mgroupBeans) {
        if (page == 1) {
            groupBeans = mgroupBeans != null ? mgroupBeans : new ArrayList<>();
            if (groupBeans.size() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);
            adapter.setNewData(groupBeans);
            if (mgroupBeans != null && mgroupBeans.size() != 0) {
                emptyView.setVisibility(View.GONE);
                page++;
            } else
                emptyView.setVisibility(View.VISIBLE);
        } else {
            if (mgroupBeans != null && mgroupBeans.size() != 0) {
                groupBeans.addAll(mgroupBeans);
                adapter.appendData(mgroupBeans);
                page++;
            } else
                ToastUtil.showToastShort(MyPublicActivity.this, "没有更多数据");

        }
        // Both indicators are stopped because getData serves pull-down and load-more alike.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }
    /*
     *  View点击事件
     */

    public void OnClick(View v) {
        // Reached through the binding's click listener on iv_back; any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
