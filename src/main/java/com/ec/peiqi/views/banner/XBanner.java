/*
 * A full-width image carousel built on a ViewPager with one ImageView page per data item. Setting
 * data or an image adapter installs a fresh BannerPagerAdapter, which creates each page, routes
 * clicks to the item listener and asks the XBannerAdapter to fill the image. Auto play is one
 * self-reposting Runnable on this view's message queue. startAutoPlay always cancels it before
 * scheduling, and detaching from the window stops it.
 */
package com.ec.peiqi.views.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一个 ImageView，图片由 XBannerAdapter 加载，点击交给 OnItemClickListener；
 * 开启自动播放且多于一页时每 3 秒翻到下一页
 */
public class XBanner extends FrameLayout {

    /**
     * Delay between pages in milliseconds, used both for the first post and for each repost.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private ViewPager mViewPager;
    /**
     * Never null: setBannerData swaps a null list for an empty one, so getCount and the auto-play
     * check can call size() directly.
     */
    private List<?> mData = new ArrayList<>();
    private boolean mAutoPlayAble = true;
    private OnItemClickListener mOnItemClickListener;
    private XBannerAdapter mAdapter;

    /**
     * Moves to the next page and wraps to 0 after the last one. With 3 items, current page 2 gives
     * (2 + 1) % 3 = 0. It reposts itself, so it keeps running until removeCallbacks is called.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size());
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes effect at once: startAutoPlay clears any pending task and only reschedules when the
     * flag is true.
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        startAutoPlay();
    }

    /**
     * A new adapter is installed on every call, so all pages are rebuilt from the new list before
     * auto play restarts.
     */
    public void setBannerData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        mViewPager.setAdapter(new BannerPagerAdapter());
        startAutoPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 设置图片加载方式，已建好的页面重新加载
     */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        // Installing a new adapter rebuilds the existing pages, so they are loaded again through
        // the new image adapter; pages built while no adapter was set stay blank until then.
        mViewPager.setAdapter(new BannerPagerAdapter());
    }

    /**
     * Removing first means repeated calls never queue two copies of the task. The size check keeps
     * the modulo in the task from ever dividing by zero and skips auto play for a single page.
     */
    private void startAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlayAble && mData.size() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the task would keep reposting itself while the view is off screen;
        // onAttachedToWindow schedules it again.
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object returned by instantiateItem is the ImageView itself, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // model and position are captured per page, so a click reports the item that page was
            // built for even after the pager moves.
            final Object model = mData.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, model, v, position);
                    }
                }
            });
            // The page joins the container before loadBanner runs, so the loader receives a view
            // that is already attached.
            container.addView(imageView);
            // With no image adapter the page is an empty ImageView that still handles clicks.
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, model, imageView, position);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page being destroyed is the ImageView returned by instantiateItem.
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
