/*
 * Shows a paged, searchable list of teams loaded from HttpRequestUtil.getTeams, with a refresh
 * layout driving every load. onCreate registers the search box as a TextWatcher, initRecyclerView
 * sets up the list, and initRefresh starts the first pull-to-refresh, whose listener calls
 * requestApi. Each response flows through getData, which replaces the list on page 1 and appends
 * on later pages. The fields page, keywords, loaction and groupBeans are shared by these paths:
 * typing, the all/near toggles and refresh all put page back to 1 before loading. The view fields
 * must already be bound when super.onCreate returns, since onCreate uses them right after.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.NearestTeamsAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.TeamsBean;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.citypicker.CityPicker;
import com.ec.peiqi.views.citypicker.adapter.OnPickListener;
import com.ec.peiqi.views.citypicker.model.City;
import com.ec.peiqi.views.citypicker.model.HotCity;
import com.ec.peiqi.views.citypicker.model.LocatedCity;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class ConstructionRecommendationActivity extends BaseActivity implements TextWatcher {
    ImageView iv_back;
    EditText et_content;
    TextView tv_weizhi;
    TextView tv_enter;
    TextView tv_all;
    TextView tv_near;
    EmptyView emptyView;
    RecyclerView recyclerView;
    TwinklingRefreshLayout refreshLayout;

    /**
     * Fixed list of cities offered as shortcuts in the city picker; filled in initRecyclerView.
     */
    private List<HotCity> hotCities;

    /**
     * Last city picked in the picker; onLocate reports these back as the located city, so before
     * any pick both are null.
     */
    String cityName;
    String province;


    /**
     * Next page number to request. getData increments it only after a non-empty page arrives, so a
     * load that fails or returns nothing asks for the same page on the next load-more.
     */
    int page=1;
    NearestTeamsAdapter adapter;
    /**
     * Items currently shown, kept in step with the adapter so a click position maps to the same
     * entry; reassigned to the response list on page 1.
     */
    List<TeamsBean.ContentBean.ListDataBean>groupBeans=new ArrayList<>();
    /**
     * Current search text, sent as the name argument of every request; starts empty and is
     * replaced on each edit.
     */
    String keywords="";
    /**
     * City name from the "local" extra, or the one chosen later in the picker; it only reaches
     * requests when the near toggle copies it into loaction.
     */
    String loacl;
    /**
     * Location argument actually sent to getTeams: empty for the all view, loacl for the near
     * view.
     */
    String loaction;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_construct;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the Intent has no "local" extra; the value is shown as-is
        // in tv_weizhi.
        loacl=getIntent().getStringExtra("local");
        // Start in the all view, with no location filter.
        loaction="";
        et_content.addTextChangedListener(this);
        // The join entry is hidden only when AppConfig.UserType is exactly "2" and shown
        // otherwise.
        if(AppConfig.UserType.equals("2")){
            tv_enter.setVisibility(View.GONE);
        }else {
            tv_enter.setVisibility(View.VISIBLE);
        }


        // The adapter must exist before initRefresh, because the refresh started there calls
        // adapter.setNewData.
        initRecyclerView();
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout headerView=new ProgressLayout(this);
        headerView.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always starts over: page goes back to 1 and the visible list is
                // emptied before the request, so getData takes its replacing branch.
                page=1;
                groupBeans.clear();
                adapter.setNewData(groupBeans);
                requestApi(keywords);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more reuses the current page number, which getData advanced after the
                // previous non-empty page.
                requestApi(keywords);
            }
        });
        // Triggers the first load as if the user had pulled down, going through onRefresh.
        refreshLayout.startRefresh();

    }


    private void initRecyclerView() {
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        hotCities.add(new HotCity("长沙", "湖南", "101210101"));
        hotCities.add(new HotCity("东莞", "广东", "101210101"));
        hotCities.add(new HotCity("永州", "湖南", "101210101"));
        // Shows the city from the Intent extra before any list data arrives.
        tv_weizhi.setText(loacl);
        //集合布局器
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NearestTeamsAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Positions index groupBeans, which getData keeps matching the adapter's contents; the
        // team id goes to ConstructionDetailActivity under "team_id".
        adapter.setOnItemClickListener((parent, holder, position) -> {
            Intent intent=new Intent(ConstructionRecommendationActivity.this,ConstructionDetailActivity.class);
            intent.putExtra("team_id",groupBeans.get(position).getUser_team_id());
            startActivity(intent);
        });

    }

    public void requestApi(String name) {

        // The page number goes out as a string. On success getData advances page and stops both
        // indicators; on failure both indicators stop, page is left unchanged so a retry asks for
        // the same page, and on page 1 the list is cleared and the empty view shown.
        HttpRequestUtil.get().getTeams(name,loaction,page+"",new BeanCallback<TeamsBean>() {
            @Override
            public void onSuccess(TeamsBean groupTeamBean) {
                getData(groupTeamBean.getContent().getList_data());
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                ToastUtil.showCustomToastCenterShort(ConstructionRecommendationActivity.this,false,msg);
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                if(page==1){
                    emptyView.setVisibility(View.VISIBLE);
                    adapter.setNewData(null);
                }
            }
        });
    }

    /**
     * Page 1 replaces the whole list, later pages append. Example: page 1 returns 10 items, so
     * page becomes 2; a load-more returning 5 items appends them and makes page 3; a later empty
     * load-more only shows the no-more toast and keeps page at 3.
     */
    private void getData(List<TeamsBean.ContentBean.ListDataBean> groupBeanList) {
        if (page == 1) {
            // From here on groupBeans is the response's own list (a new one when it has none), so
            // later appends go into that object.
            this.groupBeans = groupBeanList != null ? groupBeanList : new ArrayList<>();
            // The indicators are stopped early for the empty case; they are stopped again at the
            // end in every case.
            if (groupBeans.size()==0){
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }else {
                emptyView.setVisibility(View.GONE);
            }
               // The adapter receives the same list object that groupBeans now holds.
               adapter.setNewData(groupBeans);
                // Only a non-empty first page moves page to 2; an empty one keeps it at 1, so the
                // next load-more requests page 1 again.
                if ( groupBeans!=null&&groupBeans.size() !=0){
                      emptyView.setVisibility(View.GONE);
                    page++;
                }
                else {
                    emptyView.setVisibility(View.VISIBLE);
                    page = 1;
                }

        } else {
            // A null or empty later page is treated as the end of the data.
            if (groupBeanList!= null && groupBeanList.size() != 0) {
               // Both the backing list and the adapter get the new items, keeping click positions
               // aligned.
               this.groupBeans.addAll(groupBeanList);
                adapter.appendData(groupBeanList);
                page++;
            } else {
                ToastUtil.showToastShort(this, "没有更多数据");

            }
        }
        // Both indicators are closed on every successful response, whichever of refresh or
        // load-more started this call.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();

    }

    /**
     * Handles the clicks routed from the binding class. The all and near toggles swap their
     * highlight colours, reset to page 1, clear the list and reload with the current keywords;
     * they differ only in the location filter.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_all.setBackgroundColor(getResources().getColor(R.color.color_blue));
                tv_near.setTextColor(getResources().getColor(R.color.color_333));
                tv_near.setBackgroundColor(getResources().getColor(R.color.white));
                page = 1;
                groupBeans.clear();
                adapter.setNewData(groupBeans);
               loaction="";
                requestApi(keywords);
                break;
            case R.id.tv_near:
                tv_all.setTextColor(getResources().getColor(R.color.color_333));
                tv_all.setBackgroundColor(getResources().getColor(R.color.white));
                tv_near.setTextColor(getResources().getColor(R.color.white));
                tv_near.setBackgroundColor(getResources().getColor(R.color.color_blue));
                page = 1;
                groupBeans.clear();
                adapter.setNewData(groupBeans);
                // Near uses whatever city loacl holds at this moment, so a city picked afterwards
                // only takes effect on the next tap of near.
                loaction=loacl;
                requestApi(keywords);
                break;
            case R.id.tv_enter:
                // Without a token, AppConfig.exit is called with "token" instead of opening
                // JoinConstructActivity.
                if (AppConfig.isToken){
                startActivity(new Intent(this,JoinConstructActivity.class));
                }else {
                    AppConfig.exit("token",getActivity());
                }
                break;
            case R.id.weizhi:
                // Opens the city picker with the fixed hot cities and no located city.
                CityPicker.from(this)       //activity或者fragment
                        .enableAnimation(true)    //开启动画效果
                        .setAnimationStyle(0)    //修改动画样式
                        .setLocatedCity(null)
                        .setHotCities(hotCities)     //指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                //此处进行监听选择
                                province=data.getProvince();
                                cityName=data.getName();
                                tv_weizhi.setText(data.getName());
                                // Picking a city only updates loacl and the label; it does not
                                // reload the list.
                                loacl=data.getName();

                            }

                            @Override
                            public void onLocate() {
                                //开始定位，这里模拟一下定位
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(ConstructionRecommendationActivity.this).locateComplete(new LocatedCity(cityName, province, "0"), CityPicker.LOCATE_SUCCESS);
                                    }
                                }, 0);

                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit resets to page 1 and starts a refresh, whose onRefresh clears the list and
        // requests with the new keywords.
        keywords = s.toString();
        page=1;
        refreshLayout.startRefresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
