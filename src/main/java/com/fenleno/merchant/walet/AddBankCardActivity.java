/*
 * Form screen for entering a bank card's holder name, card number, phone, ID card number, bank and
 * opening branch. It then either adds the card or updates or deletes an existing one through
 * CommonApiService. Opened with no extras, it is in add mode: type stays null and the complete
 * button calls initData. Opened with extras, as BankCardActivity does, it prefills the fields and
 * stores bankid. It also adds a delete button, and a type of "edit" makes the complete button call
 * updatebank. Every submit first passes checkData. Add and update show a progress dialog that
 * their callbacks dismiss, and a successful add, update or delete finishes the activity.
 */
package com.fenleno.merchant.walet;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.AddBankRequest;
import com.fenleno.jicaolibrary.network.entity.Updatebank;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.adapter.BankCardSelectListAdapter;
import com.fenleno.widget.BottomDialogView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText name;
    @BindView(R.id.et_card_num)
    EditText cardNum;
    @BindView(R.id.et_phone_num)
    EditText phoneNum;
    @BindView(R.id.et_id_card_num)
    EditText idCardNum;
    @BindView(R.id.btn_header_right)
    Button headerRight;
    @BindView(R.id.tv_bank)
    TextView bank;
    @BindView(R.id.et_opening_bank)
    EditText openingBank;
    private CommonApiService commonApiService;
    /**
     * Id of the card passed in through the extras, used by both update and delete. It stays 0 when
     * the activity opens without extras.
     */
    long bankid;
    /**
     * Null in add mode. "edit" routes the complete button to updatebank, and any other non-null
     * value makes that button send no request.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
    }

    /**
     * Sets the add-mode title, then switches to prefill mode only when the intent carries extras.
     */
    protected void initView() {
        setTitle("添加银行卡");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            if ("edit".equals(type)) {
                setTitle("编辑银行卡");
            }
            // The delete button is added whenever extras exist, whatever the type value is.
            headerRight.setTextColor(getResources().getColor(R.color.white));
            setRightButton("删除该卡", v -> {
                // Confirming the prompt calls deletebank with the stored bankid. Cancelling only
                // closes the prompt.
                BottomDialogView bottomDialogView = new BottomDialogView(this){
                    @Override
                    public void onClickConfirm(View v) {
                        deletebank();
                    }

                    @Override
                    public void onClickCancel(View v) {
                        dismiss();
                    }
                };
                bottomDialogView.setContent("确定要删除该卡？");
                bottomDialogView.create();
                bottomDialogView.show();

            });
            name.setText(bundle.getString("openname"));
            // Puts the cursor after the prefilled holder name, ready for editing.
            name.setSelection(name.getText().length());
            cardNum.setText(bundle.getString("number"));
            phoneNum.setText(bundle.getString("mobile"));
            idCardNum.setText(bundle.getString("idcard"));
            bank.setText(bundle.getString("name"));
            openingBank.setText(bundle.getString("openbank"));
            // Bundle.getLong returns 0 when the "bankid" key is absent.
            bankid = bundle.getLong("bankid");
        }
    }

    /**
     * Submits a new card built from the current form values. The chosen bank name goes into name
     * and the holder name goes into openingName. The caller shows the progress dialog first, and
     * both callbacks dismiss it.
     */
    private void initData() {
        AddBankRequest addBankRequest = new AddBankRequest();
        addBankRequest.setMobile(phoneNum.getText().toString());
        addBankRequest.setName(bank.getText().toString());
        addBankRequest.setIdCard(idCardNum.getText().toString());
        addBankRequest.setNumber(cardNum.getText().toString());
        addBankRequest.setOpeningBank(openingBank.getText().toString());
        addBankRequest.setOpeningName(name.getText().toString());
        commonApiService.addbank(addBankRequest).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                dismissProgressDialog();
                // Code 200 means the server accepted the card, and finishing returns to the card
                // list, which reloads on resume. A non-200 body shows the server's message, and a
                // null body only closes the dialog.
                if (response.body() != null && response.body().getCode() == 200) {
                    finish();
                } else if (response.body() != null) {
                    Toast.makeText(AddBankCardActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                dismissProgressDialog();
                Log.e("tag", "返回的错误数据:" + t.getMessage());
                Toast.makeText(AddBankCardActivity.this, "添加失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same field mapping as initData plus the card id, so the server updates the card loaded from
     * the extras instead of creating one.
     */
    private void updatebank() {
        Updatebank updatebank = new Updatebank();
        updatebank.setId(bankid);
        updatebank.setMobile(phoneNum.getText().toString());
        updatebank.setName(bank.getText().toString());
        updatebank.setIdCard(idCardNum.getText().toString());
        updatebank.setNumber(cardNum.getText().toString());
        updatebank.setOpeningBank(openingBank.getText().toString());
        updatebank.setOpeningName(name.getText().toString());
        commonApiService.updatebank(updatebank).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                dismissProgressDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    finish();
                } else if (response.body() != null) {
                    Toast.makeText(AddBankCardActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(AddBankCardActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * No progress dialog is shown for delete. A null body and every non-200 code give the same
     * failure toast.
     */
    private void deletebank() {
        commonApiService.deletebank(bankid).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    finish();
                } else {
                    Toast.makeText(AddBankCardActivity.this, "删除失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                Toast.makeText(AddBankCardActivity.this, "删除失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the fields in form order and shows the message for the first empty one only. Only
     * after all fields are filled does it check lengths. The phone must be exactly 11 characters
     * and the ID card exactly 18, with no check on the characters themselves. For example, a
     * 10-character phone shows the phone message even when the ID card is also wrong. Returns true
     * only when every check passes.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            showMsg("请填写姓名");
        } else if (TextUtils.isEmpty(cardNum.getText().toString())) {
            showMsg("请填写卡号");
        } else if (TextUtils.isEmpty(phoneNum.getText().toString())) {
            showMsg("请填写手机号");
        } else if (TextUtils.isEmpty(idCardNum.getText().toString())) {
            showMsg("请填写身份证号");
        } else if (TextUtils.isEmpty(bank.getText().toString())) {
            showMsg("请选择银行名称");
        } else if (TextUtils.isEmpty(openingBank.getText().toString())) {
            showMsg("请填写开户行名称");
        } else {
            if (phoneNum.getText().toString().length() >= 11 && phoneNum.getText().toString().length() <= 11) {
                if (idCardNum.getText().toString().length() >= 18 && idCardNum.getText().toString().length() <= 18) {
                    return true;
                } else {
                    showMsg("请填写正确的身份证号");
                }
            } else {
                showMsg("请填写正确的手机号");
            }
        }
        return false;
    }

    /**
     * Bank names offered in the picker dialog, shown in this order. The chosen entry's text
     * becomes the bank field.
     */
    private String[] bankNameList = {
            "中国工商银行", "中国农业银行", "中国建设银行", "中国银行",
            "中国农业发展银行", "中国民生银行", "中信银行", "交通银行",
            "成都银行", "招商银行", "汇丰银行", "华夏银行", "恒丰银行",
            "兰州银行", "攀枝花银行", "遂宁银行", "自贡市商业银行",
            "南充市商业银行", "泸州市商业银行",
            "绵阳市商业银行", "重庆银行", "重庆三峡银行",
            "中国光大银行", "南京银行", "上海浦东发展银行",
            "深圳发展银行", "广东发展银行", "广东农信银行",
            "广州银行", "浙商银行", "浙江民泰商业银行"};

    /**
     * Opens a dialog listing bankNameList. Tapping an entry writes that name into the bank field
     * and closes the dialog.
     */
    @OnClick(R.id.tv_bank)
    protected void onClickBank() {
        View selectBankDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_bank_card, null);
        AlertDialog selectDialog = new AlertDialog.Builder(this)
                .setView(selectBankDialogView).create();
        // Touching outside does not close the picker, so it closes only after a selection.
        selectDialog.setCanceledOnTouchOutside(false);
        selectDialog.show();
        List<String> bankList = new ArrayList<String>();
        for (int i = 0; i < bankNameList.length; i++) {
            bankList.add(bankNameList[i]);
        }
        BankCardSelectListAdapter bankCardSelectListAdapter = new BankCardSelectListAdapter(bankList);
        RecyclerView bankRecyclerView = (RecyclerView) selectBankDialogView.findViewById(R.id.recycler_view);
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bankRecyclerView.setAdapter(bankCardSelectListAdapter);
        bankCardSelectListAdapter.setOnListItemClickListener(pos -> {
            bank.setText(bankList.get(pos));
            selectDialog.dismiss();
        });
    }

    @OnClick(R.id.complete)
    protected void onClickComplete() {
        // A form that fails checkData sends nothing. Otherwise the progress dialog is shown before
        // the request, and the request callback closes it.
        if (checkData()) {
            if (type == null) {
                showProgressDialog();
                initData();
            } else if (type.equals("edit")) {
                showProgressDialog();
                updatebank();
            }
        }
    }
}
