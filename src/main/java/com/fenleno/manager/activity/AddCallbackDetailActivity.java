/*
 * Shows one return order, identified by the DETAIL_ID intent extra, and lets the user submit it. A
 * presenter loads the order and answers through initData(OrderResult) or error(String). Loaded
 * goods are copied into the list the adapter was built on, and the submit button is enabled only
 * after goods arrive. Pull-to-refresh reruns the same load, and the update button opens the order
 * picker instead.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.manager.R;
import com.fenleno.manager.adapter.OrderDetailAdapter;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.CallbackType;
import com.fenleno.manager.entity.GoodsSku;
import com.fenleno.manager.entity.OrderResult;
import com.fenleno.manager.impl.IAddCallbackDetailImpl;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.ICallbackDetailPresenter;
import com.fenleno.manager.view.ICallbackDetailView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AddCallbackDetailActivity extends BaseActivity implements ICallbackDetailView {
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.order_des)
    TextView orderDes;
    @BindView (R.id.state)
    TextView state;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.update)
    TextView update;
    public static final String DETAIL_ID = "DETAIL_ID";

    private ICallbackDetailPresenter impl;
    private String detailId;//订单id
    private List<GoodsSku> goodsSkus;//退货订单的商品数据
    /**
     * This is the single list instance handed to the adapter. It is refilled in place rather than
     * replaced, so notifyDataSetChanged shows the new rows.
     */
    private List<GoodsSku> data = new ArrayList<>();
    private OrderDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_callback_detail);
        ButterKnife.bind(this);
        // impl must be assigned before initData is called, or the load call would hit a null
        // presenter.
        impl = new IAddCallbackDetailImpl(this);
        init();
    }

    @Override
    public void initView() {
        detailId = getIntent().getStringExtra(DETAIL_ID);
        if (isNull(detailId))
            finish();
        add.setText("完成退货");
        // The button stays disabled until a load returns goods, so an unloaded order cannot be
        // submitted.
        add.setEnabled(false);
        adapter = new OrderDetailAdapter(data);
        rv.setAdapter(adapter);
        adapter.setEmptyView(setEmpty());
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // The header is closed after 600 ms whether or not the reload has finished. The reload's
        // own progress is shown by the dialog in initData.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(600);
            initData();
        });
    }

    @Override
    public void initData() {
        showProgressDialog();
        impl.loadData(detailId);
    }


    @OnClick({R.id.back, R.id.add, R.id.update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add:
                showProgressDialog();
                // Success and failure both close the dialog opened just above. After success the
                // screen is neither reloaded nor closed.
                OrderManager.getInstance().callbackGoods(detailId, new HttpCallBack() {
                    @Override
                    public void success(Object msg) {
                        dismissDialog();
                        showToast("提交退货成功");
                    }

                    @Override
                    public void error(String errorMsg) {
                        dismissDialog();
                        showToast("提交退货失败:" + errorMsg);
                    }
                });
                break;
            case R.id.update:
                Intent intent = new Intent(context, SelectOrderActivity.class);
                // Always opens the picker in sell-return mode, whereas AddCallbackOrderActivity
                // passes the user's chosen type.
                intent.putExtra("CALLBACK", CallbackType.CALLBACK_SELL);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData(OrderResult data) {
        dismissDialog();
        num.setText(data.getSellNumber());
        des.setText(String.format("客户姓名：%s\n 客户电话：%s\n客户地址: %s", data.getName(), data.getMobile(), data.getAddress()));
        goodsSkus = data.getSellGoodsSkus();
        // A null goods list is counted as 0. For example, three SKUs show a total of 3.
        orderDes.setText(String.format("退货商品数量共计：%s", goodsSkus == null ? 0 : goodsSkus.size()));
        // The amount is rendered with two decimals, so 12.5 appears as 12.50.
        state.setText(String.format("退货订单金额：%.2f元", data.getTotalMoney()));
        // When isNull reports the goods missing, the method stops here. The button keeps its
        // current state and the list keeps its previous rows.
        if (isNull(goodsSkus)) return;
        add.setEnabled(true);
        this.data.clear();
        this.data.addAll(goodsSkus);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
        dismissDialog();
        showToast(msg);
    }


    @Override
    public void selectInRange(long l, long r) {
    }
}
