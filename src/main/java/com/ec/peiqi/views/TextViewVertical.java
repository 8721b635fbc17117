/*
 * Draws one line of text rotated so it runs along the view's height. onMeasure swaps the usual
 * roles: width comes from the font's line height, height from the text's measured length, each
 * plus padding. setText requests layout as well as a redraw because the height depends on the
 * text.
 */
package com.ec.peiqi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖排文字：文字逆时针转 90 度，从下往上读
 */
public class TextViewVertical extends View {

    private String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(CharSequence text) {
        // null becomes empty text, so measureText and drawText never receive null.
        this.text = text == null ? "" : text.toString();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingLeft() + getPaddingRight();
        // Example: text measuring 80.3px with 4px top and bottom padding gives a preferred height
        // of 81+8=89px.
        int height = (int) Math.ceil(paint.measureText(text)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.save();
        // Rotating about the centre keeps centred text centred, and −90° matches the width and
        // height swap made in onMeasure.
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        // Subtracting half of ascent plus descent moves the baseline so the glyphs sit centred
        // across the rotated line.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
        canvas.restore();
    }
}
