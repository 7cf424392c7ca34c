/*
 * Shows a paged inventory list with pull-to-refresh and load-more, driven through a presenter. The
 * presenter calls back initData or initDataError, and those switch between the empty panel and the
 * list container. The counter holds the last page requested: refresh resets it so incrementAndGet
 * yields 1, and load-more increments it. The search icon opens StockSearchActivity; it stays
 * hidden until the list holds items.
 */
package com.fenleno.merchant.inventory.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.adapter.InventoryAdapter;
import com.fenleno.merchant.inventory.entity.InventoryInfo;
import com.fenleno.merchant.inventory.presenter.IStockImpl;
import com.fenleno.merchant.inventory.presenter.IStockPresenter;
import com.fenleno.merchant.inventory.view.IStockView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class StockActivity extends BaseActivity implements IStockView<List<InventoryInfo>> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InventoryAdapter adapter;
    private IStockPresenter presenter;
    private List<InventoryInfo> data = new ArrayList<>();
    /**
     * Last page requested. incrementAndGet yields the page to load, so the first load goes from 0
     * to 1.
     */
    private AtomicInteger atomicInteger = new AtomicInteger(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_inventorys);
        ButterKnife.bind(this);
        initView();

        presenter = new IStockImpl(this);
        // This presenter takes the flag first and the page second. true goes with page-1 loads and
        // false with load-more.
        presenter.loadData(true, atomicInteger.incrementAndGet());
    }

    private void initView() {
        // Hidden until initData receives items; nothing in this screen hides it again afterwards.
        search.setVisibility(View.GONE);
        adapter = new InventoryAdapter(data);
        info.setText("当前库存为空");
        // Requests the page after the last one requested, for example page 2 after page 1.
        adapter.setOnLoadMoreListener(() -> {
            presenter.loadData(false, atomicInteger.incrementAndGet());
        }, rv);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Refresh restarts from page 1 and closes the header after 600 ms, whether or not the load
        // has finished.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            atomicInteger.set(0);
            presenter.loadData(true, atomicInteger.incrementAndGet());
            refreshLayout.finishRefresh(600);
        });
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.search:
                IntentUtil.showActivity(this, StockSearchActivity.class);
                break;
        }
    }

    @Override
    public void initData(int page, List<InventoryInfo> data) {
        // The bordered background is set once, on the first result, and later calls see it already
        // present.
        if(layout!=null&&layout.getBackground()==null) {
            layout.setBackgroundResource(R.drawable.ic_bg_border);
        }
        // A null or empty later page ends load-more and returns early. An empty page 1 still
        // clears the list and updates the empty or list visibility below.
        if((data==null||data.size()==0)&&page!=1){
            adapter.loadMoreEnd();
            return;
        }
        // Example: page 1 with 0 items clears the list, calls loadMoreEnd and shows the empty
        // panel instead of the list.
        if(page==1){
            this.data.clear();
        }
        if (data!= null) {
            if (data.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(data);
                adapter.loadMoreComplete();
            }
        }

        // Visibility depends on the whole accumulated list, not on the page just received.
        if(this.data.size()>0) search.setVisibility(View.VISIBLE);
        if(this.data.size()==0) {
            empty.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }else{
            empty.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initDataError(int page, String msg) {
        // Which panel shows depends on what is already loaded, so an error after earlier pages
        // keeps the list visible.
        if(data.size()==0) {
            empty.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }else{
            empty.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }

        // Load-more is ended after any error, and the counter is left where it was.
        adapter.loadMoreEnd(false);
    }

    @Override
    public void showLoadingState() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingState() {
        dismissProgressDialog();
    }
}
