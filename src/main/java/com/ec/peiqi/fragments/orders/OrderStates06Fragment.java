/*
 * Shows the orders the server returns for status "4" as a paged list with pull-to-refresh and
 * load-more. requestApi fetches the current page, and getData either replaces or appends the
 * adapter rows depending on the shared page counter. Pay callbacks from the adapter rows and the
 * pay dialog refresh the list directly or first complete an Alipay payment in requestZfbPay. The
 * list also reloads on every resume and on each visibility hint change once the view exists.
 */
package com.ec.peiqi.fragments.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dlc.dlcpaymodule.alipay.AliPayHelper;
import cn.dlc.dlcpaymodule.alipay.AliPayResult;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.activitys.OrderDetailActivity;
import com.ec.peiqi.adapter.OrderStatuAdapter;
import com.ec.peiqi.base.BaseFragment;
import com.ec.peiqi.beans.AliPayBean;
import com.ec.peiqi.beans.OrdersListBean;
import com.ec.peiqi.beans.WxPayBean;
import com.ec.peiqi.config.Information;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.dialog.showPayDialog;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to OrderStatuAdapter as both pay-result listeners, so row pay actions report back here.
 */
public class OrderStates06Fragment extends BaseFragment implements OrderStatuAdapter.onPayResultForOrder, showPayDialog.onPaySetResult {


    private View rootView;
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private TwinklingRefreshLayout refreshLayout;
    private OrderStatuAdapter adapter;
    /**
     * Holds the displayed rows: set to the received list on page 1 and extended on each later
     * page.
     */
    List<OrdersListBean.ContentBean.ListDataBean> list = new ArrayList<>();
    /**
     * The 1-based page sent with the next request; reset by pull-to-refresh and advanced only when
     * getData receives rows. Example: page 2 returns rows, page becomes 3, and the next load-more
     * sends "3".
     */
    int page = 1;
    private IWXAPI mIWXAPI;

    /**
     * The fragment takes no arguments; the bundle is left empty.
     */
    public static OrderStates06Fragment newInstance() {
        Bundle args = new Bundle();
        OrderStates06Fragment fragment = new OrderStates06Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on each onCreateView, even when the cached view is reused.
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), Information.WeChatAppkey);
        //将应用的appId注册到微信
        mIWXAPI.registerApp(Information.WeChatAppkey);
        // The cached rootView means setup and the first refresh happen once per instance; a reused
        // view is first removed from its previous parent, because a view cannot have two parents.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_wdt_order_status, null);
            initView(rootView);
        } else {
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null) {
                vg.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Binds the list, empty view and refresh layout; initRecyclerview relies on all three, so the
     * order matters.
     */
    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        emptyView = rootView.findViewById(R.id.emptyView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        initRecyclerview();
    }


    /**
     * Builds the header, list and listeners, then starts a refresh that runs onRefresh and loads
     * page 1.
     */
    private void initRecyclerview() {
        //设置刷新头布局
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new OrderStatuAdapter(getActivity(), this, this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // position indexes the adapter's rows, which a row action may have removed.
                intent.putExtra("order_id", adapter.getData().get(position).getOrder_id());
                startActivity(intent);
            }
        });
        // A pull sets page to 1 so the reply replaces the list; load-more leaves page alone so the
        // reply is appended.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                requestApi();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestApi();
            }
        });
        // The initial load goes through onRefresh, like a manual pull.
        refreshLayout.startRefresh();
    }

    /**
     * 获取订单列表请求接口
     */
    public void requestApi() {
        // Requests status "4" at the current page, both sent as strings; success and failure each
        // end the spinners.
        HttpRequestUtil.get().getOrderList("4", page + "", new BeanCallback<OrdersListBean>() {
            @Override
            public void onSuccess(OrdersListBean response) {
                getData(response.getContent().getList_data());
                // A zero page count forces the empty view over whatever getData set.
                if (response.getContent().getPage_count() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // Both spinners are stopped, since the request may have come from either gesture.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Only a failed first page shows the empty view; rows from earlier pages stay
                // visible.
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * On page 1 the rows replace the adapter data and set the empty view; on later pages they are
     * appended. An empty later page shows the no-more-data toast without advancing page. Example:
     * at page 4 with no rows, page stays 4 and the next load-more retries page 4.
     */
    private void getData(List<OrdersListBean.ContentBean.ListDataBean> data) {

        if (page == 1) {
            list = data;
            if (list == null || list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setNewData(data);
            // With no rows page stays 1, so load-more repeats the first page.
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
                // Appends the same rows to list and to the adapter so both stay aligned.
                list.addAll(data);
                adapter.appendData(data);
                page++;
            }

        }
        // Reached on every successful reply, so both spinners end whether or not rows arrived.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onResume() {
        // Unlike onResume in the status "5" fragment, every resume reloads from page 1 once the
        // view exists.
        super.onResume();
        if (refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onPaySetResult(WxPayBean wxPayBean, AliPayBean aliPayBean) {
        if (aliPayBean != null) {
            if (aliPayBean.getContent().getPay_data().equals("1000")) {
                refreshLayout.startRefresh();
            } else {
                requestZfbPay(aliPayBean, null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The same layout onCreateView inflates.
        return R.layout.activity_wdt_order_status;
    }

    @Override
    public void onPayResultForOrder(WxPayBean wxPayBean, AliPayBean aliPayBean, showPayDialog dialog) {
        refreshLayout.startRefresh();
        if (aliPayBean != null) {
            if (aliPayBean.getContent().getPay_data().equals("1000")) {
                if (dialog != null) dialog.dismiss();
                refreshLayout.startRefresh();
            } else {
                requestZfbPay(aliPayBean, dialog);
            }
        }
    }

    /**
     * 发送请求给支付宝获取结果
     */
    private void requestZfbPay(AliPayBean aliPayBean, showPayDialog dialog) {
        // The result consumer dismisses this waiting dialog on both outcomes.
        showWaitingDialog("正在支付", true);
        // The payment call runs on an IO thread; its result is observed on the main thread before
        // any views are updated.
        AliPayHelper.pay(getActivity(), aliPayBean.getContent().getPay_data())
                .subscribeOn(Schedulers.io())                 //在子线程中去请求支付宝返回结果
                .observeOn(AndroidSchedulers.mainThread())    //在主线程中展示结果
                .subscribe(new Consumer<AliPayResult>() {
                    @Override
                    public void accept(AliPayResult aliPayResult) throws Exception {
                        dismissWaitingDialog();
                        // Only the status "9000" counts as success, which shows the success toast
                        // and reloads the list from page 1; any other status shows the failure
                        // toast only.
                        if ("9000".equals(aliPayResult.getResultStatus())) {
                            showOneToast("支付宝支付成功");
                            refreshLayout.startRefresh();
                        } else {
                            dismissWaitingDialog();
                            showOneToast("支付宝支付失败");
                        }
                    }
                });
    }


    /**
     * 当Fragment隐藏或者显示的时候会调用
     *
     * @param isVisibleToUser true表示显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Ignored until onCreateView has set refreshLayout; afterwards both showing and hiding
        // start a refresh.
        super.setUserVisibleHint(isVisibleToUser);
        if (refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }
}
