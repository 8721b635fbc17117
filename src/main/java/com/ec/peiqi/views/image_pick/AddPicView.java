/*
 * A four-column grid that shows the chosen local image paths, plus one trailing "add" cell. The
 * view owns the path list and its inner adapter binds each cell, loading images from files through
 * Glide. Taps are only reported to OnAddClickListener: add, open a picture, or delete. Removing a
 * path is left to the caller, which then refreshes through the adapter.
 */
package com.ec.peiqi.views.image_pick;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格（每行 4 张），末尾一格是"添加"；点图片看大图，点右上角删除
 */
public class AddPicView extends RecyclerView {

    /**
     * 最近创建的 AddPicView 的适配器，页面删除图片后用它刷新
     */
    private static AddAdapter addAdapter;

    /**
     * Local file paths in display order; the add cell's index always equals this list's size.
     */
    private final ArrayList<String> data = new ArrayList<>();
    private OnAddClickListener onAddClickListener;

    public AddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        // Turned off so the grid can sit inside a scrolling parent and scroll with it.
        setNestedScrollingEnabled(false);
        // Each new instance replaces the static reference, so getAddAdapter returns the adapter of
        // the last AddPicView constructed.
        addAdapter = new AddAdapter();
        setAdapter(addAdapter);
    }

    public static Adapter getAddAdapter() {
        return addAdapter;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    /**
     * Returns the live list rather than a copy; changes made through it need an adapter refresh to
     * show.
     */
    public List<String> getData() {
        return data;
    }

    /**
     * A full refresh redraws every cell, including the add cell, which moves one place to the
     * right.
     */
    public void addData(String path) {
        data.add(path);
        getAdapter().notifyDataSetChanged();
    }

    public interface OnAddClickListener {
        void addClick();

        void picClick(int position);

        void delectClick(int position);
    }

    private class AddAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_pic, parent, false);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            ImageView iv_pic = holder.itemView.findViewById(R.id.iv_pic);
            View tv_add = holder.itemView.findViewById(R.id.tv_add);
            View tv_delete = holder.itemView.findViewById(R.id.tv_delete);
            // getItemCount is size + 1, so the last index is the add cell. With 2 paths there are
            // 3 cells and position 2 is the add cell.
            final boolean isAdd = position == data.size();
            tv_add.setVisibility(isAdd ? VISIBLE : GONE);
            tv_delete.setVisibility(isAdd ? GONE : VISIBLE);
            if (isAdd) {
                // Clearing stops a recycled holder from showing an old picture or finishing a
                // pending load into the add cell.
                Glide.with(getContext()).clear(iv_pic);
            } else {
                // Each path is loaded as a local file Uri, with a placeholder and center-crop.
                Glide.with(getContext())
                        .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).centerCrop())
                        .load(Uri.fromFile(new File(data.get(position))))
                        .into(iv_pic);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddClickListener == null) {
                        return;
                    }
                    if (isAdd) {
                        onAddClickListener.addClick();
                    } else {
                        // getAdapterPosition is read at click time, so the reported index follows
                        // the item even after other cells moved.
                        onAddClickListener.picClick(holder.getAdapterPosition());
                    }
                }
            });
            tv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddClickListener != null) {
                        // Only reports the position; this view does not remove the path itself.
                        onAddClickListener.delectClick(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra cell for "add", so an empty list still shows the add cell.
            return data.size() + 1;
        }
    }
}
