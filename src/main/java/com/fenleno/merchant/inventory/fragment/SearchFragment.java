/*
 * Searches the first company's stock by keyword and shows the matches page by page, with an
 * empty-state message when nothing is found. setSearch starts a search from page 1, first asking
 * the presenter for the companies when none is known yet; getCompany then keeps the first company
 * and requests page 1. Load-more asks for the next page and rolls the counter back when that page
 * fails. Progress and toasts go to the host activity passed in setSearch, which must be set before
 * any reply arrives.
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
import android.widget.TextView;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.adapter.InventoryAdapter;
import com.fenleno.merchant.inventory.entity.Company;
import com.fenleno.merchant.inventory.entity.InventoryInfo;
import com.fenleno.merchant.inventory.presenter.IStockSearchImpl;
import com.fenleno.merchant.inventory.presenter.IStockSearchPresenter;
import com.fenleno.merchant.inventory.view.IStockSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock search results: the first company's stock whose name matches the keyword, page by page.
 * Progress and messages show on the host screen.
 */
public class SearchFragment extends Fragment implements IStockSearchView<List<InventoryInfo>> {

    private final List<InventoryInfo> data = new ArrayList<>();
    private final InventoryAdapter adapter = new InventoryAdapter(data);
    private final IStockSearchPresenter presenter = new IStockSearchImpl(this);
    private BaseActivity host;
    private Company company;
    private String keyword;
    /**
     * The last page asked for; load-more raises it before the request.
     */
    private int page;

    /** Searches the keyword from its first page; the companies are asked for once. */
    public void setSearch(String keyword, BaseActivity host) {
        this.keyword = keyword;
        this.host = host;
        page = 1;
        // The company is fetched once and reused by later searches.
        if (company == null) {
            presenter.loadData(true);
        } else {
            presenter.loadData(page, company, keyword, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_stock_search, container, false);
        RecyclerView rv = root.findViewById(R.id.rv);
        View empty = inflater.inflate(R.layout.rv_empty, rv, false);
        ((TextView) empty.findViewById(R.id.info)).setText("未找到相关库存");
        adapter.setEmptyView(empty);
        // ++page runs before the call, e.g. after page 1 the next request is for page 2.
        adapter.setOnLoadMoreListener(() -> presenter.loadData(++page, company, keyword, false), rv);
        rv.setAdapter(adapter);
        return root;
    }

    @Override
    public void getCompany(List<Company> entities) {
        if (entities == null || entities.isEmpty()) {
            // No company means no stock: page 1 with no rows clears the list and shows the empty
            // view.
            initData(1, null);
        } else {
            company = entities.get(0);
            presenter.loadData(page, company, keyword, true);
        }
    }

    @Override
    public void initData(int page, List<InventoryInfo> rows) {
        if (page == 1) {
            data.clear();
        }
        if (rows == null || rows.isEmpty()) {
            // An empty page ends load-more, so no further page is requested.
            adapter.loadMoreEnd();
        } else {
            data.addAll(rows);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initDataError(int page, String msg) {
        showToast(msg);
        if (page > 1) {
            // Rolls back the counter, e.g. a failed page 3 sets it to 2, so the next load-more
            // asks for page 3 again.
            this.page = page - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showLoadingState() {
        host.showProgressDialog();
    }

    @Override
    public void hideLoadingState() {
        host.dismissProgressDialog();
    }

    @Override
    public void showToast(String msg) {
        host.showToast(msg);
    }
}
