/*
 * Lists schools near the location held in MainFragment.lat and lon, and hands a chosen one to an
 * external navigation app. The refresh layout drives a POI keyword search of 30 results a page
 * within 10 km. Each page arrives in onPoiSearched, and getData keeps only items whose type
 * description names a school level before replacing or appending rows. Tapping a row records its
 * position in index and opens CustomMapDialog, whose onCallBack reads poiItems at that index.
 * poiItems and the adapter's rows must stay in step, because index is an adapter position.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.NearestSchoolAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.fragments.MainFragment;
import com.ec.peiqi.interfaces.DaoHangLinstener;
import com.ec.peiqi.utils.CityUtils;
import com.ec.peiqi.utils.map.CoodinateCovertor;
import com.ec.peiqi.utils.map.LngLat;
import com.ec.peiqi.views.dialog.CustomMapDialog;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class NearestSchoolActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, DaoHangLinstener, CustomMapDialog.ChooseMapCallBack {
    EmptyView emptyView;
    RecyclerView recyclerView;
    TwinklingRefreshLayout refreshLayout;
    int page = 1;
    NearestSchoolAdapter adapter;
    /**
     * Created once in initRefresh around a single query; every later search reuses it with only
     * the page number changed.
     */
    PoiSearch poiSearch;
    /**
     * Replaced in onCreate by the home screen's city (CityUtils.mCity); the POI query takes a name.
     */
    String cityCode = "";
    /**
     * Adapter position of the last tapped row, read by onCallBack.
     */
    int index = 0;
    /**
     * Filtered results, in the same order as the adapter's rows.
     */
    List<PoiItem> poiItems = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pq_nearest_school;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityCode = CityUtils.mCity;
        initRefresh();
        initRecyclerView();

    }

    /**
     * 初始化下拉刷新的控件
     */
    private void initRefresh() {
        // Keyword search for 学校 with an empty type filter, restricted to cityCode. This query
        // object is captured by the listener below, which changes its page number.
        PoiSearch.Query query = new PoiSearch.Query("学校", "",
                cityCode);
        query.setPageSize(30);
        query.setPageNum(page);
        poiSearch = new PoiSearch(this, query);
        // Limits results to a 10000 m circle around the coordinates MainFragment holds when this
        // runs; later changes to them are not seen by this search.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(MainFragment.lat, MainFragment.lon), 10000));
        poiSearch.setOnPoiSearchListener(NearestSchoolActivity.this);

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setHeaderView(headerView);// 设置出现效果
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);// 取消过度滚动


        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {


            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                // Page 1 is set on the shared query so the search starts over, and getData will
                // replace the list.
                query.setPageNum(page);
                poiSearch.searchPOIAsyn();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // page already holds the next page after a non-empty result, so it is sent as is.
                query.setPageNum(page);
                poiSearch.searchPOIAsyn();

            }
        });
        // No other code here starts the first search; it relies on this refresh invoking
        // onRefresh.
        refreshLayout.startRefresh();

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity is passed twice, as context and as the DaoHangLinstener it also implements.
        adapter = new NearestSchoolAdapter(this, this);
        recyclerView.setNestedScrollingEnabled(false);//不滑动
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, final int position) {
                // index is an adapter position and is used directly on poiItems, which holds the
                // same rows in the same order.
                index = position;
                new CustomMapDialog(NearestSchoolActivity.this, NearestSchoolActivity.this).show();
            }
        });

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onCallBack(boolean isGaode) {
        if (isGaode) {
            if (!isInstallApk("com.autonavi.minimap")) {
                ToastUtil.showCustomToastCenterShort(this, false, "未检测到系统安装高德地图，请安装高德地图应用后再试！");
            } else {
                goToGaode(poiItems.get(index).getLatLonPoint().getLatitude() + "", poiItems.get(index).getLatLonPoint().getLongitude() + "", poiItems.get(index).getProvinceName()
                        + poiItems.get(index).getCityName() + poiItems.get(index).getBusinessArea() + poiItems.get(index).getSnippet());
            }
        } else {

            checkBaiduMap( poiItems.get(index).getLatLonPoint().getLatitude(),poiItems.get(index).getLatLonPoint().getLongitude(),poiItems.get(index).getProvinceName()
                    + poiItems.get(index).getCityName() + poiItems.get(index).getBusinessArea() + poiItems.get(index).getSnippet());
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        getData(poiResult);

    }

    /**
     * Example: page 1 returns 30 POIs, of which 5 have a school type. Those 5 become poiItems and
     * the adapter's rows, and page becomes 2 because the raw list was not empty.
     */
    private void getData(PoiResult data) {
        // A failed search may deliver no result or no list; it counts as an empty page.
        List<PoiItem> linkedList = data == null || data.getPois() == null ? new ArrayList<>() : data.getPois();//数据源

        // An item is kept when its type description contains any listed school level as a
        // substring, wherever it appears.
        List<PoiItem> dataList = new ArrayList<>();
        //获得PoiItem
        for (int i = 0; i < linkedList.size(); i++) {
            String s = linkedList.get(i).getTypeDes();//获得汉字的点类型

            System.out.println(s);

            if (s.contains("幼儿园") || s.contains("小学") || s.contains("中学") || s.contains("大学") || s.contains("中专")
                    || s.contains("大专") || s.contains("技校") || s.contains("高等院校")) {

                dataList.add(linkedList.get(i));

            }
        }

        if (page == 1) {
            // On the first page the filtered list itself becomes poiItems and is handed to the
            // adapter.
            poiItems = dataList;
            if (poiItems.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            } else {
                emptyView.setVisibility(View.GONE);
            }

            adapter.setNewData(poiItems);
            if (linkedList == null || linkedList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                page = 1;
            } else {
                emptyView.setVisibility(View.GONE);
                page++;
            }
        } else {
            // As on page 1, page advances on the raw result count, so a page without schools is not
            // asked for again.
            if (linkedList.size() == 0) {
                ToastUtil.showToastShort(this, "没有更多数据");
            } else {
                // poiItems and the adapter receive the same filtered rows in the same order,
                // keeping the index lookups in onCallBack aligned.
                poiItems.addAll(dataList);
                adapter.appendData(dataList);
                page++;
            }
        }
        // Both indicators stop after every response, whichever one started the search.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    private void goToGaode(String lat, String lon, String name) {
        // Builds a route request whose destination is dlat, dlon and dname; name is appended as
        // given.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        stringBuffer.append("&dlat=").append(lat).append("&dlon=").append(lon).append("&dname=").append(name)
                .append("&dev=").append(0).append("&t=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Setting the package makes only that app receive the VIEW intent.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * Scans every installed package for an exact name match, returning false if none matches or
     * the list is empty.
     */
    public boolean isInstallApk(String packageName) {
        PackageManager packageManager = getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equals(packageName))
                return true;
        }
        return false;
    }

    private void checkBaiduMap(double lat,double lon,String name){

        // LngLat takes longitude first, so lon and lat are passed in that order; the route uses
        // the converted values.
        LngLat lngLat = CoodinateCovertor.bd_encrypt(new LngLat(lon,lat));

        if(isInstallApk("com.baidu.BaiduMap")){
            try {
                // The URI gives the destination as latitude,longitude plus a name and requests a
                // driving route; a URISyntaxException is only logged, and nothing opens.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:"+lngLat.getLantitude()+","+lngLat.getLongitude()+"|name:"+name+        //终点
                        "&mode=driving&" +          //导航路线方式
                        "region=&" +
                        "src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        }else{//未安装拉起市场让其下载
            // Without the app installed, the user is sent to its market listing instead.
            Toast.makeText(this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }


    }

    @Override
    public void selectDaoHangResult(String lat, String lon, String name) {

        goToGaode( lat,  lon,  name);
    }

    /**
     * Wired by the binding to the back icon; other ids are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
