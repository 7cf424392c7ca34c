/*
 * Shows the records tied to one customer phone number. onCreate reads the number from the intent
 * extras and gets the merchant API service. It then builds the screen, which shows a privacy
 * warning dialog and attaches CustomerAdapter to the list field. Finally it requests data with
 * getsellAddress and appends the parsed rows to that same list. Item taps either open the dialer
 * for a row's mobile number or open SellOrderActivity for that customer.
 */
package com.fenleno.merchant.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.manager.activity.SellOrderActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.customer.adapter.CustomerAdapter;
import com.fenleno.merchant.customer.entity.Customer;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情列表
 */
public class CustomerDetailActivity extends BaseActivity {

    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private CustomerAdapter adapter;

    /**
     * The adapter holds this same instance, so it must be changed in place, as in addAll, and not
     * reassigned, or the adapter keeps showing the old list.
     */
    private List<Customer.RowsBean> list = new ArrayList<>();
    /**
     * Read from the "itemInfo" extra; it stays null when the intent carries no extras.
     */
    private String phone;
    private MerchantApiService merchantApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_customer_detail);
        ButterKnife.bind(this);
        // Must be set before initData, which uses it.
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        if (getIntent().getExtras() != null)
            phone = getIntent().getExtras().getString("itemInfo");
        // initView has to run before initData, because the success callback calls
        // notifyDataSetChanged on the adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        setTitle("客户信息");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.customer_info_hint, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogBackgroundNull).setView(view).create();
        // Taps outside do not dismiss the warning; the tv_know button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView mKnow = view.findViewById(R.id.tv_know);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        LinearLayout linearLayout = view.findViewById(R.id.ll_not_hint);
        linearLayout.setVisibility(View.GONE);
        // The warning says privacy rules forbid leaking customer information to third parties, and
        // the merchant bears all responsibility if this is found.
        tvHint.setText("经有关部门规定，严禁泄露客户隐私给予 第三方，一经发现，由商户个人自行承担 所有责任及相应后果！");
        mKnow.setOnClickListener(v -> dialog.dismiss());
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new CustomerAdapter(list, this);
        rvCustomer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCustomer.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        adapter.setOnClickItemListener(new CustomerAdapter.OnClickItemListener() {
            @Override
            public void onClickItemListener(int type, int position) {
                // The adapter reports which control was tapped: 0 dials the row's mobile and 1
                // opens the sell orders for that customer.
                switch (type) {
                    case 0:
                        // ACTION_DIAL only opens the dialer with "tel:" plus the number filled in,
                        // so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position).getMobile()));
                        startActivity(intent);
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        // SellOrderActivity receives "type" set to "customer" and "customer" set
                        // to the row's mobile number.
                        bundle.putString("type", "customer");
                        bundle.putString("customer", list.get(position).getMobile());
                        IntentUtil.showActivity(CustomerDetailActivity.this, SellOrderActivity.class, bundle);
                        break;
                }
            }
        });
    }

    private void initData() {
        // Failures are ignored by the empty error handler, so the list then stays empty.
        merchantApiService.getsellAddress(phone).compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void error(String code) {

            }

            @Override
            public void success(String json) {
                Gson gson = new Gson();
                // The TypeToken gives Gson the Customer type. A body without rows would make
                // getRows return null, and addAll would then throw.
                Customer customer = gson.fromJson(json, new TypeToken<Customer>() {
                }.getType());
                // Rows are appended without clearing, so calling initData twice would show each
                // row twice.
                list.addAll(customer.getRows());
                adapter.notifyDataSetChanged();
            }
        });
    }

}
