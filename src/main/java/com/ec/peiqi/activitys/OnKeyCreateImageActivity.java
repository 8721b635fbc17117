/*
 * Builds an editable preview of a sports court and saves it as a JPEG. A click on a selector row
 * fills the shared typeBeans list with names and colors, records in pindex which row was tapped,
 * and opens a drop-down. The drop-down's item listener reads pindex and the picked position to
 * recolor views or swap court drawings. For the venue row it also resets the colors and loads
 * preset sizes through restGround, setDeflutValue and setInteger. The size dialogs derive their
 * labels from the entered number and the offset chosen by sizeIndex.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.adapter.oneKeyAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.OnKeyBean;
import com.ec.peiqi.views.TextViewVertical;
import com.ec.peiqi.views.dialog.EditDialog;
import com.ec.peiqi.views.popupwindow.CommonPopupWindow;
import com.ec.peiqi.views.popupwindow.adapter.PopupAdapter;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;
import com.ec.peiqi.views.toast.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements CommonPopupWindow.ViewInterface so that showDownPop can hand this activity to the
 * popup builder, whose getChildView callback fills the drop-down list.
 */
public class OnKeyCreateImageActivity extends BaseActivity implements CommonPopupWindow.ViewInterface{
    RelativeLayout re_background;
    /**
     * The region that tv_submit captures as the saved image; its own background takes the outside
     * ground color picked under pindex -2.
     */
    RelativeLayout image_layout;
    LinearLayout ll_colors00;
    LinearLayout ll_colors01;
    LinearLayout ll_colors02;
    LinearLayout ll_colors03;
    LinearLayout ll_colors04;
    RelativeLayout rl_basketboll;
    RelativeLayout rl_footboll;
    RelativeLayout rl_paiboll;
    RelativeLayout rl_wangboll;
    RelativeLayout rl_yuboll;
    TextViewVertical tv_s001;
    TextViewVertical tv_s002;
    /**
     * tv_h001 and tv_h002 show the length entry times 1000 and that figure less the venue offset;
     * tv_s001 and tv_s002 do the same for the width. initView, setDeflutValue and the two dialogs
     * write all four.
     */
    TextView tv_h001;
    TextView tv_h002;
    TextView tv_title;
    TextView tv_image_title;
    RelativeLayout rl_shu;
    RelativeLayout rl_heng;
    LinearLayout ll_area_type;
    /**
     * Court area colored by the pindex 2 picks; football returns it to the transparent
     * defultColor.
     */
    RelativeLayout rl_zhuchang;
    LinearLayout ll_area_type_itme;
    LinearLayout ll_color00_type_itme;
    LinearLayout ll_color01_type_itme;
    LinearLayout ll_color02_type_itme;
    LinearLayout ll_color03_type_itme;
    LinearLayout ll_color04_type_itme;
    LinearLayout ll_area_type_outside;
    LinearLayout ll_area_type_inside;
    LinearLayout ll_area_ground;
    LinearLayout ll_area_inside;
    RelativeLayout rl_layout_inside;
    /**
     * Main playing surface. Football colors it from colorCode, the other venues from
     * colorsCode[0], and picks under pindex 1 or 3 recolor it.
     */
    RelativeLayout rl_main_color;
    oneKeyAdapter adapter;
    TextView tv_lenth;
    TextView tv_hight;
    TextView tv_color00;
    TextView tv_color000;
    TextView tv_color0000;
    TextView tv_color0001;
    TextView tv_color01;
    TextView tv_color001;
    TextView tv_color02;
    TextView tv_color002;
    TextView tv_color03;
    TextView tv_color003;
    TextView tv_color04;
    TextView tv_color004;

    TextView tv_color_outside;
    TextView tv_color_outside01;
    TextView tv_color_inside;
    TextView tv_color_inside01;

    /**
     * length and hight are parallel arrays indexed by setInteger. deflutValue_Len and
     * deflutValue_HIG are indexed by sizeIndex. Keep each pair the same length and order.
     */
    String[] length = {"109","69","44","26","30","32","36.57","17.4","6.74"};
    String[] hight = {"72","47","22","21","17","19","18.29","10.1","5.525"};
    private CommonPopupWindow popupWindow;
    /**
     * Inner figure = outer figure minus the offset at sizeIndex, in the same thousand-times units
     * as the labels.
     */
    Integer[] deflutValue_Len = {4000, 4000, 4000, 4000, 2000, 4000, 12800, 4000, 4000};
    Integer[] deflutValue_HIG = {4000, 4000, 3000, 7320, 2000, 4000, 7320, 4000, 4000};

    /**
     * Color.parseColor reads this as #AARRGGBB, so alpha 00 makes it fully transparent; venue
     * options use it as an empty swatch and football restores rl_zhuchang to it.
     */
    String defultColor = "#00ffffff";
    /**
     * Each name array pairs entry i with entry i of its code array and feeds one pindex case;
     * these two back pindex -2 and must keep one length and order.
     */
    String[] color_outside = {"红色","深蓝","浅蓝","灰色","绿色"};
    String[] colorCode_oitside = {"#e60012","#003bb9","#0090eb","#bababa","#209344"};

    /**
     * These back pindex -4, and position i also selects the inner ground drawable
     * color_res_inside[i], so all three need five entries in the same order.
     */
    String[] color_inside = {"红色","深蓝","浅蓝","灰色","绿色"};
    String[] colorCode_inside = {"#e60012","#003bb9","#0090eb","#bababa","#209344"};

    Integer[] color_res_inside = {R.mipmap.home_icon_ndaoh_nor,R.mipmap.home_icon_ndaosl_nor
            ,R.mipmap.home_icon_ndaoql_nor,R.mipmap.home_icon_ndaohui_nor, R.mipmap.home_icon_ndaolv_nor};

    /**
     * These back pindex -1 along with color_res_paodao; onClick copies each drawable into its
     * TypeBean so the listener can read it back with getBackground.
     */
    String[] color_runn = {"红色","深蓝","浅蓝","灰色","绿色"};
    String[] colorCode_runn = {"#e60012","#003bb9","#0090eb","#bababa","#209344"};

    /**
     * Football surface options for pindex 1. The third entry repeats the light green code, but the
     * listener treats position 2 as two-tone: it draws a striped resource and shows two swatches.
     */
    String[] color = {"深绿","浅绿","双色"};
    String[] colorCode = {"#2d8201","#1e9900","#1e9900"};

    /**
     * Shared by pindex 2, 3 and 4 and by resetColor, which falls back to entry 0. Under pindex 4,
     * position i also picks basketBoll[i], so these three arrays need seven entries each.
     */
    String[] colors = {"绿色","黄色","灰色","橙色","红色","浅蓝","深蓝"};
    String[] colorsCode = {"#209344","#e7aa1a","#464a4f","#e17730","#e60012","#1c95d4", "#112796"};
    /**
     * Venue options for pindex 0. The listener's switch on positions 0 to 6 follows this order:
     * three football sizes, then basketball, volleyball, tennis and badminton.
     */
    String[] topNames = {"11人足球场","7人足球场","5人足球场","篮球场","排球场","网球场","羽毛球场"};

    Integer[] color_res_paodao = {R.mipmap.home_icon_paodaoh_nor,R.mipmap.home_icon_paodaosl_nor
            ,R.mipmap.home_icon_paodaoql_nor,R.mipmap.home_icon_paodaohui_nor, R.mipmap.home_icon_paodaolv_nor};

    Integer[] basketBoll = {R.mipmap.home_bg_lv_nor,R.mipmap.home_bg_huang_nor
            ,R.mipmap.home_bg_hei_nor,R.mipmap.home_bg_cheng_nor, R.mipmap.home_bg_hong_nor,R.mipmap.home_bg_weilan_nor,R.mipmap.home_bg_lan_nor};

    /**
     * Position of the most recent pick in any drop-down.
     */
    int index = 0;
    /**
     * Tells the item listener which selector opened the drop-down: 0 is the venue, 1 to 4 the
     * color rows, -1 the track, -2 the outside ground and -4 the inside ground. onClick sets it
     * before calling showDownPop.
     */
    int pindex = 0;
    /**
     * Index into length, hight, deflutValue_Len and deflutValue_HIG. Only setInteger assigns it,
     * and its starting value 0 matches the football sizes that initView writes.
     */
    int sizeIndex = 0;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * activity; tv_submit uses it to delay the capture.
     */
    private Handler handler = new Handler();
    @Override
    protected int getLayoutID() {
        return R.layout.activity_bidding;
    }
    /**
     * Options for the current drop-down. onClick clears and refills it, the popup adapter is given
     * it, and the listener reads the name and colors at the clicked position, so its contents must
     * stay put between opening and picking.
     */
    List<OnKeyBean.TypeBean> typeBeans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initView dereferences the view fields, so they must be assigned by the time
        // super.onCreate returns.
        initView();
    }


    private void initView() {
        // Starts in the 11-a-side football layout: only color row 1 is shown, and the four labels
        // equal the venue 0 presets, whose gaps match the 4000 offsets at sizeIndex 0.
        ll_colors01.setVisibility(View.VISIBLE);
        ll_colors02.setVisibility(View.GONE);
        ll_colors03.setVisibility(View.GONE);
        ll_colors04.setVisibility(View.GONE);
        tv_h001.setText("109000");
        tv_h002.setText("105000");
        tv_s001.setText("72000");
        tv_s002.setText("68000");
        restGround(0);
    }








    /**
     * Dispatches on the clicked view's id. The list is cleared on every click, back and submit
     * included. Each selector case sets pindex, refills typeBeans from its arrays and opens the
     * drop-down under its own anchor. When a window is already showing, showDownPop returns early,
     * yet pindex and typeBeans have already been replaced by then.
     */
    public void onClick(View view) {
        typeBeans.clear();
        switch (view.getId()) {
            case R.id.tv_submit:
                //生成图片
                image_layout.setDrawingCacheEnabled(true);
                // The cache is built now and read 100 ms later through the handler;
                // destroyDrawingCache then frees it so that the next capture builds a new one.
                image_layout.buildDrawingCache();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap b = image_layout.getDrawingCache();
                        savePicture(b, "oneKeyImage.jpg");
                        image_layout.destroyDrawingCache();
                    }
                }, 100);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_area_ground://外侧地面
                // -2 routes the pick to the outside ground branch, which indexes color_outside and
                // colorCode_oitside directly by position.
                pindex = -2;
                for (int i = 0; i < color_outside.length; i++) {
                    OnKeyBean.TypeBean typeBean = new OnKeyBean.TypeBean();
                    typeBean.setName(color_outside[i]);
                    typeBean.setColors(colorCode_oitside[i]);
                    typeBeans.add(typeBean);
                }

                showDownPop(ll_area_type_outside);

                break;
            case R.id.ll_area_inside://内侧地面
                // -4 routes the pick to the inside ground branch, which also swaps the inner
                // drawable from color_res_inside.
                pindex = -4;
                for (int i = 0; i < color_inside.length; i++) {
                    OnKeyBean.TypeBean typeBean = new OnKeyBean.TypeBean();
                    typeBean.setName(color_inside[i]);
                    typeBean.setColors(colorCode_inside[i]);
                    typeBeans.add(typeBean);
                }
                showDownPop(ll_area_type_inside);

                break;
            case R.id.ll_colors00:
                pindex = -1;
                for (int i = 0; i < color_runn.length; i++) {
                    OnKeyBean.TypeBean typeBean = new OnKeyBean.TypeBean();
                    typeBean.setName(color_runn[i]);
                    typeBean.setColors(colorCode_runn[i]);
                    // The track drawable travels inside the bean because the -1 branch reads it
                    // back with getBackground.
                    typeBean.setBackground(color_res_paodao[i]);
                    typeBeans.add(typeBean);
                }
                showDownPop(ll_color00_type_itme);
                break;
            case R.id.re_lenth:
                // The positive button's text goes through isInteger to choose int or double
                // arithmetic; the negative button does nothing.
                new EditDialog(this).setTitle("修改长度")
                        .setHint("输入场地长度")
                        .setPositiveButton("确定", new EditDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick(String text) {
                                try {
                                    if (isInteger("" + text)) {
                                        // The entry becomes the first figure times 1000, and the
                                        // second figure is that minus deflutValue_Len[sizeIndex]. For
                                        // example, 109 with sizeIndex 0 gives 109000 and 105000, the same
                                        // as the defaults in initView. Entries above 2147483 overflow
                                        // int when multiplied.
                                        int outer = Integer.parseInt(text) * 1000;
                                        int inner = outer - deflutValue_Len[sizeIndex];
                                        tv_lenth.setText("" + Integer.parseInt(text));
                                        tv_h001.setText("" + outer);
                                        tv_h002.setText("" + inner);
                                    } else {
                                        // A decimal entry is kept as typed in tv_lenth, and the
                                        // double results print with a fraction. For example, 2.5
                                        // with sizeIndex 0 gives 2500.0 and -1500.0, so the inner
                                        // figure can be negative.
                                        double outer = Double.parseDouble(text) * 1000;
                                        double inner = outer - deflutValue_Len[sizeIndex];
                                        tv_lenth.setText("" + text);
                                        tv_h001.setText("" + outer);
                                        tv_h002.setText("" + inner);
                                    }
                                } catch (NumberFormatException e) {
                                    // An entry that is no number, such as an empty field or a lone sign, or that
                                    // is too big for int changes nothing.
                                }
                            }
                        }).setNegativeButton("取消", new EditDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick(String text) {

                    }
                }).show();
                break;
            case R.id.re_hight:
                new EditDialog(this).setTitle("修改宽度")
                        .setHint("输入场地宽度")
                        .setPositiveButton("确定", new EditDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick(String text) {
                                try {
                                    if (isInteger("" + text)) {
                                        // Same rule as the length dialog, using deflutValue_HIG: 72
                                        // with sizeIndex 0 gives 72000 and 68000, matching initView.
                                        int outer = Integer.parseInt(text) * 1000;
                                        int inner = outer - deflutValue_HIG[sizeIndex];
                                        tv_hight.setText("" + Integer.parseInt(text));
                                        tv_s001.setText("" + outer);
                                        tv_s002.setText("" + inner);
                                    } else {
                                        // Decimal widths take the same double path as lengths,
                                        // subtracting deflutValue_HIG[sizeIndex] instead.
                                        double outer = Double.parseDouble(text) * 1000;
                                        double inner = outer - deflutValue_HIG[sizeIndex];
                                        tv_hight.setText("" + text);
                                        tv_s001.setText("" + outer);
                                        tv_s002.setText("" + inner);
                                    }
                                } catch (NumberFormatException e) {
                                    // An entry that is no number, such as an empty field or a lone sign, or that
                                    // is too big for int changes nothing.
                                }
                            }
                        }).setNegativeButton("取消", new EditDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick(String text) {

                    }
                }).show();
                break;
            case R.id.ll_area_type://场地选择
                // Venue names carry no color, so every bean gets the transparent defultColor as
                // its swatch.
                pindex = 0;
                for (int i = 0; i < topNames.length; i++) {
                    OnKeyBean.TypeBean typeBean = new OnKeyBean.TypeBean();
                    typeBean.setName(topNames[i]);
                    typeBean.setColors(defultColor);
                    typeBeans.add(typeBean);
                }
                showDownPop(ll_area_type_itme);
                break;
            case R.id.ll_colors01:
                pindex = 1;
                // The fixed bound 3 equals the length of color and colorCode.
                for (int i = 0; i < 3; i++) {
                    OnKeyBean.TypeBean typeBean = new OnKeyBean.TypeBean();
                    typeBean.setName(color[i]);
                    typeBean.setColors(colorCode[i]);
                    typeBeans.add(typeBean);
                }
                showDownPop(ll_color01_type_itme);
                break;
            case R.id.ll_colors02:
                // Rows 2 to 4 offer the same seven colors. Only pindex and the anchor differ, and
                // the listener applies each row's pick to a different view.
                pindex = 2;
                for (int i = 0; i < colors.length; i++) {
                    OnKeyBean.TypeBean typeBean = new OnKeyBean.TypeBean();
                    typeBean.setName(colors[i]);
                    typeBean.setColors(colorsCode[i]);
                    typeBeans.add(typeBean);
                }
                showDownPop(ll_color02_type_itme);
                break;
            case R.id.ll_colors03:
                pindex = 3;
                for (int i = 0; i < colors.length; i++) {
                    OnKeyBean.TypeBean typeBean = new OnKeyBean.TypeBean();
                    typeBean.setName(colors[i]);
                    typeBean.setColors(colorsCode[i]);
                    typeBeans.add(typeBean);
                }
                showDownPop(ll_color03_type_itme);
                break;
            case R.id.ll_colors04:
                pindex = 4;
                for (int i = 0; i < colors.length; i++) {
                    OnKeyBean.TypeBean typeBean = new OnKeyBean.TypeBean();
                    typeBean.setName(colors[i]);
                    typeBean.setColors(colorsCode[i]);
                    typeBeans.add(typeBean);
                }
                showDownPop(ll_color04_type_itme);
                break;
        }
    }
    /**
     * Writes the bitmap as JPEG at quality 90 into the device's Pictures folder. The caller passes
     * a fixed file name, so each save replaces the previous image. A null bitmap only shows a
     * toast and writes nothing.
     */
    public void savePicture(Bitmap bitmap, String strFileName) {
        // A null bitmap, for example from a drawing cache that could not be built, ends here with
        // a toast.
        if(null == bitmap){
            ToastUtil.showToastShort(this,"资源为空");
            return;
        }

        // mkdirs creates any missing parents. If the folder still does not exist, FileOutputStream
        // throws, and the catch shows the failure toast.
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, strFileName);
        try {
            // FileOutputStream truncates an existing file, so a repeated save replaces the whole
            // image rather than appending to it.
            if (!file.exists()){
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // compress writes into the buffer; close flushes it again and also closes the
            // underlying FileOutputStream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            ToastUtil.showCustomToastCenterShort(this,true,"保存成功");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showCustomToastCenterShort(this,true,"保存失败");
        }
    }
    //启动intent把文件选取回来
    public void IntentToFile() {
        // The data URI comes from FileProvider under the authority com.ec.peiqi.FileProvider. That
        // authority must be declared for the provider, and the directory must lie within the
        // provider's configured paths, or getUriForFile throws IllegalArgumentException. Any
        // result returns with request code 200.
        File externalFilesDir = getExternalFilesDir(Environment.getExternalStorageState());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setData(FileProvider.getUriForFile(OnKeyCreateImageActivity.this,"com.ec.peiqi.FileProvider", externalFilesDir));

        //将智能选取添加到intent
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //开启intent
        startActivityForResult(intent, 200);
    }

    /**
     * For popup_down only, this builds a vertical RecyclerView with a fresh PopupAdapter and
     * listener, so each window lists whatever onClick put into typeBeans just before opening.
     * Other layout ids are ignored.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if(layoutResId == R.layout.popup_down){
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false ));
            PopupAdapter adapter = new PopupAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                    // The position indexes typeBeans and, in the branches that read arrays
                    // directly, those arrays too, because onClick built typeBeans from them in the
                    // same order.
                    index = position;
                    String text = typeBeans.get(position).getName();
                    switch (pindex){
                        case 0://场地选择
                            // resetColor runs first so every row's swatch starts at colors[0]; the
                            // football branches then overwrite row 1 with color[0], since football
                            // uses that list instead.
                            resetColor();
                            tv_title.setText(text);
                            tv_image_title.setText(text);
                            switch (position){
                                // The three football sizes share one drawing and one color setup
                                // and differ only in their preset labels and sizeIndex.
                                case 0://足球场
                                    restGround(0);
                                    rl_heng.setBackgroundResource(R.mipmap.hime_icon_zuqiu_nor);
                                    rl_shu.setBackgroundResource(R.mipmap.home_icon_wuren_nor);
                                    ll_colors01.setVisibility(View.VISIBLE);
                                    ll_colors02.setVisibility(View.GONE);
                                    ll_colors03.setVisibility(View.GONE);
                                    ll_colors04.setVisibility(View.GONE);

                                    tv_color01.setText(color[0]);
                                    tv_color001.setBackgroundColor(Color.parseColor(colorCode[0]));
                                    rl_main_color.setBackgroundColor(Color.parseColor(colorCode[0]));
                                    setDeflutValue("109000", "105000", "72000", "68000");
                                    setInteger(0);
                                    break;
                                case 1:
                                    restGround(0);
                                    rl_heng.setBackgroundResource(R.mipmap.hime_icon_zuqiu_nor);
                                    rl_shu.setBackgroundResource(R.mipmap.home_icon_wuren_nor);
                                    ll_colors01.setVisibility(View.VISIBLE);
                                    ll_colors02.setVisibility(View.GONE);
                                    ll_colors03.setVisibility(View.GONE);
                                    ll_colors04.setVisibility(View.GONE);
                                    tv_color01.setText(color[0]);
                                    tv_color001.setBackgroundColor(Color.parseColor(colorCode[0]));
                                    rl_main_color.setBackgroundColor(Color.parseColor(colorCode[0]));
                                    setDeflutValue("69000", "65000", "47000", "45000");
                                    setInteger(1);
                                    break;
                                case 2:
                                    restGround(0);
                                    rl_heng.setBackgroundResource(R.mipmap.hime_icon_zuqiu_nor);
                                    rl_shu.setBackgroundResource(R.mipmap.home_icon_wuren_nor);
                                    ll_colors01.setVisibility(View.VISIBLE);
                                    ll_colors02.setVisibility(View.GONE);
                                    ll_colors03.setVisibility(View.GONE);
                                    ll_colors04.setVisibility(View.GONE);
                                    tv_color01.setText(color[0]);
                                    tv_color001.setBackgroundColor(Color.parseColor(colorCode[0]));
                                    rl_main_color.setBackgroundColor(Color.parseColor(colorCode[0]));
                                    setDeflutValue("44000", "40000", "22000", "20000");
                                    setInteger(2);

                                    break;
                                // Venue positions 3 to 6 map to restGround 2 to 5 and setInteger 4
                                // to 7. Index 3 of the size and offset arrays is not chosen here.
                                // Basketball alone also shows row 4, whose picks swap the court
                                // drawing.
                                case 3:
                                    restGround(2);
                                    rl_heng.setBackgroundResource(R.mipmap.hime_icon_lanqxian_nor);
                                    rl_shu.setBackgroundResource(R.mipmap.home_icon_lanqxian_z);
                                    ll_colors01.setVisibility(View.GONE);
                                    ll_colors02.setVisibility(View.VISIBLE);
                                    ll_colors03.setVisibility(View.GONE);
                                    ll_colors04.setVisibility(View.VISIBLE);
                                    rl_zhuchang.setBackgroundColor(Color.parseColor(colorsCode[0]));
                                    rl_main_color.setBackgroundColor(Color.parseColor(colorsCode[0]));
                                    setDeflutValue("30000", "28000", "17000", "15000");
                                    setInteger(4);
                                    break;
                                case 4:
                                    restGround(3);
                                    rl_heng.setBackgroundResource(R.mipmap.home_icon_paiqxian_nor);
                                    rl_shu.setBackgroundResource(R.mipmap.home_icon_paiqxian_z);
                                    ll_colors01.setVisibility(View.GONE);
                                    ll_colors02.setVisibility(View.VISIBLE);
                                    ll_colors03.setVisibility(View.GONE);
                                    ll_colors04.setVisibility(View.GONE);
                                    rl_zhuchang.setBackgroundColor(Color.parseColor(colorsCode[0]));
                                    rl_main_color.setBackgroundColor(Color.parseColor(colorsCode[0]));
                                    setDeflutValue("32000", "28000", "19000", "15000");
                                    setInteger(5);

                                    break;
                                case 5:
                                    restGround(4);
                                    rl_heng.setBackgroundResource(R.mipmap.home_icon_wqxian_nor);
                                    rl_shu.setBackgroundResource(R.mipmap.home_icon_wqxian_z);
                                    ll_colors01.setVisibility(View.GONE);
                                    ll_colors02.setVisibility(View.VISIBLE);
                                    ll_colors03.setVisibility(View.GONE);
                                    ll_colors04.setVisibility(View.GONE);
                                    rl_zhuchang.setBackgroundColor(Color.parseColor(colorsCode[0]));
                                    rl_main_color.setBackgroundColor(Color.parseColor(colorsCode[0]));
                                    // Each preset pair differs by the venue's offset. Tennis shows
                                    // 36570 and 23770, a gap of 12800 = deflutValue_Len[6], and
                                    // 18290 and 10970, a gap of 7320 = deflutValue_HIG[6]. The
                                    // outer figures equal length[6] and hight[6] times 1000.
                                    setDeflutValue("36570", "23770", "18290", "10970");
                                    setInteger(6);

                                    break;
                                case 6:
                                    restGround(5);
                                    rl_heng.setBackgroundResource(R.mipmap.home_icon_ymqxian_nor);
                                    rl_shu.setBackgroundResource(R.mipmap.home_icon_wuren_nor);
                                    ll_colors01.setVisibility(View.GONE);
                                    ll_colors02.setVisibility(View.VISIBLE);
                                    ll_colors03.setVisibility(View.GONE);
                                    ll_colors04.setVisibility(View.GONE);
                                    rl_zhuchang.setBackgroundColor(Color.parseColor(colorsCode[0]));
                                    rl_main_color.setBackgroundColor(Color.parseColor(colorsCode[0]));
                                    setDeflutValue("17400", "13400", "10100", "6100");
                                    setInteger(7);

                                    break;
                            }
                            break;
                        case 1:
                            tv_color01.setText(text);
                            // Position 2 is the two-tone choice: rl_main_color gets a striped
                            // drawable, and the two swatches take the colors of beans 0 and 1. Any
                            // other pick hides the second swatch and paints a solid color.
                            if(position ==2){
                                tv_color0001.setVisibility(View.VISIBLE);
                                rl_main_color.setBackgroundResource(R.mipmap.home_icon_shiyishuang_nor);
                                tv_color001.setBackgroundColor(Color.parseColor(typeBeans.get(0).getColors()));
                                tv_color0001.setBackgroundColor(Color.parseColor(typeBeans.get(1).getColors()));
                            }else{
                                tv_color001.setBackgroundColor(Color.parseColor(typeBeans.get(position).getColors()));
                                tv_color0001.setVisibility(View.GONE);
                                rl_main_color.setBackgroundColor(Color.parseColor(typeBeans.get(position).getColors()));
                            }
                            break;
                        case 2:
                            tv_color02.setText(text);
                            tv_color002.setBackgroundColor(Color.parseColor(typeBeans.get(position).getColors()));
                            rl_zhuchang.setBackgroundColor(Color.parseColor(typeBeans.get(position).getColors()));
                            break;
                        case 3:
                            tv_color03.setText(text);
                            tv_color003.setBackgroundColor(Color.parseColor(typeBeans.get(position).getColors()));
                            rl_main_color.setBackgroundColor(Color.parseColor(typeBeans.get(position).getColors()));
                            break;
                        case 4:
                            tv_color04.setText(text);
                            tv_color004.setBackgroundColor(Color.parseColor(typeBeans.get(position).getColors()));
                            // basketBoll shares its index with colors, so the pick swaps the
                            // basketball court drawing for the one in the matching color.
                            rl_basketboll.setBackgroundResource(basketBoll[position]);
                            break;
                        case -1: //跑道颜色
                            tv_color00.setText(text);
                            tv_color000.setBackgroundColor(Color.parseColor(typeBeans.get(position).getColors()));
                            // The background here is the color_res_paodao drawable that onClick
                            // copied into the bean.
                            re_background.setBackgroundResource(typeBeans.get(position).getBackground());
                            break;
                        case -2: //修改外侧颜色
                            // These lines read the arrays directly, which matches typeBeans only
                            // because onClick filled the list from the same arrays in the same
                            // order.
                            tv_color_outside.setText(color_outside[position]);
                            tv_color_outside01.setBackgroundColor(Color.parseColor(colorCode_oitside[position]));
                            image_layout.setBackgroundColor(Color.parseColor(colorCode_oitside[position]));
                            break;
                        case -4:  //修改内侧颜色
                            tv_color_inside.setText(color_inside[position]);
                            tv_color_inside01.setBackgroundColor(Color.parseColor(colorCode_oitside[position]));
                            rl_layout_inside.setBackgroundResource(color_res_inside[position]);
                            break;
                    }
                    // Every pick ends with a dismissal, so the next selector click passes
                    // showDownPop's isShowing check and gets a fresh window.
                    popupWindow.dismiss();
                }
            });
            // Hands the adapter the list that the current selector has just filled.
            adapter.setNewData(typeBeans);
        }
    }




    /**
     * Writes the four labels as given: outer length, inner length, outer width, inner width. It
     * leaves sizeIndex alone, so every venue branch also calls setInteger to keep the dialogs'
     * offsets in step.
     */
    public void setDeflutValue(String qxCode, String qCode, String hxCode, String hCode) {
        tv_h001.setText(qxCode);
        tv_h002.setText(qCode);
        tv_s001.setText(hxCode);
        tv_s002.setText(hCode);
    }

    /**
     * index points into length and hight, not into the venue list. Callers map venue positions to
     * it: venue 3 passes 4 and venue 6 passes 7. Integer strings go through parseInt, so "+07"
     * would show as 7. Decimal strings are shown as they are. The same index goes into sizeIndex,
     * which the length and width dialogs use for deflutValue_Len and deflutValue_HIG.
     */
    public void setInteger(int index) {
        sizeIndex = index;
        String lengthText = length[index];
        String hightText = hight[index];
        if (isInteger(lengthText)) {
            tv_lenth.setText("" + Integer.parseInt(lengthText));
        } else {
            tv_lenth.setText(lengthText);
        }
        if (isInteger(hightText)) {
            tv_hight.setText("" + Integer.parseInt(hightText));
        } else {
            tv_hight.setText(hightText);
        }
    }

    /**
     * Resets the labels and swatches of color rows 1 to 4 to entry 0 of colors. It does not touch
     * rl_main_color, rl_zhuchang or the visibility of tv_color0001.
     */
    public void resetColor(){
        tv_color01.setText(colors[0]);
        tv_color001.setBackgroundColor(Color.parseColor(colorsCode[0]));

        tv_color02.setText(colors[0]);
        tv_color002.setBackgroundColor(Color.parseColor(colorsCode[0]));

        tv_color03.setText(colors[0]);
        tv_color003.setBackgroundColor(Color.parseColor(colorsCode[0]));

        tv_color04.setText(colors[0]);
        tv_color004.setBackgroundColor(Color.parseColor(colorsCode[0]));
    }

    /**
     * Hides all five court layouts, then shows the one for position: 0 football, 2 basketball, 3
     * volleyball, 4 tennis, 5 badminton. Any other value, 1 included, leaves all five hidden. Only
     * football keeps the track and inner ground rows; the others make both backgrounds
     * transparent.
     */
    public void restGround(int position) {
        rl_footboll.setVisibility(View.GONE);
        rl_basketboll.setVisibility(View.GONE);
        rl_paiboll.setVisibility(View.GONE);
        rl_wangboll.setVisibility(View.GONE);
        rl_yuboll.setVisibility(View.GONE);
        switch (position) {
            case 0://足球
                rl_footboll.setVisibility(View.VISIBLE);
                // Football restores the red track drawable, the same resource as
                // color_res_paodao[0], and the dark green surface colorCode[0].
                re_background.setBackgroundResource(R.mipmap.home_icon_paodaoh_nor);
                rl_layout_inside.setBackgroundResource(R.color.transparent);
                ll_area_inside.setVisibility(View.VISIBLE);
                rl_main_color.setBackgroundColor(Color.parseColor(colorCode[0]));
                rl_zhuchang.setBackgroundColor(Color.parseColor(defultColor));
                ll_colors00.setVisibility(View.VISIBLE);
                break;
            case 2://篮球
                rl_basketboll.setVisibility(View.VISIBLE);
                re_background.setBackgroundColor(getColor(R.color.transparent));
                // Only basketball also resets the main and court colors here; for volleyball,
                // tennis and badminton the venue branch sets both right after this call.
                rl_main_color.setBackgroundColor(Color.parseColor(colorCode[0]));
                rl_layout_inside.setBackgroundColor(getColor(R.color.transparent));
                ll_area_inside.setVisibility(View.GONE);
                ll_colors00.setVisibility(View.GONE);
                rl_zhuchang.setBackgroundColor(Color.parseColor(defultColor));
                break;
            case 3://排球
                rl_paiboll.setVisibility(View.VISIBLE);
                re_background.setBackgroundColor(getColor(R.color.transparent));
                rl_layout_inside.setBackgroundColor(getColor(R.color.transparent));
                ll_area_inside.setVisibility(View.GONE);
                ll_colors00.setVisibility(View.GONE);
                break;
            case 4://网球
                rl_wangboll.setVisibility(View.VISIBLE);
                re_background.setBackgroundColor(getColor(R.color.transparent));
                rl_layout_inside.setBackgroundColor(getColor(R.color.transparent));
                ll_area_inside.setVisibility(View.GONE);
                ll_colors00.setVisibility(View.GONE);
                break;
            case 5://羽毛球
                re_background.setBackgroundColor(getColor(R.color.transparent));
                rl_layout_inside.setBackgroundColor(getColor(R.color.transparent));
                rl_yuboll.setVisibility(View.VISIBLE);
                ll_area_inside.setVisibility(View.GONE);
                ll_colors00.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * Matches an optional sign followed by zero or more digits, recompiling the pattern on each
     * call. A match does not guarantee that parseInt succeeds, which is why the dialogs catch
     * NumberFormatException.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * Checks characters only: an optional sign followed by digits and dots in any number and
     * order.
     */
    public static boolean isDouble(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }
    /**
     * Opens a full-width, wrap-height drop-down below anchorView, with popup_down content, this
     * activity as the view callback and outside touches enabled. While a window is showing it
     * returns at once, so a second tap does nothing until the first window is dismissed.
     */
    public void showDownPop(View anchorView) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(anchorView);
    }
}
