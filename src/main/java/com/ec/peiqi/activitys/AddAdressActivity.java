/*
 * Collects name, phone, region and detail, checks them in order, then posts an add or an update.
 * One popup serves three levels. The level field records which list to show, getChildView builds
 * the matching adapter, and an item click stores the pick and clears the lower levels. Because of
 * this, province, city and area always form a chain, and submit relies on that when it reads all
 * three codes. Both requests share one callback that closes the waiting dialog and then either
 * finishes or toasts the error.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.PopupAreaAdapter;
import com.ec.peiqi.adapter.PopupCityAdapter;
import com.ec.peiqi.adapter.PopupProvinceAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.AddressBean;
import com.ec.peiqi.beans.CityInfoBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.ec.peiqi.utils.CityUtils;
import com.ec.peiqi.views.popupwindow.CommonPopupWindow;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;

/**
 * Adds an address, or edits the one in "data" when "edit" is true. The region is picked province,
 * then city, then area from the city data; the server gets their codes.
 */
public class AddAdressActivity extends BaseActivity implements View.OnClickListener, CommonPopupWindow.ViewInterface {
    TextView tv_province, tv_city, tv_area;
    EditText et_name, et_phone, et_address;
    CheckBox cb_default;
    boolean edit;
    /**
     * Only set when edit is true; its address id is what the update sends.
     */
    AddressBean.ContentBean.AddressListBean bean;
    /**
     * A non-null area implies city and province are set: each level opens only after the one above
     * has been chosen, and picking a higher level clears the lower ones.
     */
    CityInfoBean.ProvinceBean province;
    CityInfoBean.ProvinceBean.CityBean city;
    CityInfoBean.ProvinceBean.CityBean.AreaBean area;
    /**
     * Which list the popup shows: 1 provinces, 2 cities of the province, 3 areas of the city.
     */
    int level;
    private CommonPopupWindow popupWindow;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_province = findViewById(R.id.tv_province);
        tv_city = findViewById(R.id.tv_city);
        tv_area = findViewById(R.id.tv_area);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_address = findViewById(R.id.et_address);
        cb_default = findViewById(R.id.cb_default);
        // The back button, the three region fields and submit all route to onClick.
        for (int id : new int[]{R.id.iv_back, R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.tv_submit}) {
            findViewById(id).setOnClickListener(this);
        }
        edit = getIntent().getBooleanExtra("edit", false);
        if (edit) {
            // Expects a serializable AddressListBean under "data" whenever "edit" is true.
            bean = (AddressBean.ContentBean.AddressListBean) getIntent().getSerializableExtra("data");
            ((TextView) findViewById(R.id.tv_title)).setText("编辑收货地址");
            et_name.setText(bean.getName());
            et_phone.setText(bean.getPhone());
            // The list only carries the whole address, so the region is picked again.
            et_address.setHint(bean.getAddress());
            // Only "1" checks the box; any other value, including null, leaves it unchecked.
            cb_default.setChecked("1".equals(bean.getIs_choose()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_province:
                showPop(1);
                break;
            case R.id.tv_city:
                if (province == null) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请先选择省份");
                } else {
                    showPop(2);
                }
                break;
            case R.id.tv_area:
                if (city == null) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请先选择城市");
                } else {
                    showPop(3);
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * A new popup is built on each click. level is stored first because getChildView reads this
     * field to choose the list.
     */
    private void showPop(int level) {
        this.level = level;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(findViewById(R.id.ll_region));
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseRecyclerAdapter adapter;
        // Level 1 lists all provinces, 2 the cities of the chosen province, 3 the areas of the
        // chosen city.
        if (level == 1) {
            adapter = new PopupProvinceAdapter(this);
            adapter.setNewData(CityUtils.getProvinces());
        } else if (level == 2) {
            adapter = new PopupCityAdapter(this);
            adapter.setNewData(province.getCity());
        } else {
            adapter = new PopupAreaAdapter(this);
            adapter.setNewData(city.getArea());
        }
        // The listener reads the level field when the click happens and picks by position from the
        // same list given to the adapter.
        adapter.setOnItemClickListener((parent, holder, position) -> {
            // A new province clears city and area; a new city clears the area.
            if (level == 1) {
                // Looks the province up again from CityUtils.getProvinces(), so that call must
                // return the list in the order it was shown.
                province = CityUtils.getProvinces().get(position);
                city = null;
                tv_province.setText(province.getName());
                tv_city.setText("");
            } else if (level == 2) {
                city = province.getCity().get(position);
                tv_city.setText(city.getName());
            } else {
                area = city.getArea().get(position);
                tv_area.setText(area.getName());
            }
            // Example: picking a city at level 2 keeps the province, sets the city and, through
            // this branch, clears any area picked earlier.
            if (level < 3) {
                area = null;
                tv_area.setText("");
            }
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Checks run in the order name, phone, region, detail; the first failing check toasts and
     * returns, so only one message shows.
     */
    private void submit() {
        // + "" turns the Editable into a String; input that is only spaces is not empty and
        // passes.
        String name = et_name.getText() + "";
        String phone = et_phone.getText() + "";
        String info = et_address.getText() + "";
        if ("".equals(name)) {
            ToastUtil.showCustomToastCenterShort(this, false, "请输入收货人姓名");
            return;
        }
        if ("".equals(phone)) {
            ToastUtil.showCustomToastCenterShort(this, false, "请输入手机号码");
            return;
        }
        // Only area is checked, because a non-null area means province and city are set, so the
        // code reads below cannot hit null.
        if (area == null) {
            ToastUtil.showCustomToastCenterShort(this, false, "请选择所在地区");
            return;
        }
        if ("".equals(info)) {
            ToastUtil.showCustomToastCenterShort(this, false, "请输入详细地址");
            return;
        }
        // "1" marks the address as default, matching how onCreate reads is_choose.
        String is_choose = cb_default.isChecked() ? "1" : "0";
        BeanCallback<ResultBean> callback = new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(AddAdressActivity.this, true, result.getMessage());
                finish();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(AddAdressActivity.this, false, msg);
            }
        };
        // Shown before the request and dismissed in both callback methods.
        showWaitingDialog("正在提交数据..", false);
        if (edit) {
            // The update keeps the address id and resends every field, including the newly picked
            // region.
            HttpRequestUtil.get().updataAddress(bean.getAddress_id(), name, phone, province.getProvince_code(),
                    city.getCity_code(), area.getArea_code(), info, is_choose, callback);
        } else {
            HttpRequestUtil.get().addAddress(name, phone, province.getProvince_code(), city.getCity_code(),
                    area.getArea_code(), info, is_choose, callback);
        }
    }
}
