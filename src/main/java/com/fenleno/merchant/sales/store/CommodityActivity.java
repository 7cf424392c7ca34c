/*
 * Shows a paged, pull-to-refresh list of the shop's goods. initData requests ten rows for the
 * current page and appends them to arrayList, the list given to the adapter. Loading page 0 first
 * empties the list, and the running total decides whether load-more stays enabled. Item clicks
 * open detail or edit screens, or change the goods status. A status change clears the list and
 * reloads from page 0. The list also reloads from page 0 on every resume that follows a pause, so
 * edits made in other screens show up.
 */
package com.fenleno.merchant.sales.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.UpdataGoodsinfo;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.adapter.CommodityAdapter;
import com.fenleno.merchant.sales.store.entity.GoodsInfo;
import com.fenleno.merchant.sales.store.entity.StoreInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommodityActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate; EXTRA_INFO carries a serialized StoreInfo that is passed
     * on to the detail screen.
     */
    public static final String SHOPID = "shopid";
    public static final String PHONE = "phone";
    public static final String EXTRA_INFO = "info";
    @BindView(R.id.img_back)
    ImageView btnBack;
    @BindView(R.id.btn_header_right)
    TextView btnHeaderRight;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.commidity_rc)
    RecyclerView commidityRc;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_list)
    LinearLayout ll_empty_list;
    private CommodityAdapter adapter;
    private MerchantApiService merchantApiService;
    private String shopid;
    private String phone;
    private ArrayList<GoodsInfo.RowsBean> arrayList = new ArrayList<>();
    /**
     * Set in onPause so the next onResume reloads. It stays false through the first onResume,
     * which avoids a second load right after onCreate.
     */
    private boolean up = false;
    private StoreInfo storeInfo;
    /**
     * True while an initData request is running; item clicks are ignored until success or error
     * resets it.
     */
    private boolean isFresh=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoHeadLayout(R.layout.activity_commodity);
        ButterKnife.bind(this);
        headerTitle.setText("商品管理");
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopid = bundle.getString(SHOPID);
            phone = bundle.getString(PHONE);
        }

        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            storeInfo = (StoreInfo) bundle1.getSerializable(EXTRA_INFO);
        }
        initData();
        initView();

    }

    /**
     * page is zero-based and sent as-is to the server; total is the item count the server reports
     * for the whole query.
     */
    private int page = 0, total = 0;

    private void initView() {
        adapter = new CommodityAdapter(this, arrayList);
        commidityRc.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commidityRc.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 0, and the success handler then clears the list
                // before adding rows.
                page = 0;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If it fails, error moves page back one so the
                // next attempt asks for the same page again.
                page++;
                initData();
            }
        });
        adapter.setOnListItemClickListener((type, position) -> {
            // Clicks during a load are dropped, so a position cannot point into a list that is
            // being cleared and refilled.
            if (isFresh){
                return;
            }
            switch (type) {
                // Type 0 records a view of the clicked goods, using its id through the shopid
                // field, then opens the detail screen with the goods row and the store info.
                case 0:
                    if (arrayList != null&&arrayList.size()>0) {
                        shopid = arrayList.get(position).getId();
                        addgoodsclick();
                        Bundle bundle = new Bundle();
                        bundle.putString("look", "lookandcaoz");
                        bundle.putString("phone", phone);
                        bundle.putSerializable("info", arrayList.get(position));
                        bundle.putSerializable("storeinfo", storeInfo);
                        IntentUtil.showActivity(this, CommodityinfoActivity.class, bundle);
                    }
                    break;
                // Type 1 opens AddshopActivity in edit mode with the clicked row. The "xiugai"
                // extra is "xiugai" here, while the header button sends "add".
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("xiugai", "xiugai");
                    if (arrayList!=null&&arrayList.size()>0) {
                        bundle.putSerializable("goodsinfo", arrayList.get(position));
                    }
                    IntentUtil.showActivity(this, AddshopActivity.class, bundle);
                    break;
                // Types 2 and 3 send a status change with the row's id: "SOLD_OUT" for type 2 and
                // "SOLD_IN" for type 3. The result is handled in updatashopinfo.
                case 2:
                    UpdataGoodsinfo goodsinfo = new UpdataGoodsinfo();
                    if (arrayList!=null&&arrayList.size()>0) {
                        goodsinfo.setId(arrayList.get(position).getId());
                    }
                    goodsinfo.setGoodsStatus("SOLD_OUT");
                    updatashopinfo(goodsinfo);
                    break;
                case 3:
                    UpdataGoodsinfo goodsinfo1 = new UpdataGoodsinfo();
                    if (arrayList!=null&&arrayList.size()>0) {
                        goodsinfo1.setId(arrayList.get(position).getId());
                    }
                    goodsinfo1.setGoodsStatus("SOLD_IN");
                    updatashopinfo(goodsinfo1);
                    break;
            }

        });
        btnBack.setOnClickListener((v) -> finish());
        btnHeaderRight.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("xiugai", "add");
            IntentUtil.showActivity(this, AddshopActivity.class, bundle);
        });


    }

    private void initData() {

        // The guard flag is raised before the request, so clicks are blocked from the moment a
        // load starts.
        isFresh=true;

        showProgressDialog();
        Bundle bundle = getIntent().getExtras();
        HashMap<String, Object> map = new HashMap<>();

        if (bundle != null) {
            // The shop id is read fresh from the intent extras on each call, so later changes to
            // the shopid field do not affect this query.
            map.put("shopId", bundle.getString("shopid"));
        }
        map.put("option", "SELF");
        map.put("page", page);
        map.put("size", 10);
        merchantApiService.getgoodsinfo(map).compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String s) {
                Gson gson = new Gson();
                GoodsInfo goodsInfo = gson.fromJson(s, new TypeToken<GoodsInfo>() {
                }.getType());
                // Only a page-0 response replaces the list; later pages are appended.
                if (page == 0) {
                    arrayList.clear();
                }
                total = goodsInfo.getTotal();
                arrayList.addAll(goodsInfo.getRows());
                // Example with total 25: page 0 leaves 10 rows and load-more stays on, page 1
                // leaves 20, and page 2 leaves 25, which is at least 25, so load-more turns off.
                if (arrayList.size() >= total) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }



                // An empty result shows the empty-state view in place of the list.
                if (arrayList.size() <= 0) {
                    ll_empty_list.setVisibility(View.VISIBLE);
                    commidityRc.setVisibility(View.GONE);
                } else {
                    ll_empty_list.setVisibility(View.GONE);
                    commidityRc.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isFresh=false;

            }

            @Override
            public void error(String s) {
                dismissProgressDialog();
                // Page 0 is never moved below zero. A failed later page is rolled back, so the
                // page count matches the rows actually loaded.
                if (page > 0) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isFresh=false;
            }
        });
    }


    /**
     * Sends a click record for the id now in shopid; both outcomes are ignored and the screen is
     * not changed.
     */
    private void addgoodsclick() {
        merchantApiService.addgoodsclick(shopid).compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String s) {
            }

            @Override
            public void error(String s) {

            }
        });

    }

    private void updatashopinfo(UpdataGoodsinfo goodsinfo) {
        merchantApiService.editshop_goods(goodsinfo).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                // Only a body with code 200 counts as success. In that case the list is cleared at
                // once and refilled from page 0, so the changed status appears.
                if (response.body() != null && response.body().getCode() == 200) {
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                    page = 0;
                    initData();
                    Toast.makeText(CommodityActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CommodityActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                Toast.makeText(CommodityActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        up = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 only when a pause came before this resume. For example, returning
        // from the edit screen refreshes the list, while the first start does not load twice.
        if (up) {
            arrayList.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            initData();
            up = false;
        }
    }
}
