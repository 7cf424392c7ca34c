/*
 * Shows the current shop's goods in a two-column grid with pull-to-refresh and paged load-more.
 * onCreateView binds the views and gets the API service, then initView wires the refresh,
 * load-more and item-click listeners before initData fetches the first page. initData asks for the
 * page held in page, ten items at a time, for the shop id kept in the "TTE" preferences. Its
 * callbacks append rows to arrayList, which the adapter shares, turn load-more on or off against
 * the server total, and switch between the grid and the empty view. The page and isSuccess fields
 * carry state from one request to the next.
 */
package com.fenleno.common.shop.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.R;
import com.fenleno.common.R2;
import com.fenleno.common.shop.StoreGoodsDetailActivity;
import com.fenleno.common.shop.adapter.ShopGoodsAdapter;
import com.fenleno.common.shop.entity.ShopGoodsInfo;
import com.fenleno.jicaolibrary.base.BaseFragment;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.IntentUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopInfoGoodsFragment extends BaseFragment {
    private MerchantApiService merchantApiService;
    private ShopGoodsAdapter shopGoodsAdapter;
    /**
     * The same list instance is handed to the adapter, so adding to or clearing it and then
     * calling notifyDataSetChanged updates the grid.
     */
    private ArrayList<ShopGoodsInfo.RowsBean> arrayList = new ArrayList<>();
    /**
     * 1-based page number sent to the server; refresh resets it to 1, which also makes the success
     * callback clear the list before adding rows.
     */
    private int page=1;
    /**
     * Item count reported by the server; compared with arrayList.size() to decide whether more
     * pages remain.
     */
    private int total=0;
    /**
     * Outcome of the last request; load-more only advances page while this is true.
     */
    private boolean isSuccess=true;


    @BindView(R2.id.ll_empty_list)
    LinearLayout LlEmptyList;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    RefreshLayout refreshLayout;
    Unbinder unbinder;

    public ShopInfoGoodsFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initView, which touches the bound views; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_info_goods, container, false);
        return view;
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page=1;
            initData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // After a failure page is left unchanged, so the same page is requested again: if page
            // 3 failed, the next load-more asks for page 3 rather than page 4.
            if (isSuccess==true){
                page ++;
            }else {
                page =page-(1-1);
            }
            initData();
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        shopGoodsAdapter = new ShopGoodsAdapter(arrayList);
        recyclerView.setAdapter(shopGoodsAdapter);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TTE", Context.MODE_PRIVATE);
        // Read once here and captured by the click listener, so a later change to the stored id is
        // not seen by it.
        String shopId = sharedPreferences.getString("shops_id", "");
        shopGoodsAdapter.setOnItemClickListeners(position -> {
            Bundle bundle = new Bundle();
            // position indexes arrayList directly, which works because the adapter renders that
            // same list.
            bundle.putString("goodId", arrayList.get(position).getId());
            bundle.putString("shopId", shopId);
            IntentUtil.showActivity(getContext(), StoreGoodsDetailActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        showProgressDialog();
        SharedPreferences preferences = getActivity().getSharedPreferences("TTE", Context.MODE_PRIVATE);
        String cityShopIds = preferences.getString("shops_id", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        merchantApiService.getGoodsInfo(cityShopIds,map).compose(new DefaultTransformer<String>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String result) {
                dismissProgressDialog();
                    isSuccess=true;
                    // The response can arrive after onDestroyView has unbound the views; this
                    // check then skips all view updates, though the dialog has already been
                    // dismissed.
                    if (refreshLayout == null) {
                        return;
                    }
                    if (page==1){
                        arrayList.clear();
                    }
                    Gson gson = new Gson();
                    ShopGoodsInfo shopGoodsInfo = gson.fromJson(result, new TypeToken<ShopGoodsInfo>() {
                    }.getType());
                    // A null or empty rows list leaves total as it was and switches load-more off.
                    if (shopGoodsInfo.getRows() != null && shopGoodsInfo.getRows().size() > 0) {
                        total=shopGoodsInfo.getTotal();

                        arrayList.addAll(shopGoodsInfo.getRows());
                        // Example with total 25 and size 10: after pages 1 and 2 the list holds
                        // 20, so load-more stays on; page 3 brings it to 25 and load-more is
                        // turned off.
                        if ( arrayList.size()>=total){
                            refreshLayout.setEnableLoadMore(false);
                        }else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    if (arrayList.size()<=0){
                        LlEmptyList.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        LlEmptyList.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    shopGoodsAdapter.notifyDataSetChanged();
                    // Both are finished because the request may have been started by either
                    // gesture; 200 is a delay before the indicator closes.
                    refreshLayout.finishRefresh(200);
                    refreshLayout.finishLoadMore(200);
            }

            @Override
            public void error(String result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(200);
                    refreshLayout.finishLoadMore(200);
                }
                // The next load-more reads this flag and retries the same page instead of
                // advancing.
                isSuccess=false;
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



}
