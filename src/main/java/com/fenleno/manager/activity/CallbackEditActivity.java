/*
 * Builds a return for one sales order or one purchase order. initView reads the return type, order
 * id and order number from the intent, and initData loads the matching order. initData(Object)
 * fills the header and goods list depending on which response type arrives. Tapping an item opens
 * a bottom dialog to pick a quantity; confirming goes through cal, which checks the ordered
 * quantity, keeps per-position totals in selected and updates the summary. On success, a copy of
 * the item with that quantity is appended to callbackInfo. The add button submits callbackInfo as
 * a sell or purchase return request.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenleno.manager.R;
import com.fenleno.manager.adapter.CallbackEditAdapter;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.entity.CallbackType;
import com.fenleno.manager.entity.GoodsSku;
import com.fenleno.manager.entity.OrderResult;
import com.fenleno.manager.entity.PurchaseCallbackRequest;
import com.fenleno.manager.entity.PurchaseDetailResponse;
import com.fenleno.manager.entity.PurchaseGoods;
import com.fenleno.manager.entity.SelectedGoods;
import com.fenleno.manager.entity.SellCallbackRequest;
import com.fenleno.manager.entity.Sku;
import com.fenleno.manager.impl.ICallbackEditImpl;
import com.fenleno.manager.util.DateManager;
import com.fenleno.manager.view.BaseView;
import com.fenleno.manager.view.NumberEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.shaohui.bottomdialog.BottomDialog;

public class CallbackEditActivity extends BaseActivity implements BaseView {

    /**
     * Intent extra keys: TYPE carries a CallbackType, DETAIL_ID the order id, NUMBER a further
     * required string.
     */
    public static final String TYPE = "CALLBACK";
    public static final String DETAIL_ID = "DETAIL_ID";
    public static final String NUMBER = "num";
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.label_num)
    TextView labelNum;
    @BindView(2131492877)
    TextView labelName;
    @BindView(2131492909)
    TextView labelPhone;
    @BindView(2131492938)
    TextView labelAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.order_des)
    TextView orderDes;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.update)
    TextView update;

    /**
     * Holds either GoodsSku items (sales) or PurchaseGoods items (purchase), shared by reference
     * with the adapter.
     */
    private List<Object> data = new ArrayList<>();
    /**
     * One entry per successful confirm; confirming the same item twice adds two entries instead of
     * merging them.
     */
    private List<Object> callbackInfo = new ArrayList<>();
    private CallbackEditAdapter adapter;
    private ICallbackEditImpl impl;
    private CallbackType callbackType;
    private String detailId, numId;
    private BottomDialog skuDialog;
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.ic_default_img)
            .error(R.drawable.ic_default_img);
    private DateManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_callback_detail);
        ButterKnife.bind(this);
        manager = DateManager.getInstance();
        impl = new ICallbackEditImpl(this);
        init();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        callbackType = (CallbackType) intent.getSerializableExtra(TYPE);
        detailId = intent.getStringExtra(DETAIL_ID);
        numId = intent.getStringExtra(NUMBER);
        // Any missing extra closes the screen.
        if (isNull(detailId) || isNull(callbackType) || isNull(numId))
            finish();
        add.setText("完成退货");
        // Stays disabled until initData(Object) receives an order with a non-empty goods list.
        add.setEnabled(false);
        adapter = new CallbackEditAdapter(data);
        rv.setAdapter(adapter);
        adapter.setEmptyView(setEmpty());
        // The item's runtime type decides which quantity getter is checked and which dialog branch
        // is built.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (data.get(position) instanceof GoodsSku) {
                GoodsSku sku = (GoodsSku) data.get(position);
                // Items whose ordered quantity is zero or less cannot be picked for return.
                if (sku.getGoodsNumber() <= 0) {
                    showToast("商品数量最少为1");
                } else {
                    showCallbackDialog(position, sku);
                }
            } else {
                PurchaseGoods purchaseGoods = (PurchaseGoods) data.get(position);
                if (purchaseGoods.getGoodsNumber() <= 0) {
                    showToast("商品数量最少为1");
                } else {
                    showCallbackDialog(position, purchaseGoods);
                }
            }
        });
    }

    /**
     * Creates and shows a bottom dialog for list position i; the view listener receives the
     * inflated layout_callback view and wires all of its controls.
     */
    private void showCallbackDialog(int i, Object object) {
        skuDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(view -> {
                    // Quantity being picked, starting at 1, shared by the plus, minus, text
                    // watcher and confirm handlers.
                    AtomicInteger count = new AtomicInteger(1);
                    ImageView img = view.findViewById(R.id.img);
                    ImageButton close = view.findViewById(R.id.close);
                    ImageButton cut = view.findViewById(R.id.cut);
                    NumberEditText num = view.findViewById(R.id.num);
                    ImageButton plus = view.findViewById(R.id.plus);
                    TextView price = view.findViewById(R.id.price);
                    TextView info = view.findViewById(R.id.info);
                    TextView confirm = view.findViewById(R.id.confirm);

                    if (object instanceof PurchaseGoods) {
                        PurchaseGoods purchaseGoods = (PurchaseGoods) object;
                        price.setText(String.format("￥ %.2f", purchaseGoods.getPrice()));
                        // Appends every key/value pair of the item's sku map to the info line.
                        for (Sku sku : purchaseGoods.getMaps()) {
                            info.append(String.format("%s: %s;  ", sku.getSkuKey(), sku.getSkuValue()));
                        }
                        Glide.with(context)
                                .load(purchaseGoods.getWheelsImge())
                                .apply(options)
                                .into(img);
                        // A zero count is ignored. cal validates the quantity and updates the
                        // totals, and only on success is a new item with the ids, price and picked
                        // quantity queued. The dialog closes whether or not cal accepted.
                        confirm.setOnClickListener(v1 -> {
                            v1.requestFocus();
                            if (count.get() == 0) {
                                return;
                            }
                            if (cal(i, count.get(), object)) {
                                // A fresh object is queued so the list item keeps its ordered
                                // quantity, which cal uses as the limit.
                                PurchaseGoods goodsSku = new PurchaseGoods();
                                goodsSku.setGoodsId(purchaseGoods.getGoodsId());
                                goodsSku.setGoodsSkuId(purchaseGoods.getGoodsSkuId());
                                goodsSku.setGoodsNumber(count.get());
                                goodsSku.setPrice(purchaseGoods.getPrice());
                                callbackInfo.add(goodsSku);
                            }
                            if (skuDialog != null)
                                skuDialog.dismiss();
                        });
                    } else if (object instanceof GoodsSku) {
                        GoodsSku goodsSku = (GoodsSku) object;
                        price.setText(String.format("￥ %.2f", goodsSku.getGoodsPrice()));
                        for (Sku sku : goodsSku.getMaps()) {
                            info.append(String.format("%s: %s;  ", sku.getSkuKey(), sku.getSkuValue()));
                        }
                        Glide.with(context)
                                .load(goodsSku.getWheelsImge())
                                .apply(options)
                                .into(img);
                        confirm.setOnClickListener(v1 -> {
                            v1.requestFocus();
                            if (count.get() == 0) {
                                return;
                            }
                            if (cal(i, count.get(), object)) {
                                GoodsSku goodsSku1 = new GoodsSku();
                                goodsSku1.setGoodsId(goodsSku.getGoodsId());
                                goodsSku1.setGoodsPrice(goodsSku.getGoodsPrice());
                                goodsSku1.setGoodsSkuId(goodsSku.getGoodsSkuId());
                                goodsSku1.setGoodsNumber(count.get());
                                callbackInfo.add(goodsSku1);
                            }
                            if (skuDialog != null)
                                skuDialog.dismiss();
                        });
                    }

                    // Shows the running quantity already recorded for this position; the watcher
                    // is attached after this, so the text does not change count.
                    if (selected.get(i) != null) {
                        num.setText(selected.get(i).getCount() + "");
                    }

                    plus.setOnClickListener(view1 -> {
                        view1.requestFocus();
                        num.setText(count.incrementAndGet() + "");
                    });
                    cut.setOnClickListener(view2 -> {
                        view2.requestFocus();
                        // Keeps count at least 1: at 1, 1 - 1 = 0, so the press is ignored.
                        if (count.get() - 1 <= 0) {
                            return;
                        }
                        num.setText(count.decrementAndGet() + "");
                    });
                    num.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Typed digits replace count. Non-numeric or overflowing text restores
                            // the last valid count, and that setText re-enters this watcher with a
                            // parsable value. Empty text leaves count unchanged. Typing 0 sets
                            // count to 0, which confirm then ignores.
                            if (!TextUtils.isEmpty(num.getText())) {
                                try {
                                    count.set(Integer.valueOf(num.getText().toString()));
                                } catch (NumberFormatException e) {
                                    num.setText(count.get() + "");
                                }
                                // Moves the cursor to the end after each edit or restore.
                                num.setSelection(num.getText().length());
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                        }
                    });
                    close.setOnClickListener(view3 -> {
                        view3.requestFocus();
                        if (skuDialog != null)
                            skuDialog.dismiss();
                    });
                })
                .setLayoutRes(R.layout.layout_callback)
                .setCancelOutside(true);
        skuDialog.show();
    }

    /**
     * Returns true when the quantity fits within the ordered number for position i. For example,
     * with 5 ordered and 3 already recorded, a request for 3 gives 6 > 5 and is refused, while a
     * request for 2 raises the total to 5. In both branches the unit price comes from the item
     * itself.
     */
    private boolean cal(int i, int count, Object object) {
        SelectedGoods goods = selected.get(i);
        boolean isSku = object instanceof GoodsSku;
        int maxCount = 0;
        double price = 0.00;
        if (isSku) {
            GoodsSku goodsSku = (GoodsSku) object;
            maxCount = goodsSku.getGoodsNumber();
            price = goodsSku.getGoodsPrice().doubleValue();
        } else if (object instanceof PurchaseGoods) {
            PurchaseGoods purchaseGoods = (PurchaseGoods) object;
            maxCount = purchaseGoods.getGoodsNumber();
            price = purchaseGoods.getPrice().doubleValue();
        }
        // First pick for this position: only the requested count is compared with the ordered
        // quantity.
        if (goods == null) {
            if (count > maxCount) {
                showToast("超过订单商品数量");
                return false;
            }
            SelectedGoods selectedGoods = new SelectedGoods(count, price * count);
            selected.put(i, selectedGoods);
        } else {
            if (goods.getCount() + count > maxCount) {
                showToast("超过订单商品数量");
                return false;
            }
            goods.setCount(goods.getCount() + count);
            // Amount is recomputed from the new total count, e.g. 5 × 12.50 = 62.50, rather than
            // added to the old amount.
            goods.setPrice(goods.getCount() * price);
            selected.put(i, goods);
        }

        // Sums all positions into the screen totals: orderDes gets the total quantity and state
        // the total amount.
        int countAll = 0;
        double priceAll = 0.00;
        for (Integer keySet : selected.keySet()) {
            SelectedGoods selectedGoods = selected.get(keySet);
            countAll += selectedGoods.getCount();
            priceAll += selectedGoods.getPrice();
        }
        orderDes.setText(String.format("退货商品数量共计: %s", countAll));
        state.setText(String.format("退货订单金额: %.2f元", priceAll));
        showToast("添加成功");
        return true;
    }


    @Override
    public void initData() {
        showProgressDialog();
        // The return type picks between the sales-order and purchase-order loads; any type other
        // than CALLBACK_SELL is treated as a purchase.
        if (callbackType == CallbackType.CALLBACK_SELL) {
            impl.loadSellData(detailId);
        } else {
            impl.loadPurchaseData(detailId);
        }
    }

    @OnClick({R.id.back, R.id.add, R.id.update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add:
                //完成退货
                if (isNull(callbackInfo)) {
                    showToast("请选择退货商品");
                    return;
                }
                // The same accumulated list is sent, set on the sell request's goods list or on
                // the purchase request's sku list.
                if (callbackType == CallbackType.CALLBACK_SELL) {
                    showProgressDialog();
                    SellCallbackRequest request = new SellCallbackRequest();
                    request.setId(detailId);
                    request.setGoodsList(callbackInfo);
                    impl.callbackOrder(request);
                } else {
                    showProgressDialog();
                    PurchaseCallbackRequest request = new PurchaseCallbackRequest();
                    request.setGoodsSkuRequestList(callbackInfo);
                    request.setId(detailId);
                    impl.callbackOrder(request);
                }
                break;
            case R.id.update:
                // Opens SelectOrderActivity with the same return type, leaving this screen on the
                // back stack.
                Intent intent = new Intent(context, SelectOrderActivity.class);
                intent.putExtra(TYPE, callbackType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData(Object data) {
        dismissDialog();
        // The response type drives the header. Sales orders fill the three rows with customer
        // name, phone and address; purchase orders reuse the same rows for creation time, supplier
        // and total amount.
        if (data instanceof OrderResult) {
            OrderResult result = (OrderResult) data;
            labelNum.setText("销售订单编号: ");
            num.setText(result.getSellNumber());
            labelName.setText("客户姓名：");
            tvName.setText(result.getName());
            labelPhone.setText("客户电话：");
            tvPhone.setText(result.getMobile());
            labelAddress.setText("客户地址：");
            tvAddress.setText(result.getAddress());
            // A missing or empty goods list leaves the header filled but the list unchanged and
            // the add button disabled.
            if (isNull(result.getSellGoodsSkus())) {
                return;
            }
            add.setEnabled(true);
            this.data.clear();
            this.data.addAll(result.getSellGoodsSkus());
            adapter.notifyDataSetChanged();
        } else if (data instanceof PurchaseDetailResponse) {
            PurchaseDetailResponse detailResponse = (PurchaseDetailResponse) data;
            labelNum.setText("采购订单编号: ");
            num.setText(detailResponse.getPurchaseNumber());
            labelName.setText("采购时间：");
            tvName.setText(manager.stampToTime(detailResponse.getCreateTime()));
            labelPhone.setText("供货公司：");
            tvPhone.setText(detailResponse.getCompany());
            labelAddress.setText("采购金额：");
            tvAddress.setText(String.format(" %.2f元", detailResponse.getTotalMoney()));
            if (isNull(detailResponse.getPurchaseGoods())) {
                return;
            }
            add.setEnabled(true);
            this.data.clear();
            this.data.addAll(detailResponse.getPurchaseGoods());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(String msg) {
        dismissDialog();
        showToast(msg);
        // Submission results arrive through error too; only an exact match with the success
        // message closes the screen after the toast.
        if ("提交成功".equals(msg)) {
            finish();
        }
    }

    @Override
    public void selectInRange(long l, long l1) {

    }


}
