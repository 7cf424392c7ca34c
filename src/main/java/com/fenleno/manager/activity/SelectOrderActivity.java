/*
 * Pages through sales or purchase orders, ten at a time, chosen by the CallbackType the caller
 * passes in, and hands the picked order on to the return editor. load() moves to the next page and
 * asks the presenter for PURCHASE_ORDER when the type is CALLBACK_PURCHASE and for SELL_ORDER
 * otherwise. Both result callbacks share show(), which appends or replaces rows and ends or
 * continues paging, while error() steps the page back.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenleno.manager.R;
import com.fenleno.manager.adapter.SelectOrderAdapter;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.entity.CallbackType;
import com.fenleno.manager.entity.PurchaseResult;
import com.fenleno.manager.entity.SellResponse;
import com.fenleno.manager.impl.ISelectOrderlmpl;
import com.fenleno.manager.view.ISelectOrderiew;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the sales or purchase order (extra "CALLBACK": CallbackType) to return goods from; its
 * 退货 button opens {@link CallbackEditActivity} for that order.
 */
public class SelectOrderActivity extends BaseActivity implements ISelectOrderiew {

    private static final int SIZE = 10;

    /**
     * Holds SellResponse or PurchaseResult items, so the click handler checks the type before
     * reading the id and order number.
     */
    private final List<Object> data = new ArrayList<>();
    private SelectOrderAdapter adapter;
    private ISelectOrderlmpl presenter;
    private CallbackType callbackType;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_order);
        presenter = new ISelectOrderlmpl(this);
        init();
    }

    @Override
    public void initView() {
        callbackType = (CallbackType) getIntent().getSerializableExtra(CallbackEditActivity.TYPE);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        RecyclerView rv = findViewById(R.id.rv);
        adapter = new SelectOrderAdapter(data);
        adapter.setEmptyView(setEmpty());
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::load, rv);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Object item = data.get(position);
            Intent intent = new Intent(this, CallbackEditActivity.class);
            intent.putExtra(CallbackEditActivity.TYPE, callbackType);
            // Anything that is not a SellResponse is cast to PurchaseResult; the editor receives
            // the type, the order id and the order's number either way.
            if (item instanceof SellResponse) {
                intent.putExtra(CallbackEditActivity.DETAIL_ID, ((SellResponse) item).getId());
                intent.putExtra(CallbackEditActivity.NUMBER, ((SellResponse) item).getSellNumber());
            } else {
                intent.putExtra(CallbackEditActivity.DETAIL_ID, ((PurchaseResult) item).getId());
                intent.putExtra(CallbackEditActivity.NUMBER, ((PurchaseResult) item).getPurchaseNumber());
            }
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
        // page is raised before the request, so the first call after initData asks for page 1.
        page++;
        String type = callbackType == CallbackType.CALLBACK_PURCHASE ? "PURCHASE_ORDER" : "SELL_ORDER";
        presenter.loadData("", type, page, SIZE);
    }

    @Override
    public void loadSellOrderData(List<SellResponse> list) {
        show(list);
    }

    @Override
    public void loadPurchaseData(List<PurchaseResult> list) {
        show(list);
    }

    private void show(List<?> list) {
        dismissDialog();
        if (page == 1) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // A null list counts as the last page, and the list is left as it was apart from the clear
        // on page 1.
        if (list == null || list.size() < SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void error(String msg) {
        dismissDialog();
        // Stepping back lets the next load-more ask for the same page again.
        page--;
        adapter.loadMoreFail();
        showToast(msg);
    }

    @Override
    public void selectInRange(long start, long end) {
    }
}
