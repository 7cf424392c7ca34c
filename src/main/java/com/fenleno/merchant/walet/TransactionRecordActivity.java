/*
 * Shows the wallet's transaction history as a paged list, requesting twenty rows per page from
 * getdetailsList. Pull-to-refresh sets page to 1 and load-more increments it; both call initData,
 * which parses the JSON reply with Gson into RecordDetail and replaces (page 1) or extends the
 * items list that the adapter renders. Load-more stays enabled only while fewer rows are held than
 * the server's total. Tapping a row opens TransactionRecordDetailActivity with that row's amount,
 * source and remarks.
 */
package com.fenleno.merchant.walet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.adapter.AllTransactionRecordListAdapter;
import com.fenleno.merchant.walet.entity.RecordDetail;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 钱包交易记录列表页面
 */
public class TransactionRecordActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private CommonApiService commonApiService;
    /**
     * 1-based page last requested; error() rolls a failed load-more back so it can be retried.
     */
    private int page = 1;
    /**
     * Server-reported row count, compared with items.size() to decide whether more pages exist.
     */
    private int total = 0;
    @BindView(R.id.ll_empty_list)
    LinearLayout ll_empty_list;

    AllTransactionRecordListAdapter transactionRecordListAdapter;
    /**
     * Shared with the adapter and changed only in place, so notifyDataSetChanged reflects it.
     */
    private List<RecordDetail.RowsBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_transaction_record);
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        initData();
    }


    protected void initView() {
        setTitle("交易记录");
        transactionRecordListAdapter = new AllTransactionRecordListAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(transactionRecordListAdapter);
        // position indexes items, and the values are passed under the keys "price", "source" and
        // "Remarks".
        transactionRecordListAdapter.setOnListItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putDouble("price", items.get(position).getMoney());
            bundle.putString("source", items.get(position).getSource());
            bundle.putString("Remarks", items.get(position).getRemarks());
            IntentUtil.showActivity(this, TransactionRecordDetailActivity.class, bundle);
        });
        //刷新
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Resetting to page 1 makes the success handler clear the list before adding rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
        // The page is advanced before the request and decremented again in error() if it fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });
    }

    private void initData() {
        showProgressDialog();
        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("page", page);
        requestParam.put("size", 20);
        commonApiService.getdetailsList(requestParam)
                .compose(new DefaultTransformer<String>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String result) {
                        dismissProgressDialog();
                        // Both indicators are ended first, whichever gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A first-page reply replaces the held rows; later pages append.
                        if (page == 1) {
                            items.clear();
                        }
                        RecordDetail thawinfo = new Gson().fromJson(result, new TypeToken<RecordDetail>() {
                        }.getType());
                        // total, the load-more state, the empty view and the adapter are updated
                        // only when the reply contains rows.
                        if (thawinfo.getRows() != null) {
                            total = thawinfo.getTotal();
                            items.addAll(thawinfo.getRows());
                            // Example with total 45 and size 20: after page 2 there are 40 < 45
                            // rows so load-more stays on, after page 3 there are 45 and it is
                            // turned off.
                            if (items.size() >= total) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // The empty layout appears only when no rows are held.
                            if (items.size() <= 0) {
                                ll_empty_list.setVisibility(View.VISIBLE);
                            } else {
                                ll_empty_list.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            transactionRecordListAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void error(String errMsg) {
                        // The error text is shown as a short toast before the indicators are
                        // cleared.
                        ToastUtil.show(TransactionRecordActivity.this, errMsg, Toast.LENGTH_SHORT);
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Page 1 is never decremented, so page stays at 1 or above.
                        if (page > 1) {
                            page--;
                        }

                    }
                });
    }
}
