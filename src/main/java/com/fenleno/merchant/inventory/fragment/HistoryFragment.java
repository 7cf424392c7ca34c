/*
 * Shows the saved stock-search keywords newest first and hands a tapped keyword to the call-back.
 * The list reloads from the database on every resume. It also reloads whenever the page becomes
 * visible while resumed, since a ViewPager keeps neighbouring pages resumed while they are off
 * screen. The adapter wraps the history list, so load refills that list in place.
 */
package com.fenleno.merchant.inventory.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.callBack.SearchCallBack;
import com.fenleno.merchant.inventory.db.AppDatabase;
import com.fenleno.merchant.inventory.db.Search;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock-search history, latest first; a tapped keyword goes to the call-back. The list is read
 * again whenever the page shows.
 */
public class HistoryFragment extends Fragment {

    private SearchCallBack callBack;
    /**
     * Shared with the adapter; only its contents change, never the list itself.
     */
    private final List<Search> history = new ArrayList<>();
    private final BaseQuickAdapter<Search, BaseViewHolder> adapter =
            new BaseQuickAdapter<Search, BaseViewHolder>(R.layout.item_search_history, history) {
                @Override
                protected void convert(BaseViewHolder helper, Search item) {
                    helper.setText(R.id.keyword, item.getKeyword());
                    // Registers the keyword view for the child-click listener set in onCreateView.
                    helper.addOnClickListener(R.id.keyword);
                }
            };

    public void setCallBack(SearchCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_history, container, false);
        RecyclerView rv = root.findViewById(R.id.rv_history);
        // position indexes history directly; with no call-back set, a tap does nothing.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (callBack != null) {
                callBack.onSearch(history.get(position).getKeyword());
            }
        });
        rv.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed guards the first hint, which can arrive before the view exists.
        if (isVisibleToUser && isResumed()) {
            load();
        }
    }

    private void load() {
        // Clearing and then refilling keeps the adapter's list reference; getContext must be
        // non-null, which holds from resume onward.
        history.clear();
        history.addAll(AppDatabase.getInstance(getContext()).getSearchDao().getAll());
        adapter.notifyDataSetChanged();
    }
}
