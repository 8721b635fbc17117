/*
 * A full-screen DialogFragment that shows one flat list mixing String headers and City rows.
 * buildItems fills the list from the hot cities and the province data, and CityAdapter draws
 * headers differently and disables them. Row 1 holds the located city: if none is set, opening the
 * dialog or tapping that row calls onLocate. The result must come back through locateComplete,
 * which looks up the shown fragment by tag and refreshes that row.
 */
package com.ec.peiqi.views.citypicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.CityInfoBean;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.utils.CityUtils;
import com.ec.peiqi.utils.PaserJsonUtil;
import com.ec.peiqi.views.citypicker.adapter.OnPickListener;
import com.ec.peiqi.views.citypicker.model.City;
import com.ec.peiqi.views.citypicker.model.HotCity;
import com.ec.peiqi.views.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏的城市选择弹窗：当前定位城市、热门城市、按省份列出的全部城市（来自城市数据）。
 * 没有定位城市时打开即调用 onLocate，定位结果由 locateComplete 送回。
 */
public class CityPicker extends DialogFragment {

    /**
     * Fragment tag used both by show() and by locateComplete to find the showing instance.
     */
    private static final String TAG = "CityPicker";
    /**
     * 定位成功的状态值
     */
    public static final int LOCATE_SUCCESS = 132;
    /**
     * Index of the located-city row, right after the first header; buildItems reserves it with a
     * null entry.
     */
    private static final int LOCATED_POSITION = 1;

    /**
     * Only set by from(); show() and locateComplete both depend on it.
     */
    private FragmentManager fragmentManager;
    private boolean enableAnim;
    private int animStyle;
    private LocatedCity locatedCity;
    /**
     * Only decides which placeholder text row 1 shows while locatedCity is null.
     */
    private boolean locateFailed;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;
    /**
     * 列表项：String 是分组标题，City 是城市，第 1 项是定位城市
     */
    private final List<Object> items = new ArrayList<>();
    private BaseAdapter adapter;

    /**
     * Builder entry point; the picker keeps the activity's support FragmentManager for show() and
     * locateComplete.
     */
    public static CityPicker from(FragmentActivity activity) {
        CityPicker picker = new CityPicker();
        picker.fragmentManager = activity.getSupportFragmentManager();
        return picker;
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    /**
     * Shows the dialog under TAG so locateComplete can find it later.
     */
    public void show() {
        show(fragmentManager, TAG);
    }

    /**
     * 把定位结果送给正在显示的选择弹窗
     */
    public void locateComplete(LocatedCity city, int state) {
        // It may be called on the instance built by from(); the lookup makes sure the update
        // reaches whichever CityPicker is actually showing, and it does nothing if none is.
        CityPicker shown = (CityPicker) fragmentManager.findFragmentByTag(TAG);
        if (shown != null) {
            shown.locationChanged(city, state);
        }
    }

    private void locationChanged(LocatedCity city, int state) {
        // Any state other than LOCATE_SUCCESS, a null city or an empty name counts as failure.
        // locatedCity is then cleared, so row 1 shows the retry text and tapping it calls
        // startLocate.
        locateFailed = state != LOCATE_SUCCESS || city == null || TextUtils.isEmpty(city.getName());
        locatedCity = locateFailed ? null : city;
        // The adapter is null until onCreateView has run, so a result that arrives earlier only
        // updates the fields.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DefaultCityPickerTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cp_dialog_city_picker, container, false);
        // Items are rebuilt every time the view is created, so changes to hot cities or city data
        // show up the next time the dialog opens.
        buildItems();
        ListView listView = view.findViewById(R.id.cp_city_list);
        adapter = new CityAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Row 1 without a city acts as a retry button and the dialog stays open.
                if (position == LOCATED_POSITION && locatedCity == null) {
                    startLocate();
                    return;
                }
                // Header rows are disabled through isEnabled, so every other clickable row holds a
                // City and the cast holds.
                City city = position == LOCATED_POSITION ? locatedCity : (City) items.get(position);
                // The dialog is dismissed before onPick runs, so the listener sees it already
                // closing.
                dismiss();
                if (onPickListener != null) {
                    onPickListener.onPick(position, city);
                }
            }
        });
        view.findViewById(R.id.cp_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPickListener != null) {
                    onPickListener.onCancel();
                }
            }
        });
        // Location is requested as soon as the view is built when no city was passed in through
        // setLocatedCity.
        if (locatedCity == null) {
            startLocate();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (enableAnim && getDialog() != null) {
            // An animation style of 0 means none was set, so the platform's input-method animation
            // is used instead.
            getDialog().getWindow().setWindowAnimations(animStyle != 0 ? animStyle : android.R.style.Animation_InputMethod);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onPickListener != null) {
            onPickListener.onCancel();
        }
    }

    private void startLocate() {
        // Clearing the failure flag switches row 1 back to the locating text until a result
        // arrives.
        locateFailed = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (onPickListener != null) {
            onPickListener.onLocate();
        }
    }

    /**
     * 城市名去掉"市"、省名去掉"省"，和热门城市的写法一致；直辖市的"市辖区"用省名
     */
    private void buildItems() {
        // Layout: index 0 is the location header, index 1 is the null located-city slot, then an
        // optional hot-city header with its cities, then each province name as a header followed
        // by its cities.
        items.clear();
        items.add("当前定位城市");
        items.add(null);
        if (hotCities != null && hotCities.size() > 0) {
            items.add("热门城市");
            items.addAll(hotCities);
        }
        // Cached city data is preferred; otherwise it is parsed through PaserJsonUtil. If both
        // give null, the list ends after the hot cities.
        CityInfoBean cityInfo = Constant.cityInfoBean != null ? Constant.cityInfoBean : PaserJsonUtil.getCityInfo(getContext());
        if (cityInfo == null) {
            return;
        }
        for (CityInfoBean.ProvinceBean province : cityInfo.getProvince()) {
            String provinceName = CityUtils.getProvince(province.getName());
            // The header uses the raw province name, while the City objects get the name returned
            // by CityUtils.getProvince.
            items.add(province.getName());
            for (CityInfoBean.ProvinceBean.CityBean city : province.getCity()) {
                // An entry whose name contains "市辖区" is labeled with the province name instead, so
                // such a row shows the province rather than that generic label.
                String name = city.getName().contains("市辖区") ? provinceName : city.getName();
                items.add(new City(CityUtils.getCity(name), provinceName, city.getCity_code()));
            }
        }
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // String items are headers; making them disabled keeps them from being clicked and
            // keeps the click handler's cast to City valid.
            return !(items.get(position) instanceof String);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row uses the same layout, so a recycled view can serve a header or a city row;
            // both background and text color are set on each bind so no styling carries over.
            TextView textView = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_list_item_city, parent, false));
            Object item = items.get(position);
            boolean header = item instanceof String;
            textView.setBackgroundColor(header ? Color.parseColor("#F2F2F2") : Color.WHITE);
            textView.setTextColor(header ? Color.GRAY : Color.parseColor("#333333"));
            if (header) {
                textView.setText((String) item);
            } else if (position == LOCATED_POSITION) {
                // Row 1 text priority: the located city's name, then the failure text if the last
                // attempt failed, otherwise the locating text.
                textView.setText(locatedCity != null ? locatedCity.getName() : locateFailed ? "定位失败，点击重试" : "正在定位...");
            } else {
                textView.setText(((City) item).getName());
            }
            return textView;
        }
    }
}
