/*
 * Shows recharge options from the server in a two-column grid, lets the user pick one, and passes
 * the chosen amount to UpdataVoucherActivity. onCreate builds the grid and starts the request
 * behind a waiting dialog, and the success callback replaces the list and refreshes the adapter.
 * Tapping an item deselects every item, marks the tapped one and stores its recharge_money in
 * money. The submit branch of onClick checks money before it opens the next screen.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ec.peiqi.R;
import com.ec.peiqi.adapter.ChargeAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ChargeListBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.recycler.core.GridSpacingItemDecoration;
import com.ec.peiqi.views.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeMoneyActivity extends BaseActivity{

    RecyclerView recycle_view;
    /**
     * Empty until the request succeeds, then replaced by the server's rule list; item clicks index
     * into it, so its positions must match the adapter's rows.
     */
    List<ChargeListBean.ContentBean.RuleListBean> chargeBeans=new ArrayList<>();
    ChargeAdapter itmeAdapter;
    /**
     * The empty string means no amount is picked yet; submit compares against it.
     */
    String money="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }
    private void initView () {
        // 每行两个item;
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The decoration's column count must match the manager's span count of 2, or the spacing
        // is laid out for the wrong number of columns.
        recycle_view.addItemDecoration(new GridSpacingItemDecoration(2, 40, false));
        recycle_view.setLayoutManager(manager);
        itmeAdapter=new ChargeAdapter(this);
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setAdapter(itmeAdapter);
        itmeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ViewGroup container, final BaseRecyclerAdapter.CommonHolder commonHolder, final int position) {
                // Single selection: every item is cleared before the tapped one is marked, and
                // then the whole list is handed back to the adapter so the highlight redraws.
                for(int i=0;i<chargeBeans.size();i++){
                    chargeBeans.get(i).setSelected(false);
                }
                money=chargeBeans.get(position).getRecharge_money();
                chargeBeans.get(position).setSelected(true);
                itmeAdapter.setNewData(chargeBeans);
            }
        });
        showWaitingDialog("正在加载数据...",false);
        requestApi();
    }
    private void requestApi() {
        HttpRequestUtil.get().getChargeList(new BeanCallback<ChargeListBean>() {
            @Override
            public void onSuccess( ChargeListBean bean) {
                // The field gets the new list itself, so later item clicks read the same objects
                // the adapter shows.
                chargeBeans=bean.getContent().getRule_list();
                itmeAdapter.setNewData(chargeBeans);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // On failure only the dialog is closed and the grid stays empty.
                dismissWaitingDialog();
            }
        });

    }
    public void onClick(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // With no amount picked, a centered toast asks for one and no screen opens.
                if ("".equals(money)) {
                    ToastUtil.showToastCenter(this,"请选择充值金额");
                    return;
                }
                intent = new Intent(this,UpdataVoucherActivity.class);
                // The charge flag and the amount string travel to the next screen as intent
                // extras.
                intent.putExtra("isCharge",true);
                intent.putExtra("money",money);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_charge;
    }
}
