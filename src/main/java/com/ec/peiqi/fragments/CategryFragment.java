/*
 * Shows a two-level category browser: top-level categories in recycle_view and the children of the
 * selected one in recycle_view02. The view is inflated once and cached in rootView, and initView
 * wires the message-center and search entry points and then requests all categories. On success,
 * the server list replaces categryList and initRecyclerView builds both adapters and preselects
 * entry 0. Tapping a top entry moves the selected flag and swaps the child list. Tapping a child
 * opens CategryListActivity with its id, its name and the position of the selected parent.
 * childDataBeans must mirror the rows shown in itmeAdapter, because child clicks index into it.
 */
package com.ec.peiqi.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.activitys.CategryListActivity;
import com.ec.peiqi.activitys.MessageCenterActivity;
import com.ec.peiqi.activitys.ProductSearchResultActivity;
import com.ec.peiqi.adapter.CategryItmeAdapter;
import com.ec.peiqi.adapter.CategryTopAdapter;
import com.ec.peiqi.base.BaseFragment;
import com.ec.peiqi.beans.CategryTopBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class CategryFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the title.
     */
    public static final String BUNDLE_TITLE = "categry";

    /**
     * Cached view tree, reused on later onCreateView calls so that inflation, wiring and the
     * category request run once per fragment instance.
     */
    private View rootView;
    public static CategryFragment newInstance(String title) {
        final Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        final CategryFragment fragment = new CategryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView recycle_view, recycle_view02;

    private TextView Tv_content;
    CategryTopAdapter adapter;
    CategryItmeAdapter itmeAdapter;
    /**
     * Replaced as a whole by the server list on success; the selected flag on its entries decides
     * which parent is highlighted and which index is sent on a child click.
     */
    List<CategryTopBean.ContentBean.ListDataBean> categryList = new ArrayList<>();
    /**
     * Children of the selected parent, reassigned together with itmeAdapter's data so that
     * positions from its click listener point at the same rows.
     */
    List<CategryTopBean.ContentBean.ListDataBean.ChildDataBean> childDataBeans = new ArrayList<>();
    private TwinklingRefreshLayout   refreshLayout;
    private int page = 1;
    public String parent_id = "";

    /**
     * Static, so it holds the badge view of the most recently inflated instance.
     */
    public static TextView tv_msg_count;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_categry;
    }
    private RelativeLayout ll_msg;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view is first detached from its old parent, because a View
        // can have only one parent and adding it to a second one throws IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_categry, null);
            initView(rootView);
        }

        return rootView;
    }

    private void initView(View rootView) {
        tv_msg_count = rootView.findViewById(R.id.tv_msg_count);
        ll_msg = rootView.findViewById(R.id.ll_msg);
        ll_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MessageCenterActivity.class);
            }
        });

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recycle_view = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        recycle_view02 = (RecyclerView) rootView.findViewById(R.id.recycle_view02);
        Tv_content = rootView.findViewById(R.id.Tv_content);
        Tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ProductSearchResultActivity.class);
            }
        });
        // Runs only on first inflation, so the category request is made once per cached view.
        requestApply();
    }

    private void requestApply() {
        HttpRequestUtil.get().getAllCategry(new BeanCallback<CategryTopBean>() {
            @Override
            public void onSuccess(CategryTopBean response) {
                // The screen was left before the answer came: there is nothing to fill.
                if (getActivity() == null) return;
                // From here on categryList is the server's list object, which is also handed to
                // the top adapter.
                categryList = response.getContent().getList_data();
                initRecyclerView(recycle_view);
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {
                if (getActivity() == null) return;
                ToastUtil.showCustomToastCenterShort(getActivity(), false, "获取分类失败"+errorMsg);
            }
        });
    }

    /**
     * Builds the top list, then the child list, then the refresh header, and finally selects entry
     * 0; both adapters exist before the default selection fills them.
     */
    private void initRecyclerView(RecyclerView view) {
        //	设置分隔线
        view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        //LinearLayoutManager 不一定要用 VERTICAL, HORIZONTAL 表示水平
        view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new CategryTopAdapter(getActivity());
        view.setNestedScrollingEnabled(false);
        view.setAdapter(adapter);

//	设置recycleview点击事件
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder viewHolder, int position) {
                // Example: tapping position 2 clears every flag, flags entry 2, redraws the top
                // list, sets itmeAdapter.index to 2 and shows entry 2's children, with
                // childDataBeans pointing at the same list.
                childDataBeans = categryList.get(position).getChild_data();
                for(int i = 0 ; i < categryList.size() ; i++){
                    categryList.get(i).setSelected(false);
                }
                categryList.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                itmeAdapter.index = position;
                itmeAdapter.setNewData(categryList.get(position).getChild_data());
            }
        });


        //	设置分隔线
        recycle_view02.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        //LinearLayoutManager 不一定要用 VERTICAL, HORIZONTAL 表示水平
        recycle_view02.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        itmeAdapter = new CategryItmeAdapter(getActivity());
        recycle_view02.setNestedScrollingEnabled(false);
        recycle_view02.setAdapter(itmeAdapter);

        itmeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder viewHolder, int position) {
                Intent intent = new Intent(getActivity() , CategryListActivity.class);
                // position comes from recycle_view02, whose rows are childDataBeans, so the id and
                // name belong to the tapped child.
                intent.putExtra("categoryId",childDataBeans.get(position).getCategory_id());
                intent.putExtra("name",childDataBeans.get(position).getName());
                // Finds the flagged parent; the top click handler and the default selection leave
                // exactly one entry flagged, so "index" is that entry's position, and it is left
                // out if none is flagged.
                for (int i = 0; i < categryList.size(); i++) if (categryList.get(i).isSelected()) intent.putExtra("index", i);
                startActivity(intent);
            }
        });

        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout){
                // A pull-to-refresh sets page back to 1 and ends the refresh animation at once; a
                // load-more ends its animation the same way.
                page = 1;
                refreshLayout.finishRefreshing();

            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });

        //设置默认
        categryList.get(0).setSelected(true);
        childDataBeans = categryList.get(0).getChild_data();
        // The top adapter gets the same list object, so setSelected changes made in the click
        // handler show after notifyDataSetChanged.
        adapter.setNewData(categryList);
        itmeAdapter.setNewData(categryList.get(0).getChild_data());
    }
}
