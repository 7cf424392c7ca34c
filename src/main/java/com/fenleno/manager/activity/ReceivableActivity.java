/*
 * Hosts one OrderFragment for a finance list, chosen by the FinanceType in the "PAY" extra and by
 * a state from the tab pressed. Each tab press builds a new fragment with the finance type and
 * state as arguments, hands it the search box and swaps it in at once, so search, calendar and
 * date-range picks always reach the current fragment.
 */
package com.fenleno.manager.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fenleno.manager.R;
import com.fenleno.manager.base.BaseActivity;
import com.fenleno.manager.entity.DealTypeEnum;
import com.fenleno.manager.entity.FinanceType;
import com.fenleno.manager.fragment.OrderFragment;

/**
 * The receivables ("PAY"=RECEIVABLES, "FLITER"=1: to collect / collected) or payables
 * ("PAY"=DUE, "FLITER"=2: to pay / paid), filtered by name and date range.
 */
public class ReceivableActivity extends BaseActivity {

    private FinanceType financeType;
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
        financeType = (FinanceType) getIntent().getSerializableExtra("PAY");
        // FLITER 2 switches the tab labels and states; any other value, including a missing extra
        // (which defaults to 1), keeps the collection wording.
        boolean due = getIntent().getIntExtra("FLITER", 1) == 2;
        ((TextView) findViewById(R.id.title)).setText(financeType.getKey());
        key = findViewById(R.id.key);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.search).setOnClickListener(v -> fragment.searchData());
        findViewById(R.id.calendar).setOnClickListener(v -> showSelectTime());
        TextView first = findViewById(R.id.tab1);
        TextView second = findViewById(R.id.tab2);
        first.setText(due ? "未付款" : "未收款");
        second.setText(due ? "已付款" : "已收款");
        // With FLITER 2 the tabs map to NO_RECEIVABLE and RECEIVABLED; otherwise they map to null
        // and PAYED.
        first.setOnClickListener(v -> show(due ? DealTypeEnum.NO_RECEIVABLE : null));
        second.setOnClickListener(v -> show(due ? DealTypeEnum.RECEIVABLED : DealTypeEnum.PAYED));
    }

    @Override
    public void initData() {
        show(getIntent().getIntExtra("FLITER", 1) == 2 ? DealTypeEnum.NO_RECEIVABLE : null);
    }

    /** Shows the records of one state (null: receivables to collect). */
    private void show(DealTypeEnum state) {
        Bundle args = new Bundle();
        args.putSerializable(OrderFragment.FUND_TYPE, financeType);
        args.putSerializable(OrderFragment.STATE_TYPE, state);
        fragment = new OrderFragment();
        fragment.setArguments(args);
        fragment.setText(key);
        // commitNow replaces the fragment synchronously, so the fragment field and the one on
        // screen match before any later click reaches it.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
    }

    @Override
    public void selectInRange(long start, long end) {
        fragment.selectInRange(start, end);
    }
}
