/*
 * Shows a shop's goods in a two-column grid that loads 15 rows per page, with pull-to-refresh and
 * load-more. onCreateView builds the view only once: it reads the store info from the host
 * activity's intent, gets the API service, wires the views in initView and then fetches the first
 * page through initData. The page field is shared state: a refresh sets it to 1, load-more
 * increments it, success() clears the list on page 1 and appends on later pages, and error() steps
 * it back. The adapter displays the same arrayList instance, so each in-place change is shown
 * after notifyDataSetChanged. Tapping an item opens the goods detail screen with that good's id
 * and the shop id from shared preferences.
 */
package com.fenleno.merchant.sales.store;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.shop.StoreGoodsDetailActivity;
import com.fenleno.common.shop.adapter.ShopGoodsAdapter;
import com.fenleno.common.shop.entity.ShopGoodsInfo;
import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.entity.StoreInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺商品列表
 */
public class CommodityFragmentActivity extends BaseFragment {

    /**
     * Key under which onCreateView reads the serializable StoreInfo from the host activity's
     * intent extras.
     */
    public static final String STORE_INFO = "info";

    private RecyclerView storeRc;
    private RefreshLayout refreshLayout;

    /**
     * Shared by reference with shopGoodsAdapter; success() clears and fills it in place and then
     * notifies, so the field must keep this one instance.
     */
    private ArrayList<ShopGoodsInfo.RowsBean> arrayList = new ArrayList<>();
    private StoreInfo storeInfo;

    private ShopGoodsAdapter shopGoodsAdapter;

    /**
     * The first load requests page 1. A pull-to-refresh resets this to 1, and success() treats 1
     * as "replace the list".
     */
    private int page = 1;
    /**
     * Row count the server reported in the last response that had rows; compared with the loaded
     * size to decide whether load-more stays enabled.
     */
    private int total = 0;

    private LinearLayout ll_empty_list;
    private MerchantApiService merchantApiService;

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; onCreateView detaches the view from any parent before
        // returning it.
        return inflater.inflate(R.layout.activity_commodity_fragment, null);
    }

    @Override
    protected void initView(View rootView) {
        storeRc = rootView.findViewById(R.id.storeRc);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ll_empty_list = rootView.findViewById(R.id.ll_empty_list);

        //设置下拉刷新样式
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        //设置上拉加载样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 is the only value that makes success() clear the list, so a refresh
                // replaces rows instead of appending.
                page = 1;
                initData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the fetch; if the request fails, error() decrements it so the
                // next pull asks for the same page again.
                page++;
                initData();
            }
        });

        shopGoodsAdapter = new ShopGoodsAdapter(arrayList);
        storeRc.setLayoutManager(new GridLayoutManager(getContext(), 2));
        storeRc.setAdapter(shopGoodsAdapter);

        // Read once and captured by the click lambda below; it is the empty string when no shop id
        // was stored.
        String shopId = getActivity().getSharedPreferences("TTE", Activity.MODE_PRIVATE)
                .getString("shop_id", "");

        // The position indexes arrayList directly, which matches the rows shown because the
        // adapter displays that same list.
        shopGoodsAdapter.setOnItemClickListeners(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("goodId", arrayList.get(position).getId());
            bundle.putString("shopId", shopId);
            IntentUtil.showActivity(getContext(), StoreGoodsDetailActivity.class, bundle);
        });

    }

    @Override
    protected void initData() {
        showProgressDialog();
        String shopId = getActivity().getSharedPreferences("TTE", Activity.MODE_PRIVATE)
                .getString("shop_id", "");

        HashMap<String, Object> param = new HashMap<>();
        param.put("page", page);
        // Worked example with a total of 40: page 1 gives 15 rows and load-more stays on, page 2
        // gives 30, and page 3 gives 40, which is >= 40, so load-more is turned off.
        param.put("size", 15);
        merchantApiService.getGoodsInfo(shopId, param).compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        ShopGoodsInfo shopGoodsInfo = new Gson().fromJson(data, new TypeToken<ShopGoodsInfo>() {
                        }.getType());
                        // Clearing happens before the new rows are added, so a refresh shows only
                        // the fresh first page.
                        if (page == 1) {
                            CommodityFragmentActivity.this.arrayList.clear();
                        }
                        // When rows is null, the list, total, visibility and adapter are all left
                        // as they were, and only the indicators below are stopped.
                        if (shopGoodsInfo.getRows() != null) {
                            total = shopGoodsInfo.getTotal();
                            CommodityFragmentActivity.this.arrayList.addAll(shopGoodsInfo.getRows());
                            if (CommodityFragmentActivity.this.arrayList.size() >= total) {
                                //禁止上拉加载
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // Shows the empty-state layout in place of the grid when no rows are
                            // loaded, for example when page 1 returns an empty rows array.
                            if (arrayList.size() <= 0) {
                                storeRc.setVisibility(View.GONE);
                                ll_empty_list.setVisibility(View.VISIBLE);
                            } else {
                                storeRc.setVisibility(View.VISIBLE);
                                ll_empty_list.setVisibility(View.GONE);
                            }
                            shopGoodsAdapter.notifyDataSetChanged();
                        }
                        // Both finish calls run whichever gesture started the request, so neither
                        // indicator is left spinning.
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        //结束加载更多
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        // Rolls back the load-more increment; page 1 is never lowered, so a failed
                        // refresh leaves the value at 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached rootView is reused when the view is created again, and in that case initView
        // and initData are skipped, so the grid keeps its rows without another fetch.
        if (rootView == null) {
            rootView = createRootView(inflater, container, savedInstanceState);
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                storeInfo = (StoreInfo) bundle.getSerializable(STORE_INFO);
            }

            merchantApiService = ApiClient.getInstance(MerchantApiService.class);
            initView(rootView);
            initData();
        }

        return rootView;
    }

}
