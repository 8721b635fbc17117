/*
 * A FrameLayout that holds a single grey 14sp TextView with a fixed text and has no other
 * behaviour.
 */
package com.calrono.mykit.commonlibrary.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表为空时显示的"暂无数据"，由页面用 setVisibility 显示或隐藏
 */
public class EmptyView extends FrameLayout {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView textView = new TextView(context);
        textView.setText("暂无数据");
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(14);
        // WRAP_CONTENT with Gravity.CENTER centres the text within whatever size the layout gives
        // the frame.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
