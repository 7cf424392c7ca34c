/*
 * Shows one receivable or payable record and lets the user settle it or save it. initView reads
 * the record type, ids and state from the launching Intent and sets the action buttons' labels.
 * initData asks IFundDetailImpl to load the record, and initData(Object) fills the screen from an
 * ArDetail or a DueDetail. The cancel and pay buttons act on their current label text, so the
 * labels set in initView and in the success handlers decide what a click does. Paying starts in
 * pay(PayType) with IFundImpl, and the payOrder, paySuccess and error callbacks each dismiss the
 * progress dialog.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.manager.R;
import com.fenleno.manager.base.BasePayActivity;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.ArDetail;
import com.fenleno.manager.entity.DueDetail;
import com.fenleno.manager.entity.FinanceType;
import com.fenleno.manager.entity.Pay;
import com.fenleno.manager.entity.PayType;
import com.fenleno.manager.entity.ResultTypeEnum;
import com.fenleno.manager.impl.IFundDetailImpl;
import com.fenleno.manager.impl.IFundImpl;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.IPayPresenter;
import com.fenleno.manager.util.DateManager;
import com.fenleno.manager.view.BaseView;
import com.fenleno.manager.view.PayView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FundDetailActivity extends BasePayActivity implements BaseView, PayView {
  public static final String DETAIL_TYPE = "DETAIL_TYPE";
  public static final String JUMP_DETAIL_ID = "JUMP_DETAIL_ID"; // 跳转出去的详情ID
  public static final String QUERY_DETAIL_ID = "QUERY_DETAIL_ID"; // 查询的应收应付详情ID
  public static final String NUMBER = "num";
  public static final String STATE = "STATE";
  /**
   * Extra key under which the launcher puts a Serializable FinanceType, read back in initView.
   */
  public static final String TYPE = "PAY";
  @BindView(R.id.title) TextView title;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.cancel) TextView cancel;
  @BindView(R.id.pay) TextView pay;
  @BindView(R.id.state) TextView state;
  @BindView(R.id.info) TextView info;
  @BindView(R.id.rl_des) RelativeLayout des;
  @BindView(R.id.order_des) TextView orderDes;
  @BindView(R.id.price) TextView price;
  @BindView(R.id.num) TextView num;
  @BindView(R.id.label_order) TextView labelOrder;
  @BindView(R.id.a) TextView A;
  @BindView(R.id.b) TextView B;
  @BindView(R.id.c) TextView C;
  @BindView(R.id.d) TextView D;
  @BindView(R.id.tv_create_time) TextView tvCreateTime;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_phone) TextView tvPhone;
  @BindView(R.id.tv_address) TextView tvAddress;
  private DateManager dateManager = DateManager.getInstance();
  private FinanceType financeType;
  private IFundDetailImpl impl;
  /**
   * Last ArDetail shown. It is replaced on each load that returns one and left untouched when a
   * DueDetail arrives.
   */
  ArDetail result;
  /**
   * Name of a ResultTypeEnum constant taken from the Intent. It selects both the layout in
   * initData(Object) and the destination of look_detail.
   */
  private String detailType;
  private IPayPresenter payPresenter;
  /**
   * Id of the record that is loaded, paid and confirmed. jumpDetailId is only passed on to the
   * detail screens, and numId only to OrderDetailActivity.
   */
  private String queryDetailId;
  private String jumpDetailId;
  private String numId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStateBlue();
    setContentView(R.layout.ac_fund_detail);
    // Views are bound before the loader is built and init() runs, so code that reads the @BindView
    // fields finds them set.
    ButterKnife.bind(this);
    impl = new IFundDetailImpl(this);
    init();
  }

  @Override public void initView() {
    Intent intent = getIntent();
    financeType = (FinanceType) intent.getSerializableExtra(TYPE);
    String data = intent.getStringExtra(STATE);
    detailType = intent.getStringExtra(DETAIL_TYPE);
    jumpDetailId = intent.getStringExtra(JUMP_DETAIL_ID);
    queryDetailId = intent.getStringExtra(QUERY_DETAIL_ID);
    numId = intent.getStringExtra(NUMBER);
    // The record type, query id and number are required. If any of them is missing, the screen is
    // finished.
    if (isNull(financeType) || isNull(queryDetailId) || isNull(numId)) {
      finish();
    }
    refreshLayout.setRefreshHeader(new MaterialHeader(this));
    // Pull-to-refresh ends the header animation after 600 ms and reloads the same record through
    // initData().
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      refreshLayout.finishRefresh(600);
      initData();
    });
    // Compared through getValue(), so any FinanceType whose value differs from RECEIVABLES takes
    // the purchase branch below.
    if (FinanceType.RECEIVABLES.getValue().equals(financeType.getValue())) {
      labelOrder.setText("销售订单编号: ");
      // Only "UNCOLLECTED" and, below, "NON_PAY" or "UNCOLLECTED" put an action on the cancel button. Any other
      // value, null included, shows the settled state.
      if ("UNCOLLECTED".equals(data)) {
        state.setText("未收款");
        cancel.setVisibility(View.VISIBLE);
        pay.setVisibility(View.VISIBLE);
        cancel.setText("确认收款");
        pay.setText("保存至手机");
      } else {
        state.setText("已收款");
        cancel.setVisibility(View.GONE);
        pay.setVisibility(View.VISIBLE);
        pay.setText("保存至手机");
      }
    } else {
      labelOrder.setText("采购订单编号: ");
      // Payables treat both NON_PAY and UNCOLLECTED as unpaid and turn the cancel button into the
      // pay-now action.
      if ("NON_PAY".equals(data) || "UNCOLLECTED".equals(data)) {
        state.setText("未付款");
        cancel.setVisibility(View.VISIBLE);
        pay.setVisibility(View.VISIBLE);
        cancel.setText("立即付款");
        pay.setText("保存至手机");
      } else {
        state.setText("已付款");
        cancel.setVisibility(View.GONE);
        pay.setText("保存至手机");
      }
    }
    title.setText(financeType.getTitle());
  }

  @Override public void initData() {
    // The dialog opened here is closed at the start of initData(Object), whatever type of result
    // it receives.
    showProgressDialog();
    impl.loadData(financeType, queryDetailId);
  }

  /**
   * Fills the screen according to the class of m. An ArDetail is laid out by detailType, a
   * DueDetail as a purchase payable, and anything else only dismisses the dialog.
   */
  @Override public void initData(Object m) {
    dismissDialog();
    if (m instanceof ArDetail) {
      result = (ArDetail) m;
      info.setText(String.format("应收款编号: %s", result.getArNumber()));
      // For SELL, the four label and value rows show the sale date and the customer's name, phone
      // and address.
      if (ResultTypeEnum.SELL.name().equals(detailType)) {
        num.setText(result.getSellNumber());
        A.setText("销售日期：");
        B.setText("客户姓名：");
        C.setText("客户电话：");
        D.setText("客户地址：");
        tvCreateTime.setText(dateManager.stampToTime(result.getSellTime()));
        tvName.setText(result.getName());
        tvPhone.setText(result.getMobile());
        tvAddress.setText(result.getAddress());
        // The receipt-time line is appended only when isNull is false for getArTime(). Amounts use
        // %.2f, so a total of 12.5 shows as 12.50元.
        if (isNull(result.getArTime())) {
          orderDes.setText(String.format("商品数量共计: %s\n订单金额: %.2f元\n优惠金额: %.2f元\n预收金额: %.2f元",
              result.getTotalNumber(), result.getTotalMoney(), result.getCouponMoney(),
              result.getAdvanceMoney()));
        } else {
          orderDes.setText(
              String.format("商品数量共计: %s\n订单金额: %.2f元\n优惠金额: %.2f元\n预收金额: %.2f元\n收款时间: %s",
                  result.getTotalNumber(), result.getTotalMoney(), result.getCouponMoney(),
                  result.getAdvanceMoney(), dateManager.stampToTime(result.getArTime())));
        }
        price.setText(String.format("实收金额: %.2f元", result.getPayMoney()));
      } else if (ResultTypeEnum.EXIT.name().equals(detailType)) {
        labelOrder.setText("退货单编号: ");
        num.setText(result.getExitNumber());
        cancel.setVisibility(View.GONE);
        pay.setText("保存至手机");
        des.setVisibility(View.GONE);
        if (isNull(result.getExitTime())) {
          orderDes.setText(String.format("商品数量共计: %s", result.getExitGoodsNumber()));
        } else {
          orderDes.setText(String.format("商品数量共计: %s\n退回时间: %s", result.getExitGoodsNumber(),
              DateManager.getInstance().stampToTime(result.getExitTime())));
        }
        price.setText(String.format("退货单金额: %.2f元", result.getExitMoney()));
      } else if (ResultTypeEnum.PURCHASE.name().equals(detailType)) {
        labelOrder.setText("采购单编号: ");
        num.setText(result.getExitNumber());
        cancel.setVisibility(View.GONE);
        pay.setText("保存至手机");
        des.setVisibility(View.GONE);
        orderDes.setText(String.format("商品数量共计: %s\n采购时间: %s", result.getExitGoodsNumber(),
            DateManager.getInstance().stampToTime(result.getExitTime())));
        price.setText(String.format("采购单金额: %.2f元", result.getExitMoney()));
      }
    } else if (m instanceof DueDetail) {
      DueDetail due = (DueDetail) m;
      info.setText(String.format("应付款编号: %s", due.getDueNumber()));
      labelOrder.setText("采购订单编号: ");
      num.setTag(due.getPurchaseId());
      num.setText(due.getPurchaseNumber());
      A.setText("采购时间：");
      B.setText("供货公司：");
      C.setVisibility(View.GONE);
      D.setVisibility(View.GONE);
      tvCreateTime.setText(dateManager.stampToTime(due.getPurchaseTime()));
      tvName.setText(due.getCompany());
      tvPhone.setVisibility(View.GONE);
      tvAddress.setVisibility(View.GONE);
      orderDes.setText(String.format("商品数量共计: %s\n采购金额: %.2f元\n已付金额: %.2f元", due.getTotalNumber(),
          due.getTotalMoney(), due.getYetMoney()));
      price.setText(String.format("实付金额: %.2f元", due.getPayMoney()));
    }
  }

  @Override public void success(String s, int i) {

  }

  /**
   * All four bound ids are routed here; cancel and pay delegate to click() with their current
   * label.
   */
  @OnClick({ R.id.back, R.id.look_detail, R.id.cancel, R.id.pay }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.back:
        onBackPressed();
        break;
      case R.id.look_detail: //查看详情
        // Receivables other than PURCHASE open the return or sale detail, and a receivable whose
        // detailType is neither EXIT nor SELL opens nothing. Every other case, including a
        // receivable of PURCHASE type, opens PurchaseDetailActivity.
        if (FinanceType.RECEIVABLES.getValue().equals(financeType.getValue())
            && !ResultTypeEnum.PURCHASE.name().equals(detailType)) {
          if (ResultTypeEnum.EXIT.name().equals(detailType)) {
            Intent intent = new Intent(context, CallbackDetailActivity.class);
            intent.putExtra("ID", jumpDetailId);
            startActivity(intent);
          } else if (ResultTypeEnum.SELL.name().equals(detailType)) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("DETAIL_ID", jumpDetailId);
            // The STATE extra from the launching Intent is forwarded as it is, even if this screen
            // has since switched to the received state.
            intent.putExtra("DETAIL_STATE", getIntent().getStringExtra(STATE));
            intent.putExtra("num", numId);
            startActivity(intent);
          }
        } else {
          Intent intent = new Intent(context, PurchaseDetailActivity.class);
          intent.putExtra("purchase_id", jumpDetailId);
          intent.putExtra("state", financeType.getValue());
          startActivity(intent);
        }
        break;
      case R.id.cancel:
        /**
         * 立即付款
         * 保存至手机
         * 确认收款
         */
        click(cancel.getText().toString());
        break;
      case R.id.pay:
        click(pay.getText().toString());
        break;
    }
  }

  /**
   * Dispatches on the exact label strings set in initView and the success handlers, so a label not
   * matched here makes the click do nothing.
   */
  private void click(String type) {
    if (type.equals("保存至手机")) {
      saveView(refreshLayout);
    } else if (type.equals("立即付款")) {
      selectPayType();
    } else if (type.equals("确认收款")) {
      showProgressDialog();
      // Confirms receipt of the queried record. On success the screen switches to the received
      // state locally, without reloading.
      OrderManager.getInstance().receiptOrder(queryDetailId, new HttpCallBack<Void>() {
        @Override public void success(Void result) {
          dismissDialog();
          showToast("收款成功");
          state.setText("已收款");
          cancel.setVisibility(View.GONE);
          pay.setText("保存至手机");
        }

        @Override public void error(String message) {
          dismissDialog();
          showToast("确认收款失败:" + message);
        }
      });
    }
  }

  /**
   * Builds the payment request for the queried record, using the enum name of the chosen PayType.
   * A new IFundImpl is created on each call and kept in payPresenter.
   */
  @Override public void pay(PayType type) {
    Pay p = new Pay();
    p.setId(queryDetailId);
    p.setPayType(type.name());
    showProgressDialog();
    payPresenter = new IFundImpl(this);
    payPresenter.pay(0, p);
  }

  @Override public void selectInRange(long min, long max) {
  }

  /**
   * Closes the dialog opened in pay() and then hands the returned order to payWC.
   */
  @Override public void payOrder(PayOrder payOrder) {
    dismissDialog();
    payWC(payOrder);
  }

  /**
   * Mirrors the confirm-receipt success path for payables: the state shows paid and only the save
   * button stays visible.
   */
  @Override public void paySuccess(int type) {
    dismissDialog();
    showToast("支付成功");
    state.setText("已付款");
    cancel.setVisibility(View.GONE);
    pay.setText("保存至手机");
  }

  /**
   * Shared error callback that closes whichever progress dialog is open before showing the
   * message.
   */
  @Override public void error(String message) {
    dismissDialog();
    showToast(message);
  }
}
