/*
 * A generic RecyclerView adapter whose subclasses only supply a layout id and bind rows. It
 * creates a CommonHolder per row, attaches a tap listener at creation and keeps the rows in a
 * private list replaced or extended through setNewData and appendData. CommonHolder caches
 * child-view lookups by id so repeated binds avoid findViewById.
 */
package com.ec.peiqi.views.recycler.core;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every list adapter: holds its own copy of the rows, inflates the item layout of the
 * subclass and hands row taps to the listener when one is set.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {
    /**
     * Filled only by copying, so later changes to a list passed in do not reach the adapter.
     */
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public abstract int getItemLayoutId(int viewType);

    @Override
    public abstract void onBindViewHolder(CommonHolder holder, int position);

    @Override
    public CommonHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The view type is passed through, so a subclass can return a different layout per type.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        final CommonHolder holder = new CommonHolder(view);
        // Attached once per holder, not per bind; the position is read at tap time, so it stays
        // correct after items move.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Taps on a row that is being removed report NO_POSITION and are ignored.
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(parent, holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * The live internal list, not a copy; edits need a notify call to appear on screen.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Clears then copies, so a null argument empties the adapter; the whole list is redrawn.
     */
    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument adds nothing but still triggers a full refresh.
     */
    public void appendData(List<T> more) {
        if (more != null) {
            mData.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, CommonHolder holder, int position);
    }

    public static class CommonHolder extends RecyclerView.ViewHolder {
        /**
         * Maps view ids to views already found in this row.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public CommonHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                // A missing id caches null, so the next call searches again.
                mViews.put(viewId, view);
            }
            // Unchecked: the type comes from the caller's assignment, and a mismatch throws
            // ClassCastException at the call site.
            return (V) view;
        }

        public TextView getText(int viewId) {
            return getView(viewId);
        }

        public ImageView getImage(int viewId) {
            return getView(viewId);
        }

        public void setText(int viewId, CharSequence text) {
            // Throws if the id is missing or the view is not a TextView.
            getText(viewId).setText(text);
        }
    }
}
