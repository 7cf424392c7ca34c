/*
 * Shows one statement, chosen by the id in the launching intent's extras, and lets the merchant
 * confirm it or return it with a reason. onCreate binds the views, reads the id, sets up the list
 * in initView and then calls initData. initData fetches the statement, refills the Detailslist
 * that the adapter renders, and passes the parsed object to setData. setData fills the header
 * fields and picks which status panels are shown. The confirm and return requests use Retrofit
 * callbacks; when the body's code is 200 they call initData again, so the screen reloads with the
 * new status.
 */
package com.fenleno.merchant.sales.finance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.photo.PictureBrowsingActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.finance.adapter.DetailsAdapter;
import com.fenleno.merchant.sales.finance.entity.Details;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 对账单详情
 */

public class StatementDetailsActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate assigns these fields, so they are null until then.
     */
    @BindView(R.id.tv_header_title) TextView tvHeaderTitle;
    @BindView(R.id.enterprise)      TextView enterprise;
    @BindView(R.id.time_range)      TextView timeRange;
    @BindView(R.id.all_money)       TextView allMoney;
    @BindView(R.id.all_blance)      TextView allBlance;    //对账结余
    @BindView(R.id.confirtime)      TextView confirtime;
    @BindView(R.id.state)           TextView State;
    @BindView(R.id.num)             TextView num;
    @BindView(R.id.money)           TextView money;
    @BindView(R.id.detaillist)      RecyclerView detaillist;
    @BindView(R.id.but)             LinearLayout but;
    @BindView(R.id.lin_state)           LinearLayout linstate;
    @BindView(R.id.lin_confirtime)           LinearLayout linconfirtime;
    @BindView(R.id.lin_return)           LinearLayout linreturn;
    @BindView(R.id.reasonreturn)           TextView reasonreturn;
    @BindView(R.id.back_statement)TextView backStatement;
    @BindView(R.id.confirm)       TextView confirm;
    /**
     * The same list object is handed to DetailsAdapter and is only cleared and refilled, never
     * reassigned, so the adapter and the click handler read the current rows.
     */
    private List<Details.StockDetailResponseBean> Detailslist = new ArrayList<>();
    private DetailsAdapter adapter;
    /**
     * The value formatted is an epoch-millisecond count; this pattern keeps only the day, with a
     * trailing space before the range separator.
     */
    private SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd ");//格式化数据
    /**
     * Adds hours and minutes; it is used only for the confirm time.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private MerchantApiService merchantApiService;
    private String             id; //账单id

    /**
     * Extras key under which the caller passes the statement id as a String.
     */
    public static final String ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_details);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("对账单详情");

        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, id stays null and is still sent in the detail request.
        if(bundle != null){
            id =bundle.getString(ID);
        }
        // initView must run before initData, because the success callback calls
        // notifyDataSetChanged on the adapter created there.
        initView();

        initData();
    }
    private void initView() {
        detaillist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DetailsAdapter(Detailslist);
        detaillist.setAdapter(adapter);
        // A row with a non-empty bill name opens PictureBrowsingActivity with a one-element image
        // list holding that name; a row with an empty or null name does nothing.
        adapter.setOnItemClickListeners(i -> {
            List<String> strings = new ArrayList<>();
            if(!TextUtils.isEmpty(Detailslist.get(i).getBillName())){
                strings.add(Detailslist.get(i).getBillName());
                Bundle    bundle;
                bundle = new Bundle();
                bundle.putInt("currentItem",i);
                // The cast holds because strings was created as an ArrayList.
                bundle.putStringArrayList("images", (ArrayList<String>) strings);
                IntentUtil.showActivity(getContext(), PictureBrowsingActivity.class, bundle);
            }
        });
    }
    /**
     * Requests the statement as a JSON string and parses it into Details with Gson. It is called
     * on create and after each successful confirm or return.
     */
    private void initData() {
        Log.e("tag", "接收到的对账单id："+id);
        // The progress dialog is dismissed in both the success path and the error path.
        showProgressDialog();
        merchantApiService.getstatementDetail(id).compose(new DefaultTransformer<>())
                       .subscribe(new HttpDisposable<String>() {
                           @Override
                           public void success(String s) {
                               dismissProgressDialog();
                               // The list is cleared before parsing, so a reload replaces the rows
                               // instead of appending to them; if parsing gives null, nothing else
                               // is updated.
                               Detailslist.clear();
                               Details dets =new Gson().fromJson(s, new TypeToken<Details>(){}.getType());
                               if(dets !=null){
                                   // A missing detail array leaves the list empty, but the header
                                   // is still filled.
                                   if(dets.getStockDetailResponse()!=null){
                                       Detailslist.addAll(dets.getStockDetailResponse());
                                   }
                                   adapter.notifyDataSetChanged();
                                   setData(dets);
                               }
                           }

                           @Override
                           public void error(String e) {
                               dismissProgressDialog();
                               // Shows the message string that HttpDisposable passes to error.
                               ToastUtil.show(StatementDetailsActivity.this, e, 0);
                           }
                       });
    }
    /**
     * Times arrive as numeric strings holding epoch milliseconds and are parsed with Long.valueOf.
     * The total balance is a numeric string shown with two decimals, so "12.5" becomes 12.50.
     */
    private void setData(Details result) {
        enterprise.setText(result.getCompany());
        timeRange.setText(sdf.format(Long.valueOf(result.getStartTime())) + "至" + sdf.format(Long.valueOf(result.getEndTime())));
        allMoney.setText(result.getCurrentTotalBalance());    //本期结余
        // Shows the same current balance as allMoney, with the yuan unit appended.
        money.setText(result.getCurrentTotalBalance() + "元");
        num.setText(String.valueOf(result.getStockDetailNumber()));
        allBlance.setText(String.format(Locale.getDefault(),"%.2f",Float.valueOf(result.getTotalBalance())));
        // UNCONFIRMED shows the confirm/return button row. RETURNED shows the return reason.
        // ACTIVECONFIRM and AUTOCONFIRM show the state and the confirm time. Any other status
        // leaves every panel's visibility as it was.
        if(result.getStatus().equals("UNCONFIRMED")){
            but.setVisibility(View.VISIBLE);
            linstate.setVisibility(View.GONE);
            linconfirtime.setVisibility(View.GONE);

        }else if (result.getStatus().equals("RETURNED")){
            linreturn.setVisibility(View.VISIBLE);
            but.setVisibility(View.GONE);
            linstate.setVisibility(View.GONE);
            linconfirtime.setVisibility(View.GONE);
            reasonreturn.setText(result.getReturnReason());
        }else if (result.getStatus().equals("ACTIVECONFIRM") || result.getStatus().equals("AUTOCONFIRM")){
            linreturn.setVisibility(View.GONE);
            but.setVisibility(View.GONE);
            linstate.setVisibility(View.VISIBLE);
            linconfirtime.setVisibility(View.VISIBLE);
            // The confirm time is needed only for the two confirmed statuses, so it is parsed only
            // in this branch.
            confirtime.setText(sdf1.format(Long.valueOf(result.getConfirmTime()))); //设置时间
            if(result.getStatus().equals("ACTIVECONFIRM")){
                State.setText("已主动确认");
            }else if(result.getStatus().equals("AUTOCONFIRM")){
                State.setText("已自动确认");
            }
        }

    }

    /**
     * The ViewBinding routes the clicks from all three views to this method, and the view id picks
     * the action.
     */
    @OnClick({R.id.confirm, R.id.back_statement,R.id.btn_back})
    protected void setViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.confirm:
                confirmStatement();
                break;
            case R.id.back_statement:
                // Builds a dialog around a text field. OK sends whatever was typed as the reason,
                // which may be empty.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View viewDialog = LayoutInflater.from(this).inflate(R.layout.return_reason_dialog, null);
                EditText editText = viewDialog.findViewById(R.id.reasonforreturn);
                viewDialog.setPadding(20,6,20,6);
                builder.setTitle("退回原因：");
                builder.setView(viewDialog);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendReturn(editText.getText().toString());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Sends the return reason for the current id. Code 200 in the body reloads the statement and
     * any other code shows a toast. A null body, as Retrofit gives for a non-2xx status, shows
     * nothing.
     */
    private void sendReturn(String string) {
        merchantApiService.returnReason(id,string).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                if(response.body() !=null) {
                    if (response.body().getCode() == 200){
                        initData();
                    }else{
                        Toast.makeText(StatementDetailsActivity.this, "退回失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                Toast.makeText(StatementDetailsActivity.this, "退回失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Confirms the current statement. It handles responses the same way as sendReturn: reload on
     * code 200, a toast for other codes or a network failure.
     */
    private void confirmStatement() {
        merchantApiService.confirmstatement(id).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                if(response.body() !=null) {
                    if (response.body().getCode() == 200){
                        initData();
                    }else{
                        Toast.makeText(StatementDetailsActivity.this, "确认失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                Toast.makeText(StatementDetailsActivity.this, "确认失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
