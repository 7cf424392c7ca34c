/*
 * Lets a merchant withdraw wallet balance to a bank card. onCreate first requests the card list,
 * whose first entry fills the card selector, then reads the withdrawable amount passed in the
 * launching intent and requests the withdrawal rules. When the rules arrive, a watcher is
 * installed that enables the confirm button only for an amount meeting the minimum, the required
 * multiple and the balance, and on a weekday not in the allowed list a dialog closes the page.
 * Confirm posts the chosen card id and the amount; picking another card returns through
 * onActivityResult, and the up flag decides whether onResume reloads the card list.
 */
package com.fenleno.merchant.walet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.util.BCNumUtil;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.DepositRequst;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.entity.Bank;
import com.fenleno.merchant.walet.entity.Deposit;
import com.fenleno.widget.BottomCashWithDialog;
import com.fenleno.widget.BottomDialogView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现页面
 */

public class CashWithdrawalActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name)
    TextView bankName;
    @BindView(R.id.tv_bank_card_num)
    TextView bankCardNum;
    @BindView(R.id.et_amount)
    EditText amount;
    @BindView(R.id.tv_can_cash_balance)
    TextView tvCanCashBalance;
    @BindView(R.id.tv_hint)
    TextView hint;
    @BindView(R.id.select_bank_card)
    RelativeLayout select_bank_card;
    @BindView(R.id.btn_confirm)
    Button CashWith;

    /**
     * Set from the first listed card in lookbank or from the card returned by the picker, and sent
     * with the withdrawal request.
     */
    private long bankid;//银行卡id
    /**
     * Withdrawable balance from the intent extra; the amount watcher rejects any input above it.
     */
    private double money;//可提现金额

    /**
     * Extra key under which the launching intent must supply the balance as a double.
     */
    public static final String CASH_WITH_NUM = "money";
    /**
     * Set on every pause; when it is still true at resume, the card list is reloaded.
     */
    private boolean up = false;
    private CommonApiService commonApiService;

    /**
     * Allowed weekday numbers from the rules, as split strings; empty until the rules arrive.
     */
    private String[] temp = new String[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_cash_withdrawal);
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        lookbank();
        initView();
    }

    protected void initView() {
        setTitle("余额提现");
        Bundle extras = getIntent().getExtras();
        // If the extra is absent getDouble yields 0.0, so every positive amount is then refused.
        money = extras.getDouble(CASH_WITH_NUM);//获取钱包可提现金额
        // The default-locale formatter shows at most two decimals and drops trailing zeros, e.g.
        // 88.5 stays "88.5", 100.0 shows "100" and 3.14159 shows "3.14".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
        decimalFormat.setMaximumFractionDigits(2);
        tvCanCashBalance.setText("可提现金额：" + decimalFormat.format(money) + "元");
        getdeposit();
    }

    /**
     * 获取提现规则
     */
    private void getdeposit() {
        commonApiService.getappdeposit()
                .compose(new DefaultTransformer<String>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String json) {
                        Deposit deposit = new Gson().fromJson(json, new TypeToken<Deposit>() {
                        }.getType());
                        Log.e("tag","返回的提现限制：" + deposit.getWeek());

                        // The watcher is installed only after the rules arrive, so typing before
                        // then does not change the button.
                        TextChanged(deposit);//钱包部分提现条件限制
                        String week = deposit.getWeek();//周天数
                        // The weekday list must be split into temp before cashWithrule reads it;
                        // e.g. "1,3,5" becomes three entries.
                        temp = week.split(",");
                        cashWithrule(deposit);//钱包提现日期规则限制
                    }

                    @Override
                    public void error(String msg) {
                        // On a failed rules request no watcher or weekday check is installed and
                        // nothing is shown to the user.
                        Log.e("tag","返回的错误信息：" + msg);
                    }
                });
    }

    /**
     *钱包提现日期规则限制
     */
    private void cashWithrule(Deposit deposit) {
        // The weekday comes from the server's sysTime, read as epoch milliseconds rather than the
        // device clock, and is mapped from Monday as "1" through Sunday as "7" to match the rule's
        // list.
        long sysTime = deposit.getSysTime();
        // Chinese short weekday names are compared below, so the locale is fixed
        SimpleDateFormat format = new SimpleDateFormat("E", Locale.CHINA);
        String dayOfWeek = format.format(sysTime);//获取是星期几
        String week = null;
        if(dayOfWeek.equals("周一")){
            week = "1";
        }else if(dayOfWeek.equals("周二")){
            week = "2";
        }else if(dayOfWeek.equals("周三")){
            week = "3";
        }else if(dayOfWeek.equals("周四")){
            week = "4";
        }else if(dayOfWeek.equals("周五")){
            week = "5";
        }else if(dayOfWeek.equals("周六")){
            week = "6";
        }else if(dayOfWeek.equals("周日")){
            week = "7";
        }

        // Worked example: with allowed days "1,3,5", a Wednesday gives "3" and matches, while a
        // Tuesday gives "2", matches nothing and shows the dialog below. If the name matches none
        // of the seven cases, week stays null and no entry equals it.
        boolean allowedToday = false;
        for(int i=0; i < temp.length ; i++){
            if(temp[i].equals(week)){
                allowedToday = true;
                break;
            }
        }
        if(!allowedToday){
            // Confirming this dialog dismisses it and closes the withdrawal page.
            final BottomCashWithDialog cashWithDialog = new BottomCashWithDialog(this) {
                @Override
                public void onClickConfirm(View view) {
                    dismiss();
                    finish();
                }
            };
            cashWithDialog.setTime("提现日期为星期：" + deposit.getWeek());
            cashWithDialog.create();
            cashWithDialog.show();
        }
    }

    /**
     *钱包部分的提现监听
     */
    private void TextChanged(Deposit deposit) {
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both the field text and the new text must be non-empty; otherwise the hint is
                // hidden and the button disabled.
                if (!TextUtils.isEmpty(amount.getText().toString()) && !"".equals(charSequence)) {
                    int inputAmount = Integer.parseInt(charSequence.toString());
                    // The minimum and multiple rule is checked before the balance. Example with
                    // minimum 100, multiple 100 and balance 250.5: 150 fails the multiple, 300
                    // passes it but exceeds the balance, and 200 enables the button.
                    if ((inputAmount % deposit.getNumericalLimit()) != 0 || inputAmount < deposit.getMinAmount()) {
                        hint.setVisibility(View.VISIBLE);
                        hint.setText("最小提现金额为" + deposit.getMinAmount() + "元且提现金额应为" + deposit.getNumericalLimit() + "的倍数");
                        // The disabled state pairs the tixian1 background with setEnabled(false);
                        // the enabled branch uses tixian.
                        CashWith.setBackgroundResource(R.drawable.tixian1);
                        CashWith.setEnabled(false);
                    } else if(inputAmount > money){
                        hint.setVisibility(View.VISIBLE);
                        hint.setText("提现金额不能大于账户余额！");
                        CashWith.setBackgroundResource(R.drawable.tixian1);
                        CashWith.setEnabled(false);
                    } else {
                        hint.setVisibility(View.GONE);
                        CashWith.setBackgroundResource(R.drawable.tixian);
                        CashWith.setEnabled(true);
                    }
                } else {
                    hint.setVisibility(View.GONE);
                    CashWith.setBackgroundResource(R.drawable.tixian1);
                    CashWith.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * 判断银行卡个数，跟新选择卡UI
     */
    private void lookbank() {
        // Requests page 1 with size 10; only the first returned row becomes the default card.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", 10);
        commonApiService.getbankList(map)
                .compose(new DefaultTransformer<String>())
                .safeSubscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String json) {
                        Bank bank = new Gson().fromJson(json, new TypeToken<Bank>(){}.getType());
                        // A null or empty row list falls to the no-card branch below.
                        if (bank.getRows() != null && bank.getRows().size() > 0) {
                            select_bank_card.setVisibility(View.VISIBLE);
                            bankid = bank.getRows().get(0).getId();
                            bankName.setText(bank.getRows().get(0).getName());
                            bankCardNum.setText(BCNumUtil.formatMiddle(bank.getRows().get(0).getNumber()));
                            // A default card without an opening bank sends the user to
                            // AddBankCardActivity in edit mode with all of that card's details,
                            // then closes this page.
                            if (TextUtils.isEmpty(bank.getRows().get(0).getOpeningBank())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "edit");
                                bundle.putLong("bankid", bank.getRows().get(0).getId());
                                bundle.putString("mobile", bank.getRows().get(0).getMobile());
                                bundle.putString("number", bank.getRows().get(0).getNumber());
                                bundle.putString("name", bank.getRows().get(0).getName());
                                bundle.putString("idcard", bank.getRows().get(0).getIdCard());
                                bundle.putString("openbank", bank.getRows().get(0).getOpeningBank());
                                bundle.putString("openname", bank.getRows().get(0).getOpeningName());
                                IntentUtil.showActivity(CashWithdrawalActivity.this, AddBankCardActivity.class, bundle);
                                Toast.makeText(CashWithdrawalActivity.this, "开户行为空，请先去完善！", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } else {
                            // With no card, the selector is hidden and a dialog offers to add one;
                            // both choices finish this page, and confirm first opens
                            // AddBankCardActivity.
                            select_bank_card.setVisibility(View.GONE);
                            final BottomDialogView dialog = new BottomDialogView(CashWithdrawalActivity.this) {
                                @Override
                                public void onClickConfirm(View view) {
                                    IntentUtil.showActivity(CashWithdrawalActivity.this, AddBankCardActivity.class);
                                    finish();
                                }

                                @Override
                                public void onClickCancel(View view) {
                                    dismiss();
                                    finish();
                                }
                            };
                            dialog.create();
                            dialog.show();
                            dialog.setContent("您还没有银行卡，是否立即去添加？");
                        }

                        // The progress dialog is dismissed 300 ms later on both success and error.
                        new Handler().postDelayed(() -> {
                            dismissProgressDialog();
                        }, 300);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtil.show(CashWithdrawalActivity.this, msg, Toast.LENGTH_SHORT);
                        new Handler().postDelayed(() -> {
                            dismissProgressDialog();
                        }, 300);
                    }
                });
    }

    private boolean checkData() {
        // Bank name and card number are filled only by lookbank or onActivityResult, so empty text
        // means no card was chosen.
        if (TextUtils.isEmpty(bankName.getText().toString())) {
            showMsg("请选择银行卡");
            return false;
        }

        if (TextUtils.isEmpty(bankCardNum.getText().toString())) {
            showMsg("请选择银行卡");
            return false;
        }

        if (TextUtils.isEmpty(amount.getText().toString())) {
            showMsg("请输入提现金额");
            return false;
        }
        return true;
    }

    @OnClick(R.id.select_bank_card)
    protected void onSelectBankCard() {
        // Request code 1 is the value onActivityResult checks for the picked card; type 1 is
        // passed to BankCardActivity as an extra.
        Intent intent=new Intent(this,BankCardActivity.class);
        intent.putExtra("type",1);
        startActivityForResult(intent,1);
    }

    @OnClick(R.id.btn_confirm)
    protected void onClickConfirm() {
        if (checkData()) {
            initData();
        }
    }

    private void initData() {
        // The progress dialog shown here is dismissed in both Retrofit callbacks.
        showProgressDialog();
        DepositRequst depositRequst = new DepositRequst();
        depositRequst.setBankId(bankid);
        // The amount is sent as a double parsed from the field text, together with the current
        // bankid.
        depositRequst.setMoney(Double.parseDouble(amount.getText().toString()));
        // enqueue runs the call asynchronously and delivers both callbacks on the Android main
        // thread, so they can touch views.
        commonApiService.deposit(depositRequst)
                .enqueue(new retrofit2.Callback<Result<String>>() {
                    @Override
                    public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                        dismissProgressDialog();
                        // Only code 200 closes the page. Any other code, or a failure, dismisses
                        // the progress dialog, shows a message and stays here.
                        if (response.body() != null && response.body().getCode() == 200) {
                            finish();
                            Toast.makeText(CashWithdrawalActivity.this, "提现申请已发起，请耐心等待。。。", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CashWithdrawalActivity.this, "提现申请失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<String>> call, Throwable t) {
                        dismissProgressDialog();
                        Toast.makeText(CashWithdrawalActivity.this, "提现申请失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Any non-null result for request code 1 replaces the shown card; bankid becomes 0 if
            // the bankid extra is missing.
            if (data != null) {
                select_bank_card.setVisibility(View.VISIBLE);
                bankCardNum.setText(BCNumUtil.formatMiddle(data.getStringExtra("banknum")));
                bankName.setText(data.getStringExtra("bankName"));
                bankid = data.getLongExtra("bankid", 0);


                // onPause set up to true when the picker opened, and onActivityResult runs before
                // onResume, so clearing it here stops onResume from reloading the list and
                // replacing the picked card with the first one.
                up = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the page was left, e.g. to add or edit a card.
        up = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a return, the list is reloaded so a newly added or edited card shows, and the flag
        // is cleared.
        if (up) {
            lookbank();
            up = false;
        }
    }
}
