/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * replaces its BaseQuickAdapter. Own code written from the app's callers, not from the library.
 */
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter whose data rows are inflated from a layout id and filled by convert().
 * Adapter positions: [the header row, once a header view was added] [data rows] [load-more footer].
 * While the data is empty and an empty view is set, the empty view takes the place of the data
 * rows (after the header). Data positions are adapter positions minus getHeaderLayoutCount().
 * Load-more: once a listener is set and there is data, a footer row follows the data; binding it
 * (the user reached the end) calls onLoadMoreRequested() once, until loadMoreComplete() or
 * loadMoreEnd(); after loadMoreEnd() nothing is requested until setNewData(); after loadMoreFail()
 * nothing is requested until the footer is tapped.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    // View types of the rows the adapter adds itself; they stay clear of the apps' item types.
    private static final int HEADER_VIEW = 273;
    private static final int LOADING_VIEW = 546;
    private static final int EMPTY_VIEW = 1365;

    private final int mLayoutResId;
    private List<T> mData;
    private View mHeaderView;
    private View mEmptyView;
    private int mEmptyLayoutResId;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mLoadMoreEnd;
    private boolean mLoadMoreEndGone;
    private boolean mLoadMoreFail;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** The live backing list, never null. */
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Replaces all rows (null = none) and lets load-more run again. */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreFail = false;
        mLoadMoreEnd = false;
        mLoadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            // the empty view or nothing gives way to data rows and maybe a footer
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, newData.size());
        }
    }

    /** Sets the view of the header row (each caller adds one). */
    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderView == null ? 0 : 1;
    }

    /** The layout is inflated when the empty row is first created, with that row as parent. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        mEmptyLayoutResId = layoutResId;
        mEmptyView = null;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        mEmptyLayoutResId = 0;
        notifyDataSetChanged();
    }

    /** The RecyclerView argument is not needed here: every row is created with its parent. */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mLoadMoreListener = requestLoadMoreListener;
        mLoading = false;
        mLoadMoreEnd = false;
        mLoadMoreEndGone = false;
        notifyDataSetChanged();
    }

    /** This page is done and more may follow. */
    public void loadMoreComplete() {
        boolean wasShown = getLoadMoreViewCount() == 1;
        mLoading = false;
        mLoadMoreFail = false;
        mLoadMoreEnd = false;
        mLoadMoreEndGone = false;
        updateFooter(wasShown);
    }

    /** The page failed; the footer says so and a tap on it asks again. */
    public void loadMoreFail() {
        mLoading = false;
        mLoadMoreFail = true;
        updateFooter(getLoadMoreViewCount() == 1);
    }

    /** No more pages; the footer says so. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; with gone = true the footer is removed instead. */
    public void loadMoreEnd(boolean gone) {
        boolean wasShown = getLoadMoreViewCount() == 1;
        mLoading = false;
        mLoadMoreEnd = true;
        mLoadMoreEndGone = gone;
        updateFooter(wasShown);
    }

    private void updateFooter(boolean wasShown) {
        boolean shown = getLoadMoreViewCount() == 1;
        int position = getHeaderLayoutCount() + mData.size();
        if (wasShown && shown) {
            notifyItemChanged(position);
        } else if (wasShown) {
            notifyItemRemoved(position);
        } else if (shown) {
            notifyItemInserted(position);
        }
    }

    private int getLoadMoreViewCount() {
        if (mLoadMoreListener == null || mData.isEmpty() || (mLoadMoreEnd && mLoadMoreEndGone)) {
            return 0;
        }
        return 1;
    }

    private boolean isEmptyViewShown() {
        return mData.isEmpty() && (mEmptyView != null || mEmptyLayoutResId != 0);
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < 0) {
            return HEADER_VIEW;
        }
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    /** View type of the data row at a data position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW: {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return createBaseViewHolder(row);
            }
            case EMPTY_VIEW: {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return createBaseViewHolder(row);
            }
            case LOADING_VIEW: {
                TextView footer = new TextView(parent.getContext());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        parent.getResources().getDisplayMetrics());
                footer.setPadding(0, padding, 0, padding);
                footer.setGravity(Gravity.CENTER);
                footer.setTextColor(0xFF999999);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                footer.setOnClickListener(v -> {
                    // a tap on the failed footer binds it again, which asks for the page
                    if (mLoadMoreFail) {
                        mLoadMoreFail = false;
                        notifyItemChanged(getHeaderLayoutCount() + mData.size());
                    }
                });
                return createBaseViewHolder(footer);
            }
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    /** Holder of a data row. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                showIn((ViewGroup) holder.itemView, mHeaderView);
                break;
            case EMPTY_VIEW:
                if (mEmptyView == null) {
                    mEmptyView = getItemView(mEmptyLayoutResId, (ViewGroup) holder.itemView);
                }
                showIn((ViewGroup) holder.itemView, mEmptyView);
                break;
            case LOADING_VIEW:
                ((TextView) holder.itemView).setText(mLoadMoreEnd ? "没有更多了" : mLoadMoreFail ? "加载失败，点击重试" : "加载中...");
                requestLoadMore();
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    /** Moves the view into the row (a header or empty view lives in one row at a time). */
    private static void showIn(ViewGroup row, View view) {
        if (view.getParent() == row) {
            return;
        }
        row.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        row.addView(view);
    }

    /** Called when the footer is bound; posted, because binding happens during a layout pass. */
    private void requestLoadMore() {
        if (mLoading || mLoadMoreEnd || mLoadMoreFail || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        final RequestLoadMoreListener listener = mLoadMoreListener;
        mHandler.post(() -> {
            // skipped when setNewData or loadMoreEnd came first
            if (mLoading && mLoadMoreListener == listener) {
                listener.onLoadMoreRequested();
            }
        });
    }
}
