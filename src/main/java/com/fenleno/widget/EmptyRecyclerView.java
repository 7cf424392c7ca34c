/*
 * Switches visibility between itself and an empty view according to the adapter's item count. It
 * also raises a one-shot load-more request when a downward scroll reaches the bottom. An observer
 * on the current adapter rechecks emptiness and re-arms the request on each reported change, so
 * the list asks for more again only after new data arrives.
 */
package com.fenleno.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows an empty view instead of itself while its adapter has no items, and
 * asks for more once it is scrolled to its end.
 */
public class EmptyRecyclerView extends RecyclerView {

    public interface LoadingMoreListener {
        void onLoadData();
    }

    private View emptyView;
    private LoadingMoreListener loadMoreListener;
    /** Set once more was asked for; cleared when the data changes, so each end asks once. */
    private boolean askedForMore;

    /**
     * Only full changes, inserts and removals are watched; item updates and moves leave the count
     * as it was.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataChanged();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so a replaced adapter no longer
        // toggles this view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    public void setLoadMoreListener(LoadingMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning false means
        // nothing is left below.
        if (dy > 0 && loadMoreListener != null && !askedForMore && !canScrollVertically(1)) {
            askedForMore = true;
            loadMoreListener.onLoadData();
        }
    }

    private void dataChanged() {
        askedForMore = false;
        checkEmpty();
    }

    private void checkEmpty() {
        // Until both the empty view and an adapter are set, visibility is left as it is.
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
