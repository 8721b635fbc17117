/*
 * Screen for uploading proof of an offline payment. Charge mode sends an amount with the picked
 * images; otherwise it sends an order id with them. The screen shows bank account details that can
 * be copied to the clipboard and replaced through CustomAccountDialog's getAccount callback. The
 * ImagePicker singleton returns images that are appended both to AddPicView and to the files list,
 * so the two stay aligned by index. max_count tracks how many more images may be picked.
 */
package com.ec.peiqi.activitys;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.AccountBean;
import com.ec.peiqi.beans.ChargeListBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.SystemConfigBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.ActivityManager;
import com.ec.peiqi.views.dialog.CustomAccountDialog;
import com.ec.peiqi.views.dialog.showReviceDialog;
import com.ec.peiqi.views.image_pick.AddPicView;
import com.ec.peiqi.views.image_pick.GlideImageLoader;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdataVoucherActivity extends BaseActivity implements CustomAccountDialog.ChooseAccount {
    AddPicView mApvSelectPic;
    TextView tv_account;
    TextView tv_accountNum;
    TextView tv_bankName;
    TextView tv_changeAccount;
    /**
     * Kept parallel to AddPicView's path list: each picked image is added to both at the same
     * index, and a deletion removes the same position from both.
     */
    private List<File> files;
    /**
     * Remaining picker slots. It starts at MAX_COUNT, drops by each returned batch and rises by
     * one per deletion. For example, picking 2 leaves 1, and deleting one image then gives 2.
     */
    private int max_count;
    String order_id = "";
    String money = "";
    boolean isCharge = false;
    int index = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_updata_voucher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode decides which extra is read; the other value keeps its "" default.
        isCharge = getIntent().getBooleanExtra("isCharge", false);
        if (isCharge) {
            // getStringExtra returns null when the extra is absent, so money can be null here.
            money = getIntent().getStringExtra("money");
        } else {
            order_id = getIntent().getStringExtra("order_id");
        }
        // The list must exist before any picker result or deletion touches it.
        files = new ArrayList<File>();
        initView();
        initImagePicker();
        // The initial details stay shown until getAccount replaces them.
        tv_bankName.setText("中国工商银行厚街支行");
        tv_account.setText("张三");
        tv_accountNum.setText("6212  0000  0000  0000  000");
    }

    /**
     * A failure shows the message and closes the screen; a success does nothing with the returned
     * config.
     */
    private void request() {
        HttpRequestUtil.get().getSystemConfig(new BeanCallback<SystemConfigBean>() {
            @Override
            public void onFailure(String message, Throwable e) {
                ToastUtil.showCustomToastCenterShort(UpdataVoucherActivity.this, false, message);
                finish();
            }

            @Override
            public void onSuccess(SystemConfigBean bean) {

            }
        });
    }

    private void initView() {
        // MAX_COUNT is an instance field initialized at construction, so it is already 3 here.
        max_count = MAX_COUNT;
        mApvSelectPic.setOnAddClickListener(new AddPicView.OnAddClickListener() {
            @Override
            public void addClick() {
                // The limit is set on each tap so a new pick cannot exceed the slots still free.
                mImagePicker.setSelectLimit(max_count);
                Intent intent = new Intent(UpdataVoucherActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }

            @Override
            public void picClick(int position) {
                // The cast requires getData to return an ArrayList of image paths.
                ArrayList<String> imgs = (ArrayList<String>) mApvSelectPic.getData();
                showImage(position, imgs);
            }

            @Override
            public void delectClick(int position) {
                ArrayList<String> imgs = (ArrayList<String>) mApvSelectPic.getData();
                // Both lists drop the same position to keep files aligned with the displayed
                // images, and the slot is then returned to max_count.
                files.remove(position);
                imgs.remove(position);
                AddPicView.getAddAdapter().notifyDataSetChanged();
                max_count = max_count + 1;
            }
        });
    }


    private void showImage(int position, ArrayList<String> imgs) {
        // Full preview in a dialog; tapping the image closes it.
        Dialog dialog = new Dialog(this, R.style.popupwindow_anim_style);
        View view = LayoutInflater.from(this).inflate(R.layout.adapter_fourn_image_itme, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        dialog.setContentView(view);
        // Caches on disk, shows a placeholder while loading and center-crops the image.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.loadfail)
                .transform(new CenterCrop()))
                .load(imgs.get(position))
                .into(img);
        dialog.show();
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private ImagePicker mImagePicker;
    private int MAX_COUNT = 3;
    private int IMAGE_PICKER = 0;

    private void initImagePicker() {
        // getInstance returns a shared picker, so these settings are set on the same object that
        // ImageGridActivity reads when addClick opens it.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        // Cropping is off, so the picker returns the selected files' own paths.
        mImagePicker.setCrop(false);        //不裁剪
        mImagePicker.setSaveRectangle(true);
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(600);   //裁剪框的宽度
        mImagePicker.setFocusHeight(600);  //裁剪框的高度
        mImagePicker.setOutPutX(1000);     //保存文件的宽度
        mImagePicker.setOutPutY(1000);     //保存文件的高度
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a picker result with items and non-null data changes state; anything else leaves
        // the images and slots as they were.
        if (requestCode == IMAGE_PICKER) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (intent != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Slots are reduced by the whole batch before the items are added. With 3 free
                    // and 2 picked, one slot remains.
                    max_count = max_count - images.size();
                    for (int i = 0; i < images.size(); i++) {
                        // Each path goes both to the view and to a File at the same index, which
                        // keeps delectClick's removals aligned.
                        mApvSelectPic.addData(images.get(i).path);
                        files.add(new File(images.get(i).path));
                    }
                }
            }
        }
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_changeAccount:
                // The activity is passed as the ChooseAccount listener, so a choice in the dialog
                // comes back through getAccount.
                CustomAccountDialog dialog = new CustomAccountDialog(this, this);
                dialog.show();
                break;
            case R.id.tv_copy00: {
                // Each copy button copies the current text of its TextView, so after getAccount it
                // copies the newly chosen account.
                boolean copied = copy(tv_bankName.getText() + "");
                if (copied) {
                    ToastUtil.showCustomToastCenterShort(this, true, "复制成功");
                } else {
                    ToastUtil.showCustomToastCenterShort(this, false, "复制失败");
                }
                break;
            }
            case R.id.tv_copy01: {
                boolean copied = copy(tv_account.getText() + "");
                if (copied) {
                    ToastUtil.showCustomToastCenterShort(this, true, "复制成功");
                } else {
                    ToastUtil.showCustomToastCenterShort(this, false, "复制失败");
                }
                break;
            }
            case R.id.tv_copy02: {
                boolean copied = copy(tv_accountNum.getText() + "");
                if (copied) {
                    ToastUtil.showCustomToastCenterShort(this, true, "复制成功");
                } else {
                    ToastUtil.showCustomToastCenterShort(this, false, "复制失败");
                }
                break;
            }
            case R.id.tv_submit: {
                // Submits the files held at this moment, in the order they were picked.
                showWaitingDialog("正在提交凭证", false);
                if (isCharge) {
                    // Charge mode sends the amount. On success a dialog appears whose button opens
                    // WalletManagerActivity and closes this screen.
                    HttpRequestUtil.get().submitCharge(money, files, new BeanCallback<ChargeListBean>() {
                        @Override
                        public void onFailure(String message, Throwable e) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(UpdataVoucherActivity.this, false, message);
                        }

                        @Override
                        public void onSuccess(ChargeListBean bean) {
                            dismissWaitingDialog();
                            showReviceDialog reviceDialog = new showReviceDialog(UpdataVoucherActivity.this);
                            reviceDialog.setPositiveButton(new showReviceDialog.OnMyDialogButtonClickListener() {
                                @Override
                                public void onClick() {
                                    startActivity(WalletManagerActivity.class);
                                    finish();
                                }
                            });
                            reviceDialog.show();
                        }
                    });
                } else {
                    // Order mode sends the order id. On success it shows the server message and
                    // calls ActivityManager.exit(); this branch has no explicit finish.
                    HttpRequestUtil.get().payWithOffline(order_id, files, new BeanCallback<ResultBean>() {
                        @Override
                        public void onFailure(String message, Throwable e) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(UpdataVoucherActivity.this, false, message);
                        }

                        @Override
                        public void onSuccess(ResultBean bean) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(UpdataVoucherActivity.this, true, bean.getMessage());
                            ActivityManager.getInstance().exit();
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Any exception while getting the clipboard or setting the clip returns false; otherwise it
     * returns true. The "Label" text is the clip's description, not its content.
     */
    private boolean copy(String text) {
        try {
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("Label", text);
            myClipboard.setPrimaryClip(myClip);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void getAccount(AccountBean bean) {
        tv_account.setText(bean.getBankAccountName());
        tv_accountNum.setText(bean.getBankNo());
        tv_bankName.setText(bean.getBannkArea());
    }
}
