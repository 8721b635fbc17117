package com.ec.peiqi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 实现圆角的ImageView
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    float width, height;

    private void init(Context context, AttributeSet attrs) {
        // clipPath需要软件绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (width >= rlp25 && height > rlp25) {
            Path path = new Path();
            path.moveTo(rlp25, 0);
            path.lineTo(width - rlp25, 0);
            path.quadTo(width, 0, width, rlp25);
            path.lineTo(width, height - rlp25);
            path.quadTo(width, height, width - rlp25, height);
            path.lineTo(rlp25, height);
            path.quadTo(0, height, 0, height - rlp25);
            path.lineTo(0, rlp25);
            path.quadTo(0, 0, rlp25, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    /**
     * 圆角半径为12
     */
    private float rlp25 = 12.0F;
}
