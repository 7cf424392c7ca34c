/*
 * Lists business-license records for the current shop. onCreate starts the request, then builds
 * the adapter over the aptitus list. The network callback decodes the response's data string as a
 * JSON array of BusinessAptitu and appends it to that list, then notifies the adapter. A progress
 * dialog covers the request and is dismissed on both success and failure.
 */
package com.fenleno.merchant.sales.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.adapter.BusinessAdapter;
import com.fenleno.merchant.sales.store.entity.BusinessAptitu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessActivity extends BaseActivity {
    @BindView(R.id.reccleview)
    RecyclerView reccleview;
    private List<BusinessAptitu> aptitus = new ArrayList<>();
    private MerchantApiService merchantApiService;
    private BusinessAdapter businessAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_business);
        ButterKnife.bind(this);
        setTitle("营业执照");
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        // The data request goes out before initView creates businessAdapter. This order holds
        // because the enqueued callback runs only after onCreate has finished, when the adapter
        // exists.
        initData();
        initView();

    }

    private void initView() {
        businessAdapter = new BusinessAdapter(aptitus);
        reccleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        reccleview.setAdapter(businessAdapter);
    }

    private void initData() {
        showProgressDialog();
        // The shop id comes from the app's private preferences file under "shop_id", not from the
        // launching intent.
        String shopid = this.getSharedPreferences("TTE", MODE_PRIVATE).getString("shop_id", "");
        Map<String,Object>map = new HashMap<>();
        map.put("licenseType","BUSINESS");
        map.put("shopId",shopid);
        merchantApiService.getqualify(map).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                // A null body, such as an HTTP error, leaves the list empty and skips the adapter
                // refresh. A body whose data decodes to null still triggers a refresh but adds
                // nothing.
                if (response.body() != null) {
                    Gson gson = new Gson();
                    List<BusinessAptitu> aptitu = gson.fromJson(response.body().getData(),new TypeToken<List<BusinessAptitu>>(){}.getType());
                    if (aptitu != null) {
                        aptitus.addAll(aptitu);
                    }
                    businessAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }
}
