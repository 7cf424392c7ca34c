/*
 * Screen listing the user's bank cards, loaded from getbankListall as a JSON string and parsed
 * with Gson into Bank. bankList is shared with BankCardListAdapter, which reports row taps as
 * action codes. Action 0 picks a card for the caller, 1 opens the editor, and 2 deletes after
 * confirmation. The up flag makes each return to this screen reload the list, so cards added,
 * edited or deleted in AddBankCardActivity appear without manual refresh.
 */
package com.fenleno.merchant.walet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.adapter.BankCardListAdapter;
import com.fenleno.merchant.walet.entity.Bank;
import com.fenleno.widget.BottomDialogView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankCardActivity extends BaseActivity {

    private CommonApiService commonApiService;

    @BindView(R.id.ic_empty_list)
    TextView icEmptyList;
    @BindView(R.id.banklist)
    RelativeLayout bankview;
    BankCardListAdapter bankCardListAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Read from the "type" extra. 1 means a caller wants a card picked and returned, and with the
     * default 0, tapping a row body does nothing.
     */
    private int type = 0;
    /**
     * Set in onPause so the next onResume reloads. It starts false, so the first onResume after
     * onCreate does not repeat the initial load.
     */
    private boolean up=false;
    /**
     * The same list object the adapter holds. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing current data.
     */
    private List<Bank.RowsBean> bankList = new ArrayList<Bank.RowsBean>();
    /**
     * Id of the card the user confirmed for deletion. It is set just before deletebank runs.
     */
    private long bankid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_bank_card);
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        showProgressDialog();
        initData();
    }

    protected void initView() {
        setTitle("我的银行卡");
        type = getIntent().getIntExtra("type", 0);
        bankCardListAdapter = new BankCardListAdapter(bankList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(bankCardListAdapter);
        bankCardListAdapter.setOnListItemClickListener((action, position) -> {
            // Only picker mode acts on a row tap.
            if (action == 0) {
                if (type == 1) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("banknum", bankList.get(position).getNumber());
                    resultIntent.putExtra("bankName", bankList.get(position).getName());
                    resultIntent.putExtra("bankid", bankList.get(position).getId());
                    // A card with no opening branch is not returned to the caller. The editor
                    // opens in edit mode with the card's data and a toast explains why. This
                    // screen stays open and reloads on resume.
                    if (TextUtils.isEmpty(bankList.get(position).getOpeningBank())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "edit");
                        bundle.putLong("bankid", bankList.get(position).getId());
                        bundle.putString("mobile", bankList.get(position).getMobile());
                        bundle.putString("number", bankList.get(position).getNumber());
                        bundle.putString("name", bankList.get(position).getName());
                        bundle.putString("idcard", bankList.get(position).getIdCard());
                        bundle.putString("openbank", bankList.get(position).getOpeningBank());
                        bundle.putString("openname", bankList.get(position).getOpeningName());
                        IntentUtil.showActivity(BankCardActivity.this, AddBankCardActivity.class, bundle);
                        Toast.makeText(this, "开户行为空，请先去完善！", Toast.LENGTH_LONG).show();
                    } else {
                        // Result code 1 carries the card's number, bank name and id back to the
                        // caller.
                        setResult(1, resultIntent);
                        finish();
                    }
                }
            } else if (action == 1) {
                // Edit action: passes every card field under the keys AddBankCardActivity reads,
                // with type "edit" so it updates instead of adding.
                Bundle bundle = new Bundle();
                bundle.putString("type", "edit");
                bundle.putLong("bankid", bankList.get(position).getId());
                bundle.putString("mobile", bankList.get(position).getMobile());
                bundle.putString("number", bankList.get(position).getNumber());
                bundle.putString("name", bankList.get(position).getName());
                bundle.putString("idcard", bankList.get(position).getIdCard());
                bundle.putString("openbank", bankList.get(position).getOpeningBank());
                bundle.putString("openname", bankList.get(position).getOpeningName());
                IntentUtil.showActivity(BankCardActivity.this, AddBankCardActivity.class, bundle);
            } else if (action == 2) {
                BottomDialogView bottomDialogView = new BottomDialogView(this) {
                    @Override
                    public void onClickConfirm(View v) {
                        // The position is read when the user confirms, so bankid holds the card
                        // shown at that row at that moment.
                        bankid = bankList.get(position).getId();
                        deletebank();
                        dismiss();
                    }

                    @Override
                    public void onClickCancel(View v) {
                        dismiss();
                    }
                };
                bottomDialogView.setContent("确定要删除该卡？");
                bottomDialogView.create();
                bottomDialogView.show();
            }
        });
    }

    private void initData() {
        showProgressDialog();
        // The response arrives as a raw JSON string and is parsed into Bank here.
        commonApiService.getbankListall().compose(new DefaultTransformer<>()).safeSubscribe(new HttpDisposable<String>() {
            @Override
            public void success(String s) {
                // Clearing first means a response with no rows also empties the visible list.
                bankList.clear();
                Bank bank = new Gson().fromJson(s, new TypeToken<Bank>() {
                }.getType());
                // A null or empty rows list shows the empty-state view and hides the card list.
                // Otherwise the reverse.
                if (bank.getRows() != null && bank.getRows().size() > 0) {
                    icEmptyList.setVisibility(View.GONE);
                    bankview.setVisibility(View.VISIBLE);
                    bankList.addAll(bank.getRows());
                } else {
                    icEmptyList.setVisibility(View.VISIBLE);
                    bankview.setVisibility(View.GONE);
                }
                // Runs after either branch, so the adapter redraws whether cards were added or all
                // removed.
                bankCardListAdapter.notifyDataSetChanged();
                dismissProgressDialog();
            }

            @Override
            public void error(String msg) {
                ToastUtil.show(BankCardActivity.this, msg, Toast.LENGTH_SHORT);
                dismissProgressDialog();
            }
        });
    }

    private void deletebank() {
        commonApiService.deletebank(bankid).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // After a successful delete, the list is fetched again from the server instead
                    // of removing the row locally.
                    initData();
                } else {
                    Toast.makeText(BankCardActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                Toast.makeText(BankCardActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_add_bank_card)
    protected void onClickAddBankCard() {
        // Opening the editor without extras puts it in add mode.
        IntentUtil.showActivity(BankCardActivity.this, AddBankCardActivity.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        up=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, returning from the editor triggers onPause then onResume. up is true, so
        // the list reloads once and the flag resets.
        if(up){
        initData();
        up=false;
        }
    }
}
