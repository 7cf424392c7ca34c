/*
 * Shows one sale order and lets the user confirm payment, start a return or save the screen as a
 * picture. The order id, state and number arrive as intent extras, `IOrderDetailImpl` loads the
 * order, and the result comes back through `initData(OrderResult)` or `error(String)`. The three
 * action buttons are told apart by their current label text, not by their view id. So setting a
 * label in `initView` or after a successful receipt also decides what the next tap does. After the
 * storage permission is granted, saving captures the refresh layout as a bitmap and stores it in
 * the gallery.
 */
package com.fenleno.manager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.library.util.ToastUtil;
import com.fenleno.manager.R;
import com.fenleno.manager.adapter.OrderDetailAdapter;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.CallbackType;
import com.fenleno.manager.entity.GoodsSku;
import com.fenleno.manager.entity.OrderResult;
import com.fenleno.manager.impl.IOrderDetailImpl;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.util.DateManager;
import com.fenleno.manager.util.LayoutToBitMapUtil;
import com.fenleno.manager.view.IOrderDetailView;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailView {

    /**
     * Intent extra keys: STATE is compared with "RECEIPT" to tell a paid order from an unpaid one,
     * DETAIL_ID carries the order id used for loading and receipt, and NUMBER carries the number
     * forwarded to the return screen.
     */
    public static final String STATE = "DETAIL_STATE";
    public static final String DETAIL_ID = "DETAIL_ID";
    public static final String NUMBER = "num";
    @BindView(R.id.num)
    TextView num;//销售订单编号
    @BindView(R.id.state)
    TextView state;//收款状态
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.callback)
    TextView callback;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.confirm)
    TextView confirm;//确认收款：保存至手机
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;//订单创建时间
    @BindView(R.id.tv_name)
    TextView tvName;//收货人
    @BindView(R.id.tv_phone)
    TextView tvPhone;//收货人电话
    @BindView(R.id.tv_address)
    TextView tvAddress;//收获地址
    @BindView(R.id.order_list)
    TextView orderList;
    @BindView(R.id.actual_pay)
    TextView actualPay;
    private OrderDetailAdapter adapter;
    private List<GoodsSku> data = new ArrayList<>();

    private String detailId;
    private IOrderDetailImpl impl;
    private DateManager dateManager = DateManager.getInstance();
    private String numId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBlue();
        setContentView(R.layout.ac_goods_detail);
        // Binding must happen before `init()` because `initView` writes labels and listeners onto
        // the bound views.
        ButterKnife.bind(this);
        // The implementation receives this activity as its view, so loaded orders arrive in
        // `initData(OrderResult)` and failures in `error(String)`.
        impl = new IOrderDetailImpl(this);
        init();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        detailId = intent.getStringExtra(DETAIL_ID);
        String stateStr = intent.getStringExtra(STATE);
        numId = intent.getStringExtra(NUMBER);
        // `finish()` only asks for the activity to close; the rest of this method still runs after
        // it.
        if (isNull(detailId) || isNull(stateStr)) finish();
        // For a paid order the labels become "退货" and "保存至手机" and the callback button is hidden,
        // so `click()` routes save to the return screen and confirm to picture saving.
        if ("RECEIPT".equals(stateStr)) {//已收款，显示退货&保存至手机
            save.setText("退货");
            callback.setVisibility(View.GONE);
            confirm.setText("保存至手机");
        } else {//未收款，显示确认收款
            // Only an unpaid order requires the number extra here.
            if (isNull(numId)) finish();
            confirm.setText("确认收款");
        }

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // The header closes 600 ms later whether or not the reload has answered.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(600);
            initData();
        });

        adapter = new OrderDetailAdapter(data);
        rv.setAdapter(adapter);
        adapter.setEmptyView(setEmpty());
    }


    @Override
    public void selectInRange(long start, long end) {

    }

    @Override
    public void initData() {
        showProgressDialog();
        impl.loadData(detailId);
    }


    @OnClick({R.id.back, R.id.callback, R.id.save, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.callback:
                click((TextView) findViewById(R.id.callback));
                break;
            case R.id.save:
                click((TextView) findViewById(R.id.save));
                break;
            case R.id.confirm:
                click((TextView) findViewById(R.id.confirm));
                break;
        }
    }

    /**
     * These texts must match the labels set in `initView` and in the receipt success handler
     * exactly, because `click()` switches on them; a label with any other text does nothing when
     * tapped.
     */
    private final String SURE_RECEIVE = "确认收款";
    private final String RETURN_GOODS = "退货";
    private final String SAVE_PIC = "保存至手机";

    /**
     * Example: on an unpaid order, confirm reads "确认收款", so a tap sends the receipt request. On
     * success the same button is relabelled "保存至手机", so the next tap goes to `checkPermission()`
     * instead.
     */
    private void click(TextView click) {
        String content = click.getText().toString();
        switch (content) {
            case SURE_RECEIVE://确认收款
                showProgressDialog();//显示进度条
                // The receipt request uses the order id, not the order number.
                OrderManager.getInstance().receipt(detailId, new HttpCallBack() {
                    @Override
                    public void success(Object data) {

                        dismissDialog();//隐藏进度条
                        showToast("确认收款成功");
                        // The screen is updated locally instead of reloading the order, so the new
                        // state shows without a second request.
                        state.setText("已收款");

                        //改变按钮显示
                        save.setText("退货");
                        callback.setVisibility(View.GONE);
                        confirm.setText("保存至手机");
                    }

                    @Override
                    public void error(String msg) {
                        dismissDialog();//隐藏进度条
                        showToast("确认收款失败:" + msg);
                    }
                });
                break;
            case SAVE_PIC://保存至手机
                checkPermission();//保存图片到手机
                break;
            case RETURN_GOODS://退货
                Intent mIntent = new Intent(context, CallbackEditActivity.class);//进入退货编辑界面
                mIntent.putExtra(DETAIL_ID, detailId);
                // The CALLBACK extra marks this as a return of sold goods; the order number is
                // passed along with the id.
                mIntent.putExtra("CALLBACK", CallbackType.CALLBACK_SELL);
                mIntent.putExtra(NUMBER, numId);
                startActivity(mIntent);
                break;
        }
    }

    private LayoutToBitMapUtil layoutToBitMapUtil = new LayoutToBitMapUtil();
    /**
     * Holds the gallery save result; -1 is the only value treated as failure.
     */
    private int saveStatus;//保存图片成功与否判断

    @SuppressLint("CheckResult")
    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The subscriber receives true only when the storage permission is granted; a denial only
        // shows a toast.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                //保存图片到手机
                Bitmap bitmap = LayoutToBitMapUtil.loadBitmapFromView(refreshLayout);
                saveStatus = layoutToBitMapUtil.saveImageToGallery(context, bitmap);
                if (saveStatus == -1) {//保存失败
                    ToastUtil.show(this, "保存失败，稍后请重试！");
                }
            } else {
                showToast("保存失败，请打开权限！");
            }
        });

    }

    @Override
    public void error(String msg) {
        dismissDialog();
        showToast(msg);
    }

    @Override
    public void initData(OrderResult result) {
        dismissDialog();
        //销售订单编号
        num.setText(String.format("销售订单编号: %s", result.getSellNumber()));
        //创建时间
        tvCreateTime.setText(dateManager.stampToTime(result.getCreateTime()));
        tvName.setText(result.getName());
        tvPhone.setText(result.getMobile());
        tvAddress.setText(result.getAddress());
        //商品清单
        List<GoodsSku> sellGoodsSkus = result.getSellGoodsSkus();
        if (isNull(sellGoodsSkus)) return;
        data.clear();
        data.addAll(sellGoodsSkus);
        adapter.notifyDataSetChanged();

        // Only a paid order adds the payment-date line, taken from the payee time.
        if ("RECEIPT".equals(result.getStatus())) {//已收款
            state.setText("已收款");
            // Example: 3 items and a goods total of 12.5 give "商品数量共计: 3" and "商品总价: 12.50元". The
            // `%.2f` places need numeric values, while `%s` accepts any value.
            orderList.setText(String.format("商品数量共计: %s" +
                            "\n商品总价: %.2f元" +
                            "\n优惠金额: %.2f元" +
                            "\n预收金额: %.2f元" +
                            "\n订单总价: %.2f元" +
                            "\n收款日期: %s"
                    , result.getTotalNumber()
                    , result.getTotalMoney()
                    , result.getCouponMoney()
                    , result.getAdvanceMoney()
                    , result.getTotalMoney()
                    , dateManager.stampToTime(result.getPayeeTime())));
        } else {
            state.setText("未收款");
            orderList.setText(String.format("商品数量共计: %s" +
                            "\n商品总价: %.2f元" +
                            "\n优惠金额: %.2f元" +
                            "\n预收金额: %.2f元" +
                            "\n订单总价: %.2f元"
                    , result.getTotalNumber()
                    , result.getTotalMoney()
                    , result.getCouponMoney()
                    , result.getAdvanceMoney()
                    , result.getTotalMoney()));
        }
        //支付金额
        if (!isNull(result.getPayMoney()))
            actualPay.setText(String.format("实收金额: %.2f元", result.getPayMoney()));
    }
}
