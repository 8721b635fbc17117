/*
 * Wallet screen: a header with the user's avatar, name, balance, total spent and total recharged
 * from getMyCapital, plus a paged list of either spending or recharge records in a pull-to-refresh
 * list. isOut chooses which endpoint requestApiData calls; the ll_in and ll_out clicks switch it,
 * reset page to 1 and reload. Both record types share page, list and adapter, and getDataIn or
 * getDataOut tag each row with a title before replacing or appending. Tapping a row that carries
 * an order id opens OrderDetailActivity.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.OutAndInAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.MyCapitalBean;
import com.ec.peiqi.beans.OutAndInBean;
import com.ec.peiqi.beans.WalletBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WalletManagerActivity extends BaseActivity {
    CircleImageView iv_userhead;
    TextView tv_userName;
    TextView tv_total_money;
    TextView tv_zhichu;
    TextView tv_chongzhi;
    RecyclerView recycle_view;
    LinearLayout ll_in;
    LinearLayout ll_out;
    TwinklingRefreshLayout refreshLayout;
    EmptyView emptyView;
    /**
     * Rows currently shown for the active tab; replaced on the first page, extended on later ones.
     */
    List<OutAndInBean.ContentBean.ListDataBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1; shared by both tabs and reset whenever the tab changes.
     */
    int page = 1;
    OutAndInAdapter adapter;
    /**
     * true lists spending records and is the default; false lists recharges. Callbacks also read
     * it to drop answers for the tab the user has left.
     */
    boolean isOut = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_wallet;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the recharge screen.
            case R.id.tv_charge:
                startActivity(ChargeMoneyActivity.class);
                break;
            // Switching tab resets page to 1 so the answer replaces the other tab's rows instead
            // of being appended to them.
            case R.id.ll_in:
                page = 1;
                isOut = false;
                requestApiData();
                break;
            case R.id.ll_out:
                page = 1;
                isOut = true;
                requestApiData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyclerview();
        // The header request runs independently of the list; the list's first page comes from
        // startRefresh in initRecyclerview.
        requestApi();
    }

    private void requestApi() {
        HttpRequestUtil.get().getMyCapital(new BeanCallback<MyCapitalBean>() {
            @Override
            public void onSuccess(MyCapitalBean result) {
                // The avatar shows a placeholder image until the logo loads; Glide caches it on
                // disk.
                Glide.with(getActivity())
                        .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).load(result.getContent().getLogo()).into(iv_userhead);
                tv_userName.setText(result.getContent().getUsername());
                tv_total_money.setText(result.getContent().getBalance());
                tv_zhichu.setText(result.getContent().getTotal_cost());
                tv_chongzhi.setText(result.getContent().getTotal_recharge());
            }

            // On failure the header keeps its layout defaults and no message is shown.
            @Override
            public void onFailure(String errorMessage, Throwable error) {

            }
        });
    }

    List<WalletBean> walletBeans = new ArrayList<>();

    private void initRecyclerview() {

        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);

        recycle_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        recycle_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new OutAndInAdapter(getActivity());
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Only a payment record names its order; a recharge record opens nothing.
                String order_id = adapter.getItem(position).getOrder_id();
                if (order_id == null) return;
                // The order id is passed to the detail screen under the "order_id" extra.
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Resetting to 1 makes the next answer replace the list.
                page = 1;
                requestApiData();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more uses the page that the last successful load already advanced.
                requestApiData();
            }
        });

        // Firing a refresh triggers onRefresh, which loads page 1 of the spending tab.
        refreshLayout.startRefresh();
    }

    public void requestApiData() {
        // The endpoint is chosen when the request is sent, and each callback re-checks isOut when
        // it returns.
        if (isOut) {
            HttpRequestUtil.get().getReciveOut(page + "", new BeanCallback<OutAndInBean>() {
                @Override
                public void onSuccess(OutAndInBean result) {
                    // a late answer of the tab the user has left is dropped
                    if (!isOut) return;
                    getDataOut(result.getContent().getList_data());
                }

                @Override
                public void onFailure(String errorMessage, Throwable error) {
                    // A first-page failure shows the empty view; on later pages the loaded rows
                    // stay. Both spinners are stopped.
                    if (page == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showCustomToastCenterShort(WalletManagerActivity.this, false, errorMessage);

                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            });
        } else {
            HttpRequestUtil.get().getReciveIn(page + "", new BeanCallback<OutAndInBean>() {
                @Override
                public void onSuccess(OutAndInBean result) {
                    // Mirror of the spending check: a recharge answer that arrives after the user
                    // has switched back to spending is ignored.
                    if (isOut) return;
                    getDataIn(result.getContent().getList_data());
                }

                @Override
                public void onFailure(String errorMessage, Throwable error) {
                    if (page == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showCustomToastCenterShort(WalletManagerActivity.this, false, errorMessage);

                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            });
        }


    }


    private void getDataIn(List<OutAndInBean.ContentBean.ListDataBean> result) {

        // Runs zero times on an empty or absent page.
        for (int i = 0; result != null && i < result.size(); i++) {
            // Every row of a recharge page gets the same fixed title, overwriting any title it
            // came with.
            result.get(i).setTitle("钱包充值");
        }
        // First page: list and adapter take the new rows. Example: 20 rows with page 1 gives 20
        // rows shown and page 2.
        if (page == 1) {
            list = result;
            if (list == null || list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setNewData(result);
            if(result == null || result.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
                // An empty first page keeps page at 1 and shows the empty view.
                page = 1;
            }else{
                emptyView.setVisibility(View.GONE);
                page += 1;
            }
        } else {
            // An empty later page shows a short toast and does not advance page; a non-empty one
            // is appended and advances it by 1.
            if(result == null || result.size() == 0){
                ToastUtil.showToastShort(getActivity(), "没有更多数据");
            }else{
                list.addAll(result);
                adapter.appendData(result);
                page += 1;
            }
        }


        // Spinners are stopped on every path.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();

    }

    private void getDataOut(List<OutAndInBean.ContentBean.ListDataBean> result) {
        for (int i = 0; result != null && i < result.size(); i++) {
            // Every spending row gets the spending title before it is shown.
            result.get(i).setTitle("钱包消费支出");
        }
        // Same replace-or-append rule as getDataIn: page 1 replaces the rows, later pages append
        // them and advance page only when rows arrived.
        if (page == 1) {
            list = result;
            if (list == null || list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setNewData(result);
            if(result == null || result.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
                page = 1;
            }else{
                emptyView.setVisibility(View.GONE);
                page += 1;
            }
        } else {
            if(result == null || result.size() == 0){
                ToastUtil.showToastShort(getActivity(), "没有更多数据");
            }else{
                list.addAll(result);
                adapter.appendData(result);
                page += 1;
            }
        }


        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();

    }
}
