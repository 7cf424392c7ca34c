/*
 * Wallet screen that shows the balance, the withdrawable amount and the first page of records,
 * then total income and withdrawn totals. The first three come from a chain of requests, and each
 * request starts only after the previous one emits. Income and deposit come from a separate
 * request. Records sit in a list that RecordAdapter shares, and tapping a row opens
 * TransactionRecordDetailActivity. Data is reloaded on each return after a pause, and the header
 * buttons open other wallet screens.
 */
package com.fenleno.merchant.walet;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.adapter.RecordAdapter;
import com.fenleno.merchant.walet.entity.IncomeandDepoist;
import com.fenleno.merchant.walet.entity.RecordDetail;
import com.fenleno.widget.FixSizeStepView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.btn_header_right)
    Button headerRightBtn;
    @BindView(R.id.tv_account_balance)
    TextView accountBalance;
    @BindView(R.id.ll_empty_list)
    LinearLayout ic_empty_list;//无记录
    @BindView(R.id.fix_size_step_view)
    FixSizeStepView fixSizeStepView;
    @BindView(R.id.tv_can_cash_balance)
    TextView tvCanCashBalance;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_withdrawn)
    TextView tvWithdrawn;

    private double account = 0;
    /**
     * Last withdrawable amount fetched. It is passed as "money" to CashWithdrawalActivity and
     * stays 0 until that request succeeds.
     */
    private double amountCash = 0;
    private CommonApiService commonApiService;

    private RecordAdapter adapter;

    /**
     * The adapter holds this same list, so it is changed in place and the adapter notified;
     * replacing the reference would detach the adapter.
     */
    private List<RecordDetail.RowsBean> items = new ArrayList<>();
    /**
     * Set in onPause and read in onResume. A first start loads data once from onCreate, because
     * onResume then sees false. Every later resume reloads.
     */
    private boolean up = false;
    /**
     * Same key strings as TransactionRecordDetailActivity.PRICE and SOURCE, which that screen
     * reads.
     */
    public static final String PRICE = "price";
    public static final String SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoHeadLayout(R.layout.activity_wallet_activity);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        // Must be assigned before initData, which uses it immediately.
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        initData();
    }

    protected void initView() {
        tvHeaderTitle.setText("我的钱包");
        adapter = new RecordAdapter(this, items);
        fixSizeStepView.setAdapter(adapter);
        // position indexes items directly, which holds because the adapter shows this list.
        adapter.setOnListItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putDouble(PRICE, items.get(position).getMoney());
            bundle.putString(SOURCE, items.get(position).getSource());
            // Remarks may be null; the detail screen then shows only the source name.
            bundle.putString(TransactionRecordDetailActivity.Remarks, items.get(position).getRemarks());
            IntentUtil.showActivity(WalletActivity.this, TransactionRecordDetailActivity.class, bundle);
        });
    }

    private void initData() {
        showProgressDialog();
        commonApiService.getbalance()
                .compose(new DefaultTransformer<>())
                .flatMap(user -> {
                    // A missing "balance" field falls back to 0.0.
                    account = JsonUtil.getDouble(user, "balance", 0.0);
                    Log.e("tag", "返回的钱包余额：" + account);

                    // The default-locale format keeps grouping and up to two decimals, so in an
                    // English locale 1234.567 shows as "1,234.57" and 12.0 as "12".
                    DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getInstance();
                    decimalFormat.setMaximumFractionDigits(2);
                    accountBalance.setText(decimalFormat.format(account));

                    return commonApiService.getwithdrawable()
                            .compose(new DefaultTransformer<>());
                })
                .flatMap(s -> {
                    amountCash = JsonUtil.getDouble(s, "amount", 0.0);
                    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
                    decimalFormat.setMaximumFractionDigits(2);
                    tvCanCashBalance.setText(decimalFormat.format(amountCash));
                    HashMap<String, Object> params = new HashMap<>();
                    // Only the first 10 records load here; look_more opens the full record screen.
                    params.put("page", 1);
                    params.put("size", 10);
                    return commonApiService.getdetailsList(params)
                            .compose(new DefaultTransformer<>());
                })
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        // The dialog opened at the start of the chain is closed on both success
                        // and error.
                        dismissProgressDialog();
                        // Cleared first, so a reload replaces the earlier rows instead of
                        // appending to them.
                        items.clear();
                        RecordDetail record = new Gson().fromJson(s, new TypeToken<RecordDetail>() {
                        }.getType());
                        // A null record, null rows or an empty list show the empty placeholder and
                        // hide the list.
                        if (record == null || record.getRows() == null || record.getRows().size() <= 0) {
                            ic_empty_list.setVisibility(View.VISIBLE);
                            fixSizeStepView.setVisibility(View.GONE);
                        } else {
                            fixSizeStepView.setVisibility(View.VISIBLE);
                            ic_empty_list.setVisibility(View.GONE);
                            items.addAll(record.getRows());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void error(String e) {
                        dismissProgressDialog();
                    }
                });
        //收入和支出
        commonApiService.getIncomeAndDeposit()
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String o) {
                        IncomeandDepoist incomeandDepoist = new Gson().fromJson(o, new TypeToken<IncomeandDepoist>() {
                        }.getType());
                        DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getInstance();
                        decimalFormat.setMaximumFractionDigits(2);
                        // Income fills the total-income view and deposit fills the withdrawn view.
                        tvTotalIncome.setText(decimalFormat.format(incomeandDepoist.getIncome()));
                        tvWithdrawn.setText(decimalFormat.format(incomeandDepoist.getDeposit()));
                    }

                    @Override
                    public void error(String s) {
                    }
                });
    }

    /**
     * Each id opens one screen or closes this one. Withdrawal passes the current amountCash, which
     * is 0 if the withdrawable request has not succeeded.
     */
    @OnClick({R.id.look_more, R.id.ll_bank, R.id.ll_thaw, R.id.ll_top_up, R.id.ll_tixian, R.id.btn_back})
    protected void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.look_more:
                IntentUtil.showActivity(this, TransactionRecordActivity.class);
                break;
            case R.id.ll_bank:
                IntentUtil.showActivity(WalletActivity.this, BankCardActivity.class);
                break;
            case R.id.ll_thaw:
                IntentUtil.showActivity(WalletActivity.this, ThawActivity.class);
                break;
            case R.id.ll_top_up:
                IntentUtil.showActivity(this, TopUpActivity.class);
                break;
            case R.id.ll_tixian:
                Bundle bundle = new Bundle();
                bundle.putDouble("money", amountCash);
                IntentUtil.showActivity(this, CashWithdrawalActivity.class, bundle);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        up = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads after returning from any screen opened here, so a top-up or withdrawal shows up
        // in the figures.
        if (up) {
            initData();
            up = false;
        }
    }
}
