/*
 * Lets the user choose a recharge amount and type, requests a payment order and opens PayActivity
 * with it. The amount comes from a three-column grid of preset values whose last entry reveals a
 * free-text field; a text watcher keeps that field to at most two decimals and strips extra
 * leading zeros. The radio group sets type to BALANCE or PLEDGE, and PLEDGE shows a dropdown whose
 * options getPledgeType loads into list at start-up and whose selection sets ruleId. Pressing the
 * top button requires an amount to have been picked; initData then resolves the amount and top
 * sends it with the type, a fixed payType of WX_PAY and, for PLEDGE, the ruleId.
 */
package com.fenleno.merchant.walet;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.adapter.DepositTypeWindow;
import com.fenleno.merchant.walet.adapter.PayNumAdapter;
import com.fenleno.merchant.walet.entity.DepositTypeInfo;
import com.fenleno.pay.PayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值
 */
public class TopUpActivity extends BaseActivity {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.other_aptitude)
    EditText other_aptitude;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.rb_account_balance)
    RadioButton rbAccountBalance;
    @BindView(R.id.rb_deposit)
    RadioButton rbDeposit;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.deposit_type)
    LinearLayout depositType;
    @BindView(R.id.sp_deposit_select)
    TextView spDepositSelect;

    private PayNumAdapter payNumAdapter;

    /**
     * Maximum number of digits allowed after the decimal point in the custom amount field.
     */
    private int digits = 2; //设置保留小数点后面几位

    private CommonApiService commonApiService;
    private DepositTypeWindow<DepositTypeInfo> depositTypeWindow;
    /**
     * Options for the pledge dropdown; empty until getPledgeType succeeds, and indexed by the
     * popup's click position.
     */
    private List<DepositTypeInfo> list = new ArrayList<>();
    /**
     * "0" means no preset has been tapped yet and blocks the top button; otherwise it holds the
     * tapped preset text, including the "其他金额" marker that switches to the custom field.
     */
    private String money = "0";
    private String type = null;
    /**
     * Stays null until a pledge option is chosen in the dropdown.
     */
    private String ruleId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it when the keyboard opens, so the focused amount
        // field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setBlackStandardLayout(R.layout.activity_top_up);
        // Must run before initView, which uses the fields bound here.
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        getPledgeType();
    }


    private void initView() {
        setTitle("充值缴纳");
        spDepositSelect.setOnClickListener(clickListener);
        depositTypeWindow = new DepositTypeWindow<>(TopUpActivity.this, list, itemClickListener);
        depositTypeWindow.setOnDismissListener(dismissListener);

        // The first radio child is made clickable explicitly before the selection is set below.
        rgType.getChildAt(0).setClickable(true);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbAccountBalance.getId()) {
                    depositType.setVisibility(View.GONE);
                    type = "BALANCE";
                } else if (checkedId == rbDeposit.getId()) {
                    depositType.setVisibility(View.VISIBLE);
                    type = "PLEDGE";
                }
            }
        });
        // Done after the listener is attached so that, when this changes the checked button, the
        // listener sets type and the deposit row's visibility.
        rgType.check(rgType.getChildAt(0).getId());
        List<String> items = new ArrayList<>();
        items.add("50");
        items.add("100");
        items.add("500");
        items.add("1000");
        items.add("3000");
        items.add("其他金额");
        payNumAdapter = new PayNumAdapter(items);
        recycle.setLayoutManager(new GridLayoutManager(TopUpActivity.this, 3));
        recycle.setAdapter(payNumAdapter);

        // Only click type 0 is handled; position indexes the items list above, so tapping the
        // sixth cell selects the "其他金额" marker and shows the custom field.
        payNumAdapter.setItemOnClickListener(new PayNumAdapter.ItemOnClickListener() {
            @Override
            public void ItemOnClickListener(int type, int position) {
                if (type == 0) {
                    money = items.get(position);
                    if (money.equals("其他金额")) {
                        other_aptitude.setVisibility(View.VISIBLE);
                    } else {
                        other_aptitude.setVisibility(View.GONE);
                    }
                }
            }
        });
        other_aptitude.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // 当edittext 中输入之前会触发beforeTextChanged方法
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // 当edittext 中输入与修改的时候都会触发onTextChanged方法
                if (cs.toString().contains(".")) {
                    if (cs.length() - 1 - cs.toString().indexOf(".") > digits) {
                        cs = cs.toString().subSequence(0,
                                cs.toString().indexOf(".") + digits + 1);
                        other_aptitude.setText(cs);
                        other_aptitude.setSelection(cs.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot at position 2.
                if (cs.toString().trim().substring(0).equals(".")) {
                    cs = "0" + cs;
                    other_aptitude.setText(cs);
                    other_aptitude.setSelection(2);
                }
                // A leading zero followed by anything but a dot is cut back to "0", so "05"
                // becomes "0" while "0.5" is kept.
                if (cs.toString().startsWith("0")
                        && cs.toString().trim().length() > 1) {
                    if (!cs.toString().substring(1, 2).equals(".")) {
                        other_aptitude.setText(cs.subSequence(0, 1));
                        other_aptitude.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // 当edittext 中输入之后会触发afterTextChanged方法
            }

        });
    }

    private void initData() {
        // With the custom option chosen, the typed text is the amount; an empty field only shows a
        // prompt and sends nothing.
        if (money.equals("其他金额") && !TextUtils.isEmpty(other_aptitude.getText().toString())) {
            top(other_aptitude.getText().toString());
        } else if (money.equals("其他金额") && TextUtils.isEmpty(other_aptitude.getText().toString())) {
            Toast.makeText(TopUpActivity.this, "请输入充值金额！", Toast.LENGTH_SHORT).show();
        } else {
            top(money);
        }
    }

    /**
     * 获取押金缴纳充值类型方式列表
     */
    private void getPledgeType() {
        // Fetches the pledge options once from onCreate; errors leave list empty, so the dropdown
        // has nothing to show.
        commonApiService.getPledgeType()
                .compose(new DefaultTransformer<String>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String result) {
                        dismissProgressDialog();
                        // Cleared before adding so a repeated call replaces the options instead of
                        // duplicating them.
                        list.clear();
                        // The reply is a JSON array parsed with fastjson into DepositTypeInfo
                        // objects.
                        List<DepositTypeInfo> depositTypeList = JSON.parseObject(result, new TypeReference<ArrayList<DepositTypeInfo>>() {
                        });
                        list.addAll(depositTypeList);
                        Log.e("tag", "返回的list大小：" + list.size());
                    }

                    @Override
                    public void error(String errMsg) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 充值
     */
    private void top(String rechargeMoney) {
        HashMap<String, Object> requestParam = new HashMap<>();
        // The amount is sent as a double, so "50" goes out as 50.0.
        requestParam.put("money", Double.parseDouble(rechargeMoney));
        requestParam.put("rechargeType", type);
        requestParam.put("payType", "WX_PAY");
        // ruleId is only sent for a pledge recharge and is still null if no option was picked.
        if ("PLEDGE".equals(type)) {
            requestParam.put("ruleId", ruleId);
        }
        Log.i("tang", "money=" + money + "type=" + type + "ruleId=" + ruleId);
        commonApiService.app_recharge(requestParam)
                .compose(new DefaultTransformer<PayOrder>())
                .subscribe(new HttpDisposable<PayOrder>() {
                    @Override
                    public void success(PayOrder result) {
                        dismissProgressDialog();
                        // A non-null order is passed to PayActivity under the key
                        // "extra_pay_detail" and this screen finishes, so Back does not return to
                        // it.
                        if (null != result) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_pay_detail", result);
                            IntentUtil.showActivity(TopUpActivity.this.getContext(), PayActivity.class, bundle);
                            finish();
                        }
                    }

                    @Override
                    public void error(String errMsg) {
                        dismissProgressDialog();
                        // The server's error text is shown to the user.
                        showMsg(errMsg);
                    }
                });
    }

    //接口弹窗关闭响应监听
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };

    /**
     * Closes the popup, shows the chosen option's name and records its ruleId for the next top
     * request.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            depositTypeWindow.dismiss();
            spDepositSelect.setText(list.get(position).getName());
            ruleId = list.get(position).getRuleId();
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sp_deposit_select) {

                // The popup is sized to the anchor's width before being shown beneath it.
                depositTypeWindow.setWidth(spDepositSelect.getWidth());
                depositTypeWindow.showAsDropDown(spDepositSelect);
            }
        }
    };

    @OnClick(R.id.top)
    public void topOnclick() {

        // Rejects the press until a preset has been tapped; initData then handles the
        // custom-amount case.
        if (money.equals("0")) {
            Toast.makeText(TopUpActivity.this, "请选择充值金额！", Toast.LENGTH_SHORT).show();
            return;
        }
        initData();
    }
}
