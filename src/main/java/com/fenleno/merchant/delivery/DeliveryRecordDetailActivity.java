/*
 * Loads one delivery sheet by the id passed in the intent and shows its contact, address and
 * status. It then lists the SKU rows of all its goods as one flat list. The adapter is bound to
 * the specs list before the request, and the reply fills that list in place and notifies the
 * adapter. A progress dialog covers the request and is dismissed on both success and error.
 */
package com.fenleno.merchant.delivery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.DeliverySheetDetail;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.delivery.adapter.DeliveryDetailListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A delivery sheet (extra "delivery_id"): its contact, status and the specs of its goods.
 */
public class DeliveryRecordDetailActivity extends BaseActivity {
    /**
     * Shared with the adapter; it is filled in place and never replaced.
     */
    private final List<DeliverySheetDetail.GoodsListBean.MapsBean> specs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_delivery_record_detail);
        setTitle("配送详情");
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        DeliveryDetailListAdapter adapter = new DeliveryDetailListAdapter(specs);
        list.setAdapter(adapter);
        // Shown before subscribing so it covers the whole request; both callbacks dismiss it.
        showProgressDialog();
        ApiClient.getInstance(MerchantApiService.class)
                .findDistributionSheetDetail(getIntent().getStringExtra("delivery_id"))
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String json) {
                        dismissProgressDialog();
                        // The reply arrives as raw JSON text and is parsed here with Gson.
                        DeliverySheetDetail detail = new Gson().fromJson(json, DeliverySheetDetail.class);
                        ((TextView) findViewById(R.id.tv_name)).setText(detail.getContactsName() + " " + detail.getContactsMobile());
                        ((TextView) findViewById(R.id.tv_address)).setText(detail.getAddress());
                        ((TextView) findViewById(R.id.status)).setText(detail.getDeliverySattus().getName());
                        // Each goods adds its specs in order, e.g. goods with 2 and 3 specs give 5
                        // rows.
                        for (DeliverySheetDetail.GoodsListBean goods : detail.getGoodsList()) {
                            specs.addAll(goods.getMaps());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        // The error text is shown in a dialog and the list stays empty.
                        showNoticeDlg(msg);
                    }
                });
    }
}
