/*
 * Lists return orders in pages of ten through ICallbackImpl, and reloads from the first page on
 * every onResume, so coming back from a detail or a new return shows fresh data. load() increments
 * page before asking; the view callbacks then either append the page or roll the counter back on
 * error, and the adapter is told whether more pages remain.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenleno.manager.R;
import com.fenleno.manager.adapter.CallbackAdapter;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.entity.CallbakResult;
import com.fenleno.manager.impl.ICallbackImpl;
import com.fenleno.manager.view.ICallbackView;

import java.util.ArrayList;
import java.util.List;

/** The return orders, page by page; 查看 opens one, add starts a new return. */
public class CallbackActivity extends BaseActivity implements ICallbackView {

    private static final int SIZE = 10;

    private final List<CallbakResult> data = new ArrayList<>();
    private CallbackAdapter adapter;
    private ICallbackImpl presenter;
    /**
     * Number of the last page asked for; it is 0 before the first load, so the first request asks
     * for page 1.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_callback);
        presenter = new ICallbackImpl(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.add).setOnClickListener(v -> startActivity(new Intent(this, AddCallbackOrderActivity.class)));
        RecyclerView rv = findViewById(R.id.rv);
        adapter = new CallbackAdapter(data);
        adapter.setEmptyView(setEmpty());
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::load, rv);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Intent intent = new Intent(this, CallbackDetailActivity.class);
            intent.putExtra(CallbackDetailActivity.ID, data.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        page = 0;
        load();
    }

    private void load() {
        showProgressDialog();
        presenter.loadData("", ++page, SIZE);
    }

    @Override
    public void initData(List<CallbakResult> list) {
        dismissDialog();
        // Page 1 replaces the list instead of appending, which is what clears old rows after each
        // onResume.
        if (page == 1) {
            data.clear();
        }
        data.addAll(list);
        adapter.notifyDataSetChanged();
        // A short page ends paging: with SIZE 10, a page of 7 stops load-more, while a full page
        // of 10 lets the next scroll ask for page 2.
        if (list.size() < SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void error(String msg) {
        dismissDialog();
        // Undoing the increment makes the retry ask for the same page again.
        page--;
        adapter.loadMoreFail();
        showToast(msg);
    }

    @Override
    public void selectInRange(long start, long end) {
    }
}
