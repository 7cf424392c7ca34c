/*
 * Shows the details of one return order. initView reads the order id from the launching intent and
 * sets up pull-to-refresh and the goods list. initData shows a progress dialog and asks the
 * presenter to load that id. The presenter answers through initData(CallbackDetail) or error, and
 * both close the dialog. A non-null purchase number selects the purchase-return wording; otherwise
 * the sales-return wording is used.
 */
package com.fenleno.manager.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.manager.R;
import com.fenleno.manager.adapter.CallbackOrderDetailAdapter;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.entity.CallbackDetail;
import com.fenleno.manager.impl.ICallbackDetailImpl;
import com.fenleno.manager.presenter.ICallbackDetailPresenter;
import com.fenleno.manager.util.DateManager;
import com.fenleno.manager.view.BaseView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CallbackDetailActivity extends BaseActivity implements BaseView<CallbackDetail> {


    /**
     * Intent extra key for the return order id; without it, initView skips the rest of the view
     * setup.
     */
    public static final String ID = "ID";
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.order_des)
    TextView orderDes;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private String detailId;


    private CallbackOrderDetailAdapter adapter;
    /**
     * Backing list handed to the adapter once; it is later refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private List<CallbackDetail.GoodsSkusBean> data = new ArrayList<>();
    private ICallbackDetailPresenter presenter;
    private DateManager dateManager = DateManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBlue();
        setContentView(R.layout.ac_callback_detail);
        ButterKnife.bind(this);
        presenter = new ICallbackDetailImpl(this);
        init();
    }

    @Override
    public void initView() {
        detailId = getIntent().getStringExtra(ID);
        // With no id, the header text, refresh listener and adapter are all left unset.
        if (isNull(detailId))
            return;
        add.setText(getString(R.string.save_img));
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // The header is closed 600 ms after the pull, independently of when the reload
            // answers; the reload shows its own progress dialog.
            refreshLayout1.finishRefresh(600);
            initData();
        });
        adapter = new CallbackOrderDetailAdapter(data);
        rv.setAdapter(adapter);
        adapter.setEmptyView(setEmpty());
    }

    @Override
    public void initData() {
        showProgressDialog();
        presenter.loadData(detailId);
    }


    @OnClick({R.id.back, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add:
                // Passes the whole refresh layout, which wraps the order details, to saveView.
                saveView(refreshLayout);
                break;
        }
    }

    @Override
    public void initData(CallbackDetail data) {
        dismissDialog();
        // Cleared and refilled rather than replaced, because the adapter holds this same list
        // reference.
        this.data.clear();
        this.data.addAll(data.getGoodsSkus());
        adapter.notifyDataSetChanged();

        // Status picks the state label; only RETURNED writes an order summary here, and for
        // purchase returns that summary includes the return reason.
        if ("RETURNED".equals(data.getStatus())) {
            state.setText("退货状态：已退回");
            if(data.getPurchaseNumber()!=null){
                orderDes.setText(String.format("退货商品数量共计：%s\n采购订单金额：%.2f元\n退货订单金额：%.2f元\n退回原因：%s", data.getTotalPurchaseNumber(),data.getTotalPurchaseMoney(), data.getTotalMoney(),data.getReturnReason()));
            }else {
                orderDes.setText(String.format("退货商品数量共计：%s\n销售订单金额：%.2f元\n退货订单金额：%.2f元" ,data.getTotalSellNumber(),data.getTotalSellMoney(), data.getTotalMoney()));
            }
        } else if ("DONE".equals(data.getStatus())||"WAIT_AUDIT".equals(data.getStatus())) {
            // DONE and WAIT_AUDIT only change the state label; their order summary is written by
            // the block below.
            if("DONE".equals(data.getStatus()))
                state.setText("退货状态：已完成");
            else
                state.setText("退货状态：待审核");
        }

        // This block runs after the status block. For purchase returns it rewrites orderDes only
        // when the status is not RETURNED, so the reason-bearing summary set above is kept.
        if(data.getPurchaseNumber()!=null){
            des.setText(String.format("采购订单编号：%s\n退货订单编号：%s\n退货日期：%s\n供货公司名称：%s", data.getPurchaseNumber()
                    , data.getExitNumber(),dateManager.stampToTime(data.getCreateTime()), data.getCompany()));
            // Uses %d, so getTotalNumber must return an integral type, or String.format throws.
            if (!"RETURNED".equals(data.getStatus())) orderDes.setText(String.format("退货商品数量共计：%d\n采购订单金额：%.2f元\n退货订单金额：%.2f元", data.getTotalNumber(),data.getTotalPurchaseMoney(), data.getTotalMoney()));
        }else {
            // Sales returns show customer name, phone and address instead of the supplier, and
            // always overwrite orderDes with the sales totals.
            des.setText(String.format("销售订单编号：%s\n退货订单编号：%s\n退货日期：%s\n客户姓名：%s\n客户电话：%s\n客户地址：%s", data.getSellNumber()
                    , data.getExitNumber(),dateManager.stampToTime(data.getCreateTime()), data.getName(),data.getMobile(),data.getAddress()));
            orderDes.setText(String.format("退货商品数量共计：%s\n销售订单金额：%.2f元\n退货订单金额：%.2f元" ,data.getTotalSellNumber(),data.getTotalSellMoney(), data.getTotalMoney()));
        }
    }

    @Override
    public void error(String msg) {
        dismissDialog();
        showToast(msg);
    }

    @Override
    public void selectInRange(long l, long l1) {

    }

}
