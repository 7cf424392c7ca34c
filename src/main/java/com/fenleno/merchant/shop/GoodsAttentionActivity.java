/*
 * Lists product attention statistics for the past 7, 15 or 30 days. The count field chooses the
 * window, and the items list is shared with the list adapter. onCreate issues the first request
 * and then calls initView, which creates the adapter that both callbacks notify. The header menu
 * sets count, clears items and requests again. A successful response appends its rows and switches
 * between the list and the empty-state view. An error notifies the adapter and shows the error
 * message in a toast.
 */
package com.fenleno.merchant.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.home.adapter.GoodsAttentionListAdapter;
import com.fenleno.merchant.sales.store.entity.ClickShop;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttentionActivity extends BaseActivity {

    @BindView(R.id.btn_header_right)
    Button headerRight;
    @BindView(R.id.rv_attention)
    RecyclerView rvAttention;
    @BindView(R.id.datalist)
    LinearLayout datalist;
    @BindView(R.id.ic_empty_list)
    LinearLayout icEmptyList;

    GoodsAttentionListAdapter goodsAttentionListAdapter;
    /**
     * The number of days sent with each request. The default of 7 matches the initial header
     * label, and the menu changes it before each new request.
     */
    private int count = 7;
    private MerchantApiService merchantApiService;
    /**
     * The adapter reads this same list. The menu clears it before each request and success appends
     * to it, so without the clear, rows from two windows would mix.
     */
    private List<ClickShop> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_goods_attention);
        ButterKnife.bind(this);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        // The request is started before initView creates goodsAttentionListAdapter, which both
        // callbacks use.
        goodsclickStatistics();
        initView();
    }

    protected void initView() {
        setTitle("商品关注度");
        headerRight.setText("过去7天");
        headerRight.setTextColor(getResources().getColor(R.color.colorPrimary));
        goodsAttentionListAdapter = new GoodsAttentionListAdapter(items);
        rvAttention.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvAttention.setAdapter(goodsAttentionListAdapter);
    }

    @OnClick({R.id.btn_header_right})
    protected void onClickHeaderRight() {
        PopupMenu popupMenu = new PopupMenu(this, headerRight);
        popupMenu.getMenuInflater().inflate(R.menu.menu_date_filter, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.seven_days:
                    headerRight.setText("过去7天");
                    count = 7;
                    // Clearing before the request means success's addAll starts from empty.
                    // Switching from 7 to 15 days shows only the 15-day rows.
                    items.clear();
                    goodsclickStatistics();
                    break;
                case R.id.fifteen_days:
                    headerRight.setText("过去15天");
                    count = 15;
                    items.clear();
                    goodsclickStatistics();

                    break;
                case R.id.thirty_days:
                    headerRight.setText("过去30天");
                    count = 30;
                    items.clear();
                    goodsclickStatistics();
                    break;
                default:
                    break;
            }
            return false;
        });
        popupMenu.show();
    }

    /*商品关注度*/
    private void goodsclickStatistics() {
        // Both callbacks dismiss the dialog, so it closes on success and on error alike.
        showProgressDialog();
        merchantApiService.goodsclickStatistics(count).compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String result) {
                dismissProgressDialog();
                Gson gson = new Gson();
                List<ClickShop> bosList = gson.fromJson(result, new TypeToken<List<ClickShop>>() {
                }.getType());
                // Views switch to the list only when rows came back. An empty result shows
                // the empty-state view.
                if (bosList != null && bosList.size() > 0) {
                    datalist.setVisibility(View.VISIBLE);
                    icEmptyList.setVisibility(View.GONE);
                } else {
                    datalist.setVisibility(View.GONE);
                    icEmptyList.setVisibility(View.VISIBLE);
                }
                // Rows are appended rather than replaced, which relies on callers clearing items
                // first.
                if (bosList != null) {
                    items.addAll(bosList);
                }
                goodsAttentionListAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String message) {
                dismissProgressDialog();
                // After a menu choice items is already empty, so an error leaves an empty list.
                // The visibility of the list and empty-state views is not changed here.
                goodsAttentionListAdapter.notifyDataSetChanged();
                Toast.makeText(GoodsAttentionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
