/*
 * Lets the user edit a returned purchase order and then resubmit, pay for or cancel it.
 * IDetailImpl loads the order and calls back initData(PurchaseDetailResponse), which fills the
 * shared results list, the labels and returnMoney. Quantity buttons, typed quantities, deletions
 * and goods picked in GoodsListActivity all change results; cal() then totals it, and
 * setCheckPayWay compares that total with returnMoney to choose between a lone "支付" button and the
 * "重新提交" and "取消订单" pair. The pay click sends the edited list through OrderManager.updatePurchase
 * and, if the button reads "支付", continues to selectPayType. pay(PayType) sends the chosen type
 * through IOperateImpl, and payOrder and paySuccess handle its replies.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.manager.R;
import com.fenleno.manager.adapter.EditPurchaseAdapter;
import com.fenleno.manager.base.BasePayActivity;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.AgentInfo;
import com.fenleno.manager.entity.ClearingType;
import com.fenleno.manager.entity.GoodsInfoEnum;
import com.fenleno.manager.entity.GoodsSkuRequest;
import com.fenleno.manager.entity.Pay;
import com.fenleno.manager.entity.PayStatus;
import com.fenleno.manager.entity.PayType;
import com.fenleno.manager.entity.PurchaseDetailResponse;
import com.fenleno.manager.entity.PurchaseGoods;
import com.fenleno.manager.entity.PurchaseOrderStatus;
import com.fenleno.manager.entity.PurchaseRequest;
import com.fenleno.manager.impl.IDetailImpl;
import com.fenleno.manager.impl.IOperateImpl;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.util.DateManager;
import com.fenleno.manager.view.BaseView;
import com.fenleno.manager.view.CustomDialog;
import com.fenleno.manager.view.OperateView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements BaseView so IDetailImpl can deliver the order detail, and OperateView so IOperateImpl
 * can report payment results; the delete, receive, cancel and range callbacks are left empty.
 */
public class PurchaseEditActivity extends BasePayActivity implements BaseView<PurchaseDetailResponse>,OperateView {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.way)
    TextView tvWay;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.payWay)
    LinearLayout payWays;
    private EditPurchaseAdapter adapter;
    private String purchaseId;
    private IDetailImpl presenter;
    private String way;
    /**
     * Total money of the order as loaded. An edited total above it needs payment; a total at or
     * below it only needs resubmission.
     */
    private double returnMoney;
    private ClearingType payWay=ClearingType.CASH;//默认支付方式现金
    String companyId;
    /**
     * Request code for GoodsListActivity; onActivityResult only acts when this comes back together
     * with RESULT_CODE.
     */
    public final static int CODE=10020;
    public final static int RESULT_CODE=10011;
    /**
     * Extra key under which the picker returns the chosen GoodsSkuRequest collection.
     */
    public final static String DATA="edit_info";
    public final static String PURCHASE_ID="purchase_id";//订单id
    /**
     * One request object is reused for every submit: the id is set in initView, the agent id in
     * initData, and the goods and clearing type are replaced on each pay click.
     */
    private PurchaseRequest request=new PurchaseRequest();
    private List<PurchaseGoods> results = new ArrayList<>();
    /**
     * Lookup tables used by initData to turn the server's status and clearing-type strings into
     * labels.
     */
    private PurchaseOrderStatus[] statuses={ PurchaseOrderStatus.CANCEL,PurchaseOrderStatus.WAIT_PAY_MONEY,PurchaseOrderStatus.DONE,
            PurchaseOrderStatus.LOSE,PurchaseOrderStatus.REFUND,PurchaseOrderStatus.RETURNED,
            PurchaseOrderStatus.WAIT_RECEIV,PurchaseOrderStatus.WAIT_STOCK};
    private ClearingType[] type={ClearingType.CASH,ClearingType.INSTALLMENT};
    private PayStatus[] payStatuses={PayStatus.FINISH,PayStatus.WAIT_PAY};
    private IOperateImpl operate;
    private DateManager dateManager=DateManager.getInstance();
    /**
     * Holds only the latest batch returned by the picker; it is cleared before each batch is
     * copied in.
     */
    private List<GoodsSkuRequest> dataList=new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_purchase_edit);
        ButterKnife.bind(this);
        presenter=new IDetailImpl( this);
        init();
    }

    @Override
    public void initView() {
        pay.setText("重新提交");
        // This id is reused for loading the detail, the update request, cancelling and paying.
        purchaseId=getIntent().getStringExtra(PURCHASE_ID);
        if (isNull(purchaseId)){
            finish();
        }
        request.setId(purchaseId);
        adapter=new EditPurchaseAdapter(results);
        rv.setAdapter(adapter);
        adapter.setEmptyView(setEmpty());
        // plus adds one; cut subtracts one but never below 1; delete removes the row but always
        // keeps at least one. For example, a 12.50 item at quantity 2 goes to 3 on plus, and the
        // total becomes 37.50.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int count=results.get(position).getGoodsNumber();
            if (view.getId()==R.id.plus){
                results.get(position).setGoodsNumber(count+1);
                adapter.notifyDataSetChanged();
            }else if(view.getId()==R.id.cut){
                if (count>1){
                    results.get(position).setGoodsNumber(count-1);
                    adapter.notifyDataSetChanged();
                }else {
                    showToast("数量最小为1");
                }
            }else if (view.getId()==R.id.delete){
                if (results.size()>1){
                    results.remove(position);
                    adapter.notifyDataSetChanged();
                }else {
                    showToast("商品数量最小为1");
                }
            }
            // Runs after every child click, including refused ones, so the count, total and button
            // layout always follow results.
            PurchaseEditActivity.this.count.setText(String.format("商品数量共计: %s", results.size()));
            PurchaseEditActivity.this.price.setText(String.format("采购金额: %.2f元", cal()));
            setCheckPayWay();
        });
        // An empty field is ignored and non-numeric text only shows a toast. Otherwise the item
        // with the same non-null id takes the typed number; the labels are not refreshed here.
        adapter.setEditListener((goods, editable) -> {
            if (editable.toString().length()>0){
                int num;
                try {
                    num=Integer.valueOf(editable.toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的商品数量");
                    return;
                }
                for (int i = 0; i < results.size(); i++) {
                    PurchaseGoods goods1=results.get(i);
                    if (!isNull(goods.getId())&&goods.getId().equals(goods1.getId())){
                        results.get(i).setGoodsNumber(num);
                        return;
                    }
                }
            }
        });

        // Cash shows a single "支付" button. Installment shows "取消订单" next to "重新提交". Both update
        // the settlement label.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId==R.id.rb1){
                payWay=ClearingType.CASH;
                cancel.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
                pay.setText("支付");
            }else {
                //分期支付
                payWay=ClearingType.INSTALLMENT;
                cancel.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                cancel.setText("取消订单");
                pay.setText("重新提交");
            }
            tvWay.setText(String.format("结算方式: %s",payWay.getLabel()));
        });
        // Stays disabled until initData has loaded the order.
        cancel.setEnabled(false);
    }

    /**
     * A total above returnMoney needs payment, so the options and a lone pay button are shown
     * without asking the server. Otherwise the server's clearing type for this agent decides
     * whether the options are shown, and the checked radio button decides the buttons. For
     * example, with returnMoney 100 and a new total of 80 with cash checked, the options are
     * hidden and cancel plus resubmit appear.
     */
    private void setCheckPayWay() {
        if (cal()>returnMoney){
            payWays.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
            pay.setVisibility(View.VISIBLE);
            pay.setText("支付");
            return;
        }

        //获取服务器为此经销商设置的结算方式
        OrderManager.getInstance().findClearingType(new HttpCallBack() {
            @Override
            public void success(Object data) {
               // The reply is compared as text with the installment value; any other value counts
               // as cash.
               if (ClearingType.INSTALLMENT.getValue().equals(data.toString())){
                   //结算方式为分期支付
                   payWays.setVisibility(View.VISIBLE);
               }else {
                   //结算方式为现金支付
                   payWays.setVisibility(View.GONE);
               }

                // The branch uses the radio group's current choice, not payWay, and it also resets
                // payWay to match that choice.
                if (rg.getCheckedRadioButtonId()==R.id.rb1){
                    //现金支付
                    payWay=ClearingType.CASH;
                    if (cal()<=returnMoney){
                        //支付金额小于退回金额要重新提交无需支付
                        payWays.setVisibility(View.GONE);
                        cancel.setVisibility(View.VISIBLE);
                        pay.setVisibility(View.VISIBLE);
                        cancel.setText("取消订单");
                        pay.setText("重新提交");
                    }else {
                        payWays.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.GONE);
                        pay.setVisibility(View.VISIBLE);
                        pay.setText("支付");
                    }
                }else {
                    //分期支付
                    payWay=ClearingType.INSTALLMENT;
                    if (cal()<=returnMoney){
                        payWays.setVisibility(View.GONE);
                    }
                    cancel.setVisibility(View.VISIBLE);
                    pay.setVisibility(View.VISIBLE);
                    cancel.setText("取消订单");
                    pay.setText("重新提交");
                }
            }

            @Override
            public void error(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void initData() {
        showProgressDialog();
        presenter.loadData(purchaseId);
    }

    /**
     * Adds price times quantity for each row in double arithmetic; an empty list gives 0. For
     * example, 2 × 12.50 + 1 × 3.00 = 28.00.
     */
    private double cal(){
        double r=0;
        for (PurchaseGoods goods : results) {
            r+=goods.getPrice().doubleValue()*goods.getGoodsNumber();
        }
        return r;
    }

    @OnClick({R.id.back,R.id.cancel, R.id.pay,R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add:
                // companyId is only set in initData, so adding goods is refused until the detail
                // has loaded.
                if (isNull(companyId)){
                    showToast("未获取到公司id");
                    return;
                }

                // Opens the goods picker for this agent in edit-purchase mode; the picked goods
                // come back through onActivityResult under CODE.
                Intent intent=new Intent(context, GoodsListActivity.class);
                AgentInfo info=new AgentInfo(name.getText().toString());
                info.setAgentId(companyId);
                intent.putExtra("AGENT_INFO",info);
                intent.putExtra("EDIT_PURCHASE",1);
                intent.putExtra("type",GoodsInfoEnum.PURCHASE);
                startActivityForResult(intent,CODE);
                break;
            case R.id.cancel:
                showProgressDialog();
                // Asks for confirmation first; declining only dismisses the progress dialog.
                new CustomDialog(context, R.style.dialog, "是否确认取消订单？", (dialog, confirm) -> {
                    showProgressDialog();
                    if (confirm) {
                        OrderManager.getInstance().cancelPurchase(purchaseId).enqueue(new Callback<Result<String>>() {
                            @Override
                            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                               dismissDialog();
                                // Retrofit gives a null body for unsuccessful HTTP responses, so
                                // success needs a body with code 200.
                                if (null!=response.body()&&response.body().getCode()==200){
                                    showToast("取消成功");
                                    finish();
                                }else {
                                    showToast("取消失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<Result<String>> call, Throwable t) {
                                dismissDialog();
                                showToast("取消失败");
                            }
                        });

                    } else {
                        dismissDialog();
                    }
                    dialog.dismiss();
                }).show();

                break;
            case R.id.pay:
                //提交订单
                if (isNull(results)){
                    showToast("订单商品为空");
                    return;
                }
                showProgressDialog();
                // Builds a fresh SKU list from results on every submit, so edits to quantities and
                // rows are all sent.
                List<GoodsSkuRequest> skuList=new ArrayList<>();
                for (PurchaseGoods goods:results){
                    GoodsSkuRequest request=new GoodsSkuRequest();
                    request.setPurchasePrice(goods.getPrice().doubleValue());
                    request.setName(goods.getGoodsName());
                    request.setGoodsSkuId(goods.getGoodsSkuId());
                    request.setGoodsId(goods.getGoodsId());
                    request.setSkuId(goods.getSkuId());
                    request.setGoodsNumber(goods.getGoodsNumber());
                    skuList.add(request);
                }
                this.request.setClearingType(payWay.getValue());
                this.request.setGoodsSkuRequestList(skuList);
                OrderManager.getInstance().updatePurchase(this.request, new HttpCallBack() {
                    @Override
                    public void success(Object data) {
                        dismissDialog();
                        // The button label set by setCheckPayWay or the radio listener decides the
                        // path: "支付" goes on to payment type selection, and any other label just
                        // resubmits and closes.
                        if (pay.getText().toString().equals("支付")){
                            selectPayType();
                        }else {
                            showToast("提交成功");
                            finish();
                        }
                    }

                    @Override
                    public void error(String message) {
                        dismissDialog();
                        showToast("提交失败:"+message);
                    }
                });
                break;
        }
    }

    /**
     * Fills the screen from the loaded order and enables cancel. Codes that match no table entry
     * leave the settlement label empty and print the statuses as "null".
     */
    @Override
    public void initData(PurchaseDetailResponse data) {
        dismissDialog();
        cancel.setEnabled(true);
        companyId=data.getAgentId();
        request.setAgentId(companyId);
        adapter.addData(data.getPurchaseGoods());
        name.setText(data.getCompany());
        count.setText(String.format("商品数量: %s", data.getTotalNumber()));
        price.setText(String.format("采购金额: %.2f元", data.getTotalMoney()));
        String way="";
        for (ClearingType type1:type){
            if (type1.getValue().equals(data.getClearingType())){
                way=type1.getLabel();
                break;
            }
        }
        String orderstatus=null;
        for (PurchaseOrderStatus status:statuses){
            if (status.getValue().equals(data.getStatus())){
                orderstatus=status.getLabel();
                break;
            }
        }

        String payStatus=null;
        for (PayStatus status:payStatuses){
            if (status.getValue().equals(data.getPayStatus())){
                payStatus=status.getLabel();
                break;
            }
        }

        //支付状态为未完成时仍然可以使用分期支付
        if (!"FINISH".equals(data.getPayStatus())){
            payWays.setVisibility(View.VISIBLE);
            if (ClearingType.CASH.getValue().equals(data.getClearingType())){
                rb1.setChecked(true);
            }else {
                rb2.setChecked(true);
            }
        }
        this.way=way;
        // The loaded total becomes the baseline that setCheckPayWay compares edited totals with.
        this.returnMoney=data.getTotalMoney().doubleValue();
        tvWay.setText( String.format("结算方式: %s", way));
        // The return time is a timestamp that dateManager formats for display.
        this.info.setText( String.format("支付状态: %s\n订单状态: %s\n退回时间: %s\n退回原因: %s",payStatus,orderstatus, dateManager.stampToTime(data.getReturnTime().longValue()),data.getReturnReason()));
    }

    /**
     * Only a CODE request that ends with RESULT_CODE and carries a DATA extra is handled. The
     * picked goods are appended to results, not swapped in: two rows plus three picks gives a
     * count of 5.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isNull(data)){
            return;
        }

        if (requestCode==CODE&&resultCode==RESULT_CODE){
            if (isNull(data.getSerializableExtra(DATA))){
                return;
            }
            add.setText("重新选择采购商品");
            dataList.clear();
            dataList.addAll((Collection<? extends GoodsSkuRequest>) data.getSerializableExtra(DATA));
            if (dataList.size()==0){
                return;
            }

            for (GoodsSkuRequest request:dataList){
                PurchaseGoods goods=new PurchaseGoods();
                goods.setGoodsNumber(request.getGoodsNumber());
                // new BigDecimal(double) keeps the double's exact binary value, and cal turns it
                // back into a double, so the total is the same.
                goods.setPrice(new BigDecimal(request.getPurchasePrice()));
                // The first image URL becomes the row image.
                goods.setWheelsImge(request.getImageUrls().get(0));
                goods.setGoodsName(request.getName());
                goods.setGoodsId(request.getGoodsId());
                goods.setGoodsSkuId(request.getGoodsSkuId());
                goods.setInfo(request.getInfo());
                results.add(goods);
            }
            adapter.notifyDataSetChanged();
            setCheckPayWay();
            count.setText(String.format("商品数量共计: %s", results.size()));
            price.setText(String.format("采购金额: %.2f元", cal()));
        }

    }

    @Override
    public void paySuccess(int position) {
        dismissDialog();
        showToast("支付成功");
        finish();
    }

    @Override
    public void deleteSuccess(int position) {

    }

    @Override
    public void receiveSuccess(int position) {

    }

    @Override
    public void error(String msg) {
        dismissDialog();
        showToast(msg);
    }

    @Override
    public void cancelSuccess(int position) {

    }

    @Override
    public void selectInRange(long resultStart, long resultEnd) {

    }

    /**
     * A new IOperateImpl is made on each call. The Pay carries the order id and the enum name of
     * the chosen type, and 0 is passed as the position.
     */
    @Override
    public void pay(PayType payWay) {
        operate=new IOperateImpl( this);
        Pay pay1=new Pay();
        pay1.setId(purchaseId);
        pay1.setPayType(payWay.name());
        showProgressDialog();
        operate.pay(0,pay1);
    }

    /**
     * Hands the server's pay order to payWC from BasePayActivity to start the payment.
     */
    @Override
    public void payOrder(PayOrder payOrder) {
        dismissDialog();
        payWC(payOrder);
    }
}
