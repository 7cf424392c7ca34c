/*
 * Builds a retail sell order on one screen. The user enters a customer name, phone and address,
 * picks goods in a separate list screen, adjusts quantities, and submits the order through
 * CommonManager.addSell. Returned goods fill results, which backs the adapter, and each row's
 * quantity is mirrored in selectedSellGoods under its position so displayNum can show the item
 * total. Quantity, discount, advance and pay-state changes recompute the order amount with cal()
 * and the amount still to collect with actual_pay(), which also stores it in total for the confirm
 * check. The request object is created only when goods come back, so confirm expects a goods
 * selection to have happened first.
 */
package com.fenleno.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenleno.jicaolibrary.entity.Address;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.manager.R;
import com.fenleno.manager.adapter.SellGoodsAdapter;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.GoodsInfoEnum;
import com.fenleno.manager.entity.GoodsSkuRequest;
import com.fenleno.manager.entity.SellOrderStatus;
import com.fenleno.manager.entity.SellRequest;
import com.fenleno.manager.manager.CommonManager;
import com.fenleno.manager.util.MoneyInputFilter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddGoodsActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.discount)
    EditText discount;
    @BindView(R.id.expect_pay)
    EditText expectPay;
    @BindView(R.id.order_pay)
    TextView orderPay;
    @BindView(R.id.actual_pay)
    TextView actualPay;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Toggled by the switch between RECEIPT and UNCOLLECTED; only UNCOLLECTED lets the advance
     * amount reduce the amount to collect.
     */
    SellOrderStatus payState = SellOrderStatus.RECEIPT;
    private SellGoodsAdapter adapter;
    /**
     * Replaced by a fresh SellRequest each time goods are returned; confirm fills it and sends it.
     */
    SellRequest request;
    /**
     * Result code the goods list screen must return for its DATA extra to be read.
     */
    public static final int RESULT_CODE = 10011;
    /**
     * Request code used for the goods list screen; onActivityResult matches on it.
     */
    public static final int CODE = 10012;
    public static final String DATA = "data";
    /**
     * Backs the adapter. It is refilled when goods are returned, and its order defines the integer
     * keys used in selectedSellGoods.
     */
    private List<GoodsSkuRequest> results = new ArrayList<>();
    /**
     * Filled from the map screen's result; its longitude and latitude go into the request on
     * confirm.
     */
    private Address seaddress = new Address();
    /**
     * Last value computed by actual_pay(); confirm reads this rather than recomputing.
     */
    double total;
    private static final int REQUEST_LOCATION_SELECTION = 1;
    public static final String EXTRA_ADDRESS = "address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_order_list);
        ButterKnife.bind(this);
        init();


    }

    @Override
    public void initView() {
        state.setText(payState.getName());
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // No data is reloaded; pulling only shows the header and finishes it after 600 ms.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(600);
            }
        });
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked means paid on receipt, so the advance field is disabled.
                if (isChecked) {
                    expectPay.setEnabled(false);
                    payState = SellOrderStatus.RECEIPT;
                    state.setText(payState.getName());
                } else {
                    payState = SellOrderStatus.UNCOLLECTED;
                    expectPay.setEnabled(true);
                    state.setText(payState.getName());
                }
                // Recomputed here because actual_pay() reads payState.
                actualPay.setText(String.format("实收金额：%.2f元", actual_pay()));
            }
        });
        adapter = new SellGoodsAdapter(results);
        rv.setAdapter(adapter);
        // A quantity typed into a row rebuilds every map entry from results, so the typed value
        // replaces whatever calGoodsCount had tracked for that row.
        adapter.setEditListener((goods, s) -> {
            for (int k = 0; k < results.size(); k++) selectedSellGoods.put(k, results.get(k).getGoodsNumber());
            displayNum();
            orderPay.setText(String.format("订单金额：%.2f元", cal()));
            actualPay.setText(String.format("实收金额：%.2f元", actual_pay()));
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsSkuRequest request = results.get(position);
                // The tapped child decides the action: plus, cut, or any other child, which
                // removes the row.
                int number = Integer.valueOf(request.getGoodsNumber());
                if (view.getId() == R.id.plus) {
                    request.setGoodsNumber(number + 1);
                    calGoodsCount(position, request.getGoodsNumber(), true);
                    displayNum();

                } else if (view.getId() == R.id.cut) {
                    // Quantity cannot go below 1; a cut at 1 only shows a message and leaves the
                    // row unchanged.
                    if (number > 1) {
                        request.setGoodsNumber(number - 1);
                        calGoodsCount(position, request.getGoodsNumber(), false);
                        displayNum();
                    } else {
                        showToast("数量最小为1");
                    }
                } else {
                    // The last remaining row cannot be removed. After a removal the rows below
                    // shift up one position, so the map is cleared and rebuilt to realign its
                    // keys; removing position 0 of three rows makes the old position 1 become key
                    // 0.
                    if (results.size() > 1) {
                        AddGoodsActivity.this.adapter.remove(position);
                        selectedSellGoods.clear();
                        for (int k = 0; k < results.size(); k++) selectedSellGoods.put(k, results.get(k).getGoodsNumber());
                        displayNum();
                    } else {
                        showToast("至少添加一件商品");
                    }
                }
                orderPay.setText(String.format("订单金额：%.2f元", cal()));
                actualPay.setText(String.format("实收金额：%.2f元", actual_pay()));
                // The whole list is refreshed, not one row, because a removal changes positions.
                AddGoodsActivity.this.adapter.notifyDataSetChanged();
            }
        });
        discount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        expectPay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The activity is the TextWatcher for both fields, and afterTextChanged recomputes the
        // amount to collect.
        discount.addTextChangedListener(this);
        expectPay.addTextChangedListener(this);
    }

    // Keeps the per-position quantity in selectedSellGoods in step with the list.
    private void calGoodsCount(int position, int num, boolean add) {
        // Trace: the map holds 2 at position 0 and plus raises the goods number to 3, so count
        // becomes 3. A cut from 3 to 2 finds count 3 not below 2 and stores 2. With no entry yet,
        // the new number is stored as it is.
        Integer count = selectedSellGoods.get(position);
        if (count == null) {
            selectedSellGoods.put(position, num);
        } else {
            if (add) {
                count = count + 1;
                selectedSellGoods.put(position, count);
            } else {
                if (count < num) {
                    return;
                } else {
                    count = count - 1;
                    selectedSellGoods.put(position, count);
                }
            }
        }
    }

    @OnClick({R.id.back, R.id.add, R.id.confirm,R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add:
                // Checks run in order: name, then phone, then address. The first empty one shows a
                // message and takes focus.
                if (isNull(name.getText().toString())) {
                    showToast("请输入姓名");
                    name.requestFocus();
                } else if(isNull(phone.getText().toString())) {
                    showToast("请输入电话");
                    phone.requestFocus();
                }else if(isNull(address.getText().toString())) {
                    showToast("请输入地址");
                    address.requestFocus();
                }else {
                    Intent intent = new Intent(context, GoodsListActivity.class);
                        // The label is changed in onActivityResult after the first selection. On
                        // later visits the current results go along as goods_info with select_type
                        // again. A first visit clears the quantity map instead.
                        if (add.getText().toString().equals("继续选择商品")) {
                            intent.putExtra("type", GoodsInfoEnum.RETAIL);
                            intent.putExtra("select_type", "again");
                            intent.putExtra("goods_info", (Serializable) results);
                            startActivityForResult(intent, CODE);
                        } else {
                            selectedSellGoods.clear();
                            intent.putExtra("type", GoodsInfoEnum.RETAIL);
                            intent.putExtra("select_type", "first");
                            startActivityForResult(intent, CODE);
                        }
                    }
                break;
            case R.id.confirm:
                request.setName(name.getText().toString());
                request.setMobile(phone.getText().toString());
                // Only the length is checked; exactly 11 characters passes.
                if (request.getMobile().length()!=11){
                    showToast("请输入11位手机号码");
                    return;
                }
                // The full address is the picked location's description followed by the typed
                // detail.
                request.setAddress(tv_address.getText().toString()+address.getText().toString());
                request.setLongitude(seaddress.getLongitude());
                request.setLatitude(seaddress.getLatitude());
                request.setGoodsList(results);
                // An empty discount clears the coupon to null; for an empty advance the setter is
                // skipped rather than given zero.
                if (!isNull(discount.getText().toString())){
                    request.setCouponMoney(new BigDecimal(discount.getText().toString()));;
                } else {
                    request.setCouponMoney(null);
                }
                if (!isNull(expectPay.getText().toString())){
                    request.setAdvanceMoney(new BigDecimal(expectPay.getText().toString()));
                }
                // total comes from the last actual_pay() call, so a negative amount blocks
                // submission while zero passes. For example, an order of 28 with a discount of 30
                // gives -2 and stops here.
                if(total < 0){
                    showToast("实付金额必须大于0");
                    return;
                }
                // The enum constant's name is sent as the pay status string.
                request.setPayStatus(payState.name());
                showProgressDialog();
                // On success the screen closes. On error the dialog is dismissed and the message
                // is shown, and the user stays on the form.
                CommonManager.getInstance().addSell(request, new HttpCallBack() {
                    @Override
                    public void success(Object data) {
                        dismissDialog();
                        showToast("新增成功");
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        dismissDialog();
                        showToast("添加失败:" + msg);
                    }
                });

                break;
            case R.id.tv_address:
                try {
                    // The map screen is looked up by class name. If it cannot be loaded, the stack
                    // trace is printed and nothing opens.
                    Class<?> clazz = Class.forName("com.fenleno.common.map.LocationActivity");
                    IntentUtil.showActivityForResult(this,clazz,REQUEST_LOCATION_SELECTION);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }


    }
    /**
     * Copies the picked address field by field into seaddress, then shows its description in
     * tv_address.
     */
    private void setServiceAddress(Address address) {
        seaddress.setCity(address.getCity());
        seaddress.setAddress(address.getAddress());
        seaddress.setCityCode(address.getCityCode());
        seaddress.setArea(address.getArea());
        seaddress.setLatitude(address.getLatitude());
        seaddress.setLongitude(address.getLongitude());
        seaddress.setProvince(address.getProvince());
        tv_address.setText(address.getAddressDesc(false));
    }
    /**
     * Sums price times quantity over all rows; two rows at 12.5 × 2 and 3 × 1 give 28.0.
     */
    private double cal() {
        double sum = 0;
        for (GoodsSkuRequest request : results) {
            sum += (Double.valueOf(request.getRetailPrice()) * Double.valueOf(request.getGoodsNumber()));
        }
        return sum;
    }

    /**
     * Starts from cal() and subtracts the discount if one is typed. It subtracts the advance only
     * when payState is UNCOLLECTED. With an order of 28, a discount of 5 and an advance of 10
     * while uncollected, the result is 13.
     */
    private double actual_pay() {
        double actual = cal();
        if (!isNull(discount.getText().toString())) {
            double dis = Double.valueOf(discount.getText().toString());
            actual = actual - dis;
        }
        if(payState==SellOrderStatus.UNCOLLECTED&&!isNull(expectPay.getText().toString())) {
            double pay = Double.valueOf(expectPay.getText().toString());
            actual = actual - pay;
        }
        // Side effect: confirm relies on this stored value.
        total = actual;
        return actual;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A closed screen that returns no intent changes nothing.
        if (isNull(data)) {
            return;
        }
        switch (requestCode) {
            case CODE:
                switch (resultCode) {
                    case RESULT_CODE:
                        // Only RESULT_CODE with a non-null DATA list is handled; any other result
                        // code is ignored.
                        if (isNull(data.getSerializableExtra(DATA))) {
                            return;
                        }
                        add.setText("继续选择商品");
                        // Any earlier request and goods are discarded, and the order is rebuilt
                        // from the returned list.
                        request = new SellRequest();
                        results.clear();
                        List<GoodsSkuRequest> temp = (List<GoodsSkuRequest>) data.getSerializableExtra(DATA);
                        results.addAll(temp);
                        // An empty list returns before the panels are shown and before any amounts
                        // are updated.
                        if (results.size() == 0) {
                            return;
                        }
                        root.setVisibility(View.VISIBLE);
                        bottom.setVisibility(View.VISIBLE);
                        // Keys are row positions, matching what calGoodsCount and the click
                        // handler use.
                        for (int i = 0; i < results.size(); i++) {
                            int num = results.get(i).getGoodsNumber();
                            selectedSellGoods.put(i, num);
                        }
                        displayNum();
                        orderPay.setText(String.format("订单金额：%.2f元", cal()));
                        actualPay.setText(String.format("实收金额：%.2f元", actual_pay()));
                        adapter.notifyDataSetChanged();
                        // Both fields share one filter allowing two decimals and at most the order
                        // total minus 1; an order of 28 caps them at 27. The cap is set only here,
                        // so later quantity changes leave it at this value.
                        MoneyInputFilter filter = new MoneyInputFilter();
                        filter.setDecimalLength(2);
                        filter.setMaxValue(cal() - 1);
                        InputFilter[] filters = new InputFilter[]{filter};
                        discount.setFilters(filters);
                        expectPay.setFilters(filters);
                        break;
                }
                break;
            case REQUEST_LOCATION_SELECTION:
                // Only a RESULT_OK from the map screen updates the address.
                if(resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    Address address = (Address) bundle.getSerializable(EXTRA_ADDRESS);
                    setServiceAddress(address);
                }
                break;
        }
    }

    /**
     * Running total of item quantities, rewritten by each displayNum call.
     */
    int n = 0;
    private void displayNum(){
        // Sums every value in the map; {0:2, 1:1} shows 3.
        Iterator iterator = selectedSellGoods.keySet().iterator();
        n = 0;
        while(iterator.hasNext()){
            Integer temp = (Integer) iterator.next();
            n += selectedSellGoods.get(temp);
        }
        count.setText(String.format("商品数量共计：%s", n));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit of the discount or advance field.
        actualPay.setText(String.format("实收金额：%.2f元", actual_pay()));
    }

    @Override
    public void selectInRange(long start, long end) {

    }

    @Override
    public void initData() {

    }
}
