/*
 * Builds a purchase order in three steps. initData starts two independent requests: one for the
 * supplying agent, shown by company name, and one for the clearing type, stored as text. The add
 * button opens the goods picker only once the agent is known, and onActivityResult replaces the
 * picked list and shows each line and the total cost. submit then requires goods and a clearing
 * type, sends agent id, clearing type and goods to OrderManager.addPurchase, and closes the screen
 * on success.
 */
package com.fenleno.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenleno.manager.R;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.AgentInfo;
import com.fenleno.manager.entity.GoodsInfoEnum;
import com.fenleno.manager.entity.GoodsSkuRequest;
import com.fenleno.manager.entity.PurchaseRequest;
import com.fenleno.manager.manager.OrderManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * New purchase order: from the shop's supplier (findAgentId) and its clearing type, with goods
 * picked in {@link GoodsListActivity} (result 1001, extra "info"), sent through addPurchase.
 */
public class AddPurchaseActivity extends BaseActivity {

    /**
     * Used both as the request code and as the result code the picker must return; a result with
     * any other code is ignored.
     */
    private static final int REQUEST_GOODS = 1001;

    private TextView name;
    private TextView info;
    private AgentInfo agentInfo;
    private String clearingType;
    /**
     * Starts empty so submit() can reject an order before any goods are picked; each picker result
     * replaces it whole.
     */
    private List<GoodsSkuRequest> goods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_purchase);
        init();
    }

    @Override
    public void initView() {
        name = findViewById(R.id.name);
        info = findViewById(R.id.info);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.add).setOnClickListener(v -> {
            if (agentInfo == null) {
                showToast("未获取到供货公司");
                return;
            }
            Intent intent = new Intent(this, GoodsListActivity.class);
            intent.putExtra(GoodsListActivity.AGENT_INFO, agentInfo);
            intent.putExtra(GoodsListActivity.TYPE, GoodsInfoEnum.PURCHASE);
            // These extras tell the picker which agent's goods to list and that purchase prices
            // apply, and pass the SELECT_TYPE value "first".
            intent.putExtra(GoodsListActivity.SELECT_TYPE, "first");
            startActivityForResult(intent, REQUEST_GOODS);
        });
        findViewById(R.id.confirm).setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
        showProgressDialog();
        OrderManager.getInstance().findAgentId(new HttpCallBack() {
            @Override
            public void success(Object result) {
                dismissDialog();
                agentInfo = new Gson().fromJson(result.toString(), AgentInfo.class);
                name.setText(String.format("供货公司: %s", agentInfo.getCompany()));
            }

            @Override
            public void error(String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }
        });
        // This request runs alongside the agent lookup without the progress dialog; if it fails,
        // clearingType stays null and submit() refuses the order.
        OrderManager.getInstance().findClearingType(new HttpCallBack() {
            @Override
            public void success(Object result) {
                clearingType = result.toString();
            }

            @Override
            public void error(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOODS && resultCode == REQUEST_GOODS && data != null) {
            goods = (List<GoodsSkuRequest>) data.getSerializableExtra("info");
            StringBuilder lines = new StringBuilder();
            // The total is the sum of purchase price times quantity; for example, lines at 12.5 ×2
            // and 3.0 ×4 give 25.0 + 12.0, shown as 37.00.
            double total = 0;
            for (GoodsSkuRequest item : goods) {
                lines.append(String.format("%s %s ×%d\n", item.getName(), item.getInfo(), item.getGoodsNumber()));
                total += item.getPurchasePrice() * item.getGoodsNumber();
            }
            info.setText(lines.append(String.format("采购金额: %.2f元", total)));
        }
    }

    private void submit() {
        if (isNull(goods)) {
            showToast("请选择您要采购的商品");
            return;
        }
        if (clearingType == null) {
            showToast("未获取到结算方式");
            return;
        }
        // The request carries the agent id from the lookup, the clearing type text and the picked
        // list as it came back from the picker.
        PurchaseRequest request = new PurchaseRequest();
        request.setAgentId(agentInfo.getAgentId());
        request.setClearingType(clearingType);
        request.setGoodsSkuRequestList(goods);
        showProgressDialog();
        OrderManager.getInstance().addPurchase(request, new HttpCallBack() {
            @Override
            public void success(Object result) {
                dismissDialog();
                showToast("新增成功");
                finish();
            }

            @Override
            public void error(String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void selectInRange(long start, long end) {
    }
}
