/*
 * Shows and edits the user's account settings: it loads the avatar and name from the server, shows
 * the cache size, and handles clicks for password, phone, nickname, avatar, cache clearing and
 * logout. onCreate calls initView, which opens a waiting dialog and starts the network request
 * whose callbacks close it. Avatar changes leave through the image picker or camera and come back
 * through onActivityResult, which uploads the chosen file and then shows it in the head image.
 * initView already writes to tv_clear, so the view fields must be filled by the time
 * super.onCreate returns.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.beans.MyCapitalBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.ActivityManager;
import com.ec.peiqi.utils.CleanDataUtils;
import com.ec.peiqi.utils.ImagePickerHelper;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.dialog.CustomDialog;
import com.ec.peiqi.views.dialog.EditDialog;
import com.ec.peiqi.views.takephoto.TakePhotoDialog;
import com.ec.peiqi.views.toast.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {

    /**
     * These view fields are assigned by SettingActivity_ViewBinding, not here; they are null
     * before binding and after unbind.
     */
    CircleImageView iv_userhead;       //用户头像

    TextView tv_nickname;       //用户昵称

    TextView tv_phone;       //用户手机号

    TextView tv_clear;       //清除缓存

    /**
     * Request codes passed to startActivityForResult; onActivityResult never compares them and
     * branches on resultCode instead.
     */
    private static final int REQUEST_CODE_TAKEPHOTO = 10001;
    private static final int REQUEST_CODE_ALBUM = 10002;
    /**
     * Holds the list from the last selectPortrait call; the upload's success callback reads its
     * first item again to display the image.
     */
    private List<ImageItem> images;               //拍照选择的图片路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Fetches the account data asynchronously; both callbacks dismiss the waiting dialog that
     * initView opened, so either outcome closes it.
     */
    private void requestApi() {
        HttpRequestUtil.get().getMyCapital(new BeanCallback<MyCapitalBean>() {
            @Override
            public void onSuccess(MyCapitalBean data) {
                dismissWaitingDialog();
                // Loads the logo URL into the round head image, showing the default drawable until
                // it arrives, and caches it on disk with DiskCacheStrategy.ALL.
                Glide.with(getActivity())
                        .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .load(data.getContent().getLogo())
                        .into(iv_userhead);
                tv_nickname.setText(data.getContent().getUsername());
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(SettingActivity.this, false, errorMsg);
            }
        });
    }

    private void initView() {
        // The second argument false makes the dialog non-cancelable, so the user waits until
        // requestApi's callback dismisses it.
        showWaitingDialog("正在加载数据...", false);

        requestApi();

        // The cache size is computed on the calling thread; if that throws, the label keeps its
        // layout text and only the stack trace is printed.
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
            tv_clear.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One click handler for every view the binding wires; it dispatches on the view id, and an id
     * with no case does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.updata_pwd:
                //修改密码
                Intent intent = new Intent(SettingActivity.this, UpdataPasswordActivity.class);
                intent.putExtra("isPwd", true);
                startActivity(intent);
                break;

            // Tapping the avatar goes straight to the album picker, and the picked file arrives in
            // onActivityResult.
            case R.id.userhead:
                //选择头像
                openAlbum();
                break;

            case R.id.tv_disUser:
                //免责声明
                startActivity(new Intent(SettingActivity.this, ResearchReportActivity.class));
                break;

            // Logout blanks the stored token and clears AppConfig.isToken first, then asks
            // ActivityManager to close activities, opens LoginActivity and finishes this screen.
            case R.id.tv_quit:
                //退出应用
                SPUtils.putString("token","");
                AppConfig.isToken = false;
                ActivityManager.getInstance().exit();
                startActivity(LoginActivity.class);
                finish();
                break;

            case R.id.R_clear:
                /**
                 * 点击清除的时候，首先提示用户是否确定要清除缓存
                 */
                new CustomDialog(this)
                        .setTitle("提示")
                        .setMessage("是否清除当前所有缓存？")
                        .setPositiveButton("确定", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                                // After clearing, the size is measured again rather than set to a
                                // fixed text, so the label shows whatever the cache measure now
                                // reports; a failure is only printed.
                                try {
                                    CleanDataUtils.clearAllCache(SettingActivity.this);
                                    String totalCacheSize = CleanDataUtils.getTotalCacheSize(SettingActivity.this);
                                    tv_clear.setText(totalCacheSize);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton("取消", new CustomDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                            }
                        })
                        .show();
                break;

            case R.id.R_phone:
                //修改手机号
                new EditDialog(this)
                        .setTitle("修改手机号码")
                        .setHint("输入要修改的号码")
                        .setPositiveButton("确定", new EditDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick(String value) {
                                // Sends the typed value with updateUsername; on success the server
                                // message is toasted and tv_phone shows the value the dialog
                                // passed in, while failure shows a fixed text instead of errorMsg.
                                HttpRequestUtil.get().updateUsername(value, new BeanCallback<ResultBean>() {
                                    @Override
                                    public void onSuccess(ResultBean data) {
                                        ToastUtil.showCustomToastCenterShort(SettingActivity.this, true, data.getMessage());
                                        tv_phone.setText(value);
                                    }

                                    @Override
                                    public void onFailure(String errorMsg, Throwable e) {
                                        ToastUtil.showCustomToastCenterShort(SettingActivity.this, false, "修改失败");
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new EditDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick(String value) {

                            }
                        }).show();
                break;

            case R.id.R_nikeName:

                //修改昵称
                new EditDialog(this)
                        .setTitle("修改昵称")
                        .setHint("输入新的昵称")
                        .setPositiveButton("确定", new EditDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick(String value) {
                                // Same request as the phone branch; only the label updated on
                                // success differs, here tv_nickname.
                                HttpRequestUtil.get().updateUsername(value, new BeanCallback<ResultBean>() {
                                    @Override
                                    public void onSuccess(ResultBean data) {
                                        ToastUtil.showCustomToastCenterShort(SettingActivity.this, true, data.getMessage());
                                        tv_nickname.setText(value);
                                    }

                                    @Override
                                    public void onFailure(String errorMsg, Throwable e) {
                                        ToastUtil.showCustomToastCenterShort(SettingActivity.this, false, "修改失败");
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new EditDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick(String value) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * 头像上传
     */
    private void showTakePhotoDialog() {
        // Lets the user choose camera or album; the two choices come back to onActivityResult
        // under different result codes.
        TakePhotoDialog dialog = new TakePhotoDialog(this);
        dialog.setOnSelectListener(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void clickSelectTakePhoto() {
                //调用系统相机拍照，存储sd卡路径中命名为head.jpg
                takePhoto();
            }

            @Override
            public void clickSelectGallery() {
                openAlbum();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CODE_ITEMS is the branch that reads picked images. RESULT_OK is sent when the
        // camera has written head.jpg.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            /* 获取所选图片的Uri */
            showWaitingDialog("正在提交修改", false);
            // selectPortrait uploads the first picked image, and its callbacks close the waiting
            // dialog opened just above.
            selectPortrait(resultCode, data);
        } else if (resultCode == RESULT_OK) {
            // Must match the file takePhoto asked the camera to write: the external storage root
            // plus head.jpg.
            String imagePath = Environment.getExternalStorageDirectory() + File.separator + "head.jpg";
            File file = new File(imagePath);
            List<File> fileArrs = new ArrayList<>();
            fileArrs.add(file);

            //图片拍照之后上传图片
            HttpRequestUtil.get().updateHeard(fileArrs, new BeanCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean data) {
                    // Both callbacks dismiss the waiting dialog; on success the local head.jpg
                    // path, not a server URL, is loaded into the avatar so the new picture shows
                    // right after the upload.
                    dismissWaitingDialog();
                    ToastUtil.showCustomToastCenterShort(SettingActivity.this, true, data.getMessage());
                    //设置头像
                    Glide.with(getActivity())
                            .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .load(imagePath)
                            .into(iv_userhead);
                }

                @Override
                public void onFailure(String errorMsg, Throwable e) {
                    dismissWaitingDialog();
                    ToastUtil.showCustomToastCenterShort(SettingActivity.this, false, errorMsg);
                }
            });
        }
    }

    /**
     * Reads the picker's results under the extra key "extra_result_items"; because openAlbum
     * limits the picker to one image, index 0 is the only selection.
     */
    private void selectPortrait(int resultCode, Intent data) {
        if (data != null) {
            // The cast relies on the extra holding an ArrayList of ImageItem, which the picker
            // stores as a Serializable.
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            List<File> fileArrs = new ArrayList<>();
            fileArrs.add(new File(images.get(0).path));

            HttpRequestUtil.get().updateHeard(fileArrs, new BeanCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean data) {
                    dismissWaitingDialog();
                    ToastUtil.showCustomToastCenterShort(SettingActivity.this, true, data.getMessage());

                    // images is the field, so this reads whatever list is current when the upload
                    // finishes, not a copy taken at request time.
                    Glide.with(getActivity())
                            .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .load(images.get(0).path)
                            .into(iv_userhead);
                }

                @Override
                public void onFailure(String errorMsg, Throwable e) {
                    dismissWaitingDialog();
                    ToastUtil.showCustomToastCenterShort(SettingActivity.this, false, errorMsg);
                }
            });

        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Multi mode with a limit of 1 makes the grid return a list holding one item, which
        // selectPortrait then reads at index 0.
        ImagePickerHelper.setMultiMode(true);
        ImagePickerHelper.setImagePickerLimit(1);
        Intent intent = new Intent(SettingActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void takePhoto() {
        // The "output" extra is MediaStore.EXTRA_OUTPUT; it tells the camera app to write the full
        // image to head.jpg on external storage rather than return a thumbnail in the result
        // intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                File.separator + "head.jpg")));
        startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }
}
