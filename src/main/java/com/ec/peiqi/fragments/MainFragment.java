/*
 * Finds the device's city, then loads one home-data response and spreads it over a banner, a
 * four-column category grid and three vertical lists. Control runs from onCreateView into
 * getLoction, whose location callback posts requestMainData. The response then flows through
 * initView(MainData) into initBanner and initRecyclerView. cityCode, area_code and isChooseCity
 * are shared between the location callback, the city picker and the pull-to-refresh listener, and
 * they decide whether a refresh locates again or reuses the picked city. Separately, onResume
 * refreshes login state and the unread count, and the hot-goods callback adds goods to the cart,
 * through a spec dialog when needed.
 */
package com.ec.peiqi.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.activitys.CategryListActivity;
import com.ec.peiqi.activitys.ChargeMoneyActivity;
import com.ec.peiqi.activitys.ConstructionDetailActivity;
import com.ec.peiqi.activitys.ConstructionRecommendationActivity;
import com.ec.peiqi.activitys.H5DetailActivity;
import com.ec.peiqi.activitys.JoinConstructActivity;
import com.ec.peiqi.activitys.MessageCenterActivity;
import com.ec.peiqi.activitys.MyPublicDetailActivity;
import com.ec.peiqi.activitys.NearestSchoolActivity;
import com.ec.peiqi.activitys.OnKeyCreateImageActivity;
import com.ec.peiqi.activitys.ProductDetailActivity;
import com.ec.peiqi.activitys.ProductSearchResultActivity;
import com.ec.peiqi.activitys.TenderingPublicActivity;
import com.ec.peiqi.activitys.TenderingPublicListActivity;
import com.ec.peiqi.adapter.CategryMainTypeAdapter;
import com.ec.peiqi.adapter.HotProductAdapter;
import com.ec.peiqi.adapter.MainTopAdapter;
import com.ec.peiqi.adapter.NearestGroupAdapter;
import com.ec.peiqi.base.BaseFragment;
import com.ec.peiqi.beans.MainData;
import com.ec.peiqi.beans.MyCapitalBean;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.CityUtils;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.banner.XBanner;
import com.ec.peiqi.views.banner.entity.TuchongEntity;
import com.ec.peiqi.views.citypicker.CityPicker;
import com.ec.peiqi.views.citypicker.adapter.OnPickListener;
import com.ec.peiqi.views.citypicker.model.City;
import com.ec.peiqi.views.citypicker.model.HotCity;
import com.ec.peiqi.views.citypicker.model.LocatedCity;
import com.ec.peiqi.views.dialog.showAttributeDialog;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.recycler.core.GridSpacingItemDecoration;
import com.ec.peiqi.views.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Acts as its own listener for location fixes, view clicks, the hot-goods adapter's callbak and
 * the attribute dialog's confirm button, so each of those paths ends in a method of this class.
 */
public class MainFragment extends BaseFragment  implements AMapLocationListener , View.OnClickListener, HotProductAdapter.ClickCallBack, showAttributeDialog.onSureClick {
    /**
     * Bundle key under which newInstance stores the title it is given.
     */
    public static final String BUNDLE_TITLE = "main";
    private View           rootView;
    private LinearLayout   ll01,ll02,ll03,ll04;
    private RelativeLayout ll_msg;
    /**
     * Static, so requestApi can reach the badge through the class name. It holds the view from
     * whichever instance last ran initView.
     */
    public static TextView   tv_msg_count;
    private TextView   tv_weizhi;
    private TextView   tv_team;
    private TextView   et_content;
    private TextView   tv_more01,tv_more_002,tv_more_003;
    private ImageView  im_public;
    private ImageView  iv_more_001;
    private TextView tv_day,tv_month;
    /**
     * The first city pick sets this to true, and nothing in this class sets it back. From then on,
     * pull-to-refresh reloads data for the picked city instead of locating the device again.
     */
    boolean isChooseCity=false;
    /**
     * Suggestions handed to the city picker in onClick; initView rebuilds the list before filling
     * it.
     */
    private List<HotCity> hotCities = new ArrayList<>();
    /**
     * Both codes are sent with every home-data request. area_code stays empty unless a picked name
     * resolves only as an area inside a city.
     */
    String  cityCode="",area_code="";
    HotProductAdapter adapter;
    XBanner             mBanner;
    SmartRefreshLayout  smartresh;
    RecyclerView        recyclerView_categry, recycle_view,recyclerview,recyclerview01;
    NearestGroupAdapter nearestGroupAdapter;
    /**
     * Coordinates of the last fix, static so other code can read them. Both start at 0.0, and that
     * is what requestMainData sends if a city is picked before any fix arrives.
     */
    public static double      lat, lon;
    MainTopAdapter      mainTopAdapter;
    /**
     * A new option object replaces this on every location start. The client below is created once
     * and then reused.
     */
    public AMapLocationClientOption mLocationOption =null;
    public AMapLocationClient mLocationClient = null;

    /**
     * Puts the title into the argument bundle before the fragment is attached; arguments set this
     * way are kept by the framework when it recreates the fragment.
     */
    public static MainFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created along with the fragment, so its posts run on that thread's looper; onLocationChanged
     * uses it for the delayed UI update.
     */
    Handler handler=new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept for the life of the instance. When the view is requested
        // again, it is first detached from its old parent, because a view that already has a
        // parent cannot be added to another container. As a result, initView, the wait dialog and
        // the location start run only once per instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with a null parent, so no layout params from the container are applied at
            // inflate time.
            rootView = inflater.inflate(R.layout.fragment_main, null);
            // This starting code comes from a fixed province/city pair. A location fix with a
            // city, or a pick in the city picker, replaces it.
            cityCode = CityUtils.getCityCode("广东省","东莞市");
            initView();
            // This dialog stays up until onLocationChanged dismisses it.
            showWaitingDialog("正在获取位置...", false);
            getLoction();
        }
        return rootView;
    }

    LinearLayoutManager linearLayoutManager=null;
    /**
     * Binds the views, wires the clicks and sets the layout managers. It runs once per instance
     * from onCreateView; data is filled in later by the overload initView(MainData).
     */
    private void initView() {
        hotCities = new ArrayList<>();
        // Entries are added in display order and passed unchanged to the city picker.
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        hotCities.add(new HotCity("长沙", "湖南", "101210101"));
        hotCities.add(new HotCity("东莞", "广东", "101210101"));
        hotCities.add(new HotCity("永州", "湖南", "101210101"));
        tv_weizhi = (TextView) rootView.findViewById(R.id.weizhi);
        tv_team = (TextView) rootView.findViewById(R.id.tv_team);
        ll_msg = (RelativeLayout) rootView.findViewById(R.id.ll_msg);
        et_content = (TextView) rootView.findViewById(R.id.et_content);
        tv_msg_count = (TextView) rootView.findViewById(R.id.tv_msg_count);
        mBanner = (XBanner) rootView.findViewById(R.id.banner);
        smartresh = (SmartRefreshLayout) rootView.findViewById(R.id.smartresh);
        recyclerView_categry = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        recycle_view = (RecyclerView) rootView.findViewById(R.id.recycle_view01);
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerview01 = (RecyclerView) rootView.findViewById(R.id.recyclerview01);
        tv_day=(TextView)rootView.findViewById(R.id.tv_day);
        tv_month=(TextView)rootView.findViewById(R.id.tv_month);
        ll01=(LinearLayout)rootView.findViewById(R.id.ll01);
        ll02=(LinearLayout)rootView.findViewById(R.id.ll02);
        ll03=(LinearLayout)rootView.findViewById(R.id.ll03);
        ll04=(LinearLayout)rootView.findViewById(R.id.ll04);
        im_public=(ImageView) rootView.findViewById(R.id.im_public);
        tv_more01=(TextView) rootView.findViewById(R.id.tv_more01);
        iv_more_001=(ImageView)rootView.findViewById(R.id.iv_more_001);
        tv_more_002=(TextView) rootView.findViewById(R.id.tv_more_002);
        tv_more_003=(TextView)rootView.findViewById(R.id.tv_more_003);


        // Every clickable view routes to onClick, which switches on the view id.
        tv_weizhi.setOnClickListener(this);
        ll_msg.setOnClickListener(this);
        et_content.setOnClickListener(this);
        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        ll03.setOnClickListener(this);
        ll04.setOnClickListener(this);
        im_public.setOnClickListener(this);
        tv_more01.setOnClickListener(this);
        iv_more_001.setOnClickListener(this);
        tv_more_002.setOnClickListener(this);
        tv_more_003.setOnClickListener(this);

        // 为GridRecyclerview设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // The spacing decoration is given the same span count of 4 as the grid's layout manager,
        // so its per-column spacing matches the four columns.
        recyclerView_categry.addItemDecoration(new GridSpacingItemDecoration(4, 10, false));
        recyclerView_categry.setLayoutManager(gridLayoutManager);
        // Only recycle_view uses this stored manager; the other two vertical lists get their own
        // unnamed managers.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycle_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycle_view.setLayoutManager(linearLayoutManager);
        recyclerview01.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerview01.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        smartresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After a pick, the codes are already set, so the refresh reloads data directly.
                // Otherwise it restarts location, and the fix's callback stops the spinner and
                // requests the data.
                if(isChooseCity){
                    requestMainData();
                }else {
                    getLoction();
                }
            }
        });
    }

    private void requestMainData() {
        // Coordinates are sent as text built by concatenation; for example, a longitude of 113.75
        // becomes "113.75".
        HttpRequestUtil.get().getMainData(lon + "", lat + "", cityCode,area_code,new BeanCallback<MainData>() {
            @Override
            public void onSuccess(MainData mainData) {
                // The spinner is stopped and the dialog dismissed in both branches, so neither is
                // left running whatever the outcome.
                smartresh.finishRefresh();
                dismissWaitingDialog();
                // Each successful response rebuilds the banner and creates new adapters, so
                // repeated refreshes replace the screen's content rather than append to it.
                initView(mainData);
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
  smartresh.finishRefresh();
                ToastUtil.showCustomToastCenterShort(getActivity(), false, msg);
                dismissWaitingDialog();
            }
        });
    }

    private void initView(MainData mainData) {
           // Shows today's day and month from the device clock. Calendar.MONTH is zero-based, so 1
           // is added: March gives 2, which becomes 3 and selects case 3.
           Calendar  calendar = Calendar.getInstance();
        int month=calendar.get(Calendar.MONTH)+1;
       int day=calendar.get(Calendar.DAY_OF_MONTH);
        // The day is written as a plain number; the 7th shows "7".
        tv_day.setText(day+"");
        // month is always 1 to 12 after the +1, so exactly one case sets the month label.
        switch (month){
            case 1:
                tv_month.setText("一月");
                break;
            case 2:
                tv_month.setText("二月");
                break;
            case 3:
                tv_month.setText("三月");
                break;
            case 4:
                tv_month.setText("四月");
                break;
            case 5:
                tv_month.setText("五月");
                break;
            case 6:
                tv_month.setText("六月");
                break;
            case 7:
                tv_month.setText("七月");
                break;
            case 8:
                tv_month.setText("八月");
                break;
            case 9:
                tv_month.setText("九月");
                break;
            case 10:
                tv_month.setText("十月");
                break;
            case 11:
                tv_month.setText("十一月");
                break;
            case 12:
                tv_month.setText("十二月");
                break;
        }
        initBanner(mainData.getContent().getBanner_list());
        initRecyclerView(mainData);
    }
    /**
     * Copies each server banner into the banner widget's entry type: image, link and id. Positions
     * line up one to one, which the click listener relies on when it reads bannerListBeans by
     * position.
     */
    private void initBanner(final List<MainData.ContentBean.BannerListBean> bannerListBeans) {
        List<TuchongEntity.FeedListBean.EntryBean> entryBeen = new ArrayList<>();
        for (int i = 0; i < bannerListBeans.size(); i++) {
            TuchongEntity.FeedListBean.EntryBean entryBean =
                    new TuchongEntity.FeedListBean.EntryBean();
            entryBean.setUrl((bannerListBeans.get(i).getImg()));
            entryBean.setUrlAddress(bannerListBeans.get(i).getUrl());
            entryBean.setVid(bannerListBeans.get(i).getBanner_id());
            entryBeen.add(entryBean);
        }
        // Autoplay is on only with two or more slides; a single slide or an empty list stays
        // still.
        mBanner.setAutoPlayAble(entryBeen.size() > 1);
        mBanner.setBannerData(entryBeen);
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                final TuchongEntity.FeedListBean.EntryBean entryBean = (TuchongEntity.FeedListBean.EntryBean) model;
                // The type string is mapped to an index: "1" through "4" become 0 through 3. Any
                // other value leaves -1, which matches no case below, so that click does nothing.
                // For example, type "2" gives num 1, which opens the product detail screen.
                String type = bannerListBeans.get(position).getType();
                String url = bannerListBeans.get(position).getUrl();
                String name = bannerListBeans.get(position).getType2str();
                int num = -1;
                switch (type) {
                    case "1":
                        num = 0;
                        break;
                    case "2":
                        num = 1;
                        break;
                    case "3":
                        num = 2;
                        break;
                    case "4":
                        num = 3;
                        break;
                }
                switch (num) {
                    case 0:
                        // A web-page banner passes its url and its type2str text as "name".
                        Intent intent = new Intent(getActivity(), H5DetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("name", name);
                        startActivity(intent);
                        break;
                    case 1:
                        // For a product banner, the banner's url field is passed on as the
                        // goods_id.
                        intent = new Intent(getActivity(), ProductDetailActivity.class);
                        intent.putExtra("goods_id", url);
                        intent.putExtra("name", name);
                        startActivity(intent);
                        break;
                    case 2:
                        // Cases 2 and 3 need a login. With isToken false, they call
                        // AppConfig.exit("token", ...) instead of opening the screen.
                        if (!AppConfig.isToken) {
                            AppConfig.exit("token", getActivity());
                        } else {
                            startActivity(JoinConstructActivity.class);
                        }

                        break;
                    case 3:
                        if (!AppConfig.isToken) {
                            AppConfig.exit("token", getActivity());
                        } else {
                            startActivity(ChargeMoneyActivity.class);
                        }
                        break;
                }
            }
        });

        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                TuchongEntity.FeedListBean.EntryBean entryBean = (TuchongEntity.FeedListBean.EntryBean) model;
                Log.e("dgz","loadBanner: "+entryBean.getUrlAddress());
                // Each slide is loaded through Glide with full disk caching and a placeholder
                // while loading. CenterInside scales large images down to fit without cropping.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.jiazaitu).transform(new CenterInside()))
                        .load(entryBean.getUrl()).into((ImageView) view);
            }
        });

    }
    /**
     * Gives each section a new adapter filled from the response. Each click listener looks up the
     * item by position in the same list that was handed to its adapter, so clicked rows and data
     * stay aligned.
     */
    private void initRecyclerView(final MainData mainData) {
        final CategryMainTypeAdapter categryMainTypeAdapter = new CategryMainTypeAdapter(getActivity());
        recyclerView_categry.setNestedScrollingEnabled(false);
        recyclerView_categry.setAdapter(categryMainTypeAdapter);
        categryMainTypeAdapter.setNewData(mainData.getContent().getCategory_list());
        categryMainTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, BaseRecyclerAdapter.CommonHolder holder, int position) {
                String categoryId = mainData.getContent().getCategory_list().get(position).getCategory_id();
                String name = mainData.getContent().getCategory_list().get(position).getName();
                // The category whose name equals this literal shows a toast instead of opening.
                // Every other category opens CategryListActivity with its id, its name and its
                // grid position as "index".
                if (name.equals("体育场馆")) {
                    ToastUtil.showToastShort(getActivity(), "体育场馆还未开放！敬请期待");
                } else {
                    Intent intent = new Intent(getActivity(), CategryListActivity.class);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("name", name);
                    intent.putExtra("index",position);
                    startActivity(intent);
                }
            }
        });

        //附近的团队
        nearestGroupAdapter = new NearestGroupAdapter(getActivity());
        recyclerview01.setNestedScrollingEnabled(false);
        recyclerview01.setAdapter(nearestGroupAdapter);
        // tv_team is shown only when the team list is empty, as that section's empty-state text.
        if(mainData.getContent().getUser_team_list().size()==0){
            tv_team.setVisibility(View.VISIBLE);
        }else {
            tv_team.setVisibility(View.GONE);
        }
        nearestGroupAdapter.setNewData(mainData.getContent().getUser_team_list());

        //最新标志
        mainTopAdapter = new MainTopAdapter(getActivity());
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setAdapter(mainTopAdapter);

        //为你优选
        adapter = new HotProductAdapter(getActivity(),this);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);
      // Holds at most the first three ads: the loop adds index i and stops right after adding
      // index 2. Five ads keep indices 0, 1 and 2; two ads keep both; none leaves the list empty.
      // Clicks read from this copy.
      final   List<MainData.ContentBean.AdListBean> adListBeans=new ArrayList<>();
       List<MainData.ContentBean.AdListBean> ad_list = mainData.getContent().getAd_list();

        for (int i = 0; i <ad_list.size(); i++) {
            adListBeans.add(ad_list.get(i));
            if(i==2){
                break;
            }
        }
        mainTopAdapter.setNewData(adListBeans);
        mainTopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent  intent = new Intent(getContext(), MyPublicDetailActivity.class);
                intent.putExtra("id",adListBeans.get(position).getAd_id());
                startActivity(intent);
            }
        });
        nearestGroupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ConstructionDetailActivity.class);
                intent.putExtra("team_id", mainData.getContent().getUser_team_list().get(position).getUser_team_id());
                startActivity(intent);
            }
        });
        // This adapter also received the fragment as its ClickCallBack, which leads to callbak; a
        // plain row click opens the product detail instead.
        adapter.setNewData(mainData.getContent().getHot_goods_list());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("goods_id", mainData.getContent().getHot_goods_list().get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for coarse location when it is not granted, then configures the single client for
     * low-power mode with the sign-in purpose and restarts it. Fixes arrive in onLocationChanged.
     * Request code 200 is matched in onRequestPermissionsResult. The start below runs right after
     * the permission request is sent, without waiting for the answer.
     */
    public void getLoction(){
        //获取地理位置或者权限
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    200);
        }
        // Every call builds a new option object; the one client is made on the first call and
        // restarted by later ones.
        mLocationOption = new AMapLocationClientOption();
        // Created only on the first call; later calls reuse the same client, so the listener and
        // option are set on one object.
        if (mLocationClient == null) mLocationClient = new AMapLocationClient(getActivity());
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

        mLocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        if(null != mLocationClient){
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * Text form of getAdCode from the last fix, built by concatenation.
     */
    String adCode;
    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        dismissWaitingDialog();
        smartresh.finishRefresh();
        lat = aMapLocation.getLatitude();
        lon = aMapLocation.getLongitude();
        adCode = aMapLocation.getAdCode() + "";
        // CityUtils.mCity and mProvince are static and shared. The picker's onLocate reports them,
        // and ll01 and tv_more_002 pass mCity as "local".
        CityUtils.mCity=CityUtils.getCity(aMapLocation.getCity());
        CityUtils.mProvince=CityUtils.getProvince(aMapLocation.getProvince());
        if(!"".equals(CityUtils.mCity)) cityCode=CityUtils.getCityCode(CityUtils.mProvince,CityUtils.mCity);
        // The label update, new dialog and data request run 50 ms later through the handler rather
        // than inline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_weizhi.setText(aMapLocation.getCity());
                showWaitingDialog("正在派送数据...", false);
                requestMainData();
                Log.e("dgz",CityUtils.mCity);
                // This check runs after setText, so with no city the failure text replaces
                // whatever getCity returned.
                if("".equals(CityUtils.mCity)){
                    tv_weizhi.setText("定位失败");
                }
            }
        },50);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        //判断是否为我们的权限标识码
        if (requestCode == 200) {
            mLocationOption = new AMapLocationClientOption();
            if (mLocationClient == null) mLocationClient = new AMapLocationClient(getActivity());
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            mLocationClient.setLocationListener(this);
            //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(mLocationOption);
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.weizhi:
                // The picker opens with the hot cities and no located city; the located entry is
                // filled in later by onLocate.
                CityPicker.from(getActivity())
                        .enableAnimation(true)
                        .setAnimationStyle(0)
                        .setLocatedCity( null)
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City city) {
                                //选择后调用的
                            cityCode="";area_code="";
                            // Both codes are cleared first so values from an earlier pick or fix
                            // do not carry over. The flag makes later refreshes skip location.
                            isChooseCity=true;
                                CityUtils.mProvince = CityUtils.getProvince(city.getProvince());
                               CityUtils.mCity=CityUtils.getCity(city.getName());
                                tv_weizhi.setText(city.getName());
                                cityCode=CityUtils.getCityCode(CityUtils.mProvince,CityUtils.mCity);
                                // When the picked name is not found as a city, it is treated as an
                                // area. Its parent city in the same province gives cityCode, and
                                // the area itself gives area_code.
                                if("".equals(cityCode)){
                                   String parentCity= CityUtils.getCityFromArea(CityUtils.mProvince,city.getName());
                                    cityCode=CityUtils.getCityCode(CityUtils.mProvince,parentCity);
                                    area_code=CityUtils.getAreaCode(CityUtils.mProvince,parentCity,CityUtils.mCity);
                                }
                                // autoRefresh fires the refresh listener. With isChooseCity now
                                // true, that calls requestMainData with the new codes.
                                smartresh.autoRefresh();

                            }

                            @Override
                            public void onLocate() {
                                // Answers the picker's locate request with the last stored city
                                // and province. The post with zero delay makes it run after
                                // onLocate returns.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(getActivity())
                                                .locateComplete(new LocatedCity(CityUtils.mCity, CityUtils.mProvince,"0"), CityPicker.LOCATE_SUCCESS);
                                    }
                                }, 0);

                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            case R.id.ll_msg:
                // The message center needs a login; without one, AppConfig.exit("token", ...) is
                // called instead.
                if (AppConfig.isToken) {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                } else {
                    AppConfig.exit("token", getActivity());
                }
            break;
            case R.id.et_content:
                startActivity(new Intent(getActivity(), ProductSearchResultActivity.class));
                break;
            case R.id.ll01:
                // This intent variable is declared in the switch's scope and reused by the
                // tv_more_002 and tv_more_003 cases.
                Intent intent =  new Intent(getActivity(),ConstructionRecommendationActivity.class);
                intent.putExtra("local",CityUtils.mCity);
                startActivity(intent);
                break;
            case R.id.ll02:
                startActivity(new Intent(getActivity(), OnKeyCreateImageActivity.class));
                break;
            case R.id.ll03:
                startActivity(TenderingPublicListActivity.class);
                break;
            case R.id.ll04:
                startActivity(new Intent(getActivity(),NearestSchoolActivity.class));
                break;
            case R.id.im_public:
                if(AppConfig.isToken) {
                    startActivity(TenderingPublicActivity.class);
                }else {
                    AppConfig.exit("token",getActivity());
                }
                break;
            case R.id.iv_more_001:
            case R.id.tv_more01:
                startActivity(TenderingPublicListActivity.class);
           break;
            case R.id.tv_more_002:
                intent=new Intent(getActivity(),ConstructionRecommendationActivity.class);
                intent.putExtra("local",CityUtils.mCity);
                startActivity(intent);
                break;
            case R.id.tv_more_003:
                intent=new Intent(getActivity(),CategryListActivity.class);
                // Only a name is passed, with no categoryId or index, unlike clicks in the
                // category grid.
                intent.putExtra("name","更多商品");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fix still to come reaches no screen.
        if (mLocationClient != null) mLocationClient.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!"".equals(SPUtils.getString("token"))){
            requestApi();
        }
    }
    private void requestApi() {
        // On success, marks the user as logged in, stores the user id and type in static config,
        // and writes the unread count into this class's and CategryFragment's static badges. It
        // also sets the launcher icon badge. Integer.parseInt needs unread_num to be integer text
        // and throws otherwise.
        HttpRequestUtil.get().getMyCapital( new BeanCallback<MyCapitalBean>() {
            @Override
            public void onSuccess(MyCapitalBean myCapital) {
                AppConfig.isToken=true;
                Constant.User_id = myCapital.getContent().getUser_id();
                AppConfig.UserType=myCapital.getContent().getType();
                MainFragment.tv_msg_count.setText(myCapital.getContent().getUnread_num());
                CategryFragment.tv_msg_count.setText(myCapital.getContent().getUnread_num());
                ShortcutBadger.applyCount(getActivity(),Integer.parseInt(myCapital.getContent().getUnread_num()));
            }
            @Override
            public void onFailure(String msg, Throwable throwable) {
                // Only a failure message containing "token" clears isToken; other failures leave
                // the login state as it was.
                if(msg != null && msg.contains("token")){
                    AppConfig.isToken=false;
                }
            }
        });
    }

    @Override
    public void callbak(final String id) {
        showWaitingDialog("正在验证商品", false);
        HttpRequestUtil.get().getProductDertail(id, new BeanCallback<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean productDetailBean) {
                dismissWaitingDialog();
                initCartDialog(productDetailBean.getContent().getSpec_list(), productDetailBean.getContent().getSku_list(),id);
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                ToastUtil.showCustomToastCenterShort(getActivity(), false,msg);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onSureClick(ProductDetailBean.ContentBean.SkuListBean skuListBean, String goods_attr, int number) {

    }

    //弹窗加入购物车
    private void initCartDialog(final List<ProductDetailBean.ContentBean.SpecListBean> spec_list,final List<ProductDetailBean.ContentBean.SkuListBean> sku_list,final String id) {

        // The dialog gets this fragment as its confirm listener, which routes to onSureClick; its
        // negative button only dismisses it.
        final showAttributeDialog showAttributeDialog=new showAttributeDialog(getActivity(), this,spec_list,sku_list,true);
        showAttributeDialog.setNegativeButton(new showAttributeDialog.OnMyDialogButtonClickListener() {
            @Override
            public void onClick() {
                showAttributeDialog.dismiss();
            }
        });
        Window dialogWindow = showAttributeDialog.getWindow();
        WindowManager.LayoutParams p = showAttributeDialog.getWindow().getAttributes();
        // With bottom gravity, the dialog sits full width at the foot of the screen.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);
        // Goods with specs show the picker dialog. Goods with none go straight to requestCart
        // under a wait dialog, and the dialog built above is never shown.
        if(spec_list.size()>0) {
            showAttributeDialog.show();
        }else {
            showWaitingDialog("正在加入购物车", false);
            requestCart(id);
        }
    }
    //加入购物车接口
    private void requestCart(String id) {
        // Sends the goods id with the fixed values "1" and an empty string, since no spec was
        // chosen. On success, the server's message is shown in a toast.
        HttpRequestUtil.get().addCart(id, "1","", new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(getActivity(), true, resultBean.getMessage());
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(getActivity(), false,msg);
            }
        });
    }
}
