/*
 * Shows a paged list of tenders fetched with getTenderList and filtered by title, category, city
 * and area. The filter state lives in title, category_id, city_code and area_code, and every
 * filter change ends in refreshLayout.startRefresh(). Its onRefresh resets page to 1 and calls
 * requestApi, while onLoadMore requests the current page. getData then replaces or appends the
 * rows and stops both refresh animations. showPop records level before it builds a popup, and
 * getChildView, the popup's ViewInterface callback, reads that level to choose which list and
 * adapter to show.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.PopupAreaAdapter;
import com.ec.peiqi.adapter.PopupCityAdapter;
import com.ec.peiqi.adapter.PopupTenerAdapter;
import com.ec.peiqi.adapter.PublicAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.CityInfoBean;
import com.ec.peiqi.beans.TenterListBean;
import com.ec.peiqi.beans.TenterTypeBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.ec.peiqi.utils.CityUtils;
import com.ec.peiqi.views.popupwindow.CommonPopupWindow;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tender list, 10 per page, searched by title and filtered by category, city (of the home
 * screen's province) and area. A row opens its detail.
 */
public class TenderingPublicListActivity extends BaseActivity implements View.OnClickListener, CommonPopupWindow.ViewInterface {
    RecyclerView recyclerView;
    EmptyView emptyView;
    TwinklingRefreshLayout refreshLayout;
    EditText et_search;
    TextView tv_type, tv_city, tv_area;
    PublicAdapter adapter;
    /**
     * Rows behind the adapter. Row clicks index into this list, so it must hold the same rows in
     * the same order as the adapter.
     */
    List<TenterListBean.ContentBean.ListDataBean> beanList = new ArrayList<>();
    /**
     * Category choices for popup level 1. The list is empty until requestType succeeds, and until
     * then the popup shows nothing.
     */
    List<TenterTypeBean.ContentBean> typeBeans = new ArrayList<>();
    /**
     * City picked in popup level 2. It stays null until a city is picked, and onClick refuses to
     * open the area popup while it is null.
     */
    CityInfoBean.ProvinceBean.CityBean city;
    /**
     * These values are passed as they are to getTenderList; an empty string means that filter is
     * not applied.
     */
    String title = "", category_id = "", city_code = "", area_code = "";
    /**
     * Page to request next. A pull refresh sets it to 1, and getData advances it only when rows
     * arrive, so a failed load leaves it unchanged and the next load-more retries the same page.
     */
    int page = 1;
    /**
     * Which list the popup shows: 1 categories, 2 cities, 3 areas of the chosen city.
     */
    int level;
    /**
     * A new popup is stored here on each showPop call; item clicks in getChildView dismiss
     * whichever popup is current.
     */
    private CommonPopupWindow popupWindow;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tender_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the content view from getLayoutID, so the findViewById calls below
        // must come after it.
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.emptyView);
        refreshLayout = findViewById(R.id.refreshLayout);
        et_search = findViewById(R.id.et_search);
        tv_type = findViewById(R.id.tv_type);
        tv_city = findViewById(R.id.tv_city);
        tv_area = findViewById(R.id.tv_area);
        // Every one of these views sends its clicks to onClick, which handles them by view id.
        for (int id : new int[]{R.id.iv_back, R.id.tv_search, R.id.tv_type, R.id.tv_city, R.id.tv_area}) {
            findViewById(id).setOnClickListener(this);
        }
        initRecyclerView();
        // initRefresh ends with startRefresh, and that call triggers the first list request;
        // requestType is issued separately to fill the category popup.
        initRefresh();
        requestType();
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PublicAdapter(this);
        recyclerView.setAdapter(adapter);
        // position indexes beanList, which getData keeps holding the same rows as the adapter.
        adapter.setOnItemClickListener((parent, holder, position) -> {
            Intent intent = new Intent(this, MyPublicDetailActivity.class);
            // The detail screen receives the row's ad_id under the extra key "id".
            intent.putExtra("id", beanList.get(position).getAd_id());
            startActivity(intent);
        });
    }

    private void initRefresh() {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to page 1 makes getData replace the list rather than append to it.
                page = 1;
                requestApi();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page has already been advanced past the last page that returned rows. For
                // example, after page 1 loads, page is 2, so this requests "2".
                requestApi();
            }
        });
        // This shows the header and fires onRefresh, which makes the first request.
        refreshLayout.startRefresh();
    }

    private void requestApi() {
        // All four filters and the page number are sent as strings, and filters that are not set
        // go as empty strings.
        HttpRequestUtil.get().getTenderList(title, category_id, city_code, area_code, page + "", true, new BeanCallback<TenterListBean>() {
            @Override
            public void onSuccess(TenterListBean bean) {
                getData(bean.getContent().getList_data());
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // Only a failed first page shows the empty view. A failed later page keeps the
                // rows already loaded, and page stays where it was.
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                ToastUtil.showCustomToastCenterShort(TenderingPublicListActivity.this, false, msg);
                // Both animations are stopped because this callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Page 1 replaces the list, later pages append; page moves on only after a non-empty page.
     */
    private void getData(List<TenterListBean.ContentBean.ListDataBean> list) {
        if (page == 1) {
            // beanList becomes the list object from the response, so later pages are appended to
            // that same object.
            beanList = list;
            adapter.setNewData(beanList);
            // A null or empty first page shows the empty view and leaves page at 1.
            if (beanList == null || beanList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                // For example, a first page that returns rows moves page from 1 to 2.
                page++;
            }
        } else if (list == null || list.size() == 0) {
            ToastUtil.showToastShort(this, "没有更多数据");
        } else {
            // The rows are added to beanList and also to the adapter, so row clicks keep indexing
            // the right item.
            beanList.addAll(list);
            adapter.appendData(list);
            page++;
        }
        // Both animations are stopped on every branch, so no spinner is left running.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    /**
     * The tender categories, after an added "全部" entry that clears the filter.
     */
    private void requestType() {
        HttpRequestUtil.get().getPubilcType(new BeanCallback<TenterTypeBean>() {
            @Override
            public void onSuccess(TenterTypeBean bean) {
                // The added first entry has an empty category_id, so choosing it sends no category
                // filter.
                TenterTypeBean.ContentBean all = new TenterTypeBean.ContentBean();
                all.setCategory_id("");
                all.setName("全部类型");
                // The list is cleared before it is refilled, so a repeated request does not leave
                // duplicate entries.
                typeBeans.clear();
                typeBeans.add(all);
                typeBeans.addAll(bean.getContent());
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // On failure typeBeans is left as it was, which is empty on a first attempt.
                ToastUtil.showCustomToastCenterShort(TenderingPublicListActivity.this, false, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Concatenating with "" turns the Editable into a String. The new title takes
                // effect from page 1 because startRefresh resets page.
                title = et_search.getText() + "";
                refreshLayout.startRefresh();
                break;
            case R.id.tv_type:
                showPop(1);
                break;
            case R.id.tv_city:
                showPop(2);
                break;
            case R.id.tv_area:
                // The area list comes from the chosen city, so a city must be picked first.
                if (city == null) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请先选择城市");
                } else {
                    showPop(3);
                }
                break;
        }
    }

    private void showPop(int level) {
        // level is stored before the popup is built so that getChildView reads the right value.
        this.level = level;
        // A new popup is built on each call, full width and half the screen height, and it drops
        // down under ll_filter.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(findViewById(R.id.ll_filter));
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The city list is loaded only for level 2. It is held final so the click listener below
        // picks from the same list that is shown.
        final List<CityInfoBean.ProvinceBean.CityBean> citys = level == 2 ? CityUtils.getCitys(CityUtils.mProvince) : null;
        BaseRecyclerAdapter adapter;
        if (level == 1) {
            adapter = new PopupTenerAdapter(this);
            adapter.setNewData(typeBeans);
        } else if (level == 2) {
            adapter = new PopupCityAdapter(this);
            adapter.setNewData(citys);
        } else {
            adapter = new PopupAreaAdapter(this);
            adapter.setNewData(city.getArea());
        }
        adapter.setOnItemClickListener((parent, holder, position) -> {
            if (level == 1) {
                // Position 0 is the added entry with an empty id, so picking it clears the
                // category filter.
                category_id = typeBeans.get(position).getCategory_id();
                tv_type.setText(typeBeans.get(position).getName());
            } else if (level == 2) {
                // A new city clears the area.
                city = citys.get(position);
                city_code = city.getCity_code();
                area_code = "";
                tv_city.setText(city.getName());
                // This label reset matches the area_code cleared above.
                tv_area.setText("全部区域");
            } else {
                area_code = city.getArea().get(position).getArea_code();
                tv_area.setText(city.getArea().get(position).getName());
            }
            // Every choice closes the popup and reloads from page 1 with the new filters.
            popupWindow.dismiss();
            refreshLayout.startRefresh();
        });
        recyclerView.setAdapter(adapter);
    }
}
