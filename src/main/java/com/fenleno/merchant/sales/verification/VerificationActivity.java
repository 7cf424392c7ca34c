/*
 * Pages through write-off records from the merchant API, ten at a time, into one list shown in a
 * RecyclerView. onCreate binds the views, gets the API service, wires the refresh layout and loads
 * page 0. Refresh and load-more both change the shared page counter and then call initData. The
 * initData callback appends rows, toggles the empty view and ends both gesture animations.
 */
package com.fenleno.merchant.sales.verification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.merchant.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists verification records in a RecyclerView with pull-to-refresh and load-more; both gestures
 * are switched on.
 */
public class VerificationActivity extends BaseActivity {

    @BindView(R.id.heRc)
    RecyclerView heRc;
    @BindView(R.id.ic_empty_list)
    LinearLayout icEmptyList;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private MerchantApiService merchantApiService;
    private VerificationAdapter adapter;
    private ArrayList<Verification> arrayList=new ArrayList<>();
    /**
     * Zero-based page index sent with each request; load-more advances it before the call and a
     * failed call steps it back.
     */
    private int page=0;
    private int total=0;


    public VerificationActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_verification);
        ButterKnife.bind(this);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        initView();
        initData();
    }

    private void initView() {
        setTitle("核销记录");
        heRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter=new VerificationAdapter(this,arrayList);
        heRc.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Refresh starts over: page goes to 0, and the list is cleared and the adapter told before
        // fetching, so the new first page is not appended after old rows.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page=0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
            initData();
        });
        // Example: on page 2, load-more asks for page 3; if that fails, error sets page back to 2,
        // so the next pull asks for page 3 again.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            initData();
        });
    }

    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        merchantApiService.getWriteOffList(map).compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String s) {
                // An empty JSONArray is passed as the fallback for "rows"; with no rows, nothing
                // is added to the list.
                JSONArray rows = JsonUtil.getJSONArray(s, "rows", new JSONArray());
                arrayList.addAll(new Gson().fromJson(rows.toString(), new TypeToken<List<Verification>>() {
                }.getType()));
                // Visibility follows the whole list, not the latest page, so an empty later page
                // leaves the earlier rows showing.
                icEmptyList.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                // The same callback serves both gestures, so it ends both the refresh and the
                // load-more indicators.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void error(String s) {
                // Page 0 is never decremented, so a failed first load or refresh keeps page at 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
