/*
 * Lists purchase orders one page at a time, with an optional keyword and date-range filter, and
 * runs per-order actions. `IPrepurchaselmpl` answers list requests through `initData(List)` or
 * `error`. `IOperateImpl` answers the delete, cancel, receive and pay actions through the matching
 * success callbacks, `payOrder` or `error`. Every reload goes through `search()`, which resets the
 * page counter so that `initData()` asks for page 1. An item tap stores the tapped row in `result`
 * and `pos` before any action, and the later `pay(PayType)` callback reads them.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.manager.R;
import com.fenleno.manager.adapter.PurchaseAdapter;
import com.fenleno.manager.base.BasePayActivity;
import com.fenleno.manager.callback.KeyListener;
import com.fenleno.manager.entity.Pay;
import com.fenleno.manager.entity.PayType;
import com.fenleno.manager.entity.PurchaseResult;
import com.fenleno.manager.impl.IOperateImpl;
import com.fenleno.manager.impl.IPrepurchaselmpl;
import com.fenleno.manager.presenter.IPrepurchasePresenter;
import com.fenleno.manager.view.BaseView;
import com.fenleno.manager.view.CustomDialog;
import com.fenleno.manager.view.OperateView;
import com.fenleno.manager.view.SearchEditText;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description 采购订单
 */
public class PurchaseActivity extends BasePayActivity implements BaseView<List<PurchaseResult>>, OperateView {
    @BindView(R.id.key)
    SearchEditText key;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.calendar)
    ImageView calendar;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Null start and end mean no date filter; `selectInRange` sets them and pull-to-refresh clears
     * them.
     */
    private Long start;
    private Long end;
    private PurchaseAdapter adapter;
    private IPrepurchasePresenter presenter;

    private List<PurchaseResult> data = new ArrayList<>();
    /**
     * Holds the last requested page. `initData()` increments it before sending, so `search()`
     * setting 0 gives a request for page 1. Example: search requests page 1 and load-more requests
     * page 2; if page 2 fails, `error` sets the counter back to 1, so the retry asks for page 2
     * again.
     */
    private AtomicInteger page = new AtomicInteger(0);
    /**
     * Rows per page sent with every list request.
     */
    private int size = 5;
    private IOperateImpl operate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_purchase);
        ButterKnife.bind(this);
        presenter = new IPrepurchaselmpl(this);
        operate = new IOperateImpl(this);
        initView();
    }

    @Override
    public void initView() {
        title.setText("采购订单");
        add.setText("新增采购订单");

        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(600);
            start = null;
            end = null;
            search();
        });

        adapter = new PurchaseAdapter(data);
        rv.setAdapter(adapter);
        // Reaching the list end calls `initData()`, which requests the next page.
        adapter.setOnLoadMoreListener(() -> initData(), rv);
        adapter.setEmptyView(setEmpty());

        // The row and position are stored before dispatch because the payment flow returns later
        // through `pay(PayType)`, which uses them.
        adapter.setOnItemChildClickListener((adapter, view, pos) -> {
            result = data.get(pos);
            PurchaseActivity.this.pos = pos;
            click(pos, (TextView) view.findViewById(view.getId()));
        });

        key.setKeyListener(new KeyListener() {
            @Override
            public void doSearchKey(String key) {
                // The check reads the field's text, not the callback's parameter.
                if (isNull(PurchaseActivity.this.key.getText())) {
                    showToast("请输入关键字");
                    return;
                }
                search();
            }

            @Override
            public void clear() {
                search();
            }
        });
    }

    private void search() {
        page.set(0);
        initData();
    }

    private void click(int pos, TextView click) {
        String content = click.getText().toString();
        // Actions are chosen by the tapped button's label; a label matching none of these does
        // nothing.
        if ("删除".equals(content)) {
            new CustomDialog(context, R.style.dialog, "是否确认删除订单？", (dialog, yes) -> {
                if (yes) {
                    showProgressDialog();
                    // The position travels with the request so the success callback can scroll
                    // back to the row.
                    operate.deletePurchase(pos, result.getId());

                }
                dialog.dismiss();
            }).show();
        } else if ("查看".equals(click.getText().toString())) {
            Intent intent = new Intent(context, PurchaseDetailActivity.class);
            intent.putExtra("purchase_id", result.getId());
            intent.putExtra("state", result.getStatus());
            startActivity(intent);
        } else if ("编辑".equals(click.getText().toString())) {
            Intent intent = new Intent(context, PurchaseEditActivity.class);
            intent.putExtra("purchase_id", result.getId());
            startActivity(intent);
        } else if ("支付".equals(click.getText().toString())) {
            // The chosen payment type comes back through `pay(PayType)`.
            selectPayType();
        } else if ("收货".equals(click.getText().toString())) {
            new CustomDialog(context, R.style.dialog, "请在实际收到采购货物时确认收货，否则平台不承担任何责任！", (dialog, yes) -> {
                if (yes) {
                    showProgressDialog();
                    operate.receive(pos, result.getId());
                }
                dialog.dismiss();
            }).setNegativeButton("取消").setPositiveButton("确定").show();
        } else if ("取消".equals(click.getText().toString())) {
            new CustomDialog(context, R.style.dialog, "是否确认取消订单？", (dialog, yes) -> {
                if (yes) {
                    showProgressDialog();
                    operate.cancelPurchase(pos, result.getId());
                }
                dialog.dismiss();
            }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume clears the list and reloads from page 1 after a one-second delay, so changes
        // made on the add, edit or detail screens show up on return.
        new Handler().postDelayed(() -> {
            data.clear();
            adapter.notifyDataSetChanged();
            search();
        }, 1000);
    }

    @Override
    public void initData() {
        // The progress dialog is skipped while the activity is finishing.
        if (!isFinishing()) {
            showProgressDialog();
        }
        // Without a range the dates are sent as empty strings; otherwise the stored longs are sent
        // as decimal strings. The keyword is sent in both cases.
        if (isNull(start) && isNull(end))
            presenter.loadData(key.getText(), page.incrementAndGet(), size, "", "");
        else presenter.loadData(key.getText(), page.incrementAndGet(), size, String.valueOf(start), String.valueOf(end));
    }

    @OnClick({R.id.back, R.id.calendar, R.id.cancel, R.id.search, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.calendar:
                showSelectTime();
                break;
            case R.id.cancel:
                key.setVisibility(View.INVISIBLE);
                cancel.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                calendar.setVisibility(View.VISIBLE);
                break;
            case R.id.search:
                key.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
                search.setVisibility(View.GONE);
                calendar.setVisibility(View.GONE);
                break;
            case R.id.add:
                startActivity(new Intent(context, AddPurchaseActivity.class));
                break;
        }
    }

    @Override
    public void selectInRange(long start, long end) {
        this.start = start;
        this.end = end;
        // A new range restarts paging at page 1 and keeps the current keyword.
        page.set(0);
        initData();
    }


    private int pos;
    private PurchaseResult result;

    @Override
    public void pay(PayType type) {
        Pay pay = new Pay();
        pay.setId(result.getId());
        pay.setPayType(type.name());
        showProgressDialog();
        operate.pay(pos, pay);
    }

    @Override
    public void initData(List<PurchaseResult> result) {
        dismissDialog();
        if (page.get() == 1) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        if (isNull(result)) {
            if (page.get() != 1) {
                adapter.loadMoreEnd();
            }
            return;
        }

        // `loadMoreComplete` allows the next load-more once this page is shown.
        data.addAll(result);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }


    @Override
    public void cancelSuccess(int pos) {
        dismissDialog();
        showToast("采购单取消成功");
        // The reload starts from page 1 and the scroll is requested right away, before the new
        // data arrives.
        search();
        rv.smoothScrollToPosition(pos);
    }

    @Override
    public void deleteSuccess(int pos) {
        dismissDialog();
        showToast("删除成功");
        search();
        rv.smoothScrollToPosition(pos);

    }

    @Override
    public void receiveSuccess(int pos) {
        dismissDialog();
        showToast("确认收货成功");
        search();
        rv.smoothScrollToPosition(pos);
    }

    @Override
    public void paySuccess(int pos) {
        dismissDialog();
        showToast("支付成功");
        // After payment, the reload and scroll wait one second.
        new Handler().postDelayed(() -> {
            search();
            rv.smoothScrollToPosition(pos);
        }, 1000);
    }

    @Override
    public void error(String msg) {
        dismissDialog();
        // The page is rolled back only for a failed load-more, so the next attempt requests the
        // same page; other failures only show the message.
        if (adapter.isLoading()) {
            page.decrementAndGet();
            adapter.loadMoreFail();
        }
        showToast(msg);
    }

    @Override
    public void payOrder(PayOrder result) {
        dismissDialog();
        payWC(result);
    }
}
