/*
 * Shows the detail page of one construction team, identified by the "team_id" extra. onCreate sets
 * up the field grid, shows a waiting dialog and requests the detail. On success, requestApi stores
 * contentBean, sets isOwn by comparing the team's owner with the logged-in user, and sets the
 * collect icon; then initData fills the banner, logo, texts and grid. OnClick routes taps: collect
 * toggles the server flag, message and call go through a terms dialog that acts on index, and
 * navigation opens a map chooser whose callback launches Gaode or Baidu. On API 23 and later,
 * calling first needs the CALL_PHONE permission to be granted at runtime.
 */
package com.ec.peiqi.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.calrono.mykit.commonlibrary.ui.widget.EmptyView;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.FieldAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.TeamDetailBeam;
import com.ec.peiqi.config.ApiConfig;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.map.CoodinateCovertor;
import com.ec.peiqi.utils.map.LngLat;
import com.ec.peiqi.views.banner.XBanner;
import com.ec.peiqi.views.banner.entity.TuchongEntity;
import com.ec.peiqi.views.dialog.CustomMapDialog;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.recycler.core.GridSpacingItemDecoration;
import com.ec.peiqi.views.toast.ToastUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

//施工队详情
public class ConstructionDetailActivity extends BaseActivity implements CustomMapDialog.ChooseMapCallBack {
    /**
     * The view fields below are assigned by ConstructionDetailActivity_ViewBinding from layout
     * ids. initRecyclerView uses recyclerView right after super.onCreate, so the binding must
     * already be in place by then.
     */
    EmptyView emptyView;
    XBanner mBanner;

    ImageView iv_head;
    TextView tv_GroupName;
    TextView tv_name;
    TextView tv_Addr;
    TextView tv_conector;
    TextView tv_conectPhone;
    TextView tv_groupCounts;
    TextView tv_groupAddr;
    LinearLayout ll_daohang;
    TextView  tv_content;
    ImageView iv_collect;
    RecyclerView recyclerView;

    FieldAdapter adapter;
    /**
     * Stays null until the detail request succeeds. Navigation, calling and initData all read it,
     * so navigation and calling do nothing before a completed load.
     */
    TeamDetailBeam.ContentBean contentBean;
    /**
     * Mirrors the server's collect flag: it is set from the detail response, then flipped only
     * inside a successful collect or uncollect callback.
     */
    boolean isCollected = false;
    String userId="";
    List<String> strs = new ArrayList<>();
    /**
     * True when the team's owner is the logged-in user; it then blocks leaving a message and
     * calling. It stays false until the detail has loaded.
     */
    boolean isOwn = false;
    String team_id="";
    /**
     * Chooses what the terms dialog's submit button does: 1 opens the message screen and 2 calls
     * the leader. OnClick sets it before the dialog opens; the starting value 0 matches no case.
     */
    int index=0;
    /**
     * Passed to requestPermissions in onCall and matched again in onRequestPermissionsResult, so
     * the two must stay equal.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_construct_detail;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same id is later used for the detail request, for collect and uncollect, and as the
        // extra for the message screen.
        team_id=getIntent().getStringExtra("team_id");
        Log.d("TeamDetail",team_id);
        initRecyclerView();
        // Both callbacks of requestApi dismiss this dialog, on failure as well as on success.
        showWaitingDialog("正在获取数据...",false);
        requestApi();
    }

    private void requestApi() {
        // The two branches differ only in the boolean passed to getTeamsDetail, which follows
        // AppConfig.isToken; their success handling is identical, so any change must be made in
        // both.
        if (AppConfig.isToken) {
            HttpRequestUtil.get().getTeamsDetail(team_id, true, new BeanCallback<TeamDetailBeam>() {
                @Override
                public void onSuccess(TeamDetailBeam bean) {
                    dismissWaitingDialog();
                    contentBean = bean.getContent();
                    userId = contentBean.getUser_id();
                    // equals is called on Constant.User_id, so a null owner id gives false rather
                    // than an error. For example, User_id "12" and owner "12" give isOwn true.
                    if (Constant.User_id.equals(userId)) {
                        isOwn = true;
                    } else {
                        isOwn = false;
                    }
                    // Only the exact string "0" counts as not collected; any other value, for
                    // example "1", shows the filled icon and sets isCollected to true.
                    if (contentBean.getCollect().equals("0")) {
                        isCollected = false;
                        iv_collect.setImageResource(R.mipmap.home_icon_shouc_nor);
                    } else {
                        isCollected = true;
                        iv_collect.setImageResource(R.mipmap.home_icon_shouc_z);
                    }
                    // initData reads contentBean, so it must run after the assignment above.
                    initData();
                }

                @Override
                public void onFailure(String msg, Throwable tr) {
                    // On failure contentBean stays null. The views keep their layout defaults, and
                    // navigation and calling return early.
                    dismissWaitingDialog();
                }
            });
        }else {
            HttpRequestUtil.get().getTeamsDetail(team_id, false, new BeanCallback<TeamDetailBeam>() {
                @Override
                public void onSuccess(TeamDetailBeam bean) {
                    dismissWaitingDialog();
                    contentBean = bean.getContent();
                    userId = contentBean.getUser_id();
                    if (Constant.User_id.equals(userId)) {
                        isOwn = true;
                    } else {
                        isOwn = false;
                    }
                    if (contentBean.getCollect().equals("0")) {
                        isCollected = false;
                        iv_collect.setImageResource(R.mipmap.home_icon_shouc_nor);
                    } else {
                        isCollected = true;
                        iv_collect.setImageResource(R.mipmap.home_icon_shouc_z);
                    }
                    initData();
                }

                @Override
                public void onFailure(String msg, Throwable tr) {
                    dismissWaitingDialog();
                }
            });
        }

    }
    private void initRecyclerView() {
        // Uses a three-column grid; the span count passed to the spacing decoration on the next
        // line matches it.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,20,false));
        recyclerView.setLayoutManager(manager);
        adapter = new FieldAdapter(getActivity());
        // Stops the grid from scrolling on its own, so it moves together with the rest of the
        // page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {

            }
        });
    }

    private void initData() {
        // Each image URL becomes one banner entry, used both as url and urlAddress. A null list
        // leaves the banner empty.
        List<String> img=contentBean.getImg();
        List list=new ArrayList();
        if (img!=null){
            for (int i=0;i<img.size();i++){
                TuchongEntity.FeedListBean.EntryBean entryBean=new TuchongEntity.FeedListBean.EntryBean();
                entryBean.setUrl(img.get(i));
                entryBean.setUrlAddress(img.get(i));
                list.add(entryBean);
            }
        }

        // Auto-play runs only with more than one image: three images give true, and a single image
        // gives false.
        mBanner.setAutoPlayAble(list.size() > 1);
        mBanner.setBannerData(list);

        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object o, View view, int position) {
                TuchongEntity.FeedListBean.EntryBean item= (TuchongEntity.FeedListBean.EntryBean) o;
            }
        });
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                TuchongEntity.FeedListBean.EntryBean item= (TuchongEntity.FeedListBean.EntryBean) model;
                // Loads each page's urlAddress into the banner's ImageView, caching all variants
                // on disk and showing loadfail until the image arrives.
                Glide.with(ConstructionDetailActivity.this.getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.loadfail)
                        .transform(new CenterInside())).load(item.getUrlAddress())
                        .into((ImageView) view);
            }
        });
        // The team logo goes into the header image, with a default image shown as the placeholder.
        Glide.with(this).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).load(contentBean.getLogo()).into(iv_head);
        tv_GroupName.setText(contentBean.getTeam_name());
        // The leader name appears twice, once with the label prefix and once in tv_conector; the
        // address is likewise written to both tv_Addr and tv_groupAddr.
        tv_name.setText("负责人:"+contentBean.getLeader_name());
        tv_Addr.setText( contentBean.getAddress());
        tv_conector.setText(contentBean.getLeader_name());
        tv_conectPhone.setText(contentBean.getLeader_phone());
        tv_groupCounts.setText(contentBean.getTeam_scale());
        tv_groupAddr.setText(contentBean.getAddress());
        adapter.setNewData(contentBean.getField());
        tv_content.setText(contentBean.getTeam_info());

    }
    /**
     * The click target for all five views wired in ConstructionDetailActivity_ViewBinding; it
     * dispatches on the clicked view's id.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_collect:
                // Without a token, AppConfig.exit is called and no collect request is sent.
                if (!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                    break;
                }
                // The icon and flag change only inside onSuccess. A failure leaves both as they
                // were and shows the server's message.
                if (isCollected) {
                    HttpRequestUtil.get().disverbTeam(team_id, new BeanCallback<ResultBean>() {
                        @Override
                        public void onSuccess(ResultBean bean) {
                            iv_collect.setImageResource(R.mipmap.home_icon_shouc_nor);
                            isCollected = false;
                            ToastUtil.showCustomToastCenterShort(ConstructionDetailActivity.this, true, "取消收藏成功");

                        }

                        @Override
                        public void onFailure(String msg, Throwable tr) {
                            ToastUtil.showCustomToastCenterShort(ConstructionDetailActivity.this, false, msg);
                        }
                    });

                } else {
                    HttpRequestUtil.get().verbTeam(team_id, new BeanCallback<ResultBean>() {
                        @Override
                        public void onSuccess(ResultBean bean) {
                            iv_collect.setImageResource(R.mipmap.home_icon_shouc_z);
                            isCollected = true;
                            ToastUtil.showCustomToastCenterShort(ConstructionDetailActivity.this, true, "收藏成功");

                        }

                        @Override
                        public void onFailure(String msg, Throwable tr) {
                            ToastUtil.showCustomToastCenterShort(ConstructionDetailActivity.this, false, msg);
                        }
                    });

                }

                break;
            case R.id.ll_daohang:
                // Passes this activity as the ChooseMapCallBack, so the user's choice comes back
                // through onCallBack.
                new CustomMapDialog(ConstructionDetailActivity.this,this).show();
                break;
            case R.id.ll_liuyan:
                // index is set before the token check, so it changes even when the user is sent
                // away to log in.
                index=1;
                if (!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                    break;
                }
                // Before the detail has loaded, isOwn is still false, so the terms dialog can
                // open; the call case then guards against a null contentBean.
                if (isOwn) {
                    ToastUtil.showCustomToastCenterShort(ConstructionDetailActivity.this, false, "无法给自己进行留言!");
                } else {
                    showClauseDialog();

                }
                break;
            case R.id.ll_call:
                index=2;
                if (!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                    break;
                }
                if (isOwn) {
                    ToastUtil.showCustomToastCenterShort(ConstructionDetailActivity.this, false, "无效操作!拨打对象是您自己");
                } else {
                    showClauseDialog();
                }
                break;
        }
    }
    /**
     * 服务条款弹窗
     */
    private void showClauseDialog() {

        // Inflated without a parent, since the AlertDialog takes the view through setView.
        View clause = LayoutInflater.from(this).inflate(R.layout.view_dialog_clause, null);
        // Builder.show already creates and displays the dialog; the reference is kept so the
        // cancel button can dismiss it.
        final Dialog clauseDialog = new AlertDialog.Builder(ConstructionDetailActivity.this).setView(clause).show();
        TextView mTextViewContent = (TextView) clause.findViewById(R.id.tv_content);
        // The terms text comes from ApiConfig.team_state.
        mTextViewContent.setText(ApiConfig.team_state);
        final CheckBox mCheckBox = (CheckBox) clause.findViewById(R.id.checkBox);
        final Button mButtonSubmit = (Button) clause.findViewById(R.id.clause_submit);
        Button mButtonCancel = (Button) clause.findViewById(R.id.clause_cancel);
        // The box starts unchecked each time the dialog opens, so the user must agree again on
        // every message or call.
        mCheckBox.setChecked(false);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The colours change to show the submit button as active when checked and faded
                // back to white when unchecked.
                if (isChecked) {
                    mCheckBox.setTextColor(getResources().getColor(R.color.color_666));
                    mButtonSubmit.setTextColor(getResources().getColor(R.color.color_blue));
                } else {
                    mCheckBox.setTextColor(getResources().getColor(R.color.white));
                    mButtonSubmit.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When unchecked, submit only shows a toast, and the dialog stays open.
                if (mCheckBox.isChecked()) {
                    // Case 1 starts LeavingMessageActivity with the team id; case 2 calls the
                    // leader's phone through onCall, which may first ask for permission.
                    switch (index){
                        case 1:
                            Intent intent=new Intent(ConstructionDetailActivity.this,LeavingMessageActivity.class);
                            intent.putExtra("team_id",team_id);
                            startActivity(intent);

                            break;
                        case 2:
                            if (contentBean != null) onCall(contentBean.getLeader_phone());
                            break;
                    }



                } else {
                    ToastUtil.showCustomToastCenterShort(ConstructionDetailActivity.this, false, "请阅读并同意平台服务协议条款");

                }


            }
        });
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the fragment back stack, then closes the dialog.
                getFragmentManager().popBackStack();
                clauseDialog.dismiss();
            }
        });
        clauseDialog.show();
    }
    /**
     * 选择地图类型后的回调,根据返回的boolean值判断用户选择了哪种地图,参数 true 代表高德地图, false代表百度地图
     *
     * @param isGaode
     */
    @Override
    public void onCallBack(boolean isGaode) {
        // Gaode is opened only when its package is installed; otherwise only a toast is shown.
        // Baidu falls back to its app-store page. Without a loaded detail there is no place to go to.
        if (contentBean == null) return;
        if (isGaode){

            // Gaode is detected by its package name through isInstallApk.
            if (!isInstallApk("com.autonavi.minimap")) {
                ToastUtil.showCustomToastCenterShort(ConstructionDetailActivity.this, false, "未检测到系统安装高德地图，请安装高德地图应用后再试！");
            }else {
                goToGaode("" + contentBean.getLat(), ""+contentBean.getLng(), contentBean.getAddress());

            }

        }else {
            checkBaiduMap(contentBean.getLat(), contentBean.getLng(),contentBean.getAddress());
        }
    }
    private void goToGaode(String lat, String lon, String poiname) {
        String sdamap = "androidamap://route?sourceApplication=" + "amap"
                + "&dlat=" + lat
                + "&dlon=" + lon
                + "&dname=" + poiname
                + "&dev=" + 0
                + "&t=" + 0;

        Intent uriamap_sda = new Intent("android.intent.action.VIEW", android.net.Uri.parse(sdamap));
        // Restricts the VIEW intent to the Gaode package, so no other app can handle it.
        uriamap_sda.setPackage("com.autonavi.minimap");
        startActivity(uriamap_sda);
    }

    /**
     * 检测应用是否安装
     *
     * @param PackageName 包名
     * @return true 存在 false 不存在
     */
    public boolean isInstallApk(String PackageName) {
        // Scans every installed package with flags 0 and returns true on the first exact name
        // match; an empty list gives false.
        List<PackageInfo> packages = getPackageManager()
                .getInstalledPackages(0);

        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equals(PackageName)) {
                return true;
            }
        }
        return false;
    }
    private void checkBaiduMap(double lat, double lon, String name) {
        // The LngLat constructor takes longitude first, so the arguments are swapped from this
        // method's (lat, lon) order. bd_encrypt converts the point before it goes into the Baidu
        // URI.
        LngLat bdec = CoodinateCovertor.bd_encrypt(new LngLat(lon, lat));
        if (isInstallApk("com.baidu.BaiduMap")) {

            try {
                // Puts latitude before longitude, taken from the converted point, in an intent:
                // URI for driving directions. Intent.getIntent parses it, and a URISyntaxException
                // is only logged, so nothing opens.
                String url = "intent://map/direction?destination=latlng:" + bdec.getLantitude() + "," + bdec.getLongitude() + "|name:" + name + "&mode=driving&region=&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                startActivity(Intent.getIntent(url));
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            // When Baidu Maps is missing, shows a long toast and then opens its app-market page.
            Toast.makeText(this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // An empty result array counts as denied. Denial does nothing further; a grant
                // dials the leader's phone.
                int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                if (grantResult == PackageManager.PERMISSION_GRANTED) callPhone(contentBean.getLeader_phone());
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    public void callPhone(String num) {

        // ACTION_CALL places the call directly, which is why CALL_PHONE must be granted first; see
        // onCall.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // 指定我们要调用的是呼叫动作，且把电话号码通过Uri对象带上
        callIntent.setData(Uri.parse("tel:" + num));
        startActivity(callIntent);
    }
    public void onCall(String num) {

        // From API 23 the permission is checked at runtime. When it is missing, only the request
        // is made, and callPhone is reached from onRequestPermissionsResult once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                //有权限没有通过，需要申请
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CODE_ASK_CALL_PHONE);

            } else {
                //说明已经获取到拨打电话权限了
                callPhone(num);
            }
        } else {
            callPhone(num);
        }

    }
}
