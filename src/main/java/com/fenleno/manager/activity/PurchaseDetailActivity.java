/*
 * Shows one purchase order: supplier, creation time, quantity, amount, settlement, payment and
 * order status, a timeline of events, and its goods list, with action buttons that fit the order's
 * state. The order id comes from the launching intent. initData asks an IDetailImpl presenter to
 * load the order, and the presenter answers through initData(PurchaseDetailResponse), which fills
 * the views and then sets button labels and visibility. A tap is dispatched by the label currently
 * on the button, so those labels decide which IOperateImpl request runs. Each successful cancel,
 * receive or pay reloads the order, and so does pull-to-refresh.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.manager.R;
import com.fenleno.manager.adapter.PurchaseDetailAdapter;
import com.fenleno.manager.base.BasePayActivity;
import com.fenleno.manager.entity.ClearingType;
import com.fenleno.manager.entity.Pay;
import com.fenleno.manager.entity.PayStatus;
import com.fenleno.manager.entity.PayType;
import com.fenleno.manager.entity.PurchaseDetailResponse;
import com.fenleno.manager.entity.PurchaseGoods;
import com.fenleno.manager.entity.PurchaseOrderStatus;
import com.fenleno.manager.impl.IDetailImpl;
import com.fenleno.manager.impl.IOperateImpl;
import com.fenleno.manager.util.DateManager;
import com.fenleno.manager.view.BaseView;
import com.fenleno.manager.view.CustomDialog;
import com.fenleno.manager.view.OperateView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDetailActivity extends BasePayActivity implements BaseView<PurchaseDetailResponse>,OperateView {

    @BindView(R.id.name)
    TextView           name;
    @BindView(R.id.time)
    TextView           time;
    @BindView(R.id.rv)
    RecyclerView       rv;
    @BindView(R.id.count)
    TextView           count;
    @BindView(R.id.pay_way)
    TextView           payWay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cancel)
    TextView           cancel;
    @BindView(R.id.pay)
    TextView           pay;
    @BindView(R.id.bottom)
    LinearLayout       bottom;
    @BindView(R.id.money)
    TextView           money;
    @BindView(R.id.tv_time)
    TextView           tv_time;

    private String                purchaseID;
    private PurchaseDetailAdapter adapter;
    private IDetailImpl           presenter;
    private IOperateImpl          operate;
    /**
     * Lookup tables that turn the raw values in the response into display labels, each searched by
     * getValue() in initData(PurchaseDetailResponse).
     */
    private PurchaseOrderStatus[] statuses     = {PurchaseOrderStatus.CANCEL, PurchaseOrderStatus.WAIT_PAY_MONEY,
            PurchaseOrderStatus.REFUND, PurchaseOrderStatus.DONE, PurchaseOrderStatus.LOSE,
            PurchaseOrderStatus.RETURNED, PurchaseOrderStatus.WAIT_RECEIV, PurchaseOrderStatus.WAIT_STOCK};
    private ClearingType[]        type         = {ClearingType.CASH, ClearingType.INSTALLMENT};
    private PayStatus[]           payStatuses  = {PayStatus.FINISH, PayStatus.WAIT_PAY};
    private DateManager           dateManager  = DateManager.getInstance();
    private String                status;
    /**
     * The adapter wraps this same list, so clearing it and notifying the adapter empties the list
     * on screen.
     */
    private List<PurchaseGoods>   data         = new ArrayList<>();
    /**
     * Stays 0; it is passed to every IOperateImpl call and comes back in the success callbacks,
     * where this screen does not use it.
     */
    private int                   pos          = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBlue();
        setContentView(R.layout.ac_purchase_detatil);
        ButterKnife.bind(this);
        presenter = new IDetailImpl(this);
        operate= new IOperateImpl(this);
        init();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        purchaseID = intent.getStringExtra(PURCHASE_ID);
        status = intent.getStringExtra(STATE);
        // finish() only asks for the activity to close, so the setup below still runs when the id
        // is missing.
        if(isNull(purchaseID)){
            finish();
        }
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // Ends the refresh animation after a fixed 600 ms, whether or not the reload has
            // finished; the reload's own progress dialog covers the wait.
            refreshLayout1.finishRefresh(600);
            initData();
        });
        adapter = new PurchaseDetailAdapter(data);
        rv.setAdapter(adapter);
        adapter.setEmptyView(setEmpty());
    }

    /**
     * Sets the bottom buttons from the order status. Example: a WAIT_RECEIV order whose payStatus
     * is "FINISH" first gets cancel labelled "确认收货" and pay labelled "立即支付", both visible, and
     * then pay is hidden by the final check. Statuses that match no branch leave the buttons as
     * they were. CANCEL and LOSE hide the whole bottom bar. The labels chosen here are the exact
     * strings that click() compares against.
     */
    private void initStatus(String status, String payStatus) {
        if (PurchaseOrderStatus.WAIT_PAY_MONEY.getValue().equals(status)) {
            cancel.setText("取消订单");
            pay.setText("立即支付");
            cancel.setVisibility(View.VISIBLE);
            pay.setVisibility(View.VISIBLE);
        } else if (PurchaseOrderStatus.WAIT_RECEIV.getValue().equals(status)) {
            cancel.setText("确认收货");
            pay.setText("立即支付");
            cancel.setVisibility(View.VISIBLE);
            pay.setVisibility(View.VISIBLE);
        } else if (PurchaseOrderStatus.RETURNED.getValue().equals(status)) {
            cancel.setText("取消订单");
            pay.setText("重新提交");
            cancel.setVisibility(View.VISIBLE);
            pay.setVisibility(View.VISIBLE);
        } else if (PurchaseOrderStatus.DONE.getValue().equals(status)) {
            cancel.setVisibility(View.GONE);
            pay.setText("保存至手机");
            pay.setVisibility(View.VISIBLE);
        } else if (PurchaseOrderStatus.CANCEL.getValue().equals(status) || PurchaseOrderStatus.LOSE.getValue().equals(status)) {
            bottom.setVisibility(View.GONE);
        } else if (PurchaseOrderStatus.WAIT_STOCK.getValue().equals(status)) {
            cancel.setVisibility(View.GONE);
            pay.setText("立即支付");
            pay.setVisibility(View.VISIBLE);
        }
        // Compares against the enum constant's name, so pay is hidden only when the raw pay status
        // equals "FINISH", whatever the order status is.
        if (PayStatus.FINISH.name().equals(payStatus)) {
            pay.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The dialog shown here is closed by initData(PurchaseDetailResponse) or by error().
        showProgressDialog();
        presenter.loadData(purchaseID);

    }


    @OnClick({R.id.back, R.id.cancel, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.cancel:
                click(cancel);
                break;
            case R.id.pay:
                click(pay);
                break;
        }
    }

    /**
     * Chooses the action from the button's current text rather than from which button was tapped.
     * This is why the same cancel view can either cancel an order or confirm receipt, depending on
     * what initStatus wrote on it.
     */
    private void click(TextView view) {
        if ("立即支付".equals(view.getText().toString())) {
            selectPayType();
        }else if ("取消订单".equals(view.getText().toString())) {
            // A true tag means the user confirmed, and only then is the progress dialog shown and
            // the request sent. The dialog is dismissed either way.
            new CustomDialog(context, R.style.dialog, "是否确认取消订单？", (dialog, tag) -> {
                if (tag) {
                    showProgressDialog();
                    operate.cancelPurchase(pos, purchaseID);
                }
                dialog.dismiss();
            }).show();
        }else if ("确认收货".equals(view.getText().toString())) {
            new CustomDialog(context, R.style.dialog, "请在实际收到采购货物时确认收货，否则平台不承担任何责任！", (dialog, tag) -> {
                if (tag) {
                    showProgressDialog();
                    operate.receive(pos, purchaseID);
                }
                dialog.dismiss();
            }).setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .show();
        }else if ("保存至手机".equals(view.getText().toString())) {
            saveView(refreshLayout);
        }
    }

    /**
     * The progress dialog is closed before the null check, so a null response still stops the
     * spinner; it then leaves the screen unchanged.
     */
    @Override
    public void initData(PurchaseDetailResponse response) {
        dismissDialog();

        if (response == null) return;
        name.setText(String.format("供货公司: %s", response.getCompany()));
        time.setText(String.format("采购时间: %s", dateManager.stampToTime(response.getCreateTime())));
        count.setText(String.format("商品数量共计: %s", response.getTotalNumber()));
        // %.2f needs a floating-point value from getTotalMoney(); for example, 12.5 is shown as
        // "采购金额: 12.50元".
        money.setText(String.format("采购金额: %.2f元", response.getTotalMoney()));

        // typeL falls back to "" when no clearing type matches, while statusL and payStatusL stay
        // null and are printed as "null" by String.format below.
        String typeL = "";
        for (ClearingType c : type) {
            if (c.getValue().equals(response.getClearingType())) {
                typeL = c.getLabel();
                break;
            }
        }
        String statusL = null;
        for (PurchaseOrderStatus l : statuses) {
            if (l.getValue().equals(response.getStatus())) {
                statusL = l.getLabel();
                break;
            }
        }

        String payStatusL = null;
        // There is no break here, so every entry is checked; pay is hidden when the matched raw
        // value equals the name FINISH.
        for (PayStatus p : payStatuses) {
            if (p.getValue().equals(response.getPayStatus())) {
                payStatusL = p.getLabel();
                if (PayStatus.FINISH.name().equals(p.getValue())) {
                    pay.setVisibility(View.GONE);
                }
            }
        }
        // This hide happens before initStatus. For WAIT_PAY_MONEY, WAIT_RECEIV and RETURNED,
        // initStatus makes cancel visible again, so the hide only lasts for the other statuses.
        if ("待支付".equals(payStatusL) && "月付".equals(typeL)) {
            cancel.setVisibility(View.GONE);
        }
        payWay.setText(String.format("结算方式: %s\n支付状态: %s\n订单状态: %s", typeL, payStatusL, statusL));
        initStatus(response.getStatus(), response.getPayStatus());

        // Adds one line for each timestamp that is not null, in a fixed order. For example, an
        // order with only a creation time and a payment time shows two lines.
        StringBuffer buffer = new StringBuffer();
        if (response.getCreateTime() != null) {
            buffer.append(String.format("创建时间: %s\n", dateManager.stampToTime(response.getCreateTime())));
        }
        if (response.getCancelTime() != null) {
            buffer.append(String.format("取消时间: %s\n", dateManager.stampToTime(response.getCancelTime())));
        }
        if (response.getPayTime() != null) {
            buffer.append(String.format("支付时间: %s\n", dateManager.stampToTime(response.getPayTime())));
        }
        if (response.getRemovalTime() != null) {
            buffer.append(String.format("出库时间: %s\n", dateManager.stampToTime(response.getRemovalTime())));
        }
        if (response.getReturnTime() != null) {
            buffer.append(String.format("退回时间: %s\n", dateManager.stampToTime(response.getReturnTime())));
        }
        if (response.getLoseTime() != null) {
            buffer.append(String.format("失效时间: %s\n", dateManager.stampToTime(response.getLoseTime())));
        }
        if (response.getReceiveTime() != null) {
            buffer.append(String.format("收货时间: %s\n", dateManager.stampToTime(response.getReceiveTime())));
            // This runs after initStatus, so any recorded receive time hides cancel whatever the
            // order status is.
            cancel.setVisibility(View.GONE);
        }
        tv_time.setText(buffer.toString());
        List<PurchaseGoods> goods = response.getPurchaseGoods();
        // The old goods are cleared only when new goods arrive. If isNull reports no goods, the
        // previous list stays on screen.
        if (!isNull(goods)) {
            data.clear();
            adapter.notifyDataSetChanged();
            adapter.addData(goods);
        }

    }

    /**
     * Intent extra keys: PURCHASE_ID must hold the order id, or the screen closes itself; STATE is
     * read into status.
     */
    public static final String PURCHASE_ID = "purchase_id";
    public static final String STATE       = "state";

    @Override
    public void selectInRange(long min, long max) {

    }

    @Override
    public void deleteSuccess(int pos) {

    }

    /**
     * Reloading shows the progress dialog again and rebuilds the buttons from the order's new
     * status.
     */
    @Override
    public void cancelSuccess(int pos) {
        dismissDialog();
        showToast("取消订单成功");
        this.initData();
    }

    @Override
    public void receiveSuccess(int pos) {
        dismissDialog();
        showToast("确认收货成功");
        this.initData();
    }

    /**
     * Sends the order id and the chosen PayType's constant name. The presenter then answers with
     * payOrder, paySuccess or error.
     */
    @Override
    public void pay(PayType payType) {
        Pay pay = new Pay();
        pay.setId(purchaseID);
        pay.setPayType(payType.name());
        showProgressDialog();
        operate.pay(pos, pay);
    }

    @Override
    public void paySuccess(int pos) {
        // new Handler() binds to the calling thread's Looper, so this callback must arrive on the
        // UI thread. The 500 ms delay comes before the toast and the reload. The dialog from pay()
        // is left open here and is closed when the reloaded order arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast("支付成功");
                PurchaseDetailActivity.this.initData();
            }
        }, 500);
    }

    @Override
    public void error(String error) {
        dismissDialog();
        showToast(error);
    }

    @Override
    public void payOrder(PayOrder entity) {
        // Closes the progress dialog, then passes the payment order from the server to payWC.
        dismissDialog();
        payWC(entity);
    }
}
