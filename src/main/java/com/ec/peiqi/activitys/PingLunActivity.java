/*
 * Lets the user rate a finished order and write a comment for each item in it, then submits
 * everything in one request. The order comes in through the launching Intent, and its goods list
 * is both shown by PingLunAdapter and read back when the user submits. Submitting reads three star
 * ratings and a content string from every goods entry, turns the per-item comments into JSON and
 * posts them with the order id. A successful submit returns result code 1000 to the caller and
 * closes the screen; a failed one only shows the error message.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.adapter.PingLunAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.CommontBean;
import com.ec.peiqi.beans.OrdersListBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.RatingBar;
import com.ec.peiqi.views.toast.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PingLunActivity extends BaseActivity {

    /**
     * These view fields are filled in from outside by PingLunActivity_ViewBinding, so they must
     * not be private and must not be renamed on their own.
     */
    RecyclerView recyclerView;
    TextView title_Name;
    RatingBar rb01;
    RatingBar rb02;
    RatingBar rb03;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_pinglun;
    }

    OrdersListBean.ContentBean.ListDataBean listDataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // title_Name is used right after this call, so the views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        title_Name.setText("商品评价");
        // The caller must put the order under the "data" extra; if it is missing, listDataBean is
        // null and initView fails at setNewData.
        listDataBean = (OrdersListBean.ContentBean.ListDataBean) getIntent().getSerializableExtra("data");

        initView();

    }

    PingLunAdapter adapter;

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new PingLunAdapter(getActivity());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // The adapter gets the order's own goods list, so the submit loop later reads the same
        // entry objects the adapter shows.
        adapter.setNewData(listDataBean.getGoods_list());


    }

    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.title_back:
                finish();
                break;
            case R.id.tv_submit:
                // The three bars map in order to the shipping, service and item ratings sent to
                // the server, each converted to its string form.
                String shipping = rb01.getStart() + "";
                String server = rb02.getStart() + "";
                String sku = rb03.getStart() + "";

                List<CommontBean> commontBeans = new ArrayList<>();
                // One CommontBean per goods entry, in list order, pairing the goods id with the
                // content stored on that entry at the moment of submit.
                for (int i = 0; i < listDataBean.getGoods_list().size(); i++) {
                    CommontBean bean = new CommontBean();
                    bean.setGoods_id(listDataBean.getGoods_list().get(i).getGoods_id() + "");
                    bean.setContent(listDataBean.getGoods_list().get(i).getEtContent());
                    commontBeans.add(bean);
                    listDataBean.getGoods_list().get(i).getEtContent();
                }

                Gson gson = new Gson();
                // The per-item comments go as a single JSON array string, for example two goods
                // entries give an array of two objects.
                String content = gson.toJson(commontBeans);
                Log.e("dgz", "评论: " + content);
                HttpRequestUtil.get().submitCommont(listDataBean.getOrder_id(), shipping, server, sku, content, new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        ToastUtil.showCustomToastCenterShort(PingLunActivity.this, true, resultBean.getMessage());

                        Intent intent = new Intent(PingLunActivity.this, OrderDetailActivity.class);
                        // The caller can check for result code 1000 to know the comment was
                        // accepted.
                        setResult(1000, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String result, Throwable ex) {
                        ToastUtil.showCustomToastCenterShort(PingLunActivity.this, false, result);
                    }
                });


                break;
        }
    }
}
