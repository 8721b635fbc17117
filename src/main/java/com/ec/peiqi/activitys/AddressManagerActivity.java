/*
 * Shows the user's saved addresses in a pull-to-refresh list and, when an address is tapped, hands
 * it back to the calling screen as the activity result. onResume starts a refresh, whose listener
 * calls request(). The response fills the adapter and toggles the empty view, and every path ends
 * both the refresh and load-more animations. The "check" extra read in onCreate decides which
 * activity class the returned intent names. The add button opens AddAdressActivity, and coming
 * back from it runs onResume again, so the list reloads without extra wiring.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.AddressAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.AddressBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity {
    /**
     * initRefresh and initRecyclerView use these views right away, so they must already be bound
     * when super.onCreate returns.
     */
    RecyclerView recyclerView;
    EmptyView emptyView;
    TwinklingRefreshLayout refreshLayout;
    AddressAdapter adapter;
    /**
     * Each successful response replaces this list, and the adapter gets the same list, but item
     * clicks read from adapter.getData() instead.
     */
    List<AddressBean.ContentBean.AddressListBean> addressListBean = new ArrayList<>();
    /**
     * Read once from the "check" extra, which defaults to false; in the item click it picks which
     * activity class the result intent names.
     */
    boolean check = false;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_adress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        check = getIntent().getBooleanExtra("check",false);
        initRefresh();
        initRecyclerView();
    }
    /**
     * Loads the whole address list in one call with no paging. An empty list shows the empty view;
     * a failure toasts the message and also shows the empty view. Both branches finish refreshing
     * and load-more, so neither animation is left running.
     */
    private void request(){
        HttpRequestUtil.get().getAddrList(new BeanCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean bean) {
                addressListBean = bean.getContent().getAddress_list();
                adapter.setNewData(bean.getContent().getAddress_list());
                if (bean.getContent().getAddress_list().size()==0){
                    emptyView.setVisibility(View.VISIBLE);
                }else {
                    emptyView.setVisibility(View.GONE);
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtil.showToastShort(AddressManagerActivity.this,msg);
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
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
        // Pulling down reloads through request(). Pulling up only ends the load-more animation at
        // once, because the addresses come in a single response.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request();
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * A tapped address ends this activity: it is put in the "data" extra of a result intent, so
     * the caller must have started this screen for a result to receive it.
     */
    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//设置内容间距
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AddressAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder commonHolder, int position) {
                AddressBean.ContentBean.AddressListBean bean = adapter.getData().get(position);
                Intent intent ;
                if (check){
                    intent = new Intent(AddressManagerActivity.this, RoutineConfigOrderActivity.class);
                    intent.putExtra("data",bean);
                }else {
                    intent = new Intent(AddressManagerActivity.this, TenderingPublicActivity.class);
                    intent.putExtra("data",bean);
                }
                // The caller matches on result code 10086. The intent's class is never launched
                // here, since setResult only returns it to the caller.
                AddressManagerActivity.this.setResult(10086,intent);
                finish();
            }
        });
    }


    /**
     * AddressManagerActivity_ViewBinding wires this to the back and add views; any other id falls
     * through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(AddressManagerActivity.this,AddAdressActivity.class);
                intent.putExtra("edit",false);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This fires onRefresh and so request() each time the screen comes to the front, including
        // the first start and every return from the add screen.
        refreshLayout.startRefresh();;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
