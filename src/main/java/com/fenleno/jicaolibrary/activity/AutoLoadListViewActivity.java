package com.fenleno.jicaolibrary.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a paged list. The subclass sets its layout in onBindLayout, makes the adapter over
 * {@link #list} and fetches pages in {@link #loadData(int, int)}, handing each to
 * {@link #loadDataCompleted}. The first page loads once the subclass's onCreate is done.
 */
public abstract class AutoLoadListViewActivity<A extends RecyclerView.Adapter, T> extends BaseActivity {
    protected static final int PAGE_SIZE = 10;

    protected A adapter;
    protected List<T> list = new ArrayList<>();
    /** The last page shown, 0 before the first. */
    private int pageNo;
    private int requestedPage;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBindLayout();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }

    /** Sets the layout and binds the views. */
    protected void onBindLayout() {
    }

    protected abstract SwipeRefreshLayout getRefreshLayout();

    protected abstract View getEmptyView();

    protected abstract EmptyRecyclerView getRecyclerView();

    protected abstract TextView getEmptyHintTextView();

    /** Fetches page pageNo (from 1) of pageSize items. */
    protected abstract void loadData(int pageSize, int pageNo);

    /** Loads the list again from the first page. */
    protected void initData() {
        pageNo = 0;
        hasMore = true;
        loadData();
    }

    /** Loads the next page, when there is one. */
    protected void loadData() {
        if (hasMore) {
            requestedPage = pageNo + 1;
            loadData(PAGE_SIZE, requestedPage);
        }
        // The subclass shows its own progress; the pull spinner stops here, so a failed load
        // does not leave it (and the list it blocks) running.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
    }

    /** Shows a fetched page: the first replaces the list, later ones append. */
    protected void loadDataCompleted(List<T> page, int total) {
        if (requestedPage == 1) {
            list.clear();
        }
        if (page != null) {
            list.addAll(page);
        }
        pageNo = requestedPage;
        hasMore = list.size() < total;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
