/*
 * Shows one order's number, company, time and total, followed by its line items. The order is
 * loaded by the id passed in the intent extras under ID. The presenter fetches the order and calls
 * initData, which fills the header text views and replaces the item list, or initDataError, which
 * shows a toast. Pull-to-refresh repeats the same load.
 */
package com.fenleno.merchant.inventory.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.adapter.ProductDetailAdapter;
import com.fenleno.merchant.inventory.entity.AppShipmentDetail;
import com.fenleno.merchant.inventory.entity.OrderDetatil;
import com.fenleno.merchant.inventory.manager.DateManager;
import com.fenleno.merchant.inventory.presenter.IProductDetailImpl;
import com.fenleno.merchant.inventory.presenter.IProductDetailPresenter;
import com.fenleno.merchant.inventory.view.IProductDetailView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements IProductDetailView<OrderDetatil> {

    /**
     * Key that ProductActivity uses to pass the order id in the extras bundle.
     */
    public static String ID = "ID";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ProductDetailAdapter adapter;
    private Bundle bundle;
    private IProductDetailPresenter presenter;
    /**
     * Backing list for the adapter; every successful load replaces its contents.
     */
    private List<AppShipmentDetail> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.ac_goods_detail);
        ButterKnife.bind(this);
        bundle = this.getIntent().getExtras();
        // With no extras there is no id to load, so the screen closes before the adapter or
        // presenter is created.
        if (bundle == null) {
            finish();
            return;
        }
        initView();
        presenter = new IProductDetailImpl(this);
        presenter.loadData(bundle.getString(ID));
    }

    private void initView() {
        setTitle("我的货单");
        adapter = new ProductDetailAdapter(data);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Refresh reloads the same id and closes the header after 600 ms.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadData(bundle.getString(ID));
            refreshLayout.finishRefresh(600);
        });
    }

    @Override
    public void initData(OrderDetatil data) {
        // Each header line is built as HTML: the label from resources in one font colour, then the
        // value in another, rendered by Html.fromHtml.
        num.setText(Html.fromHtml("<font color=\"#0E46A1\">" + getString(R.string.order_num)
                + "</font><font color=\"#333333\"> "+data.getShipmentNum()+" </font>"));
        company.setText(Html.fromHtml("<font color=\"#0E46A1\">" + getString(R.string.order_company)
                + "</font><font color=\"#333333\"> "+data.getCompany()+" </font>"));
        // The shipment time is converted from a timestamp with the pattern yyyy-MM-dd HH:mm:ss.
        time.setText(Html.fromHtml("<font color=\"#0E46A1\">" + getString(R.string.order_time)
                + "</font><font color=\"#333333\"> "+ DateManager.getInstance().stampToTime(data.getShipmentTime(),
                "yyyy-MM-dd HH:mm:ss")+" </font>"));
        total.setText(Html.fromHtml("<font color=\"#0E46A1\">" + getString(R.string.order_total)
                + "</font><font color=\"#333333\"> "+data.getMoney()+" </font>"));
        // Clearing before addAll means a refresh replaces the items instead of appending
        // duplicates.
        this.data.clear();
        this.data.addAll(data.getAppShipmentDetailResponses());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initDataError(String msg) {
        // On failure only a toast appears, and whatever was shown before stays on screen.
        showToast(msg);
    }

    @Override
    public void showLoadingState() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingState() {
        dismissProgressDialog();
    }
}
