/*
 * Shows an order confirmation screen for either one product (a SKU plus a quantity) or a set of
 * cart items, then creates the order and starts payment. onCreate reads the intent extras, and
 * initView loads a server preview through requestStrApi or requestCartApi that fills the address,
 * goods list, totals and wallet balance. Submitting calls requestPayCart to create the order, and
 * pay then dispatches on payType to WeChat, Alipay, wallet balance or voucher upload. A picked
 * address comes back through onActivityResult, and WeChat results arrive over EventBus, so the
 * register in initView and the unregister in onDestroy must stay paired.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.dlcpaymodule.alipay.AliPayHelper;
import cn.dlc.dlcpaymodule.alipay.AliPayResult;
import cn.dlc.dlcpaymodule.wechat.WXPayResult;

import com.ec.peiqi.R;
import com.ec.peiqi.adapter.RoutinOrderAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.AddressBean;
import com.ec.peiqi.beans.AliPayBean;
import com.ec.peiqi.beans.OrderBean;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.RoutineOrderPayBean;
import com.ec.peiqi.beans.WxPayBean;
import com.ec.peiqi.config.Information;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the order state shared by the preview requests, the payment-method buttons and submission,
 * filled from intent extras or server responses.
 */
public class RoutineConfigOrderActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.iv_selected01)
    ImageView iv_selected01;
    @BindView(R.id.iv_selected02)
    ImageView iv_selected02;
    @BindView(R.id.iv_selected03)
    ImageView iv_selected03;
    @BindView(R.id.iv_selected04)
    ImageView iv_selected04;
    @BindView(R.id.reviceTitle)
    TextView reviceTitle;
    @BindView(R.id.reviceAddr)
    TextView reviceAddr;
    @BindView(R.id.noaddress)
    TextView noaddress;

    @BindView(R.id.address_layout)
    LinearLayout address_layout;

    /**
     * Displays the goods list taken from the preview response, replaced wholesale by setNewData
     * each time a preview succeeds.
     */
    RoutinOrderAdapter adapter;

    /**
     * Address returned with the preview; a null address id in it means the server has no address
     * to offer.
     */
    RoutineOrderPayBean.ContentBean.OrderDataBean.AddressBean addressBean;
    //上个页面传进来
    String cart_id_str = "";
    /**
     * Stays empty until a preview response or the address picker supplies an id; submit refuses to
     * run while it is empty, and the single-product preview sends its current value (initially
     * empty).
     */
    String address_id = "";
    @BindView(R.id.tv_total_counts)
    TextView tv_total_counts;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_qianbao_rest)
    TextView tv_qianbao_rest;
    @BindView(R.id.tv_tv_total_price)
    TextView tv_tv_total_price;
    @BindView(R.id.tv_rest)
    TextView tv_rest;
    @BindView(R.id.recive_defult)
    TextView reciceDefult;
    /**
     * Chooses the cart path (cart_id_str) or the single-product path (skuBean, counts) for both
     * the preview and the order creation.
     */
    boolean isCart = false;
    //1=微信 2=支付宝 3=钱包余额 4=上传凭证
    int payType = 1;
    /**
     * Balance and pay price are kept as strings built from server values and parsed with
     * Float.parseFloat when compared; both hold the empty string until a preview succeeds.
     */
    String balance = "";
    String pay_price = "";
    List<RoutineOrderPayBean.ContentBean.OrderDataBean.GoodsListBean> listDataBeans = new ArrayList<>();
    /**
     * Quantity for the single-product path; it falls back to 1 when the intent carries no "counts"
     * extra.
     */
    int counts = 1;
    /**
     * Only set on the single-product path; the cart path never reads it.
     */
    ProductDetailBean.ContentBean.SkuListBean skuBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_confim;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isCart is read first because it decides which of the other extras are present.
        isCart = getIntent().getBooleanExtra("isCart", false);
        if (!isCart) {
            skuBean = (ProductDetailBean.ContentBean.SkuListBean) getIntent().getSerializableExtra("skuBean");
            counts = getIntent().getIntExtra("counts", 1);
        } else {
            cart_id_str = getIntent().getStringExtra("cart_id_str");
        }
        // Runs after the extras are read, since initView picks the preview request by isCart and
        // uses skuBean or cart_id_str.
        initView();
    }

    /**
     * Created and registered with the app key in initView, then used by pay to send the PayReq.
     */
    private IWXAPI mIWXAPI;

    /**
     * initialization
     */
    private void initView() {
        // Registration lets onMessageEvent receive WXPayResult events; without it WeChat payment
        // outcomes would never reach this screen.
        EventBus.getDefault().register(this);

        mIWXAPI = WXAPIFactory.createWXAPI(RoutineConfigOrderActivity.this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);

        recycle_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RoutinOrderAdapter(this);
        // Disables the list's own nested scrolling so it scrolls together with the enclosing
        // layout.
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setAdapter(adapter);
        // Both preview callbacks dismiss this dialog, on failure as well as on success.
        showWaitingDialog("正在加载数据。。。。", false);
        if (!isCart) {
            requestStrApi();
        } else {
            // The cart preview passes "0" for its isFirst argument.
            requestCartApi("0");
        }
    }

    /**
     * 购买商品的api.
     */
    private void requestStrApi() {
        // Sends goods id, quantity as a string, SKU value and the current address_id, and gets
        // back prices, balance, goods and an address.
        HttpRequestUtil.get().submitStrOrder(skuBean.getGoods_id(), counts + "", skuBean.getSku_value(), address_id,
                new BeanCallback<RoutineOrderPayBean>() {
                    @Override
                    public void onSuccess(final RoutineOrderPayBean bean) {
                        balance = bean.getContent().getOrder_data().getBalance() + "";
                        pay_price = bean.getContent().getOrder_data().getPay_price() + "";
                        dismissWaitingDialog();
                        listDataBeans = bean.getContent().getOrder_data().getGoods_list();
                        addressBean = bean.getContent().getOrder_data().getAddress();
                        // No address id means nothing to ship to, so the noaddress prompt is
                        // shown; tapping it opens the address picker.
                        if (addressBean.getAddress_id() == null) {
                            noaddress.setVisibility(View.VISIBLE);
                            address_layout.setVisibility(View.GONE);
                        } else {
                            // Capturing the id here is what lets submit pass its empty-address
                            // check without the user picking one.
                            address_id = addressBean.getAddress_id();
                            noaddress.setVisibility(View.GONE);
                            address_layout.setVisibility(View.VISIBLE);
                            reviceTitle.setText(addressBean.getName() + "    " + addressBean.getPhone());
                            reviceAddr.setText(addressBean.getAddress());
                        }
                        dismissWaitingDialog();
                        adapter.setNewData(listDataBeans);
                        tv_tv_total_price.setText("￥ " + bean.getContent().getOrder_data().getOrder_total_price());
                        tv_total_counts.setText(bean.getContent().getOrder_data().getOrder_total_num() + "件商品");
                        tv_total_price.setText("￥ " + bean.getContent().getOrder_data().getPay_price());
                        tv_qianbao_rest.setText("钱包支付(剩余：￥" + bean.getContent().getOrder_data().getBalance() + ")");
                        // Equal counts as insufficient: balance 50 and price 80 show "余额不足",
                        // balance 80 and price 80 also do, and balance 100 against 80 shows that
                        // balance payment is possible. The same comparison guards pay case 3.
                        if (Float.parseFloat(balance) <= Float.parseFloat(pay_price)) {
                            tv_rest.setText("余额不足");
                        } else {
                            tv_rest.setText("可以余额支付");
                        }
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                        dismissWaitingDialog();
                        ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, false, error);
                    }
                });
    }

    /**
     * Fills the screen exactly like requestStrApi but identifies the goods by cart_id_str; on
     * failure it only dismisses the dialog and shows no message.
     */
    private void requestCartApi(String isFirst) {
        HttpRequestUtil.get().submitOrder(cart_id_str, "", isFirst, new BeanCallback<RoutineOrderPayBean>() {
            @Override
            public void onSuccess(RoutineOrderPayBean bean) {
                balance = bean.getContent().getOrder_data().getBalance() + "";
                pay_price = bean.getContent().getOrder_data().getPay_price() + "";
                dismissWaitingDialog();
                listDataBeans = bean.getContent().getOrder_data().getGoods_list();
                addressBean = bean.getContent().getOrder_data().getAddress();
                if (addressBean.getAddress_id() == null) {
                    noaddress.setVisibility(View.VISIBLE);
                    address_layout.setVisibility(View.GONE);
                } else {
                    address_id = addressBean.getAddress_id();
                    noaddress.setVisibility(View.GONE);
                    address_layout.setVisibility(View.VISIBLE);
                    reviceTitle.setText(addressBean.getName() + "    " + addressBean.getPhone());
                    reviceAddr.setText(addressBean.getAddress());
                }
                dismissWaitingDialog();
                adapter.setNewData(listDataBeans);
                tv_tv_total_price.setText("￥ " + bean.getContent().getOrder_data().getOrder_total_price());
                tv_total_counts.setText(bean.getContent().getOrder_data().getOrder_total_num() + "件商品");
                tv_total_price.setText("￥ " + bean.getContent().getOrder_data().getPay_price());
                tv_qianbao_rest.setText("钱包支付(剩余：￥" + bean.getContent().getOrder_data().getBalance() + ")");
                if (Float.parseFloat(balance) <= Float.parseFloat(pay_price)) {
                    tv_rest.setText("余额不足");
                } else {
                    tv_rest.setText("可以余额支付");
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
                dismissWaitingDialog();
            }
        });
    }

    /**
     * One handler for back, the four payment choices, both address entry points and submit, told
     * apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_selected01, R.id.iv_selected02, R.id.iv_selected03, R.id.iv_selected04,
            R.id.noaddress, R.id.tv_addr, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_selected01:
                // payType and the checked icon are set together so the visible choice always
                // matches what pay dispatches on.
                payType = 1;
                resetSelected(1);

                break;
            case R.id.iv_selected02:
                payType = 2;
                resetSelected(2);
                break;
            case R.id.iv_selected03:
                payType = 3;
                resetSelected(3);
                break;
            case R.id.iv_selected04:
                payType = 4;
                resetSelected(4);
                break;
            case R.id.tv_addr:
            case R.id.noaddress:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("check", true);
                // Request code 10086 must match the check in onActivityResult, otherwise the
                // chosen address is ignored.
                startActivityForResult(intent, 10086);
                break;
            case R.id.tv_submit:
                // Blocks order creation until an address id exists from the preview or the picker.
                if ("".equals(address_id)) {
                    ToastUtil.showToastCenter(this, "请选择收货地址");
                    return;
                }
                requestPayCart();
                break;
        }
    }

    /**
     * Clears all four check icons, then marks only the one for pos; a pos outside 1 to 4 leaves
     * every icon unchecked.
     */
    public void resetSelected(int pos) {
        iv_selected01.setImageResource(R.mipmap.home_icon_gou_nor);
        iv_selected02.setImageResource(R.mipmap.home_icon_gou_nor);
        iv_selected03.setImageResource(R.mipmap.home_icon_gou_nor);
        iv_selected04.setImageResource(R.mipmap.home_icon_gou_nor);
        switch (pos) {
            case 1:
                iv_selected01.setImageResource(R.mipmap.home_icon_gou_z);
                break;
            case 2:
                iv_selected02.setImageResource(R.mipmap.home_icon_gou_z);
                break;
            case 3:
                iv_selected03.setImageResource(R.mipmap.home_icon_gou_z);
                break;
            case 4:
                iv_selected04.setImageResource(R.mipmap.home_icon_gou_z);
                break;
        }
    }

    /**
     * Creates the order first and then passes the returned order id to pay; the two branches
     * mirror the preview paths, and the cart branch sends "1" as its third argument.
     */
    private void requestPayCart() {
        showWaitingDialog("正在创建订单", false);
        if (!isCart) {
            HttpRequestUtil.get().submitCreateStrOrder(skuBean.getGoods_id(), counts + "", skuBean.getSku_value(), address_id,
                    new BeanCallback<OrderBean>() {
                        @Override
                        public void onSuccess(OrderBean bean) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, true, "订单创建成功");
                            pay(bean.getContent().getOrder_id());
                        }

                        @Override
                        public void onFailure(String error, Throwable e) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, false, error);
                        }
                    });
        } else {
            HttpRequestUtil.get().submitCreateOrder(cart_id_str, address_id, "1",
                    new BeanCallback<OrderBean>() {
                        @Override
                        public void onSuccess(OrderBean bean) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, true, "订单创建成功");
                            String order_id = bean.getContent().getOrder_id();
                            pay(order_id);
                        }

                        @Override
                        public void onFailure(String error, Throwable e) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, false, error);
                        }
                    });
        }
    }

    /**
     * Dispatches on payType, which defaults to 1 (WeChat) if the user never taps a choice; each
     * case is asynchronous and ends in its own callback.
     */
    public void pay(String order_id) {
        switch (payType) {
            case 1:
                HttpRequestUtil.get().payWithWechat(order_id, new BeanCallback<WxPayBean>() {
                    @Override
                    public void onSuccess(WxPayBean bean) {
                        // Copies the server-signed payment fields into a PayReq, with the numeric
                        // timestamp turned into a string; the outcome is not returned here but
                        // arrives later as a WXPayResult on EventBus.
                        PayReq request = new PayReq();
                        request.appId = bean.getContent().getPay_data().getAppid();
                        request.partnerId = bean.getContent().getPay_data().getPartnerid();
                        request.prepayId = bean.getContent().getPay_data().getPrepayid();
                        request.nonceStr = bean.getContent().getPay_data().getNoncestr();
                        request.timeStamp = bean.getContent().getPay_data().getTimestamp() + "";
                        request.packageValue = bean.getContent().getPay_data().getPackageX();
                        request.sign = bean.getContent().getPay_data().getSign();
                        request.extData = "app data";
                        mIWXAPI.sendReq(request);
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                        ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, false, error);
                    }
                });
                break;
            case 2:
                HttpRequestUtil.get().payWithAlipay(order_id, new BeanCallback<AliPayBean>() {
                    @Override
                    public void onSuccess(AliPayBean aliPayBean) {
                        // The Alipay payload from the server is handed to requestZfbPay, which
                        // runs the Alipay SDK flow.
                        requestZfbPay(aliPayBean);
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                        ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, false, error);
                    }
                });
                break;
            case 3:
                // Repeats the preview's balance check on the client before calling the server,
                // using the balance and price from the last preview.
                if (Float.parseFloat(balance) <= Float.parseFloat(pay_price)) {
                    ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, false, "余额不足，请选用其他支付方式");
                    return;
                }
                HttpRequestUtil.get().payWithBalance(order_id, new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, true, bean.getMessage());
                        // Closes the screen only after the server confirms the balance payment.
                        finish();
                    }

                    @Override
                    public void onFailure(String error, Throwable e) {
                        ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, false, error);
                    }
                });
                break;
            case 4:
                // Opens the voucher upload screen with the new order id while this screen stays
                // open.
                Intent intent = new Intent(RoutineConfigOrderActivity.this, UpdataVoucherActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker result is handled; when the picker returns no data the current
        // address is left as it is.
        if (requestCode == 10086) {
            if (data != null) {
                AddressBean.ContentBean.AddressListBean result = (AddressBean.ContentBean.AddressListBean) data.getSerializableExtra("data");
                address_id = result.getAddress_id();
                reviceTitle.setText(result.getName() + "    " + result.getPhone());
                reviceAddr.setText(result.getAddress());
                noaddress.setVisibility(View.GONE);
                address_layout.setVisibility(View.VISIBLE);
                // The reciceDefult label is shown only when the picked address has is_choose equal
                // to "1".
                if (result.getIs_choose().equals("1")) {
                    reciceDefult.setVisibility(View.VISIBLE);
                } else {
                    reciceDefult.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so that this activity stops receiving events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs the Alipay payment on an io thread and observes the result on the main thread, so the
     * toasts, finish and startActivity calls run on the UI thread.
     */
    private void requestZfbPay(AliPayBean aliPayBean) {
        showWaitingDialog("正在支付", true);
        AliPayHelper.pay(this, aliPayBean.getContent().getPay_data()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliPayResult>() {
                    @Override
                    public void accept(AliPayResult aliPayResult) throws Exception {
                        dismissWaitingDialog();
                        // Only a result status of "9000" is treated as success; any other status
                        // takes the failure branch.
                        if ("9000".equals(aliPayResult.getResultStatus())) {
                            ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, true, "支付成功！");
                            finish();
                        } else {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(RoutineConfigOrderActivity.this, false, "支付失败！！");
                            finish();
                            Intent intent = new Intent(RoutineConfigOrderActivity.this, MyOrdersActivity.class);
                            intent.putExtra("index", 1);
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Receives WXPayResult events on the main thread; an ERR_OK code shows a success toast and any
     * other code shows a failure toast, and the screen stays open in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult event) {
        Log.e("dgz", "支付结果码=" + event.getErrCode() + "，错误提示=" + event.getErrStr());
        dismissWaitingDialog();
        if (event.getErrCode() == BaseResp.ErrCode.ERR_OK) {
            showToast("微信支付成功");
        } else {
            showToast("微信支付失败");
        }
    }


}
