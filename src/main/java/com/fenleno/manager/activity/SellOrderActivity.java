/*
 * Hosts one OrderFragment for sales orders, starting on the PAYED tab. Each tab press creates a
 * fresh fragment with that state, gives it the search box and swaps it in synchronously. The
 * calendar is hidden here, though date-range picks are still passed to the current fragment.
 */
package com.fenleno.manager.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fenleno.manager.R;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.entity.DealTypeEnum;
import com.fenleno.manager.fragment.OrderFragment;

/**
 * The sales orders, received (RECEIPT) or to collect (UNCOLLECTED), filtered by customer name. A
 * customer's page opens it with "type"="customer" and the customer's "customer" mobile.
 */
public class SellOrderActivity extends BaseActivity {

    private EditText key;
    private OrderFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_host);
        init();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("销售订单");
        key = findViewById(R.id.key);
        // When opened from a customer page, the customer extra is placed in the search box before
        // any fragment exists, so the first fragment is given a box that already holds it.
        if ("customer".equals(getIntent().getStringExtra("type"))) {
            key.setText(getIntent().getStringExtra("customer"));
        }
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.search).setOnClickListener(v -> fragment.searchData());
        TextView first = findViewById(R.id.tab1);
        TextView second = findViewById(R.id.tab2);
        first.setText("已收款");
        second.setText("未收款");
        first.setOnClickListener(v -> show(DealTypeEnum.PAYED));
        // The second tab passes a null state, which the fragment reads back as null from its
        // arguments.
        second.setOnClickListener(v -> show(null));
        findViewById(R.id.calendar).setVisibility(android.view.View.GONE);
    }

    @Override
    public void initData() {
        show(DealTypeEnum.PAYED);
    }

    /** Shows the orders of one state (null: to collect). */
    private void show(DealTypeEnum state) {
        Bundle args = new Bundle();
        args.putSerializable(OrderFragment.STATE_TYPE, state);
        fragment = new OrderFragment();
        fragment.setArguments(args);
        fragment.setText(key);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
    }

    @Override
    public void selectInRange(long start, long end) {
        fragment.selectInRange(start, end);
    }
}
