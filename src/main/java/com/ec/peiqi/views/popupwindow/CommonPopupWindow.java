/*
 * A PopupWindow made through a Builder that collects a layout id, size, animation, outside-touch
 * flag and a setup callback. create() inflates the layout and applies the settings. It then passes
 * the inflated view and its layout id to the callback so the caller can find child views and wire
 * them before showing.
 */
package com.ec.peiqi.views.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 用 Builder 设置布局、宽高、动画和外部点击后创建的 PopupWindow；创建时把布局交给 ViewInterface 设置子 View
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Private so instances only come from Builder.create; the last argument makes the window
     * focusable.
     */
    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private Context context;
        private int layoutResId;
        private int width;
        private int height;
        /**
         * -1 marks "not set", so create leaves the window's default animation alone.
         */
        private int animationStyle = -1;
        private ViewInterface listener;
        /**
         * Defaults to true, so touching outside the popup can dismiss it unless this is turned
         * off.
         */
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * Both default to 0 if this is never called; the values go straight to the PopupWindow
         * constructor, so layout constants such as WRAP_CONTENT are accepted.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflated with no parent, so the popup window becomes its container.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, width, height);
            // A transparent background is set so only the layout's own drawing shows.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            if (listener != null) {
                // The layout id is passed along so one callback can tell several popup layouts
                // apart.
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
