/*
 * Shows a paged list of orders requested with status "1" and lets the user pay an order through
 * WeChat or Alipay, from a row or from a pay dialog. onCreateView builds and wires the views once.
 * The refresh layout's listener then calls requestApi, and each successful page goes to getData,
 * which replaces or appends rows and advances page. The WeChat path builds a PayReq from the bean
 * and sends it through mIWXAPI. The Alipay path either reloads directly or runs requestZfbPay,
 * which reloads after a "9000" status. Each visibility change clears list and starts a fresh
 * first-page load.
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the adapter for row payments and with the pay dialog for its result, so both
 * sources share the WeChat, Alipay and refresh handling below.
 */
public class OrderStates02Fragment extends BaseFragment implements OrderStatuAdapter.onPayResultForOrder, showPayDialog.onPaySetResult {


    private View rootView;

    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private TwinklingRefreshLayout refreshLayout;
    private OrderStatuAdapter adapter;
    /**
     * The loaded rows. After a first page this is the response's own list object, so clearing it
     * in setUserVisibleHint empties that same object.
     */
    List<OrdersListBean.ContentBean.ListDataBean> list = new ArrayList<>();
    /**
     * The next page to request, starting at 1. A pull-down resets it, and each non-empty page adds
     * one.
     */
    int page = 1;
    /**
     * Created and registered with the app key in onCreateView. It must exist before sendReq is
     * called in either payment callback.
     */
    private IWXAPI mIWXAPI;

    public static OrderStates02Fragment newInstance() {
        Bundle args = new Bundle();
        OrderStates02Fragment fragment = new OrderStates02Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdt_order_status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView call, so a new IWXAPI replaces the old one even when the
        // cached root view is reused.
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
        // A cached root view is detached from its previous container first, because adding a View
        // that already has a parent fails.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated only when no view is cached, so initView and the adapter setup happen once
            // per fragment instance.
            rootView = inflater.inflate(R.layout.activity_wdt_order_status, null);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        emptyView = rootView.findViewById(R.id.emptyView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        initRecyclerview();
    }

    private void initRecyclerview() {
        final ProgressLayout headerOne = new ProgressLayout(getActivity());
        headerOne.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerOne);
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

        // A pull-down sets page to 1 so the response replaces the rows. A load-more reuses page,
        // which getData has already advanced.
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
        // Triggers onRefresh, which loads page 1 right after setup.
        refreshLayout.startRefresh();

    }


    public void requestApi() {
        // The status argument "1" is the only request difference from the other order list. The
        // page goes as a string, for example "2" on the first load-more.
        HttpRequestUtil.get().getOrderList("1", page + "", new BeanCallback<OrdersListBean>() {
            @Override
            public void onSuccess(OrdersListBean data) {
                getData(data.getContent().getList_data());
                // A page count of 0 forces the empty view on, even after getData has hidden it.
                if (data.getContent().getPage_count() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // Both refresh and load-more indicators are stopped, since this callback can't
                // tell which one started the request. The empty view is shown only when the failed
                // request was for the first page.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Example: a refresh that returns 8 orders sets page to 2. A load-more that returns 8 appends
     * them and sets page to 3. A load-more that returns nothing shows a no-more-data toast and
     * keeps page at 3.
     */
    private void getData(List<OrdersListBean.ContentBean.ListDataBean> listDataBeanList) {
        // First page: list and the adapter both take the response. A null or empty response keeps
        // page at 1, so the next request asks for page 1 again.
        if (page == 1) {
            list = listDataBeanList;
            if (list == null || list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setNewData(listDataBeanList);
            if (listDataBeanList == null || listDataBeanList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                page = 1;
            } else {

                emptyView.setVisibility(View.GONE);
                page++;

            }
        } else {
            // Later pages append to both list and the adapter. A null or empty page is treated as
            // the end and does not change page.
            if (listDataBeanList == null || listDataBeanList.size() == 0) {
                ToastUtil.showToastShort(getActivity(), "没有更多数据");
            } else {
                list.addAll(listDataBeanList);
                adapter.appendData(listDataBeanList);
                page++;
            }
        }
        // Stops whichever indicator is running once the response has been handled.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPaySetResult(WxPayBean wxPayBean, AliPayBean aliPayBean) {
        // When both beans are null, the list just reloads. Otherwise each non-null bean starts its
        // own payment, so if both are given, WeChat and Alipay are both launched.
        if (wxPayBean == null && aliPayBean == null) {
            refreshLayout.startRefresh();
        } else {
            if (wxPayBean != null) {
                // The PayReq fields are copied one by one from pay_data, and the timestamp is
                // turned into a string by concatenation. sendReq hands the request to the WeChat
                // SDK, which reports the outcome outside this class.
                PayReq request = new PayReq();
                request.appId = wxPayBean.getContent().getPay_data().getAppid();
                request.partnerId = wxPayBean.getContent().getPay_data().getPartnerid();
                request.prepayId = wxPayBean.getContent().getPay_data().getPrepayid();
                request.nonceStr = wxPayBean.getContent().getPay_data().getNoncestr();
                request.timeStamp = wxPayBean.getContent().getPay_data().getTimestamp() + "";
                request.packageValue = wxPayBean.getContent().getPay_data().getPackageX();
                request.sign = wxPayBean.getContent().getPay_data().getSign();
                request.extData = "app data";
                mIWXAPI.sendReq(request);
            }
            if (aliPayBean != null) {
                // A pay_data of "1000" skips Alipay and only reloads. Any other value is passed to
                // requestZfbPay as the Alipay order string.
                if (aliPayBean.getContent().getPay_data().equals("1000")) {
                    refreshLayout.startRefresh();
                } else {
                    requestZfbPay(aliPayBean, null);
                }
            }
        }


    }


    @Override
    public void onPayResultForOrder(WxPayBean wxPayBean, AliPayBean aliPayBean, final showPayDialog mShowDialog) {
        // The WeChat request is built the same way as in onPaySetResult. The dialog is not
        // dismissed on this path.
        if (wxPayBean != null) {
            PayReq request = new PayReq();
            request.appId = wxPayBean.getContent().getPay_data().getAppid();
            request.partnerId = wxPayBean.getContent().getPay_data().getPartnerid();
            request.prepayId = wxPayBean.getContent().getPay_data().getPrepayid();
            request.nonceStr = wxPayBean.getContent().getPay_data().getNoncestr();
            request.timeStamp = wxPayBean.getContent().getPay_data().getTimestamp() + "";
            request.packageValue = wxPayBean.getContent().getPay_data().getPackageX();
            request.sign = wxPayBean.getContent().getPay_data().getSign();
            request.extData = "app data";
            mIWXAPI.sendReq(request);

        }
        if (aliPayBean != null) {
            // On "1000" the pay dialog, if given, is dismissed before the reload. Otherwise the
            // Alipay SDK is started with pay_data.
            if (aliPayBean.getContent().getPay_data().equals("1000")) {
                if (mShowDialog != null) mShowDialog.dismiss();
                refreshLayout.startRefresh();
            } else {
                requestZfbPay(aliPayBean, mShowDialog);
            }
        }

    }

    /**
     * Shows a waiting dialog while the Alipay SDK call runs on an io thread. The result is
     * observed on the main thread, so toasts and the refresh can run there. Only a "9000" result
     * status counts as success and reloads the list.
     */
    private void requestZfbPay(AliPayBean aliPayBean, final showPayDialog mShowDialog) {
        showWaitingDialog("正在支付", true);
        AliPayHelper.pay(getActivity(), aliPayBean.getContent().getPay_data())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliPayResult>() {
                    @Override
                    public void accept(AliPayResult aliPayResult) throws Exception {
                        dismissWaitingDialog();
                        if ("9000".equals(aliPayResult.getResultStatus())) {
                            showOneToast("支付宝支付成功");
                            refreshLayout.startRefresh();
                        } else {
                            dismissWaitingDialog();
                            showOneToast("支付宝支付失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An Alipay call that fails ends like an unpaid answer.
                        dismissWaitingDialog();
                        showOneToast("支付宝支付失败");
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clears list before the reload. A first-page response then replaces it in getData.
        if (list != null) list.clear();
        if (refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }
}
