/*
 * Binds one row per order in an order list: order number, item count, total price, a nested list
 * of the order's goods, and a set of action buttons. Which buttons show depends first on the order
 * status and then on the pay type, which can override the status. Every bind builds a fresh
 * OrderStatuItmeAdapter for the goods and attaches click handlers. Some handlers open another
 * screen with the order id or the whole order bean. Others call HttpRequestUtil and, on success,
 * change getData() and redraw. Receipt confirmation also reports to the host through
 * onPayResultForOrder. The pay button builds a showPayDialog that shares the host's onPaySetResult
 * listener.
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.activitys.MainActivity;
import com.ec.peiqi.activitys.OrderDetailActivity;
import com.ec.peiqi.activitys.PingLunActivity;
import com.ec.peiqi.activitys.UpdataVoucherActivity;
import com.ec.peiqi.beans.AliPayBean;
import com.ec.peiqi.beans.OrdersListBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.WxPayBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.dialog.CustomDialog;
import com.ec.peiqi.views.dialog.showPayDialog;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;

import java.util.List;

public class OrderStatuAdapter extends BaseRecyclerAdapter<OrdersListBean.ContentBean.ListDataBean> {
    public Activity mContext;
    OrderStatuItmeAdapter adapter;
    /**
     * Holds the dialog built by the most recent tap on any row's pay button. It is null until such
     * a tap, and receipt confirmation passes whatever it holds at that moment to the host
     * callback.
     */
    private showPayDialog showPayDialog;
    private onPayResultForOrder payResultForOrder;
    /**
     * Passed unchanged to every showPayDialog this adapter creates.
     */
    com.ec.peiqi.views.dialog.showPayDialog.onPaySetResult onPaySetResult;


    /**
     * The activity serves as context for intents, dialogs and toasts, and it is finished after a
     * repeat order succeeds.
     */
    public OrderStatuAdapter(Activity mContext, onPayResultForOrder payResultForOrder,
                             com.ec.peiqi.views.dialog.showPayDialog.onPaySetResult onPaySetResult) {
        this.mContext = mContext;
        this.payResultForOrder = payResultForOrder;
        this.onPaySetResult = onPaySetResult;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_wdt_order_statu;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        final OrdersListBean.ContentBean.ListDataBean bean = getItem(position);
        RecyclerView mRecycleView = holder.getView(R.id.recycle_view);

        holder.setText(R.id.tv_orderNum, bean.getOrder_no());// 订单编号
        holder.setText(R.id.tv_order_counts, bean.getOrder_total_num() + "件商品");// 商品数量
        holder.setText(R.id.tv_order_total_price, "￥ " + bean.getOrder_total_price());// 商品合计
        final TextView tvQuxiaodingdan = holder.getText(R.id.tv_cancel_order);// 取消订单
        final TextView tvZhifu = holder.getText(R.id.tv_pay);// 付款
        final TextView tvZaiCiGouMai = holder.getText(R.id.tv_peisong);// 再次购买
        final ImageView iv_sacn = holder.getView(R.id.iv_sacn);
        final ImageView iv_done = holder.getView(R.id.iv_done);
        final TextView tv_pinlun = holder.getText(R.id.tv_pinlun);
        final TextView tv_config = holder.getText(R.id.tv_config);
        final TextView tv_updata = holder.getText(R.id.tv_updata);
        List<OrdersListBean.ContentBean.ListDataBean.GoodsListBean> goods_list = bean.getGoods_list();


        // reverseLayout is true, so the first goods item is drawn at the bottom of the nested
        // list. Nested scrolling is off so drags scroll the outer order list.
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));
        mRecycleView.setNestedScrollingEnabled(false);
        // A new inner adapter on each bind means a recycled row never keeps the goods of the order
        // it showed before.
        OrderStatuItmeAdapter adapter = new OrderStatuItmeAdapter(mContext);
        mRecycleView.setAdapter(adapter);
        adapter.setNewData(goods_list);
        // Tapping any goods line opens the detail of the enclosing order; only that order's id is
        // sent.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int goodsPosition) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", bean.getOrder_id());
                mContext.startActivity(intent);
            }
        });

        // Rows are recycled, so each case sets the visibility of every action view except the
        // voucher button, which the pay-type checks below decide. A status outside "1" to "5"
        // matches no case and keeps what the recycled row last showed. A null status makes the
        // String switch throw NullPointerException.
        String order_status = bean.getOrder_status();
        switch (order_status) {
            case "1"://未支付

                holder.setText(R.id.tv_orderStatu, "未支付");
                tvQuxiaodingdan.setVisibility(View.VISIBLE);
                tvZhifu.setVisibility(View.VISIBLE);
                tv_updata.setVisibility(View.VISIBLE);

                tvZaiCiGouMai.setVisibility(View.GONE);
                iv_done.setVisibility(View.GONE);
                tv_config.setVisibility(View.GONE);
                iv_sacn.setVisibility(View.GONE);
                tv_pinlun.setVisibility(View.GONE);
                break;
            case "2"://待发货

                holder.setText(R.id.tv_orderStatu, "待发货");

                tvZaiCiGouMai.setText("再次购买");
                tvZaiCiGouMai.setTextColor(Color.WHITE);
                tvZaiCiGouMai.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);

                tvZaiCiGouMai.setVisibility(View.VISIBLE);

                tv_config.setVisibility(View.GONE);
                iv_done.setVisibility(View.GONE);
                iv_sacn.setVisibility(View.GONE);
                tvZhifu.setVisibility(View.GONE);
                tvQuxiaodingdan.setVisibility(View.GONE);
                tv_pinlun.setVisibility(View.GONE);
                break;
            case "3"://待收货

                holder.setText(R.id.tv_orderStatu, "待收获");

                tvZaiCiGouMai.setText("再次购买");
                tvZaiCiGouMai.setTextColor(Color.WHITE);
                tvZaiCiGouMai.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);
                // Status "3" shows the pay button with the red background, but the pay-type check
                // below still hides it unless the pay type is "0".
                tvZhifu.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);

                tvZaiCiGouMai.setVisibility(View.VISIBLE);
                tv_pinlun.setVisibility(View.GONE);
                iv_done.setVisibility(View.GONE);
                tvQuxiaodingdan.setVisibility(View.GONE);
                tvZhifu.setVisibility(View.VISIBLE);
                iv_sacn.setVisibility(View.GONE);
                tv_config.setVisibility(View.VISIBLE);
                break;
            case "4"://待评论

                holder.setText(R.id.tv_orderStatu, "待评论");

                tvZaiCiGouMai.setText("再次购买");
                tvZaiCiGouMai.setTextColor(Color.WHITE);
                tvZaiCiGouMai.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);

                tvZaiCiGouMai.setVisibility(View.VISIBLE);
                tv_pinlun.setVisibility(View.VISIBLE);
                iv_done.setVisibility(View.GONE);
                tvQuxiaodingdan.setVisibility(View.GONE);
                tvZhifu.setVisibility(View.GONE);
                iv_sacn.setVisibility(View.GONE);
                tv_config.setVisibility(View.GONE);
                break;
            case "5"://已完成

                holder.setText(R.id.tv_orderStatu, "已完成");

                tvZaiCiGouMai.setText("再次购买");
                tvZaiCiGouMai.setTextColor(Color.WHITE);
                tvZaiCiGouMai.setBackgroundResource(R.drawable.shape_bg_wdt_empty_red01);

                tvZaiCiGouMai.setVisibility(View.VISIBLE);
                tv_pinlun.setVisibility(View.VISIBLE);
                iv_done.setVisibility(View.VISIBLE);
                tvQuxiaodingdan.setVisibility(View.GONE);
                tvZhifu.setVisibility(View.GONE);
                iv_sacn.setVisibility(View.GONE);
                tv_config.setVisibility(View.GONE);
                break;
        }

        // These checks run after the switch and override it, and a null pay type throws here. With
        // pay type "0" the pay button keeps its switch state and the voucher button is hidden; any
        // other pay type hides the pay button. Example: status "1" with pay type "0" ends with
        // cancel and pay shown.
        if (!bean.getPay_type().equals("0")) {
            tvZhifu.setVisibility(View.GONE);
        } else {
            tv_updata.setVisibility(View.GONE);
        }

        // The voucher button survives only for pay type "4" with status "1". Example: status "1",
        // pay type "4" ends with cancel and voucher shown and pay hidden.
        if (!bean.getPay_type().equals("4") || !order_status.equals("1")) {
            tv_updata.setVisibility(View.GONE);
        }

        // The switch made the comment button visible for status "5". This hides it again, so a
        // completed order shows buy-again and the done image but no comment button.
        if (bean.getOrder_status().equals("5")) {
            tv_pinlun.setVisibility(View.GONE);
        }


        tvQuxiaodingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel request runs only from the dialog's confirm button; the negative
                // button's handler is empty.
                new CustomDialog(mContext).setTitle("提示").setMessage("是否取消订单？")
                        .setPositiveButton("确定", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                                CancelOrderApi(bean, position);
                            }
                        })
                        .setNegativeButton("取消", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {

                            }
                        }).show();
            }
        });

        //再来一单
        tvZaiCiGouMai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside onSuccess the name bean refers to the ResultBean, not the order. On
                // success the server message is toasted, MainActivity opens with index 2 and this
                // activity finishes. On failure only the message is toasted and the screen stays.
                HttpRequestUtil.get().submitOrderAgain(bean.getOrder_id(), new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        ToastUtil.showCustomToastCenterShort(mContext, true, bean.getMessage());
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("index", 2);
                        mContext.startActivity(intent);
                        mContext.finish();
                    }

                    @Override
                    public void onFailure(String message, Throwable error) {
                        ToastUtil.showCustomToastCenterShort(mContext, true, message);
                    }
                });

            }
        });

        //付款
        tvZhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap with this order's id and pay price, and it
                // replaces the field.
                showPayDialog = new showPayDialog(mContext, onPaySetResult, bean.getOrder_id(), bean.getPay_price());

                showPayDialog.setNegativeButton(new showPayDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {
                        showPayDialog.dismiss();
                    }
                });
                // The window spans the full default display width, is 1000 pixels tall and is
                // anchored to the bottom of the screen.
                Window dialogWindow = showPayDialog.getWindow();
                int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
                int height = 1000;
                dialogWindow.setLayout(width, height);
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setAttributes(lp);
                showPayDialog.show();
            }
        });

        //跟新凭证
        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpdataVoucherActivity.class);
                intent.putExtra("order_id", bean.getOrder_id());
                mContext.startActivity(intent);
            }
        });

        iv_sacn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //待评论
        tv_pinlun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PingLunActivity.class);
                // The whole order bean is sent as the "data" extra, so its type must be
                // Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("data", bean);
                mContext.startActivity(intent);
            }
        });

        //确认收货
        tv_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDialog(mContext).setTitle("提示").setMessage("确认收货？")
                        .setPositiveButton("确定", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                                // Runs only after the user confirms. A failure is dropped without
                                // a toast, and the row stays.
                                HttpRequestUtil.get().submitReviceDone(bean.getOrder_id(), new BeanCallback<ResultBean>() {
                                    @Override
                                    public void onSuccess(ResultBean result) {
                                        ToastUtil.showCustomToastCenterShort(mContext, true, result.getMessage());
                                        // Removal is by object, and notifyDataSetChanged redraws
                                        // every row, so the positions of later rows shift without
                                        // per-item notifications.
                                        getData().remove(bean);
                                        notifyDataSetChanged();
                                        // The host receives a null WeChat bean, a new AliPayBean
                                        // whose content carries the fixed pay data "1000", and the
                                        // current dialog field. getContent() must be non-null on a
                                        // fresh AliPayBean, or this throws.
                                        AliPayBean aliPayBean = new AliPayBean();
                                        aliPayBean.getContent().setPay_data("1000");
                                        payResultForOrder.onPayResultForOrder(null, aliPayBean, showPayDialog);
                                    }

                                    @Override
                                    public void onFailure(String message, Throwable error) {

                                    }
                                });

                            }
                        })
                        .setNegativeButton("取消", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {

                            }
                        }).show();

            }
        });

    }

    /**
     * 取消订单
     */
    public void CancelOrderApi(final OrdersListBean.ContentBean.ListDataBean bean, final int position) {
        // On success, removes this order's item (wherever it now is) and redraws the list. On
        // failure, shows the server message and leaves the list unchanged.
        HttpRequestUtil.get().CancelOrder(bean.getOrder_id(), new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                ToastUtil.showCustomToastCenterShort(mContext, true, "订单取消成功");
                getData().remove(bean);
                notifyDataSetChanged();

            }

            @Override
            public void onFailure(String message, Throwable error) {
                ToastUtil.showCustomToastCenterShort(mContext, false, message);
            }
        });

    }

    /**
     * Implemented by the host. The only call shown passes null for the WeChat bean.
     */
    public interface onPayResultForOrder {
        void onPayResultForOrder(WxPayBean payBean, AliPayBean
                aliPayBean, showPayDialog dialog);
    }

}
