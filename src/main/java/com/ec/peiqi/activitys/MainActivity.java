/*
 * Hosts the app's four main tabs in a pager that the user cannot swipe, driven by a tab indicator.
 * On creation it also starts two side tasks: it fetches the system configuration into static
 * ApiConfig fields, and it parses city data. onCreate reads an optional "index" extra before
 * initView, so the pager can open on a requested tab. The back key goes through a two-press exit:
 * the first press sets a static flag and shows a toast, and a Handler message posted two seconds
 * later clears the flag. A second press inside that window finishes the activity and ends the
 * process.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.calrono.mykit.commonlibrary.ui.widget.NoScrollViewPager;
import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.CityInfoBean;
import com.ec.peiqi.beans.SystemConfigBean;
import com.ec.peiqi.config.ApiConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.fragments.CartFragment;
import com.ec.peiqi.fragments.CategryFragment;
import com.ec.peiqi.fragments.MainFragment;
import com.ec.peiqi.fragments.MineFragment;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.PaserJsonUtil;
import com.ec.peiqi.views.toast.ToastUtil;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity{

    /**
     * Public and static, so it can be reached without an activity reference; each initView call
     * overwrites it with the newest pager.
     */
    public static NoScrollViewPager mViewPger;
    AlphaTabsIndicator alphaTabsIndicator;
    /**
     * Tab to open on start, taken from the "index" intent extra; -1 means the pager stays on its
     * default first page.
     */
    int index=-1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which uses it to pick the starting tab.
        index = getIntent().getIntExtra("index", -1);
        // The request is asynchronous, so the ApiConfig values are set only later, when the
        // callback runs.
        requestApi();
        initView();
        // The parsed city data is kept in Constant.cityInfoBean, where CityUtils reads it.
        CityInfoBean cityInfo = Constant.cityInfoBean = PaserJsonUtil.getCityInfo(getApplicationContext());
        // The province names are printed only when getCityInfo returned data.
        if (cityInfo != null){
            for (int i =0; i< cityInfo.getProvince().size();i++){
                String name = cityInfo.getProvince().get(i).getName();
                System.out.println(name);
            }
        }
    }

    private void requestApi(){
        // On success, three flags from the response are copied into static ApiConfig fields. A
        // failure is ignored, so those fields keep whatever values they held before.
        HttpRequestUtil.get().getSystemConfig(new BeanCallback<SystemConfigBean>() {
            @Override
            public void onSuccess(SystemConfigBean configBean) {
                ApiConfig.ad_content = configBean.getContent().getAd_state();
                ApiConfig.team_state = configBean.getContent().getTeam_state();
                ApiConfig.user_state = configBean.getContent().getUser_state();
            }

            @Override
            public void onFailure(String msg, Throwable throwable) {

            }
        });
    }

    public void initView() {
        mViewPger = (NoScrollViewPager) findViewById(R.id.mViewPager);
        alphaTabsIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MainAdapter mainAdapter = new MainAdapter(fragmentManager);
        mViewPger.setAdapter(mainAdapter);
        mViewPger.addOnPageChangeListener(mainAdapter);
        // Links the tab bar to the pager, so tab selection and the current page stay in step.
        alphaTabsIndicator.setViewPager(mViewPger);
        // A requested tab is applied once, and index is then reset to -1 so a later initView call
        // does not jump again.
        if (index != -1) {
            mViewPger.setCurrentItem(index);
            index = -1;
        }
    }

    /**
     * Supplies the four tab fragments in a fixed order (home, category, cart, mine). Positions 0
     * to 3 match both the titles array and the "index" extra. It is also registered as the pager's
     * page-change listener, but its callbacks do nothing.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener{
        /**
         * All four fragments are created in the constructor and kept for the adapter's life, so
         * getItem returns the same instance for a position each time.
         */
        private List<Fragment> fragments = new ArrayList<>();
        private String[] titles = new String[]{"首页","分类","购物车","我的"};


        public MainAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(MainFragment.newInstance(titles[0]));
            fragments.add(CategryFragment.newInstance(titles[1]));
            fragments.add(CartFragment.newInstance(titles[2]));
            fragments.add(MineFragment.newInstance(titles[3]));
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super here, so the default finish does not run; exit() decides what
        // happens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so the flag is shared by every MainActivity instance in the process.
     */
    private static boolean isExit;
    /**
     * Any message clears the flag; exit posts one after 2000 ms, which closes the double-press
     * window.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtil.showToastCenter(this,"再按一次退出程序");
            // Example: a press at t=0 sets isExit. A second press at t=1.5 s exits, while one at
            // t=2.5 s finds the flag cleared and shows the toast again.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            // finish() only closes the activity; System.exit(0) then terminates the whole process.
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
