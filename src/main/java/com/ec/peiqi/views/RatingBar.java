/*
 * Draws five stars as filled paths and tracks how many are lit. setSelectedNumber clamps the count
 * and redraws. A touch turns the finger's x position into a count, and onDraw paints the first
 * selectedNumber stars gold and the rest grey.
 */
package com.ec.peiqi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分，1-5 星，默认 5 星；布局里 clickable 的才能点选星数
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private int selectedNumber = STAR_COUNT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedNumber(int selectedNumber) {
        // Clamped to 0 to 5, so 0 lights no star and 9 lights all five.
        this.selectedNumber = Math.max(0, Math.min(STAR_COUNT, selectedNumber));
        invalidate();
    }

    public int getStart() {
        return selectedNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star cell is 20dp, so the preferred size is 100dp by 20dp before resolveSize
        // applies the parent's limits.
        int starSize = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT, widthMeasureSpec), resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            // Returning false lets a non-clickable bar pass touches on to its parent.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float cell = (float) getWidth() / STAR_COUNT;
            // Cell index plus one. On a 500px bar, x=120 gives 120/100=1, so two stars. Touch
            // never yields 0, and a drag past the right edge is clamped to 5.
            setSelectedNumber((int) (event.getX() / cell) + 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STAR_COUNT;
        // The outer radius is 90% of half the smaller of cell width and view height, so each star
        // fits whichever side is tighter.
        float radius = Math.min(cell, getHeight()) / 2 * 0.9f;
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < selectedNumber ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            float cx = cell * i + cell / 2, cy = getHeight() / 2f;
            // The single Path is reset for each star so earlier shapes do not build up.
            star.reset();
            // Ten vertices alternate between outer points and inner points at 40% of the radius,
            // 36° apart, starting straight up at −90°.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            canvas.drawPath(star, paint);
        }
    }
}
