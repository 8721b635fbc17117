/*
 * Shows a paged list of orders requested with status argument "2", where pull-to-refresh and
 * load-more both call requestApi and getData merges each returned page into the adapter. The page
 * field is the shared cursor: a refresh resets it to 1, and each non-empty page moves it forward,
 * so the next load-more asks for the following page. Pay callbacks from the list adapter and the
 * pay dialog either reload the list directly or run an Alipay payment through AliPayHelper on an
 * IO thread, then reload when the returned status matches. The root view is inflated once and
 * reused whenever the fragment's view is recreated.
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

public class OrderStates03Fragment extends BaseFragment implements OrderStatuAdapter.onPayResultForOrder ,showPayDialog.onPaySetResult{

    /**
     * Loaded orders; a first page replaces this reference with the server's list object, and later
     * pages are appended to it.
     */
    List<OrdersListBean.ContentBean.ListDataBean> list = new ArrayList<>();

    /**
     * Number of the next page to request; starts at 1 and is advanced by getData only after a
     * non-empty page arrives.
     */
    int page = 1;

    /**
     * WeChat API handle, created and registered with the app key on every onCreateView call.
     */
    private IWXAPI mIWXAPI;

    /**
     * Cached root view, so a recreated fragment view reuses the inflated layout and adapter
     * instead of rebuilding them.
     */
    private View rootView;

    private EmptyView emptyView;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;

    private OrderStatuAdapter adapter;

    /**
     * Builds the fragment with an empty arguments bundle; nothing is read back from it in this
     * class.
     */
    public static OrderStates03Fragment newInstance() {

        Bundle args = new Bundle();

        OrderStates03Fragment fragment = new OrderStates03Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdt_order_status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);

        // On a later onCreateView the cached view can still be attached to its old parent, and a
        // view that has a parent cannot be added to another, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated without a parent, so the container's layout params are not applied;
            // initView runs only on this first pass.
            rootView = inflater.inflate(R.layout.activity_wdt_order_status, null);
            initView(rootView);
        }
        return rootView;
    }


    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyView = view.findViewById(R.id.emptyView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        initRecyclerview();

    }

    /**
     * Wires the refresh header, list layout, adapter and listeners, then starts a refresh, which
     * fires onRefresh and so loads page 1.
     */
    private void initRecyclerview() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);

        refreshLayout.setEnableOverScroll(false);

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayout);

        // The fragment is passed for both callback parameters, so it receives pay results from the
        // adapter and from the pay dialog.
        adapter = new OrderStatuAdapter(getActivity(), this, OrderStates03Fragment.this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The order id is read from the adapter's data at the clicked position, so it
                // matches what is on screen rather than the list field.
                intent.putExtra("order_id", adapter.getData().get(position).getOrder_id());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes getData replace the data instead of appending.
                page = 1;
                requestApi();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more reuses the current page value, which getData already moved past the
                // last page loaded.
                requestApi();
            }
        });

        refreshLayout.startRefresh();
    }


    public void requestApi() {
        // The page number is sent as a string; the status argument selects which orders this tab
        // lists.
        HttpRequestUtil.get().getOrderList("2", page + "", new BeanCallback<OrdersListBean>() {
            @Override
            public void onSuccess(OrdersListBean ordersListBean) {
                getData(ordersListBean.getContent().getList_data());
                // A page_count of 0 forces the empty view visible even after getData has run.
                if (ordersListBean.getContent().getPage_count() == 0) emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                // Both finishers are called because the failed request may have come from either a
                // refresh or a load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Applies one page: with page at 1 it replaces the data, otherwise it appends. Example: a
     * refresh returns 10 orders, so page goes from 1 to 2; a load-more then returns 0 orders, a
     * toast is shown and page stays 2, so the next load-more asks for page 2 again.
     */
    private void getData(List<OrdersListBean.ContentBean.ListDataBean> mlist) {
        if (page == 1) {
            list = mlist;
            if (list == null || list.size() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);
            adapter.setNewData(mlist);
            if (mlist == null || mlist.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                // An empty first page leaves page at 1, so a following load-more still asks for
                // page 1.
                page = 1;
            } else {
                emptyView.setVisibility(View.GONE);
                page = page + 1;
            }
        } else {
            if (mlist == null || mlist.size() == 0) {
                ToastUtil.showToastShort(getActivity(), "没有更多数据");
            } else {
                // The same page goes into list and into the adapter; because list is the first
                // page's list object, this appends to that object.
                list.addAll(mlist);
                adapter.appendData(mlist);
                page = page + 1;
            }
        }

        // Ends whichever animation started the request, refresh or load-more.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPaySetResult(WxPayBean wxPayBean, AliPayBean aliPayBean) {
        if (aliPayBean != null) {//如果Bean不为null，则是支付宝支付
            // A pay_data of "1000" skips the Alipay call and only reloads; any other value is
            // handed to the SDK as the order string. The WeChat bean is not read here.
            if (aliPayBean.getContent().getPay_data().equals("1000")) {
                refreshLayout.startRefresh();
            } else {
                requestZfbPay(aliPayBean, null);
            }
        }
    }

    @Override
    public void onPayResultForOrder(WxPayBean wxPayBean, AliPayBean aliPayBean, showPayDialog payDialog) {
        // Reloads at once, before the pay result is looked at, so the list refresh starts even
        // when an Alipay payment follows.
        refreshLayout.startRefresh();
        if (aliPayBean != null) {//如果Bean不为null，则是支付宝支付
            if (aliPayBean.getContent().getPay_data().equals("1000")) {
                if (payDialog != null) payDialog.dismiss();
                refreshLayout.startRefresh();
            } else {
                requestZfbPay(aliPayBean, payDialog);
            }
        }
    }

    /**
     * Shows a waiting dialog, runs AliPayHelper.pay with pay_data on an IO thread and handles the
     * result on the main thread. Only a result status equal to "9000" dismisses the given pay
     * dialog, when one was passed, and reloads the list; any other status only closes the waiting
     * dialog and toasts.
     */
    private void requestZfbPay(AliPayBean bean, showPayDialog payDialog) {
        showWaitingDialog("正在支付", true);
        AliPayHelper.pay(getActivity(), bean.getContent().getPay_data())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliPayResult>() {
                    @Override
                    public void accept(AliPayResult result) throws Exception {
                        dismissWaitingDialog();
                        if ("9000".equals(result.getResultStatus())) {
                            showOneToast("支付宝支付成功");
                            if (payDialog != null) {
                                payDialog.dismiss();
                            }
                            refreshLayout.startRefresh();
                        } else {
                            dismissWaitingDialog();
                            showOneToast("支付宝支付失败");
                        }
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads whenever the visibility hint changes, whether shown or hidden, but only once
        // initView has set refreshLayout.
        if (refreshLayout != null)refreshLayout.startRefresh();
    }


}
