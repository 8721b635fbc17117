/*
 * Presents a form for a construction team: a first-time join application, or an edit of the user's
 * existing team when AppConfig.UserType is "2". onCreate picks the mode; in edit mode
 * requestTeamApi fetches the team record and hands it to initView, otherwise initView receives
 * null. initView wires the field grid and the photo picker, and requestapi loads the selectable
 * fields and marks the ones already on the team. Picked photos and the chosen address come back
 * through onActivityResult into files, the AddPicView and address_id. The submit branch of OnClick
 * validates them and sends them through editTeam or joinTeam.
 */
package com.ec.peiqi.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.adapter.GroupAttreAdapter;
import com.ec.peiqi.adapter.NearestGroupAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.AddressBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.TeamAreaBean;
import com.ec.peiqi.beans.UserTeamInfoBean;
import com.ec.peiqi.config.ApiConfig;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.image_pick.AddPicView;
import com.ec.peiqi.views.image_pick.GlideImageLoader;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.recycler.core.GridSpacingItemDecoration;
import com.ec.peiqi.views.toast.ToastUtil;
import com.ec.peiqi.views.webview.WebViewUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class JoinConstructActivity extends BaseActivity {


    /**
     * Butter Knife injects these views from the ids in the annotations; the code below uses them
     * directly without null checks.
     */
    @BindView(R.id.tv_InAddr)
    TextView tv_InAddr;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.apv_select_pic)
    AddPicView mApvSelectPic;
    @BindView(R.id.et_groupName)
    EditText et_groupName;
    @BindView(R.id.et_groupMans)
    EditText et_groupMans;
    @BindView(R.id.et_PersonName)
    EditText et_PersonName;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    NearestGroupAdapter adapter;
    @BindView(R.id.iv_read_selected)
    ImageView iv_read_selected;
    @BindView(R.id.et_PersonPhone)
    EditText et_PersonPhone;
    @BindView(R.id.et_PersonCid)
    EditText et_PersonCid;
    /**
     * These two ImageViews show the team's open or closed state through their backgrounds, set
     * from is_show in initView and again after openTeam or closeTeam succeeds.
     */
    @BindView(R.id.cb_open)
    ImageView cb_open;
    @BindView(R.id.cb_close)
    ImageView cb_close;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_id)
    LinearLayout ll_id;
    @BindView(R.id.ll_isOpen)
    LinearLayout ll_isOpen;
    @BindView(R.id.ll_polic)
    LinearLayout ll_polic;
    @BindView(R.id.image_name)
    ImageView image_name;
    @BindView(R.id.image_id)
    ImageView image_id;

    /**
     * Kept index-aligned with the AddPicView data: every pick appends to both and every delete
     * removes the same position from both. Submit uploads this list and saves its paths.
     */
    private List<File> files;
    /**
     * Must be true before a join request is sent; set by the agreement icon toggle or by
     * confirming the clause dialog with its box checked.
     */
    boolean isRead = false;

    private ImagePicker mImagePicker;
    /**
     * Request code for ImageGridActivity; the address picker uses 10086, and onActivityResult
     * tells the two results apart by these codes.
     */
    private int IMAGE_PICKER = 0;
    /**
     * MAX_COUNT is the photo cap, and max_count is the number of slots still free. Example: one
     * restored photo gives 3, picking two more gives 1, and deleting one gives 2.
     */
    private int MAX_COUNT = 4;
    private int max_count;

    int page = 1;
    /**
     * Replaced wholesale by requestapi; submit reads the isIsselected flags on these items, not
     * groupSelecteds.
     */
    List<TeamAreaBean.ContentBean> groupAttrBeans = new ArrayList<>();
    /**
     * Filled only by grid clicks, so fields pre-marked from the team record are not in it.
     */
    List<TeamAreaBean.ContentBean> groupSelecteds = new ArrayList<>();
    GroupAttreAdapter groupAttreAdapter = null;


    /**
     * Empty means no address chosen yet, and submit stops on it; filled from the team record or
     * from the address picker result.
     */
    String address_id = "";

    boolean isEdit = false;
    boolean isOpen = false;
    boolean isSelected = false;
    int index = 0;
    List<String> imgUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the intent, though the mode branches in this class test AppConfig.UserType
        // instead.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        files = new ArrayList<>();
        initImagePicker();
        // User type "2" switches to the edit form: new title and button text, the open/closed
        // toggle row shown, and the current team loaded before the form is built.
        if (AppConfig.UserType.equals("2")) {
            tv_title.setText("施工队设置");
            tv_submit.setText("确认修改");
            ll_isOpen.setVisibility(View.VISIBLE);
            requestTeamApi();
        } else {
            initView(null);
        }
    }


    private void requestTeamApi() {
        showWaitingDialog("正在派送数据...", false);
        HttpRequestUtil.get().getUserTeaminfo(new BeanCallback<UserTeamInfoBean>() {
            @Override
            public void onSuccess(UserTeamInfoBean result) {
                dismissWaitingDialog();
                // initView runs only on success, so after a failed fetch the grid, the picker
                // listener and the prefilled fields are not set up.
                initView(result);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, false, msg);
            }
        });
    }


    private void initView(UserTeamInfoBean userTeamInfoBean) {
        // Three-column grid of selectable fields.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        recyclerView.setLayoutManager(manager);
        groupAttreAdapter = new GroupAttreAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(groupAttreAdapter);
        // A tap flips the item's flag and adds it to or removes it from groupSelecteds. position
        // indexes groupAttrBeans, which works because requestapi hands that same list to the
        // adapter.
        groupAttreAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                if (groupAttrBeans.get(position).isIsselected()) {
                    groupAttrBeans.get(position).setIsselected(false);
                    groupSelecteds.remove(groupAttrBeans.get(position));
                } else {
                    groupAttrBeans.get(position).setIsselected(true);
                    groupSelecteds.add(groupAttrBeans.get(position));
                }
                groupAttreAdapter.notifyDataSetChanged();
            }

        });
        // Asynchronous; the listener setup and photo restore below run before the field list
        // arrives.
        requestapi(userTeamInfoBean);


        // Resets the free slots to the full cap; the edit branch lowers it again after restoring
        // saved photos.
        max_count = MAX_COUNT;
        mApvSelectPic.setOnAddClickListener(new AddPicView.OnAddClickListener() {
            @Override
            public void addClick() {
                // The limit is applied on every open, so one pick cannot return more images than
                // the free slots.
                mImagePicker.setSelectLimit(max_count);
                Intent intent = new Intent(JoinConstructActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }

            @Override
            public void picClick(int position) {
                // The cast relies on getData returning an ArrayList of path strings.
                ArrayList<String> datas = (ArrayList<String>) mApvSelectPic.getData();
                showImage(position, datas);
            }

            @Override
            public void delectClick(int position) {
                // Removes the same position from the files list and the view data so they stay
                // aligned, then gives the slot back.
                files.remove(position);
                ((ArrayList<String>) mApvSelectPic.getData()).remove(position);
                AddPicView.getAddAdapter().notifyDataSetChanged();
                max_count = max_count + 1;
            }
        });


        //设置个人信息
        if (userTeamInfoBean != null) {
            // Edit mode: prefill every field from the team record.
            et_groupName.setText(userTeamInfoBean.getContent().getTeam_name());
            et_PersonName.setText(userTeamInfoBean.getContent().getLeader_name());
            et_PersonPhone.setText(userTeamInfoBean.getContent().getLeader_phone());
            et_content.setText(userTeamInfoBean.getContent().getTeam_info());
            et_PersonCid.setText(userTeamInfoBean.getContent().getIdcard());
            // Leader name and ID card are locked and greyed; editTeam does not send them, while
            // joinTeam does.
            et_PersonCid.setEnabled(false);
            et_PersonName.setEnabled(false);
            ll_name.setBackgroundResource(R.drawable.shape_bg_grey_line_r20);
            ll_id.setBackgroundResource(R.drawable.shape_bg_grey_line_r20);

            image_name.setImageDrawable(getDrawable(R.mipmap.home_icon_fzr_z));
            image_id.setImageDrawable(getDrawable(R.mipmap.home_icon_sfz_z));
            // Hidden in edit mode, which matches the edit submit path not checking isRead.
            ll_polic.setVisibility(View.GONE);
            // is_show "1" marks the open icon as selected; any other value marks closed.
            if (userTeamInfoBean.getContent().getIs_show().equals("1")) {
                cb_open.setBackgroundResource(R.mipmap.ic_selected);
                cb_close.setBackgroundResource(R.mipmap.ic_unselected);
            } else {
                cb_open.setBackgroundResource(R.mipmap.ic_unselected);
                cb_close.setBackgroundResource(R.mipmap.ic_selected);
            }
            et_groupMans.setText(userTeamInfoBean.getContent().getTeam_scale());
            tv_InAddr.setText(userTeamInfoBean.getContent().getAddress());
            address_id = userTeamInfoBean.getContent().getAddress_id();

            // The local array shadows the field of the same name, so the field is reached through
            // this.files. Paths are read back from the comma-joined string saved after a
            // successful submit; before the first submit there are none.
            String files[] = "".equals(SPUtils.getString("files")) ? new String[0] : SPUtils.getString("files").split(",");
            // Each saved path goes into both the view and files. Example: "a.jpg,b.jpg" restores
            // two photos and leaves max_count at 2.
            for (int i = 0; i < files.length; i++) {
                mApvSelectPic.addData(files[i]);
                File imgFile = new File(files[i]);
                this.files.add(imgFile);
            }
            max_count = MAX_COUNT - (this.files.size());
        }


    }

    private void requestapi(final UserTeamInfoBean userTeamInfoBean) {
        HttpRequestUtil.get().getTeamArea(new BeanCallback<TeamAreaBean>() {
            @Override
            public void onSuccess(TeamAreaBean result) {
                // A fresh list replaces the old one, so any earlier selection flags are dropped.
                groupAttrBeans = result.getContent();
                groupAttreAdapter.setNewData(groupAttrBeans);
                // In edit mode, every available field whose id appears in the team's field list is
                // marked selected. Every pair is compared, so a repeated id only sets the same
                // flag again.
                if (userTeamInfoBean != null) {
                    List<String> field = userTeamInfoBean.getContent().getField();
                    for (int i = 0; i < groupAttrBeans.size(); i++) {
                        for (int j = 0; j < field.size(); j++) {
                            if (groupAttrBeans.get(i).getField_id().equals(field.get(j))) {
                                groupAttrBeans.get(i).setIsselected(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, false, msg);
            }
        });
    }



    private void showImage(int position, ArrayList<String> datas) {

        // Full-image preview in a dialog; tapping the image closes it.
        final Dialog dialog = new Dialog(this, R.style.popupwindow_anim_style);
        View imgView = LayoutInflater.from(this).inflate(R.layout.adapter_fourn_image_itme, null);

        ImageView img = (ImageView) imgView.findViewById(R.id.img);
        dialog.setContentView(imgView);

        // Loads the tapped path with full disk caching, a placeholder while loading and a centre
        // crop.
        Glide.with(this).
                applyDefaultRequestOptions(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.loadfail)
                        .transform(new CenterCrop()))
                .load(datas.get(position))
                .into(img);

        dialog.show();

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });

    }


    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings stay in place for later users of the
        // picker.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);                      //显示拍照按钮
        mImagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true);                  //是否按矩形区域保存
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(600);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(600);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a picker result carrying items and data is handled; a cancelled pick leaves files
        // and max_count unchanged.
        if (requestCode == IMAGE_PICKER) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Free slots drop by the number returned, which addClick's limit keeps at or
                    // below max_count.
                    max_count = max_count - images.size();
                    for (int i = 0; i < images.size(); i++) {
                        mApvSelectPic.addData(images.get(i).path);
                        this.files.add(new File(images.get(i).path));
                        List<File> fileList = new ArrayList<>();
                        Log.d("dgz", fileList.toString());
                        fileList.add(new File(images.get(i).path));
                    }
                }
            }
        }
        // Address picker result: the chosen entry arrives as the "data" extra and supplies both
        // address_id and the shown text.
        if (requestCode == 10086) {
            if (data != null) {
                AddressBean.ContentBean.AddressListBean addressListBean = ((AddressBean.ContentBean.AddressListBean) data.getSerializableExtra("data"));
                address_id = addressListBean.getAddress_id();
                tv_InAddr.setText(addressListBean.getAddress());
            }
        }

    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_join_goup;
    }


    /**
     * One Butter Knife handler for every clickable id, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_argee, R.id.iv_read_selected, R.id.ll_addr02, R.id.ll_open, R.id.ll_close})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            // The icons change only after the server confirms, so on failure they still show the
            // previous state.
            case R.id.ll_open:
                showWaitingDialog("正在修改状态", false);
                HttpRequestUtil.get().openTeam(new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        cb_open.setBackgroundResource(R.mipmap.ic_selected);
                        cb_close.setBackgroundResource(R.mipmap.ic_unselected);
                        dismissWaitingDialog();
                        ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, true, result.getMessage());

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        dismissWaitingDialog();
                        ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, false, msg);

                    }
                });
                break;
            case R.id.ll_close:
                showWaitingDialog("正在修改状态", false);
                HttpRequestUtil.get().closeTeam(new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        cb_open.setBackgroundResource(R.mipmap.ic_unselected);
                        cb_close.setBackgroundResource(R.mipmap.ic_selected);
                        dismissWaitingDialog();
                        ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, true, result.getMessage());
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        dismissWaitingDialog();
                        ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, false, msg);
                    }
                });
                break;
            case R.id.ll_addr02:
                // The "join" extra is passed so AddressManagerActivity returns its choice here
                // under request code 10086.
                Intent intent = new Intent(this,AddressManagerActivity.class);
                intent.putExtra("join",true);
                startActivityForResult(intent,10086);
                break;
            case R.id.tv_submit:
                // Concatenating with "" turns each Editable into a String; the text is not
                // trimmed, so input made only of spaces passes the empty checks.
                String teamName = et_groupName.getText() + "";
                String personName = et_PersonName.getText() + "";
                String phone = et_PersonPhone.getText() + "";
                String cid = et_PersonCid.getText() + "";
                String scale = et_groupMans.getText() + "";
                String info = et_content.getText() + "";


                // Checks run in form order; the first one that fails shows its toast and returns,
                // and nothing is sent.
                if (("").equals(teamName)) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请输入团队名称");
                    return;
                }
                if (("").equals(personName)) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请输入负责人姓名");
                    return;
                }
                if (("").equals(phone)) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请输入负责人联系电话");
                    return;
                }
                if (("").equals(cid)) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请输入负责人身份证号码");
                    return;
                }
                if (("").equals(address_id)) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请选择所在地址");
                    return;
                }
                if (files.size() == 0) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请上传至少一张团队照片");
                    return;
                }
                // This tests whether any fields were loaded at all; the check for an actual
                // selection follows the loop.
                if (groupAttrBeans.size() == 0) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请选择至少一个擅长领域");

                    return;
                }
                String feild_id = "";
                for (int i = 0; i < groupAttrBeans.size(); i++) {
                    if (groupAttrBeans.get(i).isIsselected()) {
                        feild_id += groupAttrBeans.get(i).getField_id() + ",";
                    }
                }
                // 没有选中任何领域时无法去掉末尾逗号
                if (("").equals(feild_id)) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请选择至少一个擅长领域");
                    return;
                }
                String fieldIds = feild_id.substring(0, feild_id.length() - 1);
                if (("").equals(info)) {
                    ToastUtil.showCustomToastCenterShort(this, false, "请填写关于施工队介绍");
                    return;
                }

                showWaitingDialog("正在提交数据..", false);
                // The edit request omits leader name and ID card and skips the agreement check;
                // the join request sends all fields and needs isRead.
                if (AppConfig.UserType.equals("2")) {
                    HttpRequestUtil.get().editTeam(teamName, phone, scale, address_id, fieldIds, info, files,
                            new BeanCallback<ResultBean>() {
                                @Override
                                public void onSuccess(ResultBean result) {
                                    // On success the photo paths are saved as one comma-joined
                                    // string for initView to restore next time. files has at least
                                    // one entry because of the earlier check, so cutting the last
                                    // character removes only the trailing comma.
                                    String file = "";
                                    for (int i = 0; i < files.size(); i++) {
                                        file += files.get(i).getAbsolutePath() + ",";
                                    }
                                    SPUtils.putString("files", file.substring(0, file.length() - 1));

                                    dismissWaitingDialog();
                                    ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, true, result.getMessage());
                                    finish();
                                }

                                @Override
                                public void onFailure(String msg, Throwable e) {
                                    dismissWaitingDialog();
                                    ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, true, msg);
                                }
                            });
                } else {
                    if (!isRead) {
                        ToastUtil.showCustomToastCenterShort(this, false, "请认真阅读入驻协议");
                        return;
                    }
                    HttpRequestUtil.get().joinTeam(teamName, personName, phone, cid, scale, address_id, fieldIds, info, files,
                            new BeanCallback<ResultBean>() {
                                @Override
                                public void onSuccess(ResultBean result) {
                                    // Same path saving as the edit branch, so a later edit session
                                    // restores these photos.
                                    String file = "";
                                    for (int i = 0; i < files.size(); i++) {
                                        file += files.get(i).getAbsolutePath() + ",";
                                    }
                                    SPUtils.putString("files", file.substring(0, file.length() - 1));

                                    dismissWaitingDialog();
                                    ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, true, "入驻申请提交成功,请耐心等待审核通过");
                                    finish();
                                }

                                @Override
                                public void onFailure(String msg, Throwable e) {
                                    dismissWaitingDialog();
                                    ToastUtil.showCustomToastCenterShort(JoinConstructActivity.this, true, msg);
                                }
                            });
                }
                break;
            // Each tap flips isRead and swaps the icon to match.
            case R.id.iv_read_selected:
                if (isRead) {
                    isRead = false;
                    iv_read_selected.setImageResource(R.mipmap.home_icon_xuanz_z);
                } else {
                    isRead = true;
                    iv_read_selected.setImageResource(R.mipmap.home_icon_xuanz_nor);

                }
                break;
            // Opens the agreement page from ApiConfig.team_state in the clause dialog.
            case R.id.tv_argee:
                showClauseDialog(ApiConfig.team_state);
                break;

        }

    }

    /**
     * Shows the agreement in a WebView with a checkbox. Confirming with the box checked sets
     * isRead, and cancelling leaves isRead unchanged.
     */
    private void showClauseDialog(String url) {
        //显示入驻协议对话框
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.view_dialog_clause, null);
        final Dialog clauseDialog = new AlertDialog.Builder(this)
                .setView(viewDialog)
                .show();

        TextView tv_title = (TextView) viewDialog.findViewById(R.id.tv_title);
        WebView webView = (WebView) viewDialog.findViewById(R.id.webView);
        //设置title
        tv_title.setText("施工队入驻协议");
        //设置webView
        WebViewUtils.setView(webView, url);

        final CheckBox mCheckBox = (CheckBox) viewDialog.findViewById(R.id.checkBox);
        final Button mButtonSubmit = (Button) viewDialog.findViewById(R.id.clause_submit);
        Button cancelButton = (Button) viewDialog.findViewById(R.id.clause_cancel);

        // Each opening starts unchecked with white text; checking recolours the checkbox and the
        // confirm button, and unchecking turns them white again.
        mCheckBox.setChecked(false);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBox.setTextColor(JoinConstructActivity.this.getResources().getColor(R.color.color_666));
                    mButtonSubmit.setTextColor(JoinConstructActivity.this.getResources()
                            .getColor(R.color.color_blue));
                } else {
                    mCheckBox.setTextColor(JoinConstructActivity.this.getResources().getColor(R.color.white) );
                    mButtonSubmit.setTextColor(JoinConstructActivity.this.getResources().getColor(R.color.white) );
                }

            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches close the dialog. Only a checked box sets isRead and changes
                // the icon.
                if (mCheckBox.isChecked()) {
                    isRead = true;
                    iv_read_selected.setImageResource(R.mipmap.home_icon_xuanz_nor);
                    clauseDialog.dismiss();
                } else {
                    //什么也不做
                    clauseDialog.dismiss();
                }
            }
        });

        // Cancel pops the fragment back stack and closes the dialog without touching isRead.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不同意的话,导航栏返回
                JoinConstructActivity.this.getFragmentManager().popBackStack();
                clauseDialog.dismiss();
            }
        });
        clauseDialog.show();
    }

}
