/*
 * Shows a paged list of frozen-fund records under two summary amounts, loaded from getThaw ten
 * rows per page. Pull-to-refresh sets page back to 1 and load-more increments it; both then call
 * initData. initData parses the JSON reply with Gson into ThawInfo, fills the summary, and either
 * replaces (page 1) or extends the shared datalist that the adapter renders. Load-more stays
 * enabled only while fewer rows are held than the server's total. An ApplyThawEvent delivered on
 * the main thread reloads from page 1 when it asks for a refresh; the activity registers for
 * events in onCreate and unregisters in onDestroy.
 */
package com.fenleno.merchant.walet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.ApplyThawEvent;
import com.fenleno.jicaolibrary.manager.EventBusManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.adapter.ThawAdaptera;
import com.fenleno.merchant.walet.entity.ThawInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 解冻申请
 */
public class ThawActivity extends BaseActivity {
    /**
     * Passed by reference to ThawAdaptera and only cleared or extended in place, so
     * notifyDataSetChanged sees the rows; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<ThawInfo.DetailsBean.RowsBean> datalist = new ArrayList<>();
    private TextView tvTotalAmount;
    private TextView tvThawPrice;
    private RecyclerView rvThawDetail;
    private ImageView ivEmpty;
    private Button btnEmptyView;
    private View emptyView;
    private TextView tvEmptyHint;
    private RefreshLayout refreshLayout;
    private ThawAdaptera adapter;
    private CommonApiService commonApiService;
    /**
     * 1-based index of the page last requested; a failed load-more rolls it back so the next
     * attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Row count reported by the server, compared with datalist.size() to decide whether more pages
     * exist.
     */
    private int total = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_thawa);
        getWindow().setBackgroundDrawable(null);
        // Registered before the first load and paired with unregister in onDestroy so OnThawApply
        // only receives events while the activity exists.
        EventBusManager.register(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        initData();
    }

    private void initView() {
        setTitle("解冻申请");
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        tvThawPrice = findViewById(R.id.tv_thaw_price);
        ivEmpty = findViewById(R.id.iv_empty);
        emptyView = findViewById(R.id.empty_view);
        tvEmptyHint = findViewById(R.id.tv_empty_hint);

        btnEmptyView = findViewById(R.id.btn_empty_view);
        rvThawDetail = findViewById(R.id.rv_thaw_detail);
        refreshLayout = findViewById(R.id.refreshLayout);

        tvEmptyHint.setText("暂无冻结记录");
        //刷新
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Resetting to page 1 makes the success handler clear the list instead of appending.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
        // The page is advanced before the request; error() decrements it again if the request
        // fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });

        adapter = new ThawAdaptera(datalist);
        rvThawDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvThawDetail.setAdapter(adapter);
    }

    private void initData() {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        commonApiService.getThaw(map)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        ThawInfo thawinfo = new Gson().fromJson(s, new TypeToken<ThawInfo>() {
                        }.getType());
                        loadUI(thawinfo);
                        total = thawinfo.getDetails().getTotal();
                        // Only a first-page reply replaces the rows; later pages are appended
                        // after the existing ones.
                        if (page == 1) {
                            datalist.clear();
                        }
                        datalist.addAll(thawinfo.getDetails().getRows());
                        // Example with total 25 and size 10: after page 1 there are 10 < 25 rows
                        // so load-more stays on, after page 3 there are 25 >= 25 and it is turned
                        // off.
                        if (datalist.size() >= total) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }

                        // The empty placeholder is shown only when no rows are held at all.
                        if (datalist.size() <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            rvThawDetail.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Both indicators are finished because the same handler serves refresh and
                        // load-more, whichever started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissProgressDialog();
                    }

                    @Override
                    public void error(String errMsg) {
                        // Page 1 is never decremented, so page stays at 1 or above.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissProgressDialog();
                    }
                });
    }

    private void loadUI(ThawInfo thawinfo) {
        if (thawinfo != null) {
            // NumberFormat.getInstance returns the default-locale number format, which has
            // grouping and no minimum fraction digits; with a maximum of two, 1234.5 becomes
            // "1,234.5" in a comma-grouping locale.
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();// 初始化NumberFormat对象
            decimalFormat.setMaximumFractionDigits(2);//设置保留位
            tvTotalAmount.setText(decimalFormat.format(thawinfo.getAllAmount()));
            tvThawPrice.setText(decimalFormat.format(thawinfo.getUnfreezable()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnThawApply(ApplyThawEvent event) {
        // Events without the refresh flag are ignored.
        if (event.isRefresh()) {
            page = 1;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }
}
