/*
 * Shows a vertical list of order and finance shortcuts; the integer "mode" extra selects which set
 * appears. The adapter is bound to the items list before loadData fills it, and loadData then
 * calls notifyDataSetChanged. Each entry's action is either a ready Intent, used when the target
 * needs extras, or a Class that is opened with no extras.
 */
package com.fenleno.merchant.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.common.snap.up.activity.SnapUpOrderListActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.manager.activity.CallbackActivity;
import com.fenleno.manager.activity.InventoryActivity;
import com.fenleno.manager.activity.PurchaseActivity;
import com.fenleno.manager.activity.ReceivableActivity;
import com.fenleno.manager.activity.SellOrderActivity;
import com.fenleno.manager.activity.TableActivity;
import com.fenleno.manager.entity.FinanceType;
import com.fenleno.merchant.R;
import com.fenleno.merchant.delivery.DeliveryRecordActivity;
import com.fenleno.merchant.order.adapter.OrderListAdapter;
import com.fenleno.merchant.sales.finance.MyStatementActivity;
import com.fenleno.poinsmall.JifenOrderListActivity;
import com.fenleno.widget.WrapContentLinearLayoutManager;
import com.fenleno.widget.entity.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MineOrderActivity extends BaseActivity {

    /**
     * Intent extra key read by loadData: 1 selects sales orders, 2 selects purchase and stock
     * screens, and any other value selects finance.
     */
    public static final String MODE = "mode";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter is given this same list instance, so loadData adds entries here directly and
     * only has to notify the adapter.
     */
    private List<MenuItem> items = new ArrayList<>();
    private OrderListAdapter orderListAdapter;
    private Context context;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_mine_order);

        context = this;
        ButterKnife.bind(this);
        intent = getIntent();
        if (intent == null)
            finish();
        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        orderListAdapter = new OrderListAdapter(items);
        recyclerView.setAdapter(orderListAdapter);
        // Fires for the child view that the adapter registers with addOnClickListener(R.id.root);
        // position indexes into items.
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MenuItem item = items.get(position);
            // Intent actions are started as they are, so their extras reach the target. Every
            // other action is cast to Class, and a value of any other type would throw
            // ClassCastException.
            if (item.getAction() instanceof Intent) {
                startActivity((Intent) item.getAction());
            } else {
                IntentUtil.showActivity(context, (Class) item.getAction());
            }
        });
    }

    private void loadData() {
        // A missing extra gives 0, which falls through to the finance branch.
        int order = intent.getIntExtra(MODE, 0);
        if (order == 1) {
            setTitle(getString(R.string.manager_sell));
            items.add(new MenuItem("销售订单", SellOrderActivity.class, R.drawable.ic_sell_order, 0, false));
            items.add(new MenuItem("退货订单", CallbackActivity.class, R.drawable.ic_callback, 0, false));
            items.add(new MenuItem("配送订单", DeliveryRecordActivity.class, R.drawable.ic_car, 0, false));
            items.add(new MenuItem("抢购订单", SnapUpOrderListActivity.class, R.drawable.ic_buy, 0, false));
            items.add(new MenuItem("积分订单", JifenOrderListActivity.class, R.drawable.ic_point, 0, false));
        } else if (order == 2) {
            setTitle(getString(R.string.manager_store));
            items.add(new MenuItem("采购订单", PurchaseActivity.class, R.drawable.ic_order_list, 0, false));
            items.add(new MenuItem("库存盘点", InventoryActivity.class, R.drawable.ic_store, 0, false));
        } else {
            setTitle(getString(R.string.manager_finance));
            // The receivable and due entries open the same ReceivableActivity and differ only in
            // their extras: "PAY" carries the FinanceType and "FLITER" is 1 or 2. They are built
            // as Intents because a Class action would open with no extras.
            Intent intent2 = new Intent(context, ReceivableActivity.class);
            intent2.putExtra("PAY", FinanceType.RECEIVABLES);
            intent2.putExtra("FLITER", 1);
            items.add(new MenuItem(FinanceType.RECEIVABLES.getKey(), intent2, R.drawable.ic_expect_pay, 0, false));
            Intent intent1 = new Intent(context, ReceivableActivity.class);
            intent1.putExtra("PAY", FinanceType.DUE);
            intent1.putExtra("FLITER", 2);
            items.add(new MenuItem(FinanceType.DUE.getKey(), intent1, R.drawable.ic_wallet, 0, false));
            items.add(new MenuItem("财务对账单", MyStatementActivity.class, R.drawable.ic_finance_list, 0, false));
            items.add(new MenuItem("我的财务报表", TableActivity.class, R.drawable.ic_table, 0, false));
        }
        // Needed because the entries were added after initView attached the adapter to this list.
        orderListAdapter.notifyDataSetChanged();
    }
}
