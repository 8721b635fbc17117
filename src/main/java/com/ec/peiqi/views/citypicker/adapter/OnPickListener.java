/*
 * Callbacks from CityPicker: a picked city with its row, a request to locate, and cancellation.
 */
package com.ec.peiqi.views.citypicker.adapter;

import com.ec.peiqi.views.citypicker.model.City;

/**
 * 城市选择弹窗的回调：选中城市、开始定位、取消
 */
public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
