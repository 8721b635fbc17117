/*
 * Opens the city picker over this screen with five fixed hot cities, and closes the screen after
 * showing a toast when the user picks a city or cancels. The theme id is saved under KEY across
 * recreation and reapplied before setContentView, because a theme must be set before views are
 * inflated. When the picker asks for a location, a fixed located city is posted back to it after
 * three seconds.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ec.peiqi.R;
import com.ec.peiqi.views.citypicker.CityPicker;
import com.ec.peiqi.views.citypicker.adapter.OnPickListener;
import com.ec.peiqi.views.citypicker.model.City;
import com.ec.peiqi.views.citypicker.model.HotCity;
import com.ec.peiqi.views.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityChooseActivity extends AppCompatActivity {

    /**
     * Bundle key that carries the theme id from onSaveInstanceState to the next onCreate.
     */
    private static final String KEY = "current_theme";
    private List<HotCity> hotCities;
    private boolean enable;
    private int anim;
    // 选中的主题id
    private int theme = R.style.DefaultCityPickerTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            theme = savedInstanceState.getInt(KEY);
            // getInt returns 0 when the key is absent, and any value of 0 or less falls back to
            // the default picker theme.
            setTheme(theme > 0 ? theme : R.style.DefaultCityPickerTheme);
        }
        setContentView(R.layout.activity_choose_city);


        // The list is rebuilt on every onCreate, so the hot cities are the same five each time the
        // screen opens.
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        CityPicker.from(this) // activity或者fragment
                .enableAnimation(enable) // 启用动画效果
                .setAnimationStyle(anim) // 自定义动画
                .setLocatedCity(null)
                .setHotCities(hotCities)    // 指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // The toast shows the picked city's name and code, and finish then closes
                        // this screen.
                        Toast.makeText(getApplicationContext(), String.format("点击的数据：%s，%s", data.getName(), data.getCode()), Toast.LENGTH_SHORT).show();

                        finish();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling also closes the screen, so the picker never remains open over
                        // an empty activity.
                        Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();

                        finish();
                    }

                    @Override
                    public void onLocate() {
                        // 定位接口，需要APP自身实现，这里模拟一下定位
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After 3000 ms the picker is looked up again from this activity
                                // and told that locating succeeded, with a fixed city.
                                CityPicker.from(CityChooseActivity.this)
                                        .locateComplete(new LocatedCity("深圳", "广东", "101280601"), CityPicker.LOCATE_SUCCESS);
                            }
                        }, 3000);
                    }
                })
                .show();


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current theme so that onCreate can reapply it after recreation.
        outState.putInt(KEY, theme);
    }


}
