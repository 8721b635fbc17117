/*
 * Builds the account screen: avatar, name, balance, four order counts, and a grid of entries
 * leading to account pages. The view is inflated once; on first inflation the system config is
 * requested to obtain the customer-service phone, then the views are bound and the capital summary
 * is loaded. The summary is reloaded on every onResume. Every clickable item routes through
 * onClick, which switches on the view id. Most branches check AppConfig.isToken and call
 * AppConfig.exit("token", ...) when it is false; otherwise they open an activity. Item 08 dials
 * the service phone through onCall, which checks the CALL_PHONE permission on Android 6.0 and
 * later.
 */
package com.ec.peiqi.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.activitys.AboutUsActivity;
import com.ec.peiqi.activitys.AddressManagerActivity;
import com.ec.peiqi.activitys.ChargeMoneyActivity;
import com.ec.peiqi.activitys.ExtensionCodeActivity;
import com.ec.peiqi.activitys.FeedBackActivity;
import com.ec.peiqi.activitys.JoinConstructActivity;
import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.activitys.MyGroupTeamActivity;
import com.ec.peiqi.activitys.MyOrdersActivity;
import com.ec.peiqi.activitys.MyPublicActivity;
import com.ec.peiqi.activitys.MyintegralActivity;
import com.ec.peiqi.activitys.SettingActivity;
import com.ec.peiqi.activitys.UserCompassActivity;
import com.ec.peiqi.activitys.WalletManagerActivity;
import com.ec.peiqi.base.BaseFragment;
import com.ec.peiqi.beans.MyCapitalBean;
import com.ec.peiqi.beans.SystemConfigBean;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.ActivityManager;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment implements View.OnClickListener{
    public static final String BUNDLE_TITLE = "mine";
    /**
     * Request code passed to requestPermissions in onCall and matched in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;

    /**
     * Cached view tree; later onCreateView calls only detach and return it.
     */
    private View rootView;

    public static MineFragment newInstance(String title) {
        final Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        final MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    CircleImageView circleImageView;
    TextView tv_userName,tv_funcy;
    private RelativeLayout itme01,itme02,itme03,itme04,itme05,itme06,itme07,itme08,itme09,itme10,itme00;
    private TextView tv_count01,tv_count02,tv_count03,tv_count04;
    private RelativeLayout subtitle01,subtitle02,subtitle03,subtitle04;
    private TextView tv_charge,tv_quit;
    private LinearLayout check_orders;
    private TextView parenalset;
    /**
     * Empty until getSystemConfig succeeds; the itme08 branch treats the empty string as "not
     * loaded yet".
     */
    private  String phone = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_mine, null);
            // The config request starts before the views are bound; it only writes fields, not
            // views, so this order is harmless. requestApi is called at the end of initView,
            // because its success handler writes to the views bound there.
            requestApiConfig();
            initView();
        }
        return rootView;
    }

    private void initView() {
        circleImageView = rootView.findViewById(R.id.userhead);
        tv_userName = rootView.findViewById(R.id.userName);
        tv_funcy = rootView.findViewById(R.id.tv_funcy);
        parenalset = rootView.findViewById(R.id.parenalset);
        // User type "2" gets a different label here, and the same value changes where itme04 leads
        // in onClick.
        if(AppConfig.UserType.equals("2")){
            parenalset.setText("施工队设置");
        }else {
            parenalset.setText("个人设置");
        }
        // Avatar and user name behave the same way: they open SettingActivity when logged in and
        // otherwise go through AppConfig.exit.
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        tv_userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });


        itme01 = rootView.findViewById(R.id.itme01);
        itme02 = rootView.findViewById(R.id.itme02);
        itme03 = rootView.findViewById(R.id.itme03);
        itme04 = rootView.findViewById(R.id.itme04);
        itme05 = rootView.findViewById(R.id.itme05);
        itme06 = rootView.findViewById(R.id.itme06);
        itme07 = rootView.findViewById(R.id.itme07);
        itme08 = rootView.findViewById(R.id.itme08);
        itme09 = rootView.findViewById(R.id.itme09);
        itme10 = rootView.findViewById(R.id.itme10);
        itme00 = rootView.findViewById(R.id.itme00);

        tv_count01 = rootView.findViewById(R.id.tv_count01);
        tv_count02 = rootView.findViewById(R.id.tv_count02);
        tv_count03 = rootView.findViewById(R.id.tv_count03);
        tv_count04 = rootView.findViewById(R.id.tv_count04);


        subtitle01 = rootView.findViewById(R.id.subtitle01);
        subtitle02 = rootView.findViewById(R.id.subtitle02);
        subtitle03 = rootView.findViewById(R.id.subtitle03);
        subtitle04 = rootView.findViewById(R.id.subtitle04);

        tv_charge = rootView.findViewById(R.id.tv_charge);
        tv_quit = rootView.findViewById(R.id.tv_quit);

        check_orders = rootView.findViewById(R.id.check_orders);


        // All of these share this fragment's onClick, which dispatches on the view id.
        itme01.setOnClickListener(this);
        itme02.setOnClickListener(this);
        itme03.setOnClickListener(this);
        itme04.setOnClickListener(this);
        itme05.setOnClickListener(this);
        itme06.setOnClickListener(this);
        itme07.setOnClickListener(this);
        itme08.setOnClickListener(this);
        itme09.setOnClickListener(this);
        itme10.setOnClickListener(this);
        itme00.setOnClickListener(this);

        tv_charge.setOnClickListener(this);
        tv_quit.setOnClickListener(this);

        check_orders.setOnClickListener(this);

        subtitle01.setOnClickListener(this);
        subtitle02.setOnClickListener(this);
        subtitle03.setOnClickListener(this);
        subtitle04.setOnClickListener(this);

        requestApi();
    }

    private void requestApiConfig() {
        HttpRequestUtil.get().getSystemConfig(new BeanCallback<SystemConfigBean>() {
            @Override
            public void onSuccess(SystemConfigBean response) {
                // On failure phone stays empty, so the next itme08 tap shows a toast and requests
                // the config again.
                phone = response.getContent().getCs_phone();
                // Also stored in Constant.cs_phone, so code outside this fragment can read the
                // same number.
                Constant.cs_phone = phone;
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {
            }
        });

    }

    private void requestApi() {

        HttpRequestUtil.get().getMyCapital(new BeanCallback<MyCapitalBean>() {
            @Override
            public void onSuccess(MyCapitalBean response) {
                // the user may have left the screen before the answer came
                if (!isAdded()) return;
                // Shows a placeholder until the logo loads, and caches both the original and the
                // transformed image on disk.
                Glide.with(getActivity())
                        .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .load(response.getContent().getLogo())
                        .into(circleImageView);
                tv_userName.setText(response.getContent().getUsername());
                tv_funcy.setText(response.getContent().getBalance());

                // The four counters are written as returned by the server, with no formatting.
                tv_count01.setText(response.getContent().getWait_pay_num());
                tv_count02.setText(response.getContent().getWait_sent_num());
                tv_count03.setText(response.getContent().getWait_get_num());
                tv_count04.setText(response.getContent().getWait_content_num());
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {

            }
        });
    }

    /**
     * ACTION_CALL places the call straight away rather than opening the dialer, and it requires
     * the CALL_PHONE permission; onCall checks that permission before calling here.
     */
    public void callPhone(String phoneNum) {

        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen; on the first show it follows the call made from
        // initView, so two summary requests are sent.
        requestApi();
    }

    /**
     * 检查权限后的回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // Only the CALL_PHONE request code is handled here; any other code goes to the superclass.
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // Only the first result is read, because the request in onCall asks for a single
                // permission.
                int grantResult = grantResults[0];
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    public void onCall(String phone) {
        // Below Android 6.0 (M) permissions are granted at install time, so the call is placed
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int pmsOk = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                    .CALL_PHONE);
            if (pmsOk == PackageManager.PERMISSION_GRANTED) {
                callPhone(phone);
            } else {
                // When the permission is missing, the user is asked for it and no call is placed
                // in this branch.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest
                        .permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
            }
        } else {
            callPhone(phone);
        }
    }

    @Override
    public void onClick(View v) {
        // Built up front for the four subtitle branches, which add an "index" tab value of 1 to 4
        // before starting it; the other branches ignore it.
        Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
        switch (v.getId()) {
            case R.id.itme00:
                // Logged-out pattern used by most branches: without a token, AppConfig.exit
                // handles it and no page opens.
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    startActivity(MyGroupTeamActivity.class);
                }
                break;
            case R.id.itme01:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    startActivity(MyintegralActivity.class);
                }
                break;
            case R.id.itme02:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    startActivity(WalletManagerActivity.class);
                }
                break;
            case R.id.itme03:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    startActivity(AddressManagerActivity.class);
                }
                break;
            case R.id.itme04:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    // For user type "2", itme04 opens JoinConstructActivity with isEdit set to
                    // true; every other type goes to SettingActivity.
                    if(AppConfig.UserType.equals("2")){
                        Intent joinIntent = new Intent(getActivity(), JoinConstructActivity.class);
                        joinIntent.putExtra("isEdit",true);
                        startActivity(joinIntent);
                    }else {
                        startActivity(SettingActivity.class);
                    }
                }
                break;
            case R.id.itme05:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    startActivity(ExtensionCodeActivity.class);
                }
                break;
            case R.id.itme06:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    startActivity(FeedBackActivity.class);
                }
                break;
            // itme07 and itme09 open without a login check.
            case R.id.itme07:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.itme08:
                // Example: the config request has not succeeded yet, so phone is "": a toast is
                // shown, the config is requested again and the method returns; a later tap dials
                // once phone is set.
                if("".equals(phone)){
                    ToastUtil.showCustomToastCenterShort(getActivity(), false, "未获取到客服电话，请稍后再试");
                    requestApiConfig();
                    return;
                }
                onCall(phone);
                break;
            case R.id.itme09:
                startActivity(UserCompassActivity.class);
                break;
            case R.id.itme10:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    startActivity(MyPublicActivity.class);
                }
                break;
            case R.id.tv_charge:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    startActivity(ChargeMoneyActivity.class);
                }
                break;
            case R.id.tv_quit:
                    // Logout clears the stored token and the in-memory flag, starts LoginActivity,
                    // then closes the tracked activities and this host activity.
                    SPUtils.putString("token", "");
                    AppConfig.isToken = false;
                    startActivity(LoginActivity.class);
                    ActivityManager.getInstance().exit();
                    getActivity().finish();
                break;
            case R.id.check_orders:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    // Opens the orders page without an "index" extra, unlike the subtitle
                    // branches.
                    startActivity(MyOrdersActivity.class);
                }
                break;
            case R.id.subtitle01:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    // Example: subtitle01 sends index 1 to MyOrdersActivity, and subtitle02 to
                    // subtitle04 send 2 to 4.
                    intent.putExtra("index",1);
                    startActivity(intent);
                }
                break;
            case R.id.subtitle02:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    intent.putExtra("index",2);
                    startActivity(intent);
                }
                break;
            case R.id.subtitle03:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    intent.putExtra("index",3);
                    startActivity(intent);
                }
                break;
            case R.id.subtitle04:
                if(!AppConfig.isToken){
                    AppConfig.exit("token",getActivity());
                }else {
                    intent.putExtra("index",4);
                    startActivity(intent);
                }
                break;
        }
    }
}
