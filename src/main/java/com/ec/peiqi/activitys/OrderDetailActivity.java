/*
 * Loads one order's detail from the server by the id passed in the intent, fills the labels and
 * goods list, and picks which action buttons show from the order status and pay type. The success
 * callback of requestApi is the hub: it stores contentBean, builds listDataBean through validat,
 * records the receiver phone, and attaches the cancel and pay listeners around that response. The
 * pay dialog reports back through onPaySetResult, which either reloads the order, closes the
 * screen, or hands the payment string to requestZfbPay for Alipay. onClick handles the remaining
 * actions: support call, confirm receipt, buy again and review, whose return through
 * onActivityResult closes this screen.
 */
package com.ec.peiqi.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dlc.dlcpaymodule.alipay.AliPayHelper;
import cn.dlc.dlcpaymodule.alipay.AliPayResult;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.OrderDetailAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.AliPayBean;
import com.ec.peiqi.beans.OrderDetailBean;
import com.ec.peiqi.beans.OrdersListBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.WxPayBean;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.dialog.CustomDialog;
import com.ec.peiqi.views.dialog.showPayDialog;
import com.ec.peiqi.views.toast.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements showPayDialog.onPaySetResult{
    /**
     * Request code sent with the CALL_PHONE runtime permission request in onCall.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;
    /**
     * Labels filled from the order detail in requestApi; tv_config, tv_pinlun and tv_updata act as
     * buttons whose visibility depends on order status and pay type.
     */
    TextView order_des,tv_config,order_state,reviceTitle,reviceAddr,orderNo,orderTime,productTotalPay,paytype,productCounts,productshouldPay,tv_pinlun,tv_updata;
    RecyclerView recycle_view;
    EmptyView emptyView;
    TextView  tv_pay,tv_cancel_order,tv_peisong;
    RelativeLayout rt_zong;
    ImageView iv_sacn;
    NestedScrollView scrollView;
    /**
     * Adapter for the goods rows; it gets the loaded order's goods list on each successful load.
     */
    OrderDetailAdapter adapter;
     /**
      * Replaced in onCreate by the "order_id" extra, which becomes null if the extra is absent;
      * the detail, confirm-receipt and buy-again requests all send it.
      */
     String order_id = "";
     /**
      * Receiver phone from the last loaded order, shown after the receiver name; onCall for
      * support uses Constant.cs_phone instead.
      */
     String phone="";
    /**
     * Created anew on every tap of the pay button; onPaySetResult and requestZfbPay dismiss this
     * field, so they rely on it having been shown first.
     */
    private showPayDialog showPayDialog;
    List<OrderDetailBean.ContentBean.OrderDataBean.GoodsListBean> list = new ArrayList<>();
    /**
     * Content of the last successful detail response; validat reads it, so it must be assigned
     * before validat runs.
     */
    OrderDetailBean.ContentBean contentBean ;
    /**
     * The order converted to the list-bean shape by validat; sent as the "data" extra to the
     * review screen and null until the first load succeeds.
     */
    OrdersListBean.ContentBean.ListDataBean listDataBean;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView because initView ends in requestApi, which sends this id.
        order_id = getIntent().getStringExtra("order_id");
        initView();
    }

    //初始化View
    private void initView() {
        // Vertical list with a divider between goods rows.
        recycle_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailAdapter(this);
        // Nested scrolling is turned off so the list does not coordinate scrolls with a
        // nested-scrolling parent and moves together with the page.
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setAdapter(adapter);
        // The load starts only after the adapter is attached, so setNewData in the callback always
        // has an adapter to fill.
        requestApi();
    }




    //获取订单详情
    private void requestApi() {
        // Shown until the response arrives; both onSuccess and onFailure dismiss it.
        showWaitingDialog("正在派送数据",false);
        HttpRequestUtil.get().getOrderDetail(order_id, new BeanCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean bean) {
                // Stored first because validat, called next, reads contentBean.
                contentBean = bean.getContent();
                validat();
                dismissWaitingDialog();
                list = bean.getContent().getOrder_data().getGoods_list();
                adapter.setNewData(list);
                String order_status = bean.getContent().getOrder_data().getOrder_status();
                phone = bean.getContent().getOrder_data().getGain_phone();
                // Status codes "1" to "5" map to a status label and a short note; any other code
                // leaves both texts as they were.
                switch (order_status) {
                    //待支付
                    case "1":
                        order_state.setText("待支付");
                        order_des.setText("订单已提交，请支付。");
                        break;
                    //待发货
                    case "2":
                        order_state.setText("待发货");
                        order_des.setText("请耐心等待发货...");
                        break;

                    case "3":
                        order_state.setText("已发货");
                        order_des.setText("已发货完成，宝贝正在飞驰的路上...");
                        break;
                    case "4":
                        order_state.setText("待评价");
                        order_des.setText("收货完成啦！您可以对商品进行评价了～");
                        break;
                    case "5":
                        order_state.setText("已完成");
                        order_des.setText("交易完成！合作愉快！");
                        break;

                }
                // Receiver line: name, four spaces, then phone.
                reviceTitle.setText(bean.getContent().getOrder_data().getGain_name()+"    "+phone);
                reviceAddr.setText(bean.getContent().getOrder_data().getGain_address());
                orderNo.setText(bean.getContent().getOrder_data().getOrder_no());
                orderTime.setText(bean.getContent().getOrder_data().getAdd_time());
                // Prefixes the fullwidth ￥ sign and two spaces, so "88.00" shows as "￥  88.00".
                productTotalPay.setText("\uffe5  "+bean.getContent().getOrder_data().getOrder_total_price());
                String pay_type = bean.getContent().getOrder_data().getPay_type();

                // Pay type code to label; "0" (unpaid, per the code list below) or any unknown
                // code leaves the label unchanged.
                switch (pay_type){
                    case "1":
                        paytype.setText("钱包支付");
                        break;
                    case "2":
                        paytype.setText("微信支付");
                        break;
                    case "3":
                        paytype.setText("支付宝支付");
                        break;
                    case "4":
                        paytype.setText("线下支付");
                        break;
                }
                productCounts.setText(bean.getContent().getOrder_data().getOrder_total_num());
                // Same total price as productTotalPay; the pay dialog is given pay_price instead.
                productshouldPay.setText("\uffe5  "+bean.getContent().getOrder_data().getOrder_total_price());
                String orderState = bean.getContent().getOrder_data().getOrder_status();
                // Button set per status before the overrides below: "1" shows cancel, pay and
                // upload; "2" shows buy again only; "3" shows buy again, pay and confirm receipt;
                // "4" and "5" show buy again and review.
                switch (orderState){
                    case "1":
                        tv_cancel_order.setVisibility(View.VISIBLE);
                        tv_pay.setVisibility(View.VISIBLE);
                        tv_updata.setVisibility(View.VISIBLE);
                        tv_peisong.setVisibility(View.GONE);
                        tv_config.setVisibility(View.GONE);
                        iv_sacn.setVisibility(View.GONE);
                        tv_pinlun.setVisibility(View.GONE);
                        break;
                    case "2":
                        tv_peisong.setText("再次购买");
                        tv_peisong.setTextColor(Color.WHITE);
                        tv_peisong.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);
                        tv_peisong.setVisibility(View.VISIBLE);
                        tv_config.setVisibility(View.GONE);
                        iv_sacn.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        tv_cancel_order.setVisibility(View.GONE);
                        tv_pinlun.setVisibility(View.GONE);
                        break;

                    case "3":
                        tv_peisong.setText("再次购买");
                        tv_peisong.setTextColor(Color.WHITE);
                        tv_peisong.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);
                        // Only in status "3" is the pay button given the same red background as
                        // buy again.
                        tv_pay.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);
                        tv_peisong.setVisibility(View.VISIBLE);
                        tv_pinlun.setVisibility(View.GONE);
                        tv_cancel_order.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.VISIBLE);
                        iv_sacn.setVisibility(View.GONE);
                        tv_config.setVisibility(View.VISIBLE);
                        break;

                    case "4":
                        tv_peisong.setText("再次购买");
                        tv_peisong.setTextColor(Color.WHITE);
                        tv_peisong.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);
                        tv_peisong.setVisibility(View.VISIBLE);
                        tv_pinlun.setVisibility(View.VISIBLE);
                        tv_cancel_order.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        iv_sacn.setVisibility(View.GONE);
                        tv_config.setVisibility(View.GONE);
                        break;
                    case "5":
                        tv_peisong.setText("再次购买");
                        tv_peisong.setTextColor(Color.WHITE);
                        tv_peisong.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);
                        tv_peisong.setVisibility(View.VISIBLE);
                        tv_pinlun.setVisibility(View.VISIBLE);
                        tv_cancel_order.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        iv_sacn.setVisibility(View.GONE);
                        tv_config.setVisibility(View.GONE);
                        break;
                }
                //支付方式(0:未支付 1:钱包 2:微信 3:支付宝 4:线下支付)
                if (!bean.getContent().getOrder_data().getPay_type().equals("0")) {
                    tv_pay.setVisibility(View.GONE);
                } else {
                    tv_updata.setVisibility(View.GONE);
                }
                //非线下支付隐藏上传凭证按钮
                if (!bean.getContent().getOrder_data().getPay_type().equals("4")){
                    tv_updata.setVisibility(View.GONE);
                }
                // Status "5" hides review again after its switch case showed it, so review remains
                // only for status "4".
                if (bean.getContent().getOrder_data().getOrder_status().equals("5")){
                    tv_pinlun.setVisibility(View.GONE);
                }
                //取消订单
                tv_cancel_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new CustomDialog(OrderDetailActivity.this)
                                .setTitle("提示")
                                .setMessage("是否取消订单？")
                                .setPositiveButton("确定", new CustomDialog.OnMyDialogButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        // The one-argument CancelOrderApi, which sends the cancel
                                        // request to the server.
                                        CancelOrderApi(bean);
                                    }
                                })
                                .setNegativeButton("取消", new CustomDialog.OnMyDialogButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                    }
                                })
                                .show();

                    }
                });

                //去支付
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets this activity as its result listener plus the order id
                        // and pay_price from the same response; the new instance replaces the
                        // field.
                        showPayDialog = new showPayDialog(OrderDetailActivity.this, OrderDetailActivity.this::onPaySetResult,bean.getContent().getOrder_data().getOrder_id(),bean.getContent().getOrder_data().getPay_price());
                        showPayDialog.setNegativeButton(new showPayDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                                showPayDialog.dismiss();
                            }
                        });
                        Window window = showPayDialog.getWindow();
                        // Full display width, 1000 pixels high, pinned to the bottom of the
                        // screen.
                        window.setLayout(getActivity().getWindowManager().getDefaultDisplay().getWidth(), 1000);
                        window.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        window.setAttributes(attributes);
                        showPayDialog.show();

                    }
                });

            }

            @Override
            public void onFailure(String msg, Throwable error) {
                // On failure the message is shown and the previously loaded data stays on screen.
                ToastUtil.showCustomToastCenterShort(OrderDetailActivity.this, false, msg);
                dismissWaitingDialog();
            }
        });
    }
    //结果返回页带数据转换
    private void validat() {
        // Rebuilds the order as an OrdersListBean item: order id, both delivery status fields,
        // total count, and nine fields per goods row in the same order; an empty goods list gives
        // an empty list.
        listDataBean = new OrdersListBean.ContentBean.ListDataBean();
        listDataBean.setOrder_id(contentBean.getOrder_data().getOrder_id());
        listDataBean.setDelivery_status(contentBean.getOrder_data().getDelivery_status());
        listDataBean.setDelivery_status2str(contentBean.getOrder_data().getDelivery_status2str());
        listDataBean.setOrder_total_num(contentBean.getOrder_data().getOrder_total_num());
        // Local list that shadows the field; the field list is left untouched.
        List<OrdersListBean.ContentBean.ListDataBean.GoodsListBean> list = new ArrayList<>();
        for (int i = 0; i < contentBean.getOrder_data().getGoods_list().size(); i++) {
            OrdersListBean.ContentBean.ListDataBean.GoodsListBean goodsListBean = new OrdersListBean.ContentBean.ListDataBean.GoodsListBean();
            goodsListBean.setGoods_attr(contentBean.getOrder_data().getGoods_list().get(i).getGoods_attr());
            goodsListBean.setGoods_id(contentBean.getOrder_data().getGoods_list().get(i).getGoods_id());
            goodsListBean.setGoods_img(contentBean.getOrder_data().getGoods_list().get(i).getGoods_img());
            goodsListBean.setGoods_name(contentBean.getOrder_data().getGoods_list().get(i).getGoods_name());
            goodsListBean.setGoods_no(contentBean.getOrder_data().getGoods_list().get(i).getGoods_no());
            goodsListBean.setGoods_price(contentBean.getOrder_data().getGoods_list().get(i).getGoods_price());
            goodsListBean.setGoods_total_price(contentBean.getOrder_data().getGoods_list().get(i).getGoods_total_price());
            goodsListBean.setSku_value(contentBean.getOrder_data().getGoods_list().get(i).getSku_value());
            goodsListBean.setTotal_num(contentBean.getOrder_data().getGoods_list().get(i).getTotal_num());
            list.add(goodsListBean);
        }
        listDataBean.setGoods_list(list);
    }


    //取消订单
    public void CancelOrderApi(OrderDetailBean bean) {
        // Sends the cancel for the order id in the given response; success closes this screen,
        // failure only shows the message.
        HttpRequestUtil.get().CancelOrder(bean.getContent().getOrder_data().getOrder_id(), new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                ToastUtil.showCustomToastCenterShort(OrderDetailActivity.this, true, "订单取消成功");
                finish();
            }

            @Override
            public void onFailure(String msg, Throwable error) {
                ToastUtil.showCustomToastCenterShort(OrderDetailActivity.this, false, msg);
            }
        });
    }


    public void onClick(View view) {

        // Dispatches clicks by view id; ids not listed fall through to the empty default.
        switch (view.getId()) {
            case R.id.connectPhone:
                // Shows the support number; confirming goes through onCall, which may first ask
                // for the call permission.
                new CustomDialog(getActivity())
                        .setTitle("联系客服")
                        .setMessage(Constant.cs_phone)
                        .setPositiveButton("确定", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                                onCall(Constant.cs_phone);
                            }
                        })
                        .setNegativeButton("取消", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                            }
                        })
                        .show();
                break;
            case R.id.iv_back:
                finish();
                break;
            //取消订单
            case R.id.tv_cancel_order:
                // Confirming here calls the no-argument CancelOrderApi, which shows a toast only;
                // the request-sending cancel is the listener requestApi attaches to this same
                // view.
                new CustomDialog(this)
                        .setTitle("提示")
                        .setMessage("是否取消订单？")
                        .setPositiveButton("确定", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                                CancelOrderApi();
                            }
                        })
                        .setNegativeButton("取消", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                            }
                        })
                        .show();
                break;
            //确认收货
            case R.id.tv_config:
                new CustomDialog(this)
                        .setTitle("提示")
                        .setMessage("确认收货？")
                        .setPositiveButton("确定", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                                // Confirms receipt for order_id; on success it opens
                                // MyOrdersActivity with index 4 while this screen stays open.
                                HttpRequestUtil.get().submitReviceDone(order_id, new BeanCallback<ResultBean>() {
                                    @Override
                                    public void onSuccess(ResultBean bean) {
                                        ToastUtil.showCustomToastCenterShort(OrderDetailActivity.this, true, bean.getMessage());
                                        Intent intent = new Intent(OrderDetailActivity.this, MyOrdersActivity.class);
                                        intent.putExtra("index", 4);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(String msg, Throwable error) {
                                        ToastUtil.showCustomToastCenterShort(OrderDetailActivity.this, false, msg);
                                    }
                                });

                            }
                        })
                        .setNegativeButton("取消", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {

                            }
                        })
                        .show();
                break;
            //去支付
            case R.id.tv_pay:
                // Nothing to pay before the order has loaded; requestApi then sets the pay dialog.
                break;
            //再次购买
            case R.id.tv_peisong:

                // Buy again for order_id; success opens MainActivity with index 2 and closes this
                // screen, failure shows the message.
                HttpRequestUtil.get().submitOrderAgain(order_id, new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        ToastUtil.showCustomToastCenterShort(OrderDetailActivity.this, true, bean.getMessage());
                        Intent intent = new Intent(OrderDetailActivity.this, MainActivity.class);
                        intent.putExtra("index",2);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, Throwable error) {
                        ToastUtil.showCustomToastCenterShort(OrderDetailActivity.this, true, msg);
                    }
                });
                break;
            //评论跳转
            case R.id.tv_pinlun:
                // Hands the order built by validat to the review screen; request code 1000 makes
                // onActivityResult close this screen on return.
                Intent intent = new Intent(this, PingLunActivity.class);
                intent.putExtra("data", listDataBean);
                startActivityForResult(intent,1000);
                break;
            default:
        }
    }


    //取消订单
    public void CancelOrderApi() {
        // Shows the success toast only; it sends no request and keeps the screen open.
        ToastUtil.showCustomToastCenterShort(OrderDetailActivity.this, true, "订单取消成功");

    }

    //拨打电话
    public void onCall(String phone) {
        // From API 23 CALL_PHONE is a runtime permission: without it the request is made and the
        // method returns without dialing, so the user taps again after granting. Earlier versions
        // dial directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                return;
            } else {
                // 说明已经获取到拨打电话的权限了
                callPhone(phone);
            }
        } else {
            callPhone(phone);
        }

    }

    //拨打电话
    public void callPhone(String phone) {
        // ACTION_CALL starts the call at once without opening the dialer first and needs
        // CALL_PHONE.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Builds a tel URI such as "tel:" followed by the number.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onPaySetResult(WxPayBean wxPayBean, AliPayBean aliPayBean) {
          // wxPayBean is ignored. Both null is a finished wallet payment: the detail is reloaded.
          if (wxPayBean == null && aliPayBean == null) {
              requestApi();
          }
          if (aliPayBean!=null) {
              if (aliPayBean.getContent().getPay_data().equals("1000")){
                  Log.e("dgz", "onPaySetResult: 1000");
                  showPayDialog.dismiss();
                  finish();
              }else {
                  // Passes the current dialog so requestZfbPay can close it after a successful
                  // payment.
                  requestZfbPay(aliPayBean,showPayDialog);
              }
        }
    }

    /**
     * 请求支付宝支付
     *
     * @param aliPayBean
     */
    private void requestZfbPay(AliPayBean aliPayBean,showPayDialog queRenOrderDialog) {
        // Shown while Alipay runs and dismissed in both the result and the error callbacks.
        showWaitingDialog("正在支付",true);

        // The Alipay call runs on the io scheduler and its result is delivered on the main thread,
        // where the dialogs and toasts are touched.
        AliPayHelper.pay(getActivity(), aliPayBean.getContent().getPay_data())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliPayResult>() {
                    @Override
                    public void accept(AliPayResult aliPayResult) throws Exception {
                        dismissWaitingDialog();
                        // Only result status "9000" counts as success; writing "9000".equals(...)
                        // avoids a NullPointerException on a null status. Other statuses keep the
                        // pay dialog open so the user can retry.
                        if ("9000".equals(aliPayResult.getResultStatus())) {
                            showOneToast("支付宝支付成功");
                            queRenOrderDialog.dismiss();
                            // Closing after success returns to the previous screen without
                            // reloading this order.
                            finish();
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
                        // The pay dialog stays open here as well, matching the unpaid branch.
                        showOneToast("支付宝支付失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the review request code; any result, including a cancelled review, closes this
        // screen.
        if (requestCode==1000){
            finish();
        }
        // The superclass still receives every result after the check above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
