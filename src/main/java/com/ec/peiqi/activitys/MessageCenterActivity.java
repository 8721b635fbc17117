/*
 * Shows a two-row summary: one row for platform messages and one for leave messages. onCreate sets
 * up the list and its click routing first, then shows a waiting dialog and requests the summary.
 * On success, both rows are built from the response, appended to beanList and handed to the
 * adapter. Tapping a row switches on its type to choose which detail activity to open, passing the
 * row position and a display name. The view fields are filled by
 * MessageCenterActivity_ViewBinding.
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
import com.ec.peiqi.adapter.MessageAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.MessageBean;
import com.ec.peiqi.beans.MessageInfoBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {

    RecyclerView recyclerView;
    EmptyView emptyView;
    TwinklingRefreshLayout refreshLayout;
    MessageAdapter adapter;
    /**
     * Backing list for the adapter and for click lookups; its positions match the adapter's
     * because this same list is passed to setNewData.
     */
    List<MessageBean.ContentBean.MessageListBean> beanList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before the request callback calls setNewData, so the list is set
        // up before the request is sent.
        initRecyclerView();
        // The dialog is dismissed in both the success and the failure callback.
        showWaitingDialog("正在派送数据..", false);
        getMessageInfo();
    }

    private void getMessageInfo() {
        HttpRequestUtil.get().getMessageInfo(new BeanCallback<MessageInfoBean>() {
            @Override
            public void onSuccess(MessageInfoBean messageInfoBean) {
                dismissWaitingDialog();
                // Type 0 marks the platform row; the click handler switches on this value.
                MessageBean.ContentBean.MessageListBean systmeBean = new MessageBean.ContentBean.MessageListBean();
                systmeBean.setTitle("平台消息");
                systmeBean.setImg(R.mipmap.home_icon_ptxx_nor);
                systmeBean.setType(0);
                systmeBean.setAdd_time(messageInfoBean.getContent().getSend_message().getAdd_time());
                systmeBean.setContent(messageInfoBean.getContent().getSend_message().getTitle());
                // Rows are appended in order, so on a single load row 0 is the platform row and
                // row 1 is the leave-message row.
                beanList.add(systmeBean);
                MessageBean.ContentBean.MessageListBean messageLeaveBean = new MessageBean.ContentBean.MessageListBean();
                messageLeaveBean.setTitle("留言消息");
                messageLeaveBean.setImg(R.mipmap.home_icon_liuy_nor);
                // Type 1 marks the leave-message row.
                messageLeaveBean.setType(1);
                messageLeaveBean.setAdd_time(messageInfoBean.getContent().getMessage().getAdd_time());
                // Example: a message_num of 3 puts the number 3 between the two fixed phrases.
                messageLeaveBean.setContent("共有" + messageInfoBean.getContent().getMessage().getMessage_num() + "个施工队给你留言了");
                beanList.add(messageLeaveBean);
                adapter.setNewData(beanList);

            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                dismissWaitingDialog();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Looks up the row by position in beanList, which holds the same rows the adapter
                // shows.
                MessageBean.ContentBean.MessageListBean messageBean = beanList.get(position);
                int message_type = messageBean.getType();
                // A type other than 0 or 1 matches no case, and the click does nothing.
                switch (message_type) {
                    case 0://平台消息
                        Intent systemIntent = new Intent(MessageCenterActivity.this, MessageSystemActivity.class);
                        systemIntent.putExtra("index", position);
                        systemIntent.putExtra("name", "平台消息");
                        startActivity(systemIntent);
                        break;
                    case 1://留言消息
                        Intent messageIntent = new Intent(MessageCenterActivity.this, MessageItmeActivity.class);
                        messageIntent.putExtra("index", position);
                        messageIntent.putExtra("name", "留言消息");
                        startActivity(messageIntent);
                        break;
                }
            }
        });
    }

    /**
     * Called from the binding's debounced listener on the back icon.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
