/*
 * Shows a list of delivery addresses, each with a name, a partly hidden phone number, the address
 * and a default marker, plus three actions per row. Setting the default and deleting both go to
 * the server first and change the local list only in the success callback. Editing hands the bean
 * to AddAdressActivity. The default flag is the string "1" or "0", and after a successful default
 * change exactly one item holds "1".
 */
package com.ec.peiqi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.activitys.AddAdressActivity;
import com.ec.peiqi.beans.AddressBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.dialog.CustomDialog;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;

public class AddressAdapter extends BaseRecyclerAdapter<AddressBean.ContentBean.AddressListBean> {
    public Activity mContext;

    public AddressAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(CommonHolder commonHolder, final int position) {
        final AddressBean.ContentBean.AddressListBean bean = getItem(position);

        commonHolder.setText(R.id.reciceName, bean.getName());
        // Keeps the first and last four characters and hides the middle, so the phone needs at
        // least four characters; 12345678901 shows as 1234****8901.
        String phone = bean.getPhone();
        String phoneBegin = phone.substring(0, 4);
        String phoneEnd = phone.substring(phone.length() - 4);
        commonHolder.setText(R.id.recicePhone, phoneBegin + "****" + phoneEnd);
        commonHolder.setText(R.id.reciceAddress, bean.getAddress());

        TextView tv_defultAddress = commonHolder.getText(R.id.reciceDefult);
        ImageView iv_deflut = commonHolder.getImage(R.id.iv_deflut);
        // Any value other than "1", including "0", hides the default label and shows the other
        // icon; getIs_choose must not return null here.
        if (bean.getIs_choose().equals("1")) {
            tv_defultAddress.setVisibility(View.VISIBLE);
            iv_deflut.setImageResource(R.mipmap.home_icon_xuanz_nor);
        } else {
            tv_defultAddress.setVisibility(View.GONE);
            iv_deflut.setImageResource(R.mipmap.home_icon_xuanz_z);
        }
        LinearLayout ll_deflut_address = (LinearLayout) commonHolder.getView(R.id.ll_deflut_address);
        LinearLayout ll_edit = (LinearLayout) commonHolder.getView(R.id.ll_edit);
        LinearLayout ll_delete = (LinearLayout) commonHolder.getView(R.id.ll_delete);
        ll_deflut_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpRequestUtil.get().setDefult(bean.getAddress_id(), new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        ToastUtil.showCustomToastCenterShort(mContext, true, bean.getMessage());
                        // Runs only after the server accepts: every item is reset to "0" and then
                        // the tapped row is set to "1", so the previous default loses its label
                        // when the list redraws.
                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).setIs_choose("0");
                        }
                        getData().get(position).setIs_choose("1");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String error, Throwable throwable) {
                        ToastUtil.showCustomToastCenterShort(mContext, true, error);
                    }
                });
            }
        });
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddAdressActivity with "edit" set to true and the row's bean as "data";
                // the adapter itself does not change its list after an edit.
                Intent intent = new Intent(mContext, AddAdressActivity.class);
                intent.putExtra("edit", true);
                intent.putExtra("data", bean);
                mContext.startActivity(intent);
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is deleted until the user confirms; the negative button's handler does
                // nothing.
                new CustomDialog(mContext).setTitle("提示").setMessage("确认删除该地址？").setPositiveButton("确定", new CustomDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {
                        HttpRequestUtil.get().DeleteAddr(bean.getAddress_id(), new BeanCallback<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean bean) {

                                ToastUtil.showCustomToastCenterShort(mContext, true, bean.getMessage());
                                // The row leaves the local list only once the server reports
                                // success; a failed delete leaves the list unchanged and shows the
                                // error.
                                getData().remove(position);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String error, Throwable throwable) {
                                ToastUtil.showCustomToastCenterShort(mContext, false, error);
                            }
                        });

                    }
                }).setNegativeButton("取消", new CustomDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {
                    }
                }).show();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_address;
    }
}
