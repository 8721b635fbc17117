/*
 * Shows a list of strings as a one-column list pinned to the bottom of the screen at full width,
 * and reports the index the user taps. The constructor builds everything at once, so the window
 * layout and adapter are ready before show is called. Tapping a row passes its position to the
 * DataPicker and closes the dialog; the cancel text only closes it, with no callback.
 */
package com.ec.peiqi.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.adapter.TypeSelectAdapter;
import com.ec.peiqi.views.recycler.core.BaseRecyclerAdapter;

import java.util.List;

public class TypePickerDialog extends Dialog {
    private Context mContext;

    RecyclerView mRecyclerView;
    TextView mTvCancel;
    private DataPicker mDataPicker;
    private List<String> strList;
    private int selectPos = -1;
    private TypeSelectAdapter adapter;


    public TypePickerDialog(Context context, List<String> strList, DataPicker dataPicker) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mDataPicker = dataPicker;
        this.strList = strList;
        initView();
    }

    /**
     * 底部全宽显示的类型列表
     */
    private void initView() {
        setContentView(R.layout.wheel_picker_type);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity and width are written into the window attributes inside the constructor, so they
        // are already in place when the dialog first appears.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        mRecyclerView = findViewById(R.id.recyclerView);
        mTvCancel = findViewById(R.id.tv_cancel);
        adapter = new TypeSelectAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(strList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, BaseRecyclerAdapter.CommonHolder commonHolder, int position) {
                // The position is the row index in strList, so the caller maps it back to its own
                // list; the dialog closes right after the callback returns.
                mDataPicker.picker(position);
                dismiss();
            }
        });

        initListener();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 监听事件
     */
    private void initListener() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Receives the index of the chosen row; only a row tap calls it, never the cancel text.
     */
    public interface DataPicker {
        void picker(int position);
    }
}
